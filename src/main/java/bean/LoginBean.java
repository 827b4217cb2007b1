/*
 * Holds the reply's status code and message as text, with no setters.
 */
package bean;

/**
 * Reply of UpdatePersonInfo.
 */
public class LoginBean {
    private String msgCode;
    private String msg;

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsg() {
        return msg;
    }
}
