package faceshibie;

/**
 * The face SDK's licence: FaceSDKManager.initialize(context, licenseID, licenseFileName).
 */
public class Config {
    public static String licenseID = "fangchan-face-android";
    public static String licenseFileName = "idl-license.face-android";
}
