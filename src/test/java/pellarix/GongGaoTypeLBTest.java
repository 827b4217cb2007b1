/*
 * Tests the notice list opened for one notice category: the category bean goes in as the more
 * extra, and its name becomes the screen title. The server's notices array is swapped for an empty
 * one before the activity starts, so the first load shows the no-data toast. The real array is
 * then put back, and a pull refresh loads the first page. Clicking the footer loads the next page,
 * and an item click opens the notice detail, which is built from the started intent. rows counts
 * only the wrapped adapter's rows, leaving out the header and footer, and ZiXunJiLuTest uses it
 * too.
 */
package pellarix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import bean.TongZhiGongGaoBean;
import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;
import pulltorefresh.widget.XListView;
import stubserver.StubServer;
import zhuyefragment.TongZhigongGaoXQ1;

@RunWith(RobolectricTestRunner.class)
public class GongGaoTypeLBTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void aPageThenLoadMoreThenADetail() {
        TongZhiGongGaoBean more = new Gson().fromJson("{\"ID\":\"1\",\"name\":\"通知公告\"}", TongZhiGongGaoBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GongGaoTypeLB.class).putExtra("more", more);
        // with no notice yet, a pull brings the first page in
        JsonArray notices = server.data().remove("notices").getAsJsonArray();
        server.data().add("notices", new JsonArray());
        GongGaoTypeLB a = Robolectric.buildActivity(GongGaoTypeLB.class, intent).setup().get();
        assertEquals("通知公告", ((TextView) a.findViewById(R.id.tv_Maintitle)).getText().toString());
        XListView list = (XListView) a.findViewById(R.id.GGType_XListView);
        TestSupport.await("no notices", () -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        server.data().add("notices", notices);
        TestSupport.pull(list);
        // The first page stops at ten rows, although the server holds more, as the second page
        // brings the total to twelve.
        TestSupport.await("the first page", () -> rows(list) == 10);

        // the footer, last row of the list, loads the next page
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer view is made through the HeaderViewListAdapter at its last position, after
        // the data rows, and clicked directly.
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        TestSupport.await("the second page", () -> rows(list) == 12);

        // Position 0 is the header, so position 12 is the twelfth data row, the last one loaded.
        list.performItemClick(null, 12, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TongZhigongGaoXQ1.class.getName(), detail.getComponent().getClassName());
        TongZhigongGaoXQ1 d = Robolectric.buildActivity(TongZhigongGaoXQ1.class, detail).setup().get();
        assertEquals("关于不动产登记信息安全的提示", ((TextView) d.findViewById(R.id.TZGGXQ_Title)).getText().toString());
        assertEquals("2024-01-21", ((TextView) d.findViewById(R.id.TZGGXQ_Date)).getText().toString());
    }

    /**
     * Returns 0 while no adapter is set, so a wait can poll it from the very start.
     */
    static int rows(XListView list) {
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
