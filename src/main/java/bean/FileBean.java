/*
 * Holds one serializable record made of thirteen String fields, a boolean, and a list of further
 * FileBean objects, so instances can nest to any depth. Accessors store and return references
 * unchanged, without checks.
 */
package bean;

import java.io.Serializable;
import java.util.List;

public class FileBean implements Serializable {

	private String addNew;
	private String FILEUrl;
	/**
	 * The declared type List is not itself Serializable, so serializing a FileBean succeeds only
	 * when the list assigned here is a serializable implementation or null.
	 */
	private List<FileBean> YJFiles;
	/**
	 * This is a primitive boolean, so it defaults to false rather than null, and its getter is
	 * named isBt.
	 */
	private boolean Bt;
	private String ID;// 附件主键id
	private String TITLE;// 附件标题
	/**
	 * Kept as a String, as are RANK and ISREQUIRE through CANSHOT, so any numeric or yes/no
	 * reading happens in callers, which must also handle null.
	 */
	private String IMGCOUNT; // 图片数量
	private String CREATEDATE; // 创建日期
	private String ACTIONID;// 模块id
	private String RANK;// 显示序号
	private String ISREQUIRE; // 是否必填
	private String VISIBLESTATE;// 是否显示标签
	private String CANUPLOAD; // 是否可上传
	private String CANSHOT; // 是否可拍照
	private String FILETYPE;// 关联后缀id

	public String getAddNew() {
		return addNew;
	}

	public void setAddNew(String addNew) {
		this.addNew = addNew;
	}

	public String getFILEUrl() {
		return FILEUrl;
	}

	public void setFILEUrl(String fILEUrl) {
		FILEUrl = fILEUrl;
	}

	public List<FileBean> getYJFiles() {
		return YJFiles;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes made through either reference
	 * show up in this FileBean.
	 */
	public void setYJFiles(List<FileBean> yJFiles) {
		YJFiles = yJFiles;
	}

	public boolean isBt() {
		return Bt;
	}

	public void setBt(boolean bt) {
		Bt = bt;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

	public String getIMGCOUNT() {
		return IMGCOUNT;
	}

	public void setIMGCOUNT(String iMGCOUNT) {
		IMGCOUNT = iMGCOUNT;
	}

	public String getCREATEDATE() {
		return CREATEDATE;
	}

	public void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}

	public String getACTIONID() {
		return ACTIONID;
	}

	public void setACTIONID(String aCTIONID) {
		ACTIONID = aCTIONID;
	}

	public String getRANK() {
		return RANK;
	}

	public void setRANK(String rANK) {
		RANK = rANK;
	}

	public String getISREQUIRE() {
		return ISREQUIRE;
	}

	public void setISREQUIRE(String iSREQUIRE) {
		ISREQUIRE = iSREQUIRE;
	}

	public String getVISIBLESTATE() {
		return VISIBLESTATE;
	}

	public void setVISIBLESTATE(String vISIBLESTATE) {
		VISIBLESTATE = vISIBLESTATE;
	}

	public String getCANUPLOAD() {
		return CANUPLOAD;
	}

	public void setCANUPLOAD(String cANUPLOAD) {
		CANUPLOAD = cANUPLOAD;
	}

	public String getCANSHOT() {
		return CANSHOT;
	}

	public void setCANSHOT(String cANSHOT) {
		CANSHOT = cANSHOT;
	}

	public String getFILETYPE() {
		return FILETYPE;
	}

	public void setFILETYPE(String fILETYPE) {
		FILETYPE = fILETYPE;
	}

}
