/*
 * Drives the business verification screen under Robolectric against StubServer. Each test opens
 * the activity with the action id, plus the business record and the user that ApplyData builds
 * from the server's data. It then types into the screen's fields and taps the verify button. A
 * refusal is read from the latest toast, and a pass is read from the intent the screen starts,
 * whose extras show what the next form receives. The helpers run in order: open, then type, then
 * verify. TestSupport.await covers any answer that the server posts back later.
 */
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

import bean.BDC_GROUPQLR;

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
    /**
     * Set in setUp to the server that TestSupport.server() has just reset, so every test starts
     * from the same data.
     */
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
        // setup() carries the activity through create, start and resume, so its views exist when
        // the helpers look them up.
        return Robolectric.buildActivity(XuanZeYeWuYanZheng.class, in).setup().get();
    }

    private static void type(XuanZeYeWuYanZheng screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void verify(XuanZeYeWuYanZheng screen) {
        // The looper is idled before the click so that the typed text and any posted work are
        // settled. An answer that needs the server is posted back later, so callers wait for it
        // with TestSupport.await.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.yanzhengBtn).performClick();
    }

    @Test
    public void anEmptyFieldAndAnUnknownUnitNumberAreRefused() {
        XuanZeYeWuYanZheng screen = open("31"); // 预告登记
        // With every field empty the refusal comes without a server round trip, so the toast is
        // asserted right after the click.
        verify(screen);
        assertEquals("不动产单元号不能为空!", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.YWLX_BDCDYH, "211481009009GB00999F00990099");
        verify(screen);
        // An unknown unit number needs the server's reply, so this waits for the toast instead of
        // asserting at once. The screen must then have started nothing.
        TestSupport.await("验证", () -> "不动产单元号错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Verifies the unit by its number and certificate number; answers what the form is handed. */
    private static Intent verified(XuanZeYeWuYanZheng screen, String unitNumber, String certYear, String certNumber) {
        type(screen, R.id.YWLX_BDCDYH, unitNumber);
        type(screen, R.id.YWLX_CQZHXX_year, certYear);
        type(screen, R.id.YWLX_CQZHXX_num, certNumber);
        verify(screen);
        // peek leaves the intent queued, so the get on the next line still returns it. That get
        // also removes it, so a later verification on the same screen sees only its own start.
        TestSupport.await("验证", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aSecondVerificationHandsOnNoMortgageeOfTheFirst() {
        XuanZeYeWuYanZheng screen = open("21"); // 转移登记
        // The same screen instance serves both verifications, so any state left by the first can
        // show up in the second.
        Intent mortgaged = verified(screen, "211481006006GB00034F00120062", "2022", "0000206");
        assertEquals("中国工商银行兴城支行", ((BDC_GROUPQLR) mortgaged.getSerializableExtra("BDC_GROUP_QLR")).getQlr());
        Intent free = verified(screen, "211481006006GB00034F00080045", "2021", "0000118");
        // The second unit is expected to carry no mortgagee, so a missing extra shows that nothing
        // from the first verification reached this intent.
        assertNull(free.getSerializableExtra("BDC_GROUP_QLR"));
    }
}
