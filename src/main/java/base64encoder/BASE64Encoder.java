package base64encoder;

import android.util.Base64;

public class BASE64Encoder {

    /**
     * Base64 of the bytes, on one line.
     */
    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
