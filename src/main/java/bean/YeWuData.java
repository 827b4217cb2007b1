/*
 * Describes one business of the list by pairing an action's own fields with those of its category,
 * which carry the CATE prefix. Every field is text and has a setter, but only some can be read
 * back. Being Serializable, a chosen business can be handed to another screen in an Intent.
 */
package bean;

import java.io.Serializable;

/**
 * One business of the list (V_APPLYFORM_CATE_ACTION): an action and the category it belongs to.
 */
public class YeWuData implements Serializable {
    private String ID;
    private String NAME;
    private String CATEID;
    private String KEYWORD;
    private String ENTITYCODE;
    private String RANK;
    private String HASFACEAUTH;
    private String ISBANK;
    private String ISENABLE;
    /**
     * The CATE prefix keeps the category's keyword and enabled flag apart from the action's own
     * KEYWORD and ISENABLE.
     */
    private String CATEKEYWORD;
    private String CATEISENABLE;
    private String CATEGROUPNAME;
    private String CATENAME;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getCATEID() {
        return CATEID;
    }

    public void setCATEID(String CATEID) {
        this.CATEID = CATEID;
    }

    /**
     * KEYWORD has no getter, and neither do RANK, ISBANK, ISENABLE, CATEISENABLE or CATEGROUPNAME;
     * those values can be stored here but not read back.
     */
    public void setKEYWORD(String KEYWORD) {
        this.KEYWORD = KEYWORD;
    }

    public String getENTITYCODE() {
        return ENTITYCODE;
    }

    public void setENTITYCODE(String ENTITYCODE) {
        this.ENTITYCODE = ENTITYCODE;
    }

    public void setRANK(String RANK) {
        this.RANK = RANK;
    }

    public String getHASFACEAUTH() {
        return HASFACEAUTH;
    }

    public void setHASFACEAUTH(String HASFACEAUTH) {
        this.HASFACEAUTH = HASFACEAUTH;
    }

    public void setISBANK(String ISBANK) {
        this.ISBANK = ISBANK;
    }

    public void setISENABLE(String ISENABLE) {
        this.ISENABLE = ISENABLE;
    }

    public String getCATEKEYWORD() {
        return CATEKEYWORD;
    }

    public void setCATEKEYWORD(String CATEKEYWORD) {
        this.CATEKEYWORD = CATEKEYWORD;
    }

    public void setCATEISENABLE(String CATEISENABLE) {
        this.CATEISENABLE = CATEISENABLE;
    }

    public void setCATEGROUPNAME(String CATEGROUPNAME) {
        this.CATEGROUPNAME = CATEGROUPNAME;
    }

    public String getCATENAME() {
        return CATENAME;
    }

    public void setCATENAME(String CATENAME) {
        this.CATENAME = CATENAME;
    }
}
