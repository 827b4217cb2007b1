package bean;

/**
 * Reply of GetNoticeByType: one page of the notices of a type.
 */
public class GongGaoType1 {
    private String msgCode;
    private String msg;
    private GongGaoType2 data;

    public String getMsgCode() {
        return msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public GongGaoType2 getData() {
        return data;
    }
}
