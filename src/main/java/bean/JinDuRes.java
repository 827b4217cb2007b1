/*
 * Carries one application's progress as plain strings, from its identity and dates to its state
 * and any rejection reason. Every field has a matching getter and setter, so a record can be
 * filled field by field. Being Serializable, it can be passed to another screen.
 */
package bean;

import java.io.Serializable;

/**
 * The progress of one application, as the progress query (App_DaiBanChaXun) gives it.
 */
public class JinDuRes implements Serializable {
    /**
     * Name of the business category the application belongs to.
     */
    private String CATENAME;
    /**
     * Serial number that identifies the application.
     */
    private String SERIALNO;
    /**
     * Creation date exactly as received; it stays text and is never parsed here.
     */
    private String CREATEDATE;
    private String APPLYFORMSTATENAME;
    /**
     * The person who collects the certificate.
     */
    private String TAKECERTPERSON_NAME;
    private String HOUSE_ADDRESS;
    private String HOUSE_NO;
    /**
     * Why the application was rejected; null unless a reply or setREJECT_REASON supplies it.
     */
    private String REJECT_REASON;

    public String getCATENAME() {
        return CATENAME;
    }

    public void setCATENAME(String CATENAME) {
        this.CATENAME = CATENAME;
    }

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

    public String getTAKECERTPERSON_NAME() {
        return TAKECERTPERSON_NAME;
    }

    public void setTAKECERTPERSON_NAME(String TAKECERTPERSON_NAME) {
        this.TAKECERTPERSON_NAME = TAKECERTPERSON_NAME;
    }

    public String getHOUSE_ADDRESS() {
        return HOUSE_ADDRESS;
    }

    public void setHOUSE_ADDRESS(String HOUSE_ADDRESS) {
        this.HOUSE_ADDRESS = HOUSE_ADDRESS;
    }

    public String getHOUSE_NO() {
        return HOUSE_NO;
    }

    public void setHOUSE_NO(String HOUSE_NO) {
        this.HOUSE_NO = HOUSE_NO;
    }

    public String getREJECT_REASON() {
        return REJECT_REASON;
    }

    public void setREJECT_REASON(String REJECT_REASON) {
        this.REJECT_REASON = REJECT_REASON;
    }
}
