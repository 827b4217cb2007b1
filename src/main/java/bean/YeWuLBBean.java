package bean;

import java.io.Serializable;

/**
 * One application of the user: its serial number, when it was made and its state.
 */
public class YeWuLBBean implements Serializable {
    private String SERIALNO;
    private String CREATEDATE;
    private String APPLYFORMSTATENAME;

    public String getSERIALNO() {
        return SERIALNO;
    }

    public void setSERIALNO(String SERIALNO) {
        this.SERIALNO = SERIALNO;
    }

    public String getCREATEDATE() {
        return CREATEDATE;
    }

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getAPPLYFORMSTATENAME() {
        return APPLYFORMSTATENAME;
    }

    public void setAPPLYFORMSTATENAME(String APPLYFORMSTATENAME) {
        this.APPLYFORMSTATENAME = APPLYFORMSTATENAME;
    }
}
