// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), written for this project
// because the SDK can't be had here. It holds only the members the app calls.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public final class Base64Utils {

    private Base64Utils() {
    }

    /**
     * Decodes Base64 text; flags are android.util.Base64's (2 is NO_WRAP). Throws
     * IllegalArgumentException on text that is not Base64.
     */
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
