package bean;

/**
 * One feedback of the user: title, time made (milliseconds as text) and state ("1" not handled,
 * "2" in hand, "3" done, "4" returned).
 */
public class YJFKBeanChildC {
    private String ID;
    private String title;
    private String createDateTime;
    private String state;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getState() {
        return state;
    }
}
