package bean;

/**
 * The JSON reply of the user service: code is R.string.qingqiuchenggong on success.
 */
public class jsonResult {
    private String code;
    private String msg;
    private String result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
