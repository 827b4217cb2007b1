/*
 * Tests the applications tab, the fragment that MainActivity shows first, against StubServer.
 * logIn puts the first seed user in the Singleton and returns it. The tests cover an activity torn
 * down while its request is still pending, the empty first load followed by a pull refresh, and
 * paging with the footer. They also cover the login prompt when no user is set, and how the
 * fragment routes the result codes that come back from the activities started by the apply button.
 * Results are fed back by hand with ShadowActivity.receiveResult, because the started activities
 * do not run by themselves.
 */
package quasavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bean.UserInfo;
import bean.YeWuLBBean;
import esri.com.fangchan.MainActivity;
import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;
import faceshibie.FaceDetectExpActivity;
import mimelin.Singleton;
import pridalia.PridaLiaFragment;
import pulltorefresh.widget.XListView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class QuasaVanFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private UserInfo logIn() {
        UserInfo user = new Gson().fromJson(server.data().getAsJsonArray("users").get(0), UserInfo.class);
        Singleton.getInstance().setPerson(user);
        return user;
    }

    @Test
    public void theApplicationsListFillsAndARowOpensItsDetail() {
        logIn();
        JsonArray applications = server.data().remove("applications").getAsJsonArray();
        server.data().add("applications", new JsonArray());
        // leaving before the answer comes is quiet (the server answers nothing while it is held)
        synchronized (server) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Passes once every dialog shown during the run is closed after the late reply.
        TestSupport.await("the answer", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // with none yet, a pull brings them in
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list belongs to the applications fragment, but findViewById on the activity reaches
        // it because the fragment's view sits in the activity's window.
        XListView list = (XListView) main.findViewById(R.id.Sl_mListView);
        TestSupport.await("no applications", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        server.data().add("applications", applications);
        TestSupport.pull(list);
        // Three applications plus the header and footer rows.
        TestSupport.await("the applications", () -> list.getAdapter() != null && list.getCount() == 3 + 2);

        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(QuasaVanDetails.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the whole row bean under item, and its serial number
        // identifies which row was opened.
        assertEquals("YW20240315002", ((YeWuLBBean) detail.getSerializableExtra("item")).getSERIALNO());
        QuasaVanDetails details = Robolectric.buildActivity(QuasaVanDetails.class, detail).setup().get();
        assertEquals("审核驳回", ((TextView) details.findViewById(R.id.ZXSLXQ_ZT)).getText().toString());
        assertEquals("2024-03-15 14:05:00", ((TextView) details.findViewById(R.id.ZXSLXQ_SJ)).getText().toString());
    }

    @Test
    public void aLoadMoreEndsSoALaterRefreshPicksUpANewApplication() {
        logIn();
        JsonArray applications = server.data().getAsJsonArray("applications");
        // Copies of the first application are appended until there are twelve, and the loop index
        // only makes their serial numbers differ. With the three seed entries, i runs from 0 to 8
        // and adds YW20240401000 to YW20240401008.
        for (int i = 0; applications.size() < 12; i++) {
            JsonObject copy = applications.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("SERIALNO", "YW2024040100" + i);
            applications.add(copy);
        }
        // The twelfth is held back and added only after the load-more has run, to show that a
        // later refresh still reaches the server.
        JsonElement twelfth = applications.remove(11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        XListView list = (XListView) main.findViewById(R.id.Sl_mListView);
        TestSupport.await("eleven applications", () -> list.getAdapter() != null && list.getCount() == 11 + 2);

        TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        // The footer's text changes as soon as it is clicked, before any reply arrives.
        assertEquals("正在加载...", footer.getText().toString());
        // The text going back to 查看更多 marks the load-more as finished. Waiting for it keeps the
        // pull below from overlapping that load.
        TestSupport.await("the load-more's end", () -> "查看更多".equals(footer.getText().toString()));

        applications.add(twelfth);
        TestSupport.pull(list);
        // Twelve rows show that the refresh fetched the list again after the load-more had ended.
        TestSupport.await("the twelfth application", () -> list.getCount() == 12 + 2);
    }

    @Test
    public void withoutAUserShenQingShowsTheLoginPrompt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No user is set, because TestSupport.server() cleared it, so the button starts nothing
        // and shows the prompt instead.
        main.findViewById(R.id.Sl_SQ).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(android.R.id.message)).getText().toString().contains("请先登录"));
    }

    @Test
    public void theFaceChecksResultsRouteAsTheFragmentSays() {
        UserInfo user = logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.Sl_SQ).performClick();
        // The first started activity is answered with result code 1001, after which the fragment
        // starts the face check.
        shadow.receiveResult(shadow.getNextStartedActivity(), 1001, null);
        Intent face = shadow.getNextStartedActivity();
        FaceDetectExpActivity check = Robolectric.buildActivity(FaceDetectExpActivity.class, face).setup().get();
        // The face check activity has result code 1003 set once its setup is done, and that code
        // with its result intent is passed straight back to the fragment.
        assertEquals(1003, shadowOf(check).getResultCode());
        shadow.receiveResult(face, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // 1003 gives the detection-failed toast and starts no further screen.
        assertEquals("检测失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        main.findViewById(R.id.Sl_SQ).performClick();
        // Code 9001 makes the fragment open the business choice screen, with the logged-in user
        // under userInfo_.
        shadow.receiveResult(shadow.getNextStartedActivity(), 9001, null);
        Intent choose = shadow.getNextStartedActivity();
        assertEquals(dorvorix.XuanZeYeWu.class.getName(), choose.getComponent().getClassName());
        assertEquals(user.getCREDITID(), ((UserInfo) choose.getSerializableExtra("userInfo_")).getCREDITID());

        // 9002 with a Msg extra shows that message in an alert dialog.
        shadow.receiveResult(choose, 9002, new Intent().putExtra("Msg", "人脸与证件照片不一致"));
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("人脸与证件照片不一致", ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        main.findViewById(R.id.Sl_SQ).performClick();
        // 1000 gives the timeout toast.
        shadow.receiveResult(shadow.getNextStartedActivity(), 1000, null);
        assertEquals("检测超时", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.Sl_SQ).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), 1, null);
        // Code 1 switches to the progress tab, and the idle runs that fragment transaction so the
        // progress fragment is visible at index 1.
        shadowOf(main.getMainLooper()).idle();
        Fragment progress = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(progress instanceof PridaLiaFragment && progress.isVisible());
    }
}
