package faceshibie;

/**
 * The face SDK's licence: FaceSDKManager.initialize(context, licenseID, licenseFileName). Its
 * maker issues the ID with the licence file; neither comes with this project.
 */
public class Config {
    public static String licenseID = "";
    public static String licenseFileName = "";
}
