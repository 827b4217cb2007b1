/*
 * Holds eleven String fields as a serializable record, each with a getter and a this-qualified
 * setter, with no logic between them; unset fields stay null.
 */
package bean;

import java.io.Serializable;

public class BDC_GROUPQLR  implements Serializable 
{ 

	private String Qlr;
	
	private String Qlrdm;
	
	private String Qlrzjlx;
	
	public String getQlrzjlx() {
		return Qlrzjlx;
	}

	/**
	 * The parameter has the field's exact name, so "this." is what reaches the field; without it
	 * the parameter would be assigned to itself and the field would stay null.
	 */
	public void setQlrzjlx(String Qlrzjlx) {
		this.Qlrzjlx = Qlrzjlx;
	}

	public String getQlrdm() {
		return Qlrdm;
	}

	public void setQlrdm(String Qlrdm) {
		this.Qlrdm = Qlrdm;
	}

	public String getQlryb() {
		return Qlryb;
	}

	public void setQlryb(String Qlryb) {
		this.Qlryb = Qlryb;
	}

	public String getFrxm() {
		return Frxm;
	}

	public void setFrxm(String Frxm) {
		this.Frxm = Frxm;
	}

	public String getQlrdz() {
		return Qlrdz;
	}

	public void setQlrdz(String Qlrdz) {
		this.Qlrdz = Qlrdz;
	}

	public String getFrdh() {
		return Frdh;
	}

	public void setFrdh(String Frdh) {
		this.Frdh = Frdh;
	}

	public String getDyzqs() {
		return Dyzqs;
	}

	public void setDyzqs(String Dyzqs) {
		this.Dyzqs = Dyzqs;
	}

	public String getDyfs() {
		return Dyfs;
	}

	public void setDyfs(String Dyfs) {
		this.Dyfs = Dyfs;
	}

	public String getZwlxqxq() {
		return Zwlxqxq;
	}

	public void setZwlxqxq(String Zwlxqxq) {
		this.Zwlxqxq = Zwlxqxq;
	}

	public String getZwlxqxz() {
		return Zwlxqxz;
	}

	public void setZwlxqxz(String Zwlxqxz) {
		this.Zwlxqxz = Zwlxqxz;
	}

	/**
	 * These fields, declared below the accessors, behave exactly like those above; Java does not
	 * depend on declaration position here.
	 */
	private String Qlryb;
	
	private String Frxm;
	
	private String Qlrdz;
	
	private String Frdh;
	
	private String Dyzqs;
	
	private String Dyfs;
	
	private String Zwlxqxq;
	
	private String Zwlxqxz;

	public String getQlr() {
		return Qlr;
	}

	public void setQlr(String Qlr) {
		this.Qlr = Qlr;
	}
    
	
}
