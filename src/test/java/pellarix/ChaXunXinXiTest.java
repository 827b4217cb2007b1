package pellarix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ChaXunXinXiTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private ChaXunXinXi open(int title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChaXunXinXi.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(title));
        return Robolectric.buildActivity(ChaXunXinXi.class, intent).setup().get();
    }

    private void submit(ChaXunXinXi a, String year, String number) {
        ((EditText) a.findViewById(R.id.ZSCX_QLR)).setText("张三");
        ((EditText) a.findViewById(R.id.ZSCX_ZJH)).setText("210281199001011234");
        ((EditText) a.findViewById(R.id.YWLX_ZMHXX_year)).setText(year);
        ((EditText) a.findViewById(R.id.YWLX_ZMHXX_num)).setText(number);
        a.findViewById(R.id.ZJCX_SUB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void certificateCheckMatches() {
        submit(open(R.string.chaxun_证书查验), "2021", "0000001");
        TestSupport.await("the check", () -> "输入信息与核验结果吻合".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void certificateCheckWithAnEmptyFieldOrAWrongNumberFindsNothing() {
        ChaXunXinXi a = open(R.string.chaxun_证书查验);
        submit(a, "2021", "");
        assertEquals("请输入不动产权证号", ShadowToast.getTextOfLatestToast());

        submit(a, "2021", "0000009");
        TestSupport.await("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void informationQueryOpensTheDetails() {
        ChaXunXinXi a = open(R.string.chaxun_信息查询);
        submit(a, "2022", "0000002");
        TestSupport.await("the details", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ZhengShuChaYanDetails.class.getName(), next.getComponent().getClassName());

        ZhengShuChaYanDetails d = Robolectric.buildActivity(ZhengShuChaYanDetails.class, next).setup().get();
        assertEquals("信息查询", ((TextView) d.findViewById(R.id.tv_Maintitle)).getText().toString());
        assertEquals("辽(2022)示例市不动产权第0000002号", ((TextView) d.findViewById(R.id.ZSCY_BDCQZH)).getText().toString());
        assertEquals("是", ((TextView) d.findViewById(R.id.ZSCY_SFDY)).getText().toString());
        assertEquals("商业", ((TextView) d.findViewById(R.id.ZSCY_FWZL)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.XXCX_LL).getVisibility());
        assertEquals("210281199001011234", ((TextView) d.findViewById(R.id.ZSCY_ZJH)).getText().toString());
        assertEquals("身份证", ((TextView) d.findViewById(R.id.ZSCY_ZJLX)).getText().toString());
    }
}
