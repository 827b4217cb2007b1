/*
 * Holds one flat, serializable record of 57 String fields. It is filled either field by field
 * through setters after the no-argument constructor, or all at once through the 57-argument
 * constructor. Nothing is computed, checked or shared between instances: each getter returns the
 * reference last stored by the constructor or by its matching setter, and any field never assigned
 * stays null. Because every parameter and every field has the same type, the compiler cannot catch
 * an argument passed in the wrong position, so callers of the full constructor must follow its
 * parameter order exactly.
 */
package bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field or method changes it, and instances serialized before such a change no
 * longer deserialize.
 */
public class BDCXX implements Serializable 
{ 

	/**
	 * Fields are plain String references with no defaults, trimming, length or format checks; an
	 * empty string and null stay distinct exactly as given.
	 */
	private String QLRXM;
	private String QLRZJLX;
	private String QLRDM;
	private String QLRTXDZ;
	private String QLRYB;
	private String FRXM;	
	private String FRDH;
	/**
	 * DLJGMC, DLRDH and DLRXM are declared in this order, but the full constructor takes them
	 * reversed, as its eighth, ninth and tenth arguments.
	 */
	private String DLJGMC;	
	private String DLRDH;
	private String DLRXM;
    private String YWRXM;    
    private String YWRZJLX;
    private String YWRTXDZ;
    private String YWRYB;   
    private String YFRXM;
    private String YFRDH;
    private String YDLRXM;
    private String YDLRDH;
    private String YDLJGMC;
    private String LX;
    private String ZDZHDM;
    private String YWRDM;
    private String QLRLX;
    private String YWRLX;
    private String FRZJZL;
    private String FRZJH;
    private String DLRZJZL;
    private String DLRZJH;
    private String QLRDH;
    private String LXRXM;
    private String LXRDH;
    private String LXRZJZL;
    private String LXRZJH;
    private String LXREMAIL;
    private String DLRPORTRAITNAME;
    private String DLRPORTRAITPATH;
    private String BDCZL;
    private String BDCMJ;
    private String BDCYT;
    private String ZXBZ;
    private String CFBZ;
    private String YCFBZ;
    private String YYBZ;
    private String YGBZ;
    private String DYBZ;
    private String ZJDYBZ;
    private String DYYGBZ;
    private String DJYY;
    private String GYQK;
    private String DJSJ;
    private String BDCQZSH;
    private String BDCQLR_GROUPID;
    private String BDCDYH;
    private String YBDCZSBH;
    private String BDCLX;
    private String YHLX;
    private String LZ;
    
    /**
     * Leaves all 57 fields null, for callers that fill the record through setters.
     */
    public BDCXX() {}
	/**
	 * Takes one argument per field in declaration order, except at positions eight to ten; for
	 * example, passing "a", "b", "c" there gives DLRXM = "a", DLRDH = "b", DLJGMC = "c". Null
	 * arguments are stored as null.
	 */
	public BDCXX(String qLRXM, String qLRZJLX, String qLRDM,
			String qLRTXDZ, String qLRYB, String fRXM,
			String fRDH, String dLRXM, String dLRDH,
			String dLJGMC, String yWRXM, String yWRZJLX,
			String yWRTXDZ, String yWRYB, String yFRXM,
			String yFRDH, String yDLRXM, String yDLRDH,
			String yDLJGMC, String lX, String zDZHDM, String yWRDM,
			String qLRLX, String yWRLX, String fRZJZL,
			String fRZJH, String dLRZJZL, String dLRZJH,
			String qLRDH, String lXRXM, String lXRDH,
			String lXRZJZL, String lXRZJH, String lXREMAIL,
			String dLRPORTRAITNAME, String dLRPORTRAITPATH,
			String bDCZL,  String bDCMJ,
			String bDCYT,  String zXBZ,  String cFBZ,
			String yCFBZ,  String yYBZ,  String yGBZ,
			String dYBZ,  String zJDYBZ,  String dYYGBZ,
			String dJYY,  String gYQK,  String dJSJ,
			String bDCQZSH,  String bDCQLR_GROUPID,
			String bDCDYH,  String yBDCZSBH,  String bDCLX,
			String yHLX,  String lZ) {
		super();
		QLRXM = qLRXM;
		QLRZJLX = qLRZJLX;
		QLRDM = qLRDM;
		QLRTXDZ = qLRTXDZ;
		QLRYB = qLRYB;
		FRXM = fRXM;
		FRDH = fRDH;
		// Assignments run in field order rather than parameter order, so the tenth argument is
		// stored first; the assignments are independent, so their order does not change the
		// result.
		DLJGMC = dLJGMC;
		DLRDH = dLRDH;
		DLRXM = dLRXM;
		YWRXM = yWRXM;
		YWRZJLX = yWRZJLX;
		YWRTXDZ = yWRTXDZ;
		YWRYB = yWRYB;
		YFRXM = yFRXM;
		YFRDH = yFRDH;
		YDLRXM = yDLRXM;
		YDLRDH = yDLRDH;
		YDLJGMC = yDLJGMC;
		LX = lX;
		ZDZHDM = zDZHDM;
		YWRDM = yWRDM;
		QLRLX = qLRLX;
		YWRLX = yWRLX;
		FRZJZL = fRZJZL;
		FRZJH = fRZJH;
		DLRZJZL = dLRZJZL;
		DLRZJH = dLRZJH;
		QLRDH = qLRDH;
		LXRXM = lXRXM;
		LXRDH = lXRDH;
		LXRZJZL = lXRZJZL;
		LXRZJH = lXRZJH;
		LXREMAIL = lXREMAIL;
		DLRPORTRAITNAME = dLRPORTRAITNAME;
		DLRPORTRAITPATH = dLRPORTRAITPATH;
		BDCZL = bDCZL;
		BDCMJ = bDCMJ;
		BDCYT = bDCYT;
		ZXBZ = zXBZ;
		CFBZ = cFBZ;
		YCFBZ = yCFBZ;
		YYBZ = yYBZ;
		YGBZ = yGBZ;
		DYBZ = dYBZ;
		ZJDYBZ = zJDYBZ;
		DYYGBZ = dYYGBZ;
		DJYY = dJYY;
		GYQK = gYQK;
		DJSJ = dJSJ;
		BDCQZSH = bDCQZSH;
		BDCQLR_GROUPID = bDCQLR_GROUPID;
		BDCDYH = bDCDYH;
		YBDCZSBH = yBDCZSBH;
		BDCLX = bDCLX;
		YHLX = yHLX;
		LZ = lZ;
	}
	/**
	 * Accessors for BDCLX, YHLX and LZ come first even though those fields are declared last. Each
	 * field has exactly one hand-written getter and setter, so a new field needs both added.
	 */
	public String getBDCLX() {
		return BDCLX;
	}
	/**
	 * Stores the argument as given, null included. No other field changes, so setters can be
	 * called in any order and any number of times.
	 */
	public void setBDCLX(String bDCLX) {
		BDCLX = bDCLX;
	}
	public String getYHLX() {
		return YHLX;
	}
	public void setYHLX(String yHLX) {
		YHLX = yHLX;
	}
	public String getLZ() {
		return LZ;
	}
	public void setLZ(String lZ) {
		LZ = lZ;
	}
	public String getQLRXM() {
		return QLRXM;
	}
	public void setQLRXM(String qLRXM) {
		QLRXM = qLRXM;
	}
	public String getQLRZJLX() {
		return QLRZJLX;
	}
	public void setQLRZJLX(String qLRZJLX) {
		QLRZJLX = qLRZJLX;
	}
	public String getQLRDM() {
		return QLRDM;
	}
	public void setQLRDM(String qLRDM) {
		QLRDM = qLRDM;
	}
	public String getQLRTXDZ() {
		return QLRTXDZ;
	}
	public void setQLRTXDZ(String qLRTXDZ) {
		QLRTXDZ = qLRTXDZ;
	}
	public String getQLRYB() {
		return QLRYB;
	}
	public void setQLRYB(String qLRYB) {
		QLRYB = qLRYB;
	}
	public String getFRXM() {
		return FRXM;
	}
	public void setFRXM(String fRXM) {
		FRXM = fRXM;
	}
	public String getFRDH() {
		return FRDH;
	}
	public void setFRDH(String fRDH) {
		FRDH = fRDH;
	}
	public String getDLRDH() {
		return DLRDH;
	}
	public void setDLRDH(String dLRDH) {
		DLRDH = dLRDH;
	}
	/**
	 * Holds the full constructor's tenth argument, unless setDLJGMC ran afterwards.
	 */
	public String getDLJGMC() {
		return DLJGMC;
	}
	public void setDLJGMC(String dLJGMC) {
		DLJGMC = dLJGMC;
	}
	/**
	 * Returns the full constructor's eighth argument, or the value last passed to setDLRXM if that
	 * ran later.
	 */
	public String getDLRXM() {
		return DLRXM;
	}
	public void setDLRXM(String dLRXM) {
		DLRXM = dLRXM;
	}
	public String getYWRTXDZ() {
		return YWRTXDZ;
	}
	public void setYWRTXDZ(String yWRTXDZ) {
		YWRTXDZ = yWRTXDZ;
	}
	public String getYWRZJLX() {
		return YWRZJLX;
	}
	public void setYWRZJLX(String yWRZJLX) {
		YWRZJLX = yWRZJLX;
	}
	public String getYWRXM() {
		return YWRXM;
	}
	public void setYWRXM(String yWRXM) {
		YWRXM = yWRXM;
	}
	public String getYWRYB() {
		return YWRYB;
	}
	public void setYWRYB(String yWRYB) {
		YWRYB = yWRYB;
	}
	public String getYFRXM() {
		return YFRXM;
	}
	public void setYFRXM(String yFRXM) {
		YFRXM = yFRXM;
	}
	public String getYFRDH() {
		return YFRDH;
	}
	public void setYFRDH(String yFRDH) {
		YFRDH = yFRDH;
	}
	public String getYDLRDH() {
		return YDLRDH;
	}
	public void setYDLRDH(String yDLRDH) {
		YDLRDH = yDLRDH;
	}
	public String getYDLRXM() {
		return YDLRXM;
	}
	public void setYDLRXM(String yDLRXM) {
		YDLRXM = yDLRXM;
	}
	public String getYDLJGMC() {
		return YDLJGMC;
	}
	public void setYDLJGMC(String yDLJGMC) {
		YDLJGMC = yDLJGMC;
	}
	public String getLX() {
		return LX;
	}
	public void setLX(String lX) {
		LX = lX;
	}
	public String getZDZHDM() {
		return ZDZHDM;
	}
	public void setZDZHDM(String zDZHDM) {
		ZDZHDM = zDZHDM;
	}
	public String getYWRDM() {
		return YWRDM;
	}
	public void setYWRDM(String yWRDM) {
		YWRDM = yWRDM;
	}
	public String getQLRLX() {
		return QLRLX;
	}
	public void setQLRLX(String qLRLX) {
		QLRLX = qLRLX;
	}
	public String getYWRLX() {
		return YWRLX;
	}
	public void setYWRLX(String yWRLX) {
		YWRLX = yWRLX;
	}
	/**
	 * FRZJH's accessors sit before FRZJZL's, the reverse of their declaration and constructor
	 * order; this affects only reading order, not behaviour.
	 */
	public String getFRZJH() {
		return FRZJH;
	}
	public void setFRZJH(String fRZJH) {
		FRZJH = fRZJH;
	}
	public String getFRZJZL() {
		return FRZJZL;
	}
	public void setFRZJZL(String fRZJZL) {
		FRZJZL = fRZJZL;
	}
	public String getDLRZJZL() {
		return DLRZJZL;
	}
	public void setDLRZJZL(String dLRZJZL) {
		DLRZJZL = dLRZJZL;
	}
	public String getQLRDH() {
		return QLRDH;
	}
	public void setQLRDH(String qLRDH) {
		QLRDH = qLRDH;
	}
	public String getDLRZJH() {
		return DLRZJH;
	}
	public void setDLRZJH(String dLRZJH) {
		DLRZJH = dLRZJH;
	}
	public String getLXRXM() {
		return LXRXM;
	}
	public void setLXRXM(String lXRXM) {
		LXRXM = lXRXM;
	}
	public String getLXRDH() {
		return LXRDH;
	}
	public void setLXRDH(String lXRDH) {
		LXRDH = lXRDH;
	}
	public String getLXRZJZL() {
		return LXRZJZL;
	}
	public void setLXRZJZL(String lXRZJZL) {
		LXRZJZL = lXRZJZL;
	}
	public String getLXRZJH() {
		return LXRZJH;
	}
	public void setLXRZJH(String lXRZJH) {
		LXRZJH = lXRZJH;
	}
	public String getDLRPORTRAITNAME() {
		return DLRPORTRAITNAME;
	}
	public void setDLRPORTRAITNAME(String dLRPORTRAITNAME) {
		DLRPORTRAITNAME = dLRPORTRAITNAME;
	}
	public String getLXREMAIL() {
		return LXREMAIL;
	}
	public void setLXREMAIL(String lXREMAIL) {
		LXREMAIL = lXREMAIL;
	}
	public String getDLRPORTRAITPATH() {
		return DLRPORTRAITPATH;
	}
	public void setDLRPORTRAITPATH(String dLRPORTRAITPATH) {
		DLRPORTRAITPATH = dLRPORTRAITPATH;
	}
	public String getBDCZL() {
		return BDCZL;
	}
	public void setBDCZL(String bDCZL) {
		BDCZL = bDCZL;
	}
	public String getZXBZ() {
		return ZXBZ;
	}
	public void setZXBZ(String zXBZ) {
		ZXBZ = zXBZ;
	}
	public String getBDCMJ() {
		return BDCMJ;
	}
	public void setBDCMJ(String bDCMJ) {
		BDCMJ = bDCMJ;
	}
	public String getCFBZ() {
		return CFBZ;
	}
	public void setCFBZ(String cFBZ) {
		CFBZ = cFBZ;
	}
	public String getYCFBZ() {
		return YCFBZ;
	}
	public void setYCFBZ(String yCFBZ) {
		YCFBZ = yCFBZ;
	}
	public String getYYBZ() {
		return YYBZ;
	}
	public void setYYBZ(String yYBZ) {
		YYBZ = yYBZ;
	}
	public String getBDCYT() {
		return BDCYT;
	}
	public void setBDCYT(String bDCYT) {
		BDCYT = bDCYT;
	}
	public String getYGBZ() {
		return YGBZ;
	}
	public void setYGBZ(String yGBZ) {
		YGBZ = yGBZ;
	}
	public String getDYBZ() {
		return DYBZ;
	}
	public void setDYBZ(String dYBZ) {
		DYBZ = dYBZ;
	}
	public String getDYYGBZ() {
		return DYYGBZ;
	}
	public void setDYYGBZ(String dYYGBZ) {
		DYYGBZ = dYYGBZ;
	}
	public String getZJDYBZ() {
		return ZJDYBZ;
	}
	public void setZJDYBZ(String zJDYBZ) {
		ZJDYBZ = zJDYBZ;
	}
	public String getDJSJ() {
		return DJSJ;
	}
	public void setDJSJ(String dJSJ) {
		DJSJ = dJSJ;
	}
	public String getGYQK() {
		return GYQK;
	}
	public void setGYQK(String gYQK) {
		GYQK = gYQK;
	}
	public String getDJYY() {
		return DJYY;
	}
	public void setDJYY(String dJYY) {
		DJYY = dJYY;
	}
	public String getBDCQZSH() {
		return BDCQZSH;
	}
	public void setBDCQZSH(String bDCQZSH) {
		BDCQZSH = bDCQZSH;
	}
	public String getBDCDYH() {
		return BDCDYH;
	}
	public void setBDCDYH(String bDCDYH) {
		BDCDYH = bDCDYH;
	}
	/**
	 * The accessor names keep the field's underscore. Callers reach the field only through these
	 * two names, so renaming them breaks every caller, while renaming the private field alone does
	 * not.
	 */
	public String getBDCQLR_GROUPID() {
		return BDCQLR_GROUPID;
	}
	public void setBDCQLR_GROUPID(String bDCQLR_GROUPID) {
		BDCQLR_GROUPID = bDCQLR_GROUPID;
	}
	public String getYBDCZSBH() {
		return YBDCZSBH;
	}
	/**
	 * Last accessor pair in the class. Like every setter here, it returns nothing and cannot fail
	 * for any String input.
	 */
	public void setYBDCZSBH(String yBDCZSBH) {
		YBDCZSBH = yBDCZSBH;
	}
    
}
