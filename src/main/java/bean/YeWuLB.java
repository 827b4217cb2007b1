/*
 * Wraps the reply's status, its message and the user's applications; getData returns null when no
 * list was filled in.
 */
package bean;

import java.util.List;

/**
 * Reply of QueryBusinessBySubmitterID: the user's applications.
 */
public class YeWuLB {
    private String msgCode;
    private String msg;
    private List<YeWuLBBean> data;

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<YeWuLBBean> getData() {
        return data;
    }
}
