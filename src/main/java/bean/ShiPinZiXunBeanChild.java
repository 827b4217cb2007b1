package bean;

/**
 * One video consultation: who answered, when, and how long it took.
 */
public class ShiPinZiXunBeanChild {
    private String staffName;
    private String startTime;
    private String duration;

    public String getStaffName() {
        return staffName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getDuration() {
        return duration;
    }
}
