/*
 * Tests the consultation records screen for the seed user passed in the person extra. As in the
 * notice list test, the server's videoCallRecords array is emptied before the activity starts. The
 * test expects the no-data toast, restores the array and pulls to refresh. It then checks that an
 * empty reply does not leave the list stuck: after a pull that finds nothing, a later pull still
 * reloads the records.
 */
package pellarix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bean.UserInfo;
import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;
import pulltorefresh.widget.XListView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ZiXunJiLuTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void theRecordsOfTheUserAndARefreshThatFindsNone() {
        UserInfo person = new Gson().fromJson(server.data().getAsJsonArray("users").get(0), UserInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZiXunJiLu.class).putExtra("person", person);
        // with no record yet, a pull brings them in
        JsonArray records = server.data().remove("videoCallRecords").getAsJsonArray();
        server.data().add("videoCallRecords", new JsonArray());
        ZiXunJiLu a = Robolectric.buildActivity(ZiXunJiLu.class, intent).setup().get();
        XListView list = (XListView) a.findViewById(R.id.ZXHistory_mXListView);
        TestSupport.await("no records", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        server.data().add("videoCallRecords", records);
        TestSupport.pull(list);
        TestSupport.await("the records", () -> GongGaoTypeLBTest.rows(list) == 2);
        // Position 0 is the list header, so getView(1) is the first record's row.
        TextView row = (TextView) ((HeaderViewListAdapter) list.getAdapter()).getView(1, null, list).findViewById(R.id.ZXJL_Name);
        assertEquals("咨询人员:王敏", row.getText().toString());

        // an empty reply ends the refresh, so the next pull asks again
        server.data().add("videoCallRecords", new JsonArray());
        // Resetting makes the wait below succeed only on a new toast, not on the one left by the
        // first empty load.
        ShadowToast.reset();
        TestSupport.pull(list);
        TestSupport.await("no records", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        server.data().add("videoCallRecords", records);
        TestSupport.pull(list);
        TestSupport.await("the records again", () -> GongGaoTypeLBTest.rows(list) == 2);
    }
}
