package bean;

/**
 * An office where certificates are handled: name, description (address, hours) and telephone.
 */
public class BanZhengWangDianChild {
    private String name;
    private String describe;
    private String telephone;

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTelephone() {
        return telephone;
    }
}
