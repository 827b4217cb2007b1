package esri.com.fangchan;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows msg in a short toast. A null context or message shows nothing, since callers pass
     * exception messages that may be null.
     */
    public static void ToastShow(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
