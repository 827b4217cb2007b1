/*
 * Drives the account screens through Robolectric: three registration forms, login, password
 * recovery, password change and profile editing. The StubServer from TestSupport.server() answers
 * every request. Tests fill views by id, click buttons, then wait on toasts or started activities.
 * They check the outcome in the server's users array or in the Singleton's logged-in person. The
 * seed data holds user zhangsan, with password 123456 and mobile 13800000001, whom several tests
 * log in as, register against or edit.
 */
package solvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import base64encoder.MD5Tools;
import bean.UserInfo;
import esri.com.fangchan.MainActivity;
import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;
import mimelin.Singleton;
import pellarix.GeRenZiLiao;
import pellarix.XiuGaiMiMa;
import stubserver.StubServer;

/** The account jobs, through the real screens and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Read through data(), a Gson JsonObject whose "users" array holds every registered account.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Taken before every test, so each test reaches the data through this field.
        server = TestSupport.server();
    }

    @Test
    public void registerANaturalPersonThenALegalPerson() {
        // The score extra is what the server stores as SCORE, as the assertion on "1" below shows.
        Registe registe = Robolectric.buildActivity(Registe.class, new Intent().putExtra("score", "1")).setup().get();
        fillNaturalPerson(registe, "lisi", "13900000002", "210281199202022345");
        // Opening the start-date row shows a date dialog, and button_get_data takes its current
        // date, which the test does not fix.
        registe.findViewById(R.id.registe_StartDateRL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_get_data).performClick();
        ((CheckBox) registe.findViewById(R.id.CQ_ck)).setChecked(true);
        submit(registe, R.id.registe_Btn, "注册成功");
        JsonObject lisi = user("lisi");
        // The server keeps the password as MD5Tools.getPwd gives it, not as typed.
        assertEquals(MD5Tools.getPwd("abc123", false), lisi.get("PASSWORD").getAsString());
        assertEquals("1", lisi.get("SCORE").getAsString());
        // Card-type row 0, picked in fillNaturalPerson, arrives as CREDITTYPE 1.
        assertEquals("1", lisi.get("CREDITTYPE").getAsString());
        // Ticking CQ_ck sends 长期 as the expiry instead of a date.
        assertEquals("长期", lisi.get("CERTEXPDATE").getAsString());
        // The start date is whatever the dialog held, so only its eight-character shape is
        // checked, like 20210506.
        assertEquals(8, lisi.get("CERTEFFDATE").getAsString().length());

        // The legal-person form carries score 2, adds company fields and picks card-type row 2.
        FRRegiste fr = Robolectric.buildActivity(FRRegiste.class, new Intent().putExtra("score", "2")).setup().get();
        set(fr, R.id.registe_UserName, "corp1");
        set(fr, R.id.registe_PWD, "abc123");
        set(fr, R.id.registe_SPWD, "abc123");
        set(fr, R.id.registe_TrueName, "王五");
        chooseCardType(fr, 2);
        set(fr, R.id.registe_IDNumber, "210281198003033456");
        set(fr, R.id.registe_phone, "13900000003");
        set(fr, R.id.registe_corpname, "示例置业有限公司");
        set(fr, R.id.registe_code, "91210281MA0XXXXX1A");
        set(fr, R.id.registe_relperson, "王五");
        set(fr, R.id.registe_agentphone, "13900000004");
        set(fr, R.id.registe_agentcode, "210281198504044567");
        submit(fr, R.id.registe_Btn, "注册成功");
        assertEquals("2", user("corp1").get("SCORE").getAsString());
        // The company code is kept as typed under CODE.
        assertEquals("91210281MA0XXXXX1A", user("corp1").get("CODE").getAsString());
    }

    @Test
    public void registerThroughTheWXForm() {
        // Built with no extras, yet the form still registers SCORE 1, as checked below.
        WXRegiste wx = Robolectric.buildActivity(WXRegiste.class).setup().get();
        fillNaturalPerson(wx, "wangliu", "13900000005", "210281199505055678");
        set(wx, R.id.registe_StartDate, "2021-05-06");
        ((CheckBox) wx.findViewById(R.id.CQ_ck)).setChecked(true);
        set(wx, R.id.registe_SPWD, "abc124");
        // The mismatch toast is read right after the click with no wait, so the two passwords are
        // compared before any request.
        wx.findViewById(R.id.registe_Btn).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        set(wx, R.id.registe_SPWD, "abc123");
        submit(wx, R.id.registe_Btn, "注册成功");
        JsonObject wangliu = user("wangliu");
        assertEquals(MD5Tools.getPwd("abc123", false), wangliu.get("PASSWORD").getAsString());
        assertEquals("1", wangliu.get("SCORE").getAsString());
        // The typed 2021-05-06 is sent with its dashes dropped.
        assertEquals("20210506", wangliu.get("CERTEFFDATE").getAsString());
        assertEquals("长期", wangliu.get("CERTEXPDATE").getAsString());
    }

    @Test
    public void aTakenUsernameIsRefused() {
        Registe registe = Robolectric.buildActivity(Registe.class, new Intent().putExtra("score", "1")).setup().get();
        // zhangsan is the seed user, so this name is already taken.
        fillNaturalPerson(registe, "zhangsan", "13900000009", "210281199909099999");
        set(registe, R.id.registe_StartDate, "2020-01-01");
        set(registe, R.id.registe_endDate, "长期");
        registe.findViewById(R.id.registe_Btn).performClick();
        TestSupport.await("the check", () -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        // Only the seed user remains, so the refused form added nothing.
        assertEquals(1, server.data().getAsJsonArray("users").size());
    }

    @Test
    public void logInLandsOnTheMainScreenWithTheUserSet() {
        // logIn only clicks, so the start of MainActivity has to be awaited.
        LoginActivity login = logIn("zhangsan", "123456");
        TestSupport.await("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The Singleton holds the server's record of the logged-in user.
        assertEquals("210281199001011234", Singleton.getInstance().getPerson().getCREDITID());
        assertEquals("u-1001", Singleton.getInstance().getPerson().getUSERID());
        // The login screen closes itself once the main screen starts.
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() {
        LoginActivity login = logIn("zhangsan", "654321");
        TestSupport.await("the refusal", () -> "登录失败:用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves no person set.
        assertNull(Singleton.getInstance().getPerson());

        // the right password under the other kind of account is refused too
        ((RadioButton) login.findViewById(R.id.login_FR)).setChecked(true);
        set(login, R.id.login_PWD, "123456");
        login.findViewById(R.id.login_Btn).performClick();
        // The second refusal may show the same text as the first, so the toast count tells that it
        // arrived.
        TestSupport.await("the refusal", () -> ShadowToast.shownToastCount() == 2);
        assertNull(Singleton.getInstance().getPerson());

        set(login, R.id.login_PWD, "");
        login.findViewById(R.id.login_Btn).performClick();
        // Read with no wait: an empty password is refused before any request.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() {
        YanZhengActivity find = Robolectric.buildActivity(YanZhengActivity.class).setup().get();
        set(find, R.id.yz_UserName, "zhangsan");
        set(find, R.id.yz_phone, "13800000009");
        set(find, R.id.yz_PWD, "newpass");
        set(find, R.id.yz_SPWD, "newpass");
        // 13800000009 is not zhangsan's phone, so the server refuses the change.
        find.findViewById(R.id.yz_Btn).performClick();
        TestSupport.await("the refusal", () -> "修改失败:用户名与手机号不匹配".equals(ShadowToast.getTextOfLatestToast()));

        set(find, R.id.yz_phone, "13800000001");
        submit(find, R.id.yz_Btn, "修改成功");
        logIn("zhangsan", "newpass");
        // A login with newpass succeeding shows that the stored password was replaced.
        TestSupport.await("the login", () -> Singleton.getInstance().getPerson() != null);
    }

    @Test
    public void changeThePassword() {
        // deepCopy keeps the MOBILE change off the server's own record.
        JsonObject seed = server.data().getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        seed.addProperty("MOBILE", "13800000009");
        // The screen takes its user from the person extra, here with a phone the server won't
        // match.
        XiuGaiMiMa change = Robolectric.buildActivity(XiuGaiMiMa.class,
                new Intent().putExtra("person", new Gson().fromJson(seed, UserInfo.class))).setup().get();
        set(change, R.id.X_PASSWORD, "secret1");
        set(change, R.id.Sure_PASSWORD, "secret1");
        change.findViewById(R.id.btn_add_HuaXiao).performClick();
        // Cancelling the confirm dialog must leave the button clickable for another try.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(change.findViewById(R.id.btn_add_HuaXiao).isClickable());
        change.findViewById(R.id.btn_add_HuaXiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.street_sure).performClick();
        TestSupport.await("the refusal", () -> "修改失败:用户名与手机号不匹配".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal from the server also leaves the button clickable.
        assertTrue(change.findViewById(R.id.btn_add_HuaXiao).isClickable());

        // A fresh screen with the unchanged seed user, whose phone matches.
        change = Robolectric.buildActivity(XiuGaiMiMa.class, new Intent().putExtra("person", seedUser())).setup().get();
        set(change, R.id.X_PASSWORD, "secret1");
        set(change, R.id.Sure_PASSWORD, "secret1");
        change.findViewById(R.id.btn_add_HuaXiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.street_sure).performClick();
        TestSupport.await("修改成功", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        logIn("zhangsan", "secret1");
        TestSupport.await("the login", () -> Singleton.getInstance().getPerson() != null);
    }

    @Test
    public void editTheProfile() {
        // Set before MainActivity starts, so the profile opened from it shows this user.
        Singleton.getInstance().setPerson(seedUser());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GeRenZiLiao profile = openProfile(main);
        assertEquals("张三", text(profile, R.id.GRZL_Name));
        // SEX 1 is shown as 男.
        assertEquals("男", text(profile, R.id.GRZL_sex));
        assertEquals("1990-01-01", text(profile, R.id.GRZL_BirthDate));
        assertEquals("13800000001", text(profile, R.id.GRZL_PhoneNumber));

        // The first click comes before the edits. The second, after idling, opens the dialog
        // confirmed through street_sure.
        profile.findViewById(R.id.btn_add_HuaXiao).performClick();
        set(profile, R.id.GRZL_Name, "张三丰");
        set(profile, R.id.GRZL_PhoneNumber, "13800000011");
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.btn_add_HuaXiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.street_sure).performClick();
        TestSupport.await("the save", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject zhangsan = user("zhangsan");
        assertEquals("张三丰", zhangsan.get("TRUENAME").getAsString());
        assertEquals("13800000011", zhangsan.get("MOBILE").getAsString());
        // Fields that were not edited are sent back unchanged.
        assertEquals("1990-01-01", zhangsan.get("BIRTHDAY").getAsString());
        assertEquals("1", zhangsan.get("SEX").getAsString());

        // the logged-in user now holds the saved values
        profile = openProfile(main);
        assertEquals("张三丰", text(profile, R.id.GRZL_Name));
        assertEquals("男", text(profile, R.id.GRZL_sex));
        assertEquals("1990-01-01", text(profile, R.id.GRZL_BirthDate));
        assertEquals("13800000011", text(profile, R.id.GRZL_PhoneNumber));
    }

    /**
     * Builds the profile from the very intent MainActivity started, so its extras carry over.
     */
    private static GeRenZiLiao openProfile(MainActivity main) {
        main.findViewById(R.id.main_GRZL).performClick();
        return Robolectric.buildActivity(GeRenZiLiao.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * The first user in the data, zhangsan, as the UserInfo the screens take.
     */
    private UserInfo seedUser() {
        return new Gson().fromJson(server.data().getAsJsonArray("users").get(0), UserInfo.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only clicks; callers wait for the outcome they expect.
     */
    private static LoginActivity logIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set(login, R.id.login_UserName, username);
        set(login, R.id.login_PWD, password);
        login.findViewById(R.id.login_Btn).performClick();
        return login;
    }

    /**
     * Fills the fields both natural-person forms share: abc123 in both password fields and
     * card-type row 0. Dates are left to the caller.
     */
    private static void fillNaturalPerson(Activity form, String username, String phone, String idNumber) {
        set(form, R.id.registe_UserName, username);
        set(form, R.id.registe_PWD, "abc123");
        set(form, R.id.registe_SPWD, "abc123");
        set(form, R.id.registe_TrueName, "李四");
        chooseCardType(form, 0);
        set(form, R.id.registe_IDNumber, idNumber);
        set(form, R.id.registe_phone, phone);
    }

    /** Opens the card-type menu, which the server fills, and picks its row. */
    private static void chooseCardType(Activity form, int row) {
        form.findViewById(R.id.registe_CardTypeRL).performClick();
        // The menu appears only once the server's answer fills it, so the wait also needs it to be
        // showing.
        TestSupport.await("the card types", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(row).performClick();
        // A non-empty card-type label shows the click reached the form.
        assertTrue(((TextView) form.findViewById(R.id.registe_CardType)).getText().length() > 0);
    }

    /**
     * Idling first runs pending main-thread work. Resetting the toasts keeps a toast from an
     * earlier step from satisfying the wait.
     */
    private static void submit(Activity form, int button, String toast) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        form.findViewById(button).performClick();
        TestSupport.await(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit closes the form.
        assertTrue(form.isFinishing());
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * A linear search by USERNAME; an absent user fails the test with its name.
     */
    private JsonObject user(String username) {
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("USERNAME").getAsString().equals(username)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + username);
    }
}
