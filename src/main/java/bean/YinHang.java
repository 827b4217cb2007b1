/*
 * Holds one bank record as text fields. Some fields have a getter and a setter, others only a
 * setter. Being Serializable, a chosen bank can be passed to another screen.
 */
package bean;

import java.io.Serializable;

/**
 * One bank (NET_BANK) that can be the right-holder of a mortgage.
 */
public class YinHang implements Serializable {
    private String ID;
    private String NAME;
    /**
     * CREATEDATE, BUSINESSLICENSE, the two ID-card picture fields and BUSINESSLICENSECODE are
     * write-only here: they have setters and no getters.
     */
    private String CREATEDATE;
    /**
     * Social credit code, which getSOCIALCODE can read, unlike the business licence code.
     */
    private String SOCIALCODE;
    private String BUSINESSLICENSE;
    /**
     * Front and back pictures of the representative's ID card; this class fixes neither their
     * format nor their content.
     */
    private String CORPORATE_IDCARDPICTURE_FACE;
    private String CORPORATE_IDCARDPICTURE_BACK;
    /**
     * The legal representative's name, read through getCORPORATE.
     */
    private String CORPORATE;
    private String ADDRESS;
    private String POSTCODE;
    private String BUSINESSLICENSECODE;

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

    public void setCREATEDATE(String CREATEDATE) {
        this.CREATEDATE = CREATEDATE;
    }

    public String getSOCIALCODE() {
        return SOCIALCODE;
    }

    public void setSOCIALCODE(String SOCIALCODE) {
        this.SOCIALCODE = SOCIALCODE;
    }

    public void setBUSINESSLICENSE(String BUSINESSLICENSE) {
        this.BUSINESSLICENSE = BUSINESSLICENSE;
    }

    public void setCORPORATE_IDCARDPICTURE_FACE(String CORPORATE_IDCARDPICTURE_FACE) {
        this.CORPORATE_IDCARDPICTURE_FACE = CORPORATE_IDCARDPICTURE_FACE;
    }

    public void setCORPORATE_IDCARDPICTURE_BACK(String CORPORATE_IDCARDPICTURE_BACK) {
        this.CORPORATE_IDCARDPICTURE_BACK = CORPORATE_IDCARDPICTURE_BACK;
    }

    public String getCORPORATE() {
        return CORPORATE;
    }

    public void setCORPORATE(String CORPORATE) {
        this.CORPORATE = CORPORATE;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getPOSTCODE() {
        return POSTCODE;
    }

    public void setPOSTCODE(String POSTCODE) {
        this.POSTCODE = POSTCODE;
    }

    public void setBUSINESSLICENSECODE(String BUSINESSLICENSECODE) {
        this.BUSINESSLICENSECODE = BUSINESSLICENSECODE;
    }
}
