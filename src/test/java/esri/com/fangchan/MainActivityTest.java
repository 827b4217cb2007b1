/*
 * Checks the main screen's two tabs and its menu entries under Robolectric. The seed user, the
 * first entry of the server's users array, is put in the Singleton before the activity is built.
 * The first test expects the fragment manager to hold the applications fragment at index 0 and,
 * once its tab has been opened, the progress fragment at index 1. It also expects the progress
 * list to be fetched again each time its tab is shown. The second test walks a table of button id,
 * expected activity class, extra key and expected value, and checks each started intent against
 * its row.
 */
package esri.com.fangchan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bean.UserInfo;
import mimelin.Singleton;
import pellarix.ChaXunXinXi;
import pellarix.GeRenZiLiao;
import pellarix.XiuGaiMiMa;
import pellarix.ZiXunJiLu;
import pridalia.PridaLiaFragment;
import quasavan.QuasaVanFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bothTabsShowAndTheProgressTabReloadsWhenShownAgain() {
        StubServer server = TestSupport.server();
        // TestSupport.server() has just logged the user out, so the seed user is set here before
        // the activity is built.
        Singleton.getInstance().setPerson(new Gson().fromJson(server.data().getAsJsonArray("users").get(0), UserInfo.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment applications = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(applications instanceof QuasaVanFragment && applications.isVisible());

        main.findViewById(R.id.main_tab_JDCX).performClick();
        // Idling runs the fragment transaction committed by the tab click, so visibility can be
        // asserted and the progress fragment can be read at index 1.
        shadowOf(main.getMainLooper()).idle();
        Fragment progress = main.getSupportFragmentManager().getFragments().get(1);
        assertTrue(progress instanceof PridaLiaFragment && progress.isVisible());
        assertFalse(applications.isVisible());
        ListView list = (ListView) progress.getView().findViewById(R.id.Sl_mListView);
        // The count is the server's three applications plus two rows the list adds around its
        // data.
        TestSupport.await("the progress list", () -> list.getAdapter() != null && list.getCount() == 3 + 2);

        main.findViewById(R.id.main_tab_ZXSL).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue(applications.isVisible() && !progress.isVisible());
        // A copy of the first application with a new serial number is appended while the progress
        // tab is hidden. A count of 4 + 2 on reopening proves the tab fetched again instead of
        // keeping its earlier list.
        JsonObject added = server.data().getAsJsonArray("applications").get(0).getAsJsonObject().deepCopy();
        added.addProperty("SERIALNO", "YW20240501004");
        server.data().getAsJsonArray("applications").add(added);
        main.findViewById(R.id.main_tab_JDCX).performClick();
        TestSupport.await("the reloaded progress list", () -> list.getCount() == 4 + 2);
    }

    @Test
    public void eachEntryStartsItsScreenWithWhatItReads() {
        StubServer server = TestSupport.server();
        UserInfo user = new Gson().fromJson(server.data().getAsJsonArray("users").get(0), UserInfo.class);
        Singleton.getInstance().setPerson(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row holds a button id, the activity it should start, an extra key and the expected
        // value. The two query entries differ only in their title, and the other three pass the
        // logged-in user.
        Object[][] entries = {{R.id.main_ZSCY, ChaXunXinXi.class, "title", "证书查验"},
                {R.id.main_XXCX, ChaXunXinXi.class, "title", "信息查询"},
                {R.id.main_GRZL, GeRenZiLiao.class, "person", user},
                {R.id.main_XGMM, XiuGaiMiMa.class, "person", user},
                {R.id.main_ZXJL, ZiXunJiLu.class, "person", user}};
        for (Object[] e : entries) {
            main.findViewById((int) e[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // start caused by its own click.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), started.getComponent().getClassName());
            // The values are compared with equals, so a user entry passes when the extra equals
            // the UserInfo placed in the Singleton.
            assertEquals(e[3], started.getExtras().get((String) e[2]));
        }
    }
}
