/*
 * Two helpers: one converts dp to pixels for the current display, and one reads a whole file into
 * a one-line Base64 string for an upload.
 */
package esri.com.fangchan;

import android.content.Context;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.InputStream;

import webservice.StreamTool;

public class MimeLin {

    public static int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, so 5, where a bare cast would give 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Base64 of the file's bytes, for an upload. An unreadable file gives "".
     */
    public static String fileToBase64(String path) {
        try {
            InputStream is = new FileInputStream(path);
            try {
                return Base64.encodeToString(StreamTool.read(is), Base64.NO_WRAP);
            } finally {
                // The stream is closed even when reading fails, and the failure still reaches the
                // catch, which returns "".
                is.close();
            }
        } catch (Exception e) {
            Utils.LogUtils(e.getMessage());
            return "";
        }
    }
}
