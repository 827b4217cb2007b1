/*
 * Filters a permission list down to the permissions the given context does not hold yet, keeping
 * their original order.
 */
package mimelin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionUtils {

    /**
     * Returns the permissions of the list that are not granted yet.
     */
    public static String[] checkPermission(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Returns an empty array when every permission is granted, so a caller can test for length
        // 0 before making a request.
        return missing.toArray(new String[0]);
    }
}
