// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), written for this project
// because the SDK can't be had here. It holds only the members the app calls. The SDK's licence
// check stays in force: no licence can be checked here, so this stand-in refuses every licence.
package com.baidu.idl.face.platform;

import android.content.Context;

/**
 * Holds the SDK's settings in memory. It has no camera or liveness engine, and initialize refuses
 * every licence, so the SDK stays uninitialised.
 */
public class FaceSDKManager {
    private static FaceSDKManager instance;

    private FaceConfig faceConfig = new FaceConfig();

    private FaceSDKManager() {
    }

    public static synchronized FaceSDKManager getInstance() {
        if (instance == null) {
            instance = new FaceSDKManager();
        }
        return instance;
    }

    /**
     * Refuses every licence: none can be checked here, so the SDK stays uninitialised.
     */
    public void initialize(Context context, String licenseID, String licenseFileName) {
    }

    /**
     * Whether initialize has accepted a licence; never, here.
     */
    public boolean isInitialized() {
        return false;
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
