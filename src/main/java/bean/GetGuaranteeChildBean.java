package bean;

/**
 * A photo of an application: what it shows, its address and its place in the application.
 */
public class GetGuaranteeChildBean {
    private String describe;
    private String imageURL;
    private String loca;

    public String getDescribe() {
        return describe;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getLoca() {
        return loca;
    }
}
