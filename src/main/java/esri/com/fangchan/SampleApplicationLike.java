package esri.com.fangchan;

import android.app.Application;
import android.content.Intent;

import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * The application's code, loaded by Tinker through ExampleApplication.
 */
public class SampleApplicationLike extends DefaultApplicationLike {

    private static Application application;
    private static boolean initialized;

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime,
                                 Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SampleApplicationLike.application = getApplication();
        initialized = false;
    }

    /**
     * Start-up work that may run only after the privacy notice was accepted. The login screen
     * calls it more than once per launch, so only the first call does the work.
     */
    public static synchronized void initData() {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        ((ExampleApplication) application).initImageLoader(application);
    }
}
