package esri.com.fangchan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import mimelin.Singleton;
import pulltorefresh.widget.XListView;
import stubserver.StubServer;

/**
 * Shared by the tests: the stand-in server, and waiting for the app's requests, which answer on
 * background threads and post back to the main looper.
 */
public class TestSupport {

    /**
     * Starts the stand-in server once, puts its state back to data.json and logs the user out.
     * It also turns ButterKnife's clicks back on: they stay off after a click until a posted
     * runnable runs, and a test that ends before it runs would leave the next test's first click
     * ignored.
     */
    public static StubServer server() {
        // Retrofit (and OkHttp) take the VM for Android, and so post callbacks to the main looper,
        // only when it calls itself Dalvik; the JVM's own name sends them to OkHttp's threads.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            StubServer server = StubServer.start();
            server.reset();
            Singleton.getInstance().setPerson(null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            return server;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Pulls the list down past the refresh threshold and lets go. */
    public static void pull(XListView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 200, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 200, 0));
    }
}
