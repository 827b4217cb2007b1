package bean;

/**
 * A business type of the choice grid: its code (which picks the icon), name and description.
 */
public class YeWuType {
    private String ID;
    private String name;
    private String describe;

    public String getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }
}
