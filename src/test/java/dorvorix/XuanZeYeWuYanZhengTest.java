package dorvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class XuanZeYeWuYanZhengTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    /** The screen as the business list opens it for the action. */
    private XuanZeYeWuYanZheng open(String actionId) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), XuanZeYeWuYanZheng.class)
                .putExtra("actionid", actionId)
                .putExtra("ywSELECT", ApplyData.business(server, actionId))
                .putExtra("userInfo_", ApplyData.user(server));
        return Robolectric.buildActivity(XuanZeYeWuYanZheng.class, in).setup().get();
    }

    private static void type(XuanZeYeWuYanZheng screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void verify(XuanZeYeWuYanZheng screen) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.yanzhengBtn).performClick();
    }

    @Test
    public void anEmptyFieldAndAnUnknownUnitNumberAreRefused() {
        XuanZeYeWuYanZheng screen = open("31"); // 预告登记
        verify(screen);
        assertEquals("不动产单元号不能为空!", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.YWLX_BDCDYH, "211481009009GB00999F00990099");
        verify(screen);
        TestSupport.await("验证", () -> "不动产单元号错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aMatchOpensDorvoRixWhoseLoadChainFillsTheForm() {
        XuanZeYeWuYanZheng screen = open("21"); // 转移登记: the unit's owner, unit and certificate number
        String bdcdyh = ApplyData.unit(server, 0).get("BDCDYH").getAsString();
        type(screen, R.id.YWLX_BDCDYH, bdcdyh);
        type(screen, R.id.YWLX_CQZHXX_year, "2021");
        type(screen, R.id.YWLX_CQZHXX_num, "0000118");
        verify(screen);
        TestSupport.await("验证", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DorvoRix.class.getName(), next.getComponent().getClassName());
        assertEquals(bdcdyh, next.getStringExtra("BDCDYH"));

        DorvoRix form = Robolectric.buildActivity(DorvoRix.class, next).setup().get();
        TestSupport.await("表单", () -> form.findViewById(R.id.BDCSubmitBtn).getVisibility() == View.VISIBLE);
        assertEquals("兴城市兴海小区1号楼2单元301室", ((TextView) form.findViewById(R.id.BDC_ZL)).getText().toString());
        assertEquals(bdcdyh, ((TextView) form.findViewById(R.id.BDC_BDCDYH)).getText().toString());
        assertEquals("张三", ((TextView) form.findViewById(R.id.YWR_YWRQK)).getText().toString());
        // action 21 is not one of the listed 204/207/210-214: the right-holder is typed, not a bank
        assertEquals(View.VISIBLE, form.findViewById(R.id.QLR_QLRQK).getVisibility());
        assertEquals(3, ((ListView) form.findViewById(R.id.BDC_fileListView)).getAdapter().getCount());
        assertEquals(1, server.data().getAsJsonArray("applyFlows").size());
    }
}
