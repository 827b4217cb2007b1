/*
 * Holds seven String fields of a serializable record, each read and written only through its
 * getter and setter, with no checks; every field is null until set.
 */
package bean;

import java.io.Serializable;

public class Card implements Serializable 
{
	/**
	 * No constructor is declared, so Java supplies a public no-argument one that leaves all seven
	 * fields null; each setter then stores its argument unchanged.
	 */
	private String DT_DTBID;
	private String TYPE_CODE;
	private String PARENT_CODE;
	private String CONTENT_CODE;
	private String CONTENT;
	private String DT_TYPE;
    private String DT_DTJC;

	public String getDT_DTBID()
	{
		return DT_DTBID;
	}
	public void setDT_DTBID(String dT_DTBID)
	{
		DT_DTBID = dT_DTBID;
	}
	public String getTYPE_CODE()
	{
		return TYPE_CODE;
	}
	public void setTYPE_CODE(String tYPE_CODE)
	{
		TYPE_CODE = tYPE_CODE;
	}
	public String getPARENT_CODE()
	{
		return PARENT_CODE;
	}
	public void setPARENT_CODE(String pARENT_CODE)
	{
		PARENT_CODE = pARENT_CODE;
	}
	public String getCONTENT_CODE()
	{
		return CONTENT_CODE;
	}
	public void setCONTENT_CODE(String cONTENT_CODE)
	{
		CONTENT_CODE = cONTENT_CODE;
	}
	public String getCONTENT()
	{
		return CONTENT;
	}
	public void setCONTENT(String cONTENT)
	{
		CONTENT = cONTENT;
	}
	public String getDT_TYPE()
	{
		return DT_TYPE;
	}
	public void setDT_TYPE(String dT_TYPE)
	{
		DT_TYPE = dT_TYPE;
	}
	public String getDT_DTJC()
	{
		return DT_DTJC;
	}
	public void setDT_DTJC(String dT_DTJC)
	{
		DT_DTJC = dT_DTJC;
	}
	
}
