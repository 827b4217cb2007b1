package bean;

/**
 * A member of staff of the video consultation: name and state (OFFLINE, ONLINE, BUSY, MEETING).
 */
public class QueryEmployeeChildBean {
    private String userName;
    private String userStatus;

    public String getUserName() {
        return userName;
    }

    public String getUserStatus() {
        return userStatus;
    }
}
