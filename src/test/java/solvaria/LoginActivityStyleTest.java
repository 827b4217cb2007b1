/*
 * Checks the launch screen LoginActivityStyle: the privacy notice on first launch and the flag
 * saved in the XCBDC_YSZC preferences. It also covers the version check against the server's
 * "version" object and the 自然人注册 button. Agreeing records isRead as yes, sets up the app and
 * checks the version. Objecting closes the screen, and a stored yes skips the notice. Each path
 * past the notice ends by opening Registe through registrationOpens.
 */
package solvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import esri.com.fangchan.R;
import esri.com.fangchan.TestSupport;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityStyleTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The server answers the version check that each launch past the notice makes.
        server = TestSupport.server();
    }

    @Test
    public void firstLaunchShowsTheNoticeAndAgreeStartsTheApp() {
        // With no isRead stored, setup already shows the notice as the latest dialog.
        LoginActivityStyle activity = Robolectric.buildActivity(LoginActivityStyle.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        notice.findViewById(R.id.ys_agreeBtn).performClick();
        assertEquals("yes", activity.getSharedPreferences("XCBDC_YSZC", Context.MODE_PRIVATE).getString("isRead", ""));
        // Agreeing also initialises the global ImageLoader.
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals("示例市不动产登记中心政务服务系统V1.0",
                ((TextView) activity.findViewById(R.id.login_bottom1)).getText().toString());

        // No newer version on the server: the check ends in getPosition, which frees the
        // registration buttons.
        registrationOpens(activity);
    }

    @Test
    public void aNewerVersionIsOfferedAndUpdateOpensItsDownload() {
        // Set before launch, so the check made after agreeing finds a newer version.
        server.data().getAsJsonObject("version").addProperty("versionCode", 2);
        LoginActivityStyle activity = Robolectric.buildActivity(LoginActivityStyle.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.ys_agreeBtn).performClick();

        // The notice is a plain Dialog, so waiting for an AlertDialog waits for the update offer.
        TestSupport.await("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's work run, so the download intent is started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download opens the url the server gives.
        assertEquals(server.data().getAsJsonObject("version").get("url").getAsString(), download.getDataString());
        registrationOpens(activity);
    }

    @Test
    public void objectingFinishesTheScreen() {
        LoginActivityStyle activity = Robolectric.buildActivity(LoginActivityStyle.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.ys_objectBtn).performClick();
        assertTrue(activity.isFinishing());
        // The empty default shows that objecting saved nothing.
        assertEquals("", activity.getSharedPreferences("XCBDC_YSZC", Context.MODE_PRIVATE).getString("isRead", ""));
    }

    @Test
    public void aSecondLaunchSkipsTheNotice() {
        // commit writes at once, before the activity reads the flag in setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("XCBDC_YSZC", Context.MODE_PRIVATE)
                .edit().putString("isRead", "yes").commit();
        LoginActivityStyle activity = Robolectric.buildActivity(LoginActivityStyle.class).setup().get();
        assertNull(activity.getWindow().getDecorView().getRootView().findViewById(R.id.ys_agreeBtn));
        // getShownDialogs keeps every dialog shown in the test, so none of them may be the notice.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertNull(dialog.findViewById(R.id.ys_agreeBtn));
        }
        // The footer text is still set when the notice is skipped.
        assertFalse(((TextView) activity.findViewById(R.id.login_bottom1)).getText().toString().isEmpty());
        registrationOpens(activity);
    }

    /** 自然人注册 fetches the scores and opens Registe with the natural person's score. */
    private static void registrationOpens(LoginActivityStyle activity) {
        // getShownDialogs also lists closed dialogs, so this waits for every one of them to be
        // closed. That ends the version check and any offer it made.
        TestSupport.await("the update check", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
        activity.findViewById(R.id.login_ZRRregisteBtn).performClick();
        TestSupport.await("Registe", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent registe = shadowOf(activity).getNextStartedActivity();
        assertEquals(Registe.class.getName(), registe.getComponent().getClassName());
        // Natural-person registration carries score 1.
        assertEquals("1", registe.getStringExtra("score"));
    }
}
