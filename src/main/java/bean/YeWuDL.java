/*
 * Holds one business category as text fields. getGROUPNAME is the only getter, so the other fields
 * can be set but not read back through this class.
 */
package bean;

/**
 * One business category (APPLYFORM_CATE); its GROUPNAME is an entry of the 不动产类型 menu.
 */
public class YeWuDL {
    private String ID;
    private String NAME;
    private String KEYWORD;
    private String ISENABLE;
    private String GROUPNAME;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setKEYWORD(String KEYWORD) {
        this.KEYWORD = KEYWORD;
    }

    public void setISENABLE(String ISENABLE) {
        this.ISENABLE = ISENABLE;
    }

    public String getGROUPNAME() {
        return GROUPNAME;
    }

    public void setGROUPNAME(String GROUPNAME) {
        this.GROUPNAME = GROUPNAME;
    }
}
