/*
 * Tests the progress query screen. It is reached either from a row in the main screen's progress
 * tab or started directly with ID number and serial number extras. setUp logs the seed user in
 * through the Singleton after the server reset. query taps the query button and waits until the
 * latest dialog is no longer showing, the sign that the server has answered. It returns the intent
 * the screen started, or null if it started none. A found application opens the result screen,
 * which is built from that intent and checked for its current step and rejection reason.
 */
package pridalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bean.UserInfo;
import esri.com.fangchan.MainActivity;
import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;
import mimelin.Singleton;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PridaLiaTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        Singleton.getInstance().setPerson(new Gson().fromJson(server.data().getAsJsonArray("users").get(0), UserInfo.class));
    }

    /** Taps 查询 and waits for the answer; gives the screen started, if any. */
    private Intent query(PridaLia screen) {
        screen.findViewById(R.id.JDCX_SUB).performClick();
        // Relies on the click showing a dialog that becomes the latest one, and on that dialog
        // being dismissed once the answer is handled.
        TestSupport.await("the progress query", () -> !ShadowDialog.getLatestDialog().isShowing());
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theProgressListFillsAndAQueryShowsTheApplicationsState() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_JDCX).performClick();
        shadowOf(main.getMainLooper()).idle();
        ListView list = (ListView) main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.Sl_mListView);
        // Three rows from the server plus the two the list adds, as in MainActivityTest.
        TestSupport.await("the progress list", () -> list.getAdapter() != null && list.getCount() == 3 + 2);

        // Position 0 is the header, so position 2 is the second application.
        list.performItemClick(null, 2, 0);
        PridaLia screen = Robolectric.buildActivity(PridaLia.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The ID number field comes filled from the row's intent, so the query needs no typing.
        assertEquals("210281199001011234", ((EditText) screen.findViewById(R.id.JDCX_ZJH)).getText().toString());
        PridaLiaResult result = Robolectric.buildActivity(PridaLiaResult.class, query(screen)).setup().get();
        assertEquals("审核驳回", ((TextView) result.findViewById(R.id.JDCXDetails_DQHJ)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.BHYYRL).getVisibility());
        assertEquals("抵押合同缺少抵押人签字", ((TextView) result.findViewById(R.id.JDCXDetails_JYYY)).getText().toString());
    }

    @Test
    public void anUnknownSerialNumberIsReportedAndAnEmptyFieldIsRefused() {
        Intent start = new Intent().putExtra("CREDITID", "210281199001011234").putExtra("SERIALNO", "YW20240301001");
        PridaLia screen = Robolectric.buildActivity(PridaLia.class, start).setup().get();
        EditText serial = (EditText) screen.findViewById(R.id.JDCX_SLBH);
        // This serial number is one the server knows, so the query starts the result screen.
        assertEquals(PridaLiaResult.class.getName(), query(screen).getComponent().getClassName());

        serial.setText("YW19990101999");
        shadowOf(screen.getMainLooper()).idle();
        // An unknown serial number starts nothing and leaves the no-data toast.
        assertNull(query(screen));
        assertEquals("未查询到相关数据,请检查信息输入是否正确", ShadowToast.getTextOfLatestToast());

        serial.setText("");
        shadowOf(screen.getMainLooper()).idle();
        // An empty field is refused before any request. The click is therefore made directly and
        // the looper idled, instead of waiting on the server through query.
        screen.findViewById(R.id.JDCX_SUB).performClick();
        shadowOf(screen.getMainLooper()).idle();
        assertEquals("请输入受理编号", ShadowToast.getTextOfLatestToast());
    }
}
