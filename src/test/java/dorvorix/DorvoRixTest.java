/*
 * Tests DorvoRix one behaviour at a time, each from the intent ApplyData.form builds for an action
 * id and the first seed unit; open() waits for the submit button to show. Screens the form starts
 * are built from the intent it started, and their result is fed back through receiveResult. The
 * tests cover a bank pick and an added document type reaching the form and the submitted FILES,
 * and an uploaded photo's URL and count coming back into its row. They also cover toasts that
 * refuse a submission lacking right-holder fields.
 */
package dorvorix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

import mimelin.ImageShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DorvoRixTest {
    private StubServer server;

    @Before
    public void setUp() {
        // A server is taken before each test. The bank test below changes its applyFlows and then
        // puts the entry back.
        server = TestSupport.server();
    }

    /** The form of the first unit for the action, once its load chain has filled it. */
    private DorvoRix open(String actionId) {
        DorvoRix form = Robolectric.buildActivity(DorvoRix.class, ApplyData.form(server, actionId)).setup().get();
        TestSupport.await("表单", () -> form.findViewById(R.id.BDCSubmitBtn).getVisibility() == View.VISIBLE);
        return form;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View row(DorvoRix form, int position) {
        ListView files = form.findViewById(R.id.BDC_fileListView);
        // The row is built straight from the adapter, without layout, so its views can be read
        // whether or not the list shows it.
        return files.getAdapter().getView(position, null, files);
    }

    /** Applyform_GetObject's answer for a form of only these elements, as a server leaves out the null ones. */
    private static String formReply(String elements) {
        // The elements are wrapped in the SOAP 1.2 envelope of an Applyform_GetObject answer, so
        // readStringform takes them as a server reply.
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap:Body><Applyform_GetObjectResponse xmlns=\"http://tempuri.org/\"><Applyform_GetObjectResult>" + elements
                + "</Applyform_GetObjectResult></Applyform_GetObjectResponse></soap:Body></soap:Envelope>";
    }

    /** Then the form, lacking elements such as its debt date, is submitted, once refused and once taken. */
    @Test
    public void theBankPickAndAnAddedDocumentTypeComeBackIntoTheForm() {
        DorvoRix form = open("211"); // 抵押权首次登记: the right-holder is a bank
        // Reusing the form's own ID makes the reply describe this form, and only the four listed
        // fields are present.
        form.readStringform(formReply("<ID>" + form.formData.getID() + "</ID><OTHER_PERSONNAME>张三</OTHER_PERSONNAME>"
                + "<OTHER_PHONE>13800000001</OTHER_PHONE><DEBT_DIRECTION>银行</DEBT_DIRECTION>"));
        form.findViewById(R.id.QLR_QLRQKRL).performClick();
        Intent toBank = shadowOf(form).getNextStartedActivity();
        BankActivity bank = Robolectric.buildActivity(BankActivity.class, toBank).setup().get();
        ListView banks = bank.findViewById(R.id.bankListView);
        TestSupport.await("银行", () -> banks.getAdapter() != null);
        assertEquals(2, banks.getAdapter().getCount());
        banks.performItemClick(null, 0, 0);
        // Feeding back the bank screen's own result code and intent, after its first bank was
        // tapped, fills the right-holder name and number.
        shadowOf(form).receiveResult(toBank, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        assertEquals("中国工商银行兴城支行", text(form, R.id.QLR_QLRQKTV));
        assertEquals("91211481X12345678A", text(form, R.id.QLR_SFZHME));

        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.addFileType).performClick();
        Intent toAdd = shadowOf(form).getNextStartedActivity();
        TianJiaFujian add = Robolectric.buildActivity(TianJiaFujian.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.registe_FileName)).setText("授权委托书");
        ((EditText) add.findViewById(R.id.registe_FileNum)).setText("1");
        add.findViewById(R.id.registe_FileTypeRL).performClick();
        // Index 1 chooses 复印件, after the menu is checked to hold 原件 and 复印件 in that order.
        ApplyData.pick("附件类型", Arrays.asList("原件", "复印件"), 1);
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.add_data).performClick();
        shadowOf(form).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(2, ((ListView) form.findViewById(R.id.BDC_fileListView)).getAdapter().getCount());
        // The added type becomes the second row, with its delete button showing.
        View added = row(form, 1);
        assertEquals("授权委托书", ((TextView) added.findViewById(R.id.YWBL_YJName)).getText().toString());
        assertEquals(View.VISIBLE, added.findViewById(R.id.YWBL_ShanChu).getVisibility());

        JsonArray flows = server.data().getAsJsonArray("applyFlows");
        // With the last apply flow removed, the first submission is refused and the form stays
        // open.
        JsonElement flow = flows.remove(flows.size() - 1);
        submit(form);
        TestSupport.await("提交", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
        // With the flow back in place, the same form is submitted again and this time finishes.
        flows.add(flow);
        submit(form);
        TestSupport.await("提交", form::isFinishing);
        JsonArray applications = server.data().getAsJsonArray("applications");
        JsonObject application = applications.get(applications.size() - 1).getAsJsonObject();
        assertEquals("", application.get("REJECT_REASON").getAsString());
        // FILES is stored as JSON text, and its second entry is the type added above.
        JsonArray files = JsonParser.parseString(application.get("FILES").getAsString()).getAsJsonArray();
        assertEquals(2, files.size());
        assertEquals("授权委托书", files.get(1).getAsJsonObject().get("FileName").getAsString());
    }

    /** Picks the file in the album through the screen's add tile, as the picker would return it. */
    private static void pickPhoto(YaoJianShangChuan screen, File photo) {
        // Clicking at IMAGE_ITEM_ADD opens the source sheet, whose position 1 is the album.
        screen.onItemClick(null, YaoJianShangChuan.IMAGE_ITEM_ADD);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ListView) sheet.findViewById(R.id.selectdialog_list)).performItemClick(null, 1, 1); // 相册
        Intent toPicker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        item.name = photo.getName();
        // The picker's answer is built with RESULT_CODE_ITEMS and a one-item list holding the
        // file's path and name.
        shadowOf(screen).receiveResult(toPicker, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(item))));
    }

    @Test
    public void anUploadedPhotosKeyComesBackIntoItsRow() throws Exception {
        DorvoRix form = open("21");
        // The upload button of the first document row opens YaoJianShangChuan for that document.
        row(form, 0).findViewById(R.id.YWBL_ShangChuan).performClick();
        Intent toUpload = shadowOf(form).getNextStartedActivity();
        YaoJianShangChuan screen = Robolectric.buildActivity(YaoJianShangChuan.class, ApplyData.parceled(toUpload)).setup().get();

        File photo = File.createTempFile("sfz", ".jpg");
        // A real 64 by 48 JPEG is written, so the upload has image bytes to send and compare
        // later.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        GridView uploaded = screen.findViewById(R.id.YJMyGridView);
        pickPhoto(screen, photo);
        // Each pick is uploaded in turn. Waiting for a count of 1 before the second pick keeps the
        // two uploads apart.
        TestSupport.await("上传", () -> uploaded.getAdapter().getCount() == 1);
        pickPhoto(screen, photo);
        TestSupport.await("上传", () -> uploaded.getAdapter().getCount() == 2);
        // the picked photos show beside the add tile
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.YJ_gridview)).getAdapter().getItemCount());

        // the second uploaded file opens in the viewer, at the one URL it is given
        uploaded.performItemClick(null, 1, 1);
        Intent toViewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), toViewer.getComponent().getClassName());
        assertEquals(0, toViewer.getIntExtra("image_index", -1));

        screen.findViewById(R.id.iv_title_back).performClick();
        // The back button sets the result, and parcelling it makes the form receive copies, as on
        // a device.
        shadowOf(form).receiveResult(toUpload, shadowOf(screen).getResultCode(), ApplyData.parceled(shadowOf(screen).getResultIntent()));
        // The first submitted entry's note holds the upload URL. The part from "UploadFiles/" on
        // is the key the server stored it under.
        String url = form.YJListSubmit.get(0).getNote();
        JsonObject stored = server.data().getAsJsonObject("uploads").getAsJsonObject(url.substring(url.indexOf("UploadFiles/")));
        // The stored Base64 content must decode to exactly the photo's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Base64.getDecoder().decode(stored.get("content").getAsString()));
        assertEquals("2", ((TextView) row(form, 0).findViewById(R.id.currentNum)).getText().toString());
    }

    private static void submit(DorvoRix form) {
        // Idling before and after the tap runs the main looper's pending work on either side of
        // the submission and its confirmation.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.BDCSubmitBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submittingWithoutTheRequiredFieldsIsRefused() {
        DorvoRix form = open("21");
        submit(form);
        // The right-holder name is checked first. Once it is typed, the next refusal names the
        // missing ID number.
        assertEquals("权利人不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.QLR_QLRQK)).setText("李四");
        submit(form);
        assertEquals("权利人证件号不能为空!", ShadowToast.getTextOfLatestToast());
        // The application count stays at the seeded three, so neither refused attempt left an
        // application behind.
        assertEquals(3, server.data().getAsJsonArray("applications").size());
    }
}
