package esri.com.fangchan;

import android.util.Log;

public class Utils {

    /**
     * Debug log. The message may be null.
     */
    public static void LogUtils(String msg) {
        Log.d("fangchan", String.valueOf(msg));
    }
}
