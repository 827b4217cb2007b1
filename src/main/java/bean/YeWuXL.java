/*
 * Holds one business action as text fields. KEYWORD is the only one with a getter, so the others
 * can be set but not read back through this class.
 */
package bean;

/**
 * One business action (APPLYFORM_CATE_ACTION); its KEYWORD is an entry of the 办件类型 menu.
 */
public class YeWuXL {
    private String ID;
    private String NAME;
    /**
     * ID of the category this action belongs to.
     */
    private String CATEID;
    private String KEYWORD;
    private String ENTITYCODE;
    /**
     * RANK is kept as text, so any ordering by it has to convert it to a number first.
     */
    private String RANK;
    private String HASFACEAUTH;
    private String ISBANK;
    private String ISENABLE;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setCATEID(String CATEID) {
        this.CATEID = CATEID;
    }

    public String getKEYWORD() {
        return KEYWORD;
    }

    public void setKEYWORD(String KEYWORD) {
        this.KEYWORD = KEYWORD;
    }

    public void setENTITYCODE(String ENTITYCODE) {
        this.ENTITYCODE = ENTITYCODE;
    }

    public void setRANK(String RANK) {
        this.RANK = RANK;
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
}
