package bean;

/**
 * The server's addresses. All of them are built from one base address, the system property
 * fangchan.server, which defaults to this machine.
 */
public class Path {

    public static String getBase() {
        String base = System.getProperty("fangchan.server", "http://localhost:8080/");
        return base.endsWith("/") ? base : base + "/";
    }

    /** Retrofit base URL of the REST calls (interfaceview.Project_Interface). */
    public static String get_basePath() {
        return getBase() + "api/";
    }

    /** SOAP service of users and certificates ("dl"). */
    public static String getBasedlPath() {
        return getBase() + "dl";
    }

    /** SOAP service of the business ("YW"). */
    public static String getBaseYWPath() {
        return getBase() + "yw";
    }
}
