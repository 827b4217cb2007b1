/*
 * Runs the app's start-up path end to end as one JUnit method, so it can be launched from main as
 * well as by a runner. launch resolves the launcher activity from the manifest. It then walks each
 * screen by taking the intent the previous one started and building that activity from it, so
 * every step needs the click before it to have started something. After each step, show prints the
 * view tree of the activity's window, and of the latest dialog if that dialog is still up. The
 * process exits 0 on success and 1 on any failure, and prints each failure's trace on standard
 * error.
 */
package esri.com.fangchan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Starts the app (README): the stand-in server, then the manifest's launcher activity under
 * Robolectric. It prints what each screen shows: the launch screen with its privacy notice, the
 * launch screen after 同意, the login screen, and the main screen after logging in as the seed user.
 * Not a test: surefire runs only *Test classes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        // Request.method runs just launch, under this class's RobolectricTestRunner, which
        // provides the Android environment that a plain call to launch would lack.
        Result r = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        // The returned server is unused. The call matters for what it does: it starts and resets
        // the server, logs the user out and turns ButterKnife clicks back on.
        TestSupport.server();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Expects at least one launcher activity in the manifest and uses the first one found.
        String name = found.get(0).activityInfo.name;
        Activity launcher = Robolectric.buildActivity(classOf(name), main).setup().get();
        show(launcher, "launcher activity " + name + ", first start");

        // The privacy notice is taken as the latest dialog right after the launcher's setup. The
        // agree button is looked up in the dialog's views, not the activity's.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.ys_agreeBtn).performClick();
        // A non-empty footer text is taken as the sign that the agree click's follow-up has
        // finished. The wait fails after 20 seconds if the footer stays empty.
        TestSupport.await("the footer", () -> !((TextView) launcher.findViewById(R.id.login_bottom1)).getText().toString().isEmpty());
        show(launcher, "after 同意");

        launcher.findViewById(R.id.Login_loginBtn).performClick();
        // The login screen is built from its class alone, not from the started intent, so it gets
        // none of that intent's extras.
        Activity login = Robolectric.buildActivity(classOf(shadowOf(launcher).getNextStartedActivity().getComponent().getClassName())).setup().get();
        ((EditText) login.findViewById(R.id.login_UserName)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.login_PWD)).setText("123456");
        show(login, "登录, filled in as the seed user zhangsan / 123456");
        login.findViewById(R.id.login_Btn).performClick();
        // The login goes through the server, so the next started activity is waited for instead of
        // being read at once.
        TestSupport.await("the login", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = Robolectric.buildActivity(classOf(shadowOf(login).getNextStartedActivity().getComponent().getClassName())).setup().get();
        // Idling after setup lets the home screen's posted work run before its views are printed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        show(home, "after 登录");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity, String title) {
        System.out.println("==== " + title + ": " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), 1);
        // The latest dialog of the run may belong to an earlier screen. The isShowing check keeps
        // a dismissed dialog from being printed again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            dump(dialog.getWindow().getDecorView(), 2);
        }
    }

    /**
     * Prints one line per view, indented two spaces per level of depth, then recurses into the
     * children. A GONE view is skipped along with its whole subtree, but INVISIBLE views are still
     * printed.
     */
    private static void dump(View v, int depth) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids from the app's resources print by entry name. Ids with no resource entry
                // throw NotFoundException and print as the raw number instead.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            sb.append(" \"").append(t.getText()).append('"');
            // The hint is added only when the text is empty, so a filled field prints just its
            // text.
            if (t.getText().length() == 0 && t.getHint() != null) {
                sb.append(" (hint \"").append(t.getHint()).append("\")");
            }
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
