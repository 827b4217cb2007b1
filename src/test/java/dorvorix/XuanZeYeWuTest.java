package dorvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import bean.UserInfo;
import bean.YeWuData;

import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class XuanZeYeWuTest {
    @Test
    public void choosingTheBusinessFillsEachMenuAndTheList() {
        StubServer server = TestSupport.server();
        UserInfo user = ApplyData.user(server);
        XuanZeYeWu screen = Robolectric.buildActivity(XuanZeYeWu.class,
                new Intent(RuntimeEnvironment.getApplication(), XuanZeYeWu.class).putExtra("userInfo_", user)).setup().get();

        // every category group is offered, the first record's included
        screen.findViewById(R.id.BDCTYPERL).performClick();
        ApplyData.pick("不动产类型", Arrays.asList("土地", "房屋"), 1);
        assertEquals("房屋", ((TextView) screen.findViewById(R.id.BDCTYPE)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.DJTYPERL).performClick();
        ApplyData.pick("办件类型", Arrays.asList("转移登记", "抵押登记", "预告登记"), 0);

        // only the 转移登记 of the 房屋 group
        ListView list = screen.findViewById(R.id.YWTypeListView);
        TestSupport.await("业务列表", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("国有建设用地使用权及房屋所有权转移登记", ((YeWuData) list.getAdapter().getItem(0)).getNAME());

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(XuanZeYeWuYanZheng.class.getName(), next.getComponent().getClassName());
        assertEquals("21", next.getStringExtra("actionid"));
        assertEquals("国有建设用地使用权及房屋所有权", ((YeWuData) next.getSerializableExtra("ywSELECT")).getCATENAME());
        assertEquals(user.getUSERID(), ((UserInfo) next.getSerializableExtra("userInfo_")).getUSERID());
    }
}
