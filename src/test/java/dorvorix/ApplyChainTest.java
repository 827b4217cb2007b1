/*
 * Runs the whole application job under Robolectric against the StubServer. A seed user goes into
 * the Singleton and 申请 is tapped on MainActivity. XuanZeYeWu then picks the property type, the
 * case type and the first business, XuanZeYeWuYanZheng verifies the first seed unit, and DorvoRix
 * is filled and submitted. Finally the new application is looked for on the progress tab. next()
 * steps from screen to screen through the intent each one started, and TestSupport.await waits out
 * the network steps.
 */
package dorvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import esri.com.fangchan.MainActivity;
import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;
import mimelin.Singleton;
import stubserver.StubServer;

/** The whole job: from 申请 on the main screen to the submitted application in the user's list. */
@RunWith(RobolectricTestRunner.class)
public class ApplyChainTest {

    @Test
    public void fromApplyToASubmittedApplicationInTheUsersList() {
        // The server's data() JSON holds both the seed records and what the app sends, which is
        // how the submitted application is read back below.
        StubServer server = TestSupport.server();
        // The user is in the Singleton before MainActivity is built, as LoginActivity leaves it
        // after a login.
        Singleton.getInstance().setPerson(ApplyData.user(server));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.Sl_SQ).performClick();

        XuanZeYeWu choose = next(main, XuanZeYeWu.class);
        choose.findViewById(R.id.BDCTYPERL).performClick();
        ApplyData.pick("不动产类型", Arrays.asList("土地", "房屋"), 1);
        // Idling the main looper runs what the pick posted before the next menu is opened.
        shadowOf(Looper.getMainLooper()).idle();
        choose.findViewById(R.id.DJTYPERL).performClick();
        ApplyData.pick("办件类型", Arrays.asList("转移登记", "抵押登记", "预告登记"), 0);
        ListView businesses = choose.findViewById(R.id.YWTypeListView);
        // The business list fills only once the server answers, so the tap waits for a non-empty
        // adapter.
        TestSupport.await("业务列表", () -> businesses.getAdapter() != null && businesses.getCount() > 0);
        businesses.performItemClick(null, 0, 0);

        XuanZeYeWuYanZheng verify = next(choose, XuanZeYeWuYanZheng.class);
        ((EditText) verify.findViewById(R.id.YWLX_BDCDYH)).setText(ApplyData.unit(server, 0).get("BDCDYH").getAsString());
        ((EditText) verify.findViewById(R.id.YWLX_CQZHXX_year)).setText("2021");
        ((EditText) verify.findViewById(R.id.YWLX_CQZHXX_num)).setText("0000118");
        shadowOf(Looper.getMainLooper()).idle();
        verify.findViewById(R.id.yanzhengBtn).performClick();
        // A started activity is the sign that verification went through.
        TestSupport.await("验证", () -> shadowOf(verify).peekNextStartedActivity() != null);

        DorvoRix form = next(verify, DorvoRix.class);
        // The visible submit button marks the form as loaded, so its fields are read only after
        // it.
        TestSupport.await("表单", () -> form.findViewById(R.id.BDCSubmitBtn).getVisibility() == View.VISIBLE);
        assertEquals("兴城市兴海小区1号楼2单元301室", ((TextView) form.findViewById(R.id.BDC_ZL)).getText().toString());
        assertEquals("张三", ((TextView) form.findViewById(R.id.YWR_YWRQK)).getText().toString());
        // action 21 is not one of the listed 204/207/210-214: the right-holder is typed, not a bank
        assertEquals(View.VISIBLE, form.findViewById(R.id.QLR_QLRQK).getVisibility());
        assertEquals(3, ((ListView) form.findViewById(R.id.BDC_fileListView)).getAdapter().getCount());
        form.findViewById(R.id.QLR_SFZTYPERL).performClick();
        // Index 1 chooses 护照, which the stored application must then carry as OWNER_CARD_TYPE.
        ApplyData.pick("证件类型", Arrays.asList("身份证", "护照", "营业执照"), 1);
        ((EditText) form.findViewById(R.id.QLR_QLRQK)).setText("李四");
        ((EditText) form.findViewById(R.id.QLR_SFZHME)).setText("210281199202021111");
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.BDCSubmitBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await("提交", form::isFinishing);
        JsonArray applications = server.data().getAsJsonArray("applications");
        JsonObject application = applications.get(applications.size() - 1).getAsJsonObject();
        assertEquals("210281199001011234", application.get("CREDITID").getAsString());
        assertEquals(form.SerialNo, application.get("SERIALNO").getAsString());
        assertEquals("李四", application.get("OWNER_PERSONNAME").getAsString());
        assertEquals("护照", application.get("OWNER_CARD_TYPE").getAsString());
        // the parties, the obligor 张三 among them
        List<String> parties = new ArrayList<>();
        // APPLYFORM_EXTENDS is stored as JSON text, so it is parsed again and each party reduced
        // to OWNER_TYPE:OWNER_PERSONNAME.
        for (JsonElement party : JsonParser.parseString(application.get("APPLYFORM_EXTENDS").getAsString()).getAsJsonArray()) {
            parties.add(party.getAsJsonObject().get("OWNER_TYPE").getAsString() + ":" + party.getAsJsonObject().get("OWNER_PERSONNAME").getAsString());
        }
        // The list is compared in order, and a party with an empty name yields a bare "义务人代理人:".
        assertEquals(Arrays.asList("银行代理人:银行代理人", "权利人:李四", "义务人:张三", "义务人代理人:"), parties);

        main.findViewById(R.id.main_tab_JDCX).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The progress list is found in the view of the second fragment the main screen holds
        // after the tab tap.
        ListView progress = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.Sl_mListView);
        TestSupport.await("the user's list", () -> progress.getCount() == 4 + 2);
        ListAdapter rows = progress.getAdapter();
        // Position 4 is the row expected for the new application. Its number follows the label and
        // three spaces.
        View last = rows.getView(4, null, progress);
        assertEquals("业务编号   " + form.SerialNo, ((TextView) last.findViewById(R.id.ZXSL_BH)).getText().toString());
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // screen's intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from a parcelled copy gives the next screen its Serializable extras as copies,
        // as a device would.
        return Robolectric.buildActivity(screen, ApplyData.parceled(intent)).setup().get();
    }
}
