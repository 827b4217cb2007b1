// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), written for this project
// because the SDK can't be had here. It holds only the members the app calls.
package com.baidu.idl.face.platform;

import android.content.Context;

/**
 * Holds the SDK's settings in memory. It has no camera or liveness engine: initialize only
 * records that it ran and with which licence.
 */
public class FaceSDKManager {
    private static FaceSDKManager instance;

    private FaceConfig faceConfig = new FaceConfig();
    private Context context;
    private String licenseID;
    private String licenseFileName;
    private boolean initialized;

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    public void initialize(Context context, String licenseID, String licenseFileName) {
        this.context = context.getApplicationContext();
        this.licenseID = licenseID;
        this.licenseFileName = licenseFileName;
        this.initialized = true;
    }

    /**
     * Whether initialize has run.
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The current settings; changes to the returned object take effect at once.
     */
    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig == null ? new FaceConfig() : faceConfig;
    }
}
