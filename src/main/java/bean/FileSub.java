/*
 * Holds eleven String fields of a serializable record, each reached through a getter and setter
 * that store and return the value unchanged; every field is null until set.
 */
package bean;

import java.io.Serializable;

public class FileSub implements Serializable {

	/**
	 * ActualCount and ImgCount are kept as text, so comparing or adding them needs parsing by the
	 * caller, which must allow for null or non-digit content.
	 */
	private String ActualCount; // 实际上传数量
	private String FileName; // file dir name
	private String Note; // 备注
	private String ImageMode;
	private String Type;
	private String FileType;
	private String ImgCount;
	/**
	 * IsRequire through CanShot are Strings rather than booleans, so which text values mean yes or
	 * no is left to callers; nothing here restricts them.
	 */
	private String IsRequire; // 是否必填
	private String VisibleState; // 是否显示标签
	private String CanUpload; // 是否可上传
	private String CanShot; // 是否可拍照

	public String getActualCount() {
		return ActualCount;
	}

	public void setActualCount(String actualCount) {
		ActualCount = actualCount;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getNote() {
		return Note;
	}

	public void setNote(String note) {
		Note = note;
	}

	public String getImageMode() {
		return ImageMode;
	}

	public void setImageMode(String imageMode) {
		ImageMode = imageMode;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getFileType() {
		return FileType;
	}

	public void setFileType(String fileType) {
		FileType = fileType;
	}

	public String getImgCount() {
		return ImgCount;
	}

	public void setImgCount(String imgCount) {
		ImgCount = imgCount;
	}

	public String getIsRequire() {
		return IsRequire;
	}

	public void setIsRequire(String isRequire) {
		IsRequire = isRequire;
	}

	public String getVisibleState() {
		return VisibleState;
	}

	public void setVisibleState(String visibleState) {
		VisibleState = visibleState;
	}

	public String getCanUpload() {
		return CanUpload;
	}

	public void setCanUpload(String canUpload) {
		CanUpload = canUpload;
	}

	public String getCanShot() {
		return CanShot;
	}

	public void setCanShot(String canShot) {
		CanShot = canShot;
	}

}
