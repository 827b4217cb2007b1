package faceshibie;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.baidu.idl.face.platform.FaceSDKManager;

/**
 * The face check started by quasavan.QuasaVanFragment (extra "person"). It runs the face SDK's
 * liveness check with the SDK's current settings and returns its outcome as a result code that
 * the fragment handles: 9001 passed, 1003 failed. The check passes only when the SDK has accepted
 * its licence; the stand-in SDK here refuses every licence, so the check fails. The fragment's
 * other codes (1000 timeout, 9002 with "Msg") need a camera's report.
 */
public class FaceDetectExpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(FaceSDKManager.getInstance().isInitialized() ? 9001 : 1003);
        finish();
    }
}
