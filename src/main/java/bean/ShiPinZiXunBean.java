package bean;

import java.util.List;

/**
 * Reply of QueryVideoCallRecord: the video consultations of an ID number.
 */
public class ShiPinZiXunBean {
    private String msgCode;
    private String msg;
    private List<ShiPinZiXunBeanChild> data;

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<ShiPinZiXunBeanChild> getData() {
        return data;
    }
}
