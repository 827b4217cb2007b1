/*
 * Holds the logged-in user's details as text, all taken from the login reply. Being Serializable,
 * the object can be passed between screens in an Intent.
 */
package bean;

import java.io.Serializable;

/**
 * The logged-in user, as the login reply gives it.
 */
public class UserInfo implements Serializable {
    private String USERID;
    private String USERNAME;
    private String UUID;
    /**
     * CREDITID, EMAIL and SCORE have getters but no setters in this class, so code here can read
     * them and never change them.
     */
    private String CREDITID;
    private String TRUENAME;
    private String EMAIL;
    private String MOBILE;
    private String SCORE;
    /** "1" 男, "2" 女. */
    private String SEX;
    /** yyyy-MM-dd. */
    private String BIRTHDAY;

    /** The user's id, which the login reply names USERID. */
    public void setID(String ID) {
        // setID writes USERID, so the value is read back through getUSERID; there is no getID.
        this.USERID = ID;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public String getCREDITID() {
        return CREDITID;
    }

    public String getTRUENAME() {
        return TRUENAME;
    }

    public void setTRUENAME(String TRUENAME) {
        this.TRUENAME = TRUENAME;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getSCORE() {
        return SCORE;
    }

    public String getSEX() {
        return SEX;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public String getBIRTHDAY() {
        return BIRTHDAY;
    }

    /**
     * The value must already be in the yyyy-MM-dd form; this setter stores it as given.
     */
    public void setBIRTHDAY(String BIRTHDAY) {
        this.BIRTHDAY = BIRTHDAY;
    }
}
