/*
 * Builds SOAP request envelopes as strings from XML templates bundled in the app's assets. Each
 * public static method opens one asset through the context's application resources, reads it into
 * bytes with StreamTool, decodes it with the platform default charset, and swaps $-prefixed
 * markers for values with String.replaceAll. Caller text goes through xmlText, which XML-escapes
 * it and quotes regex replacement characters, so the value reaches the envelope literally. The
 * class holds no state; order matters only inside a method, where each marker pattern is replaced
 * across the whole text before the next. readSoap_AddApplyFormNoteCommand maps property, owner and
 * user data plus a Base64-encoded attachment list onto dozens of markers, using isNull and
 * isEmpty_ to give every field a default.
 */
package webservice;

import android.content.Context;
import android.util.Log;

import base64encoder.BASE64Encoder;

import bean.BDCXX;
import bean.BDC_GROUPQLR;
import bean.FileSub;
import bean.UserInfo;
import bean.YeWuData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import esri.com.fangchan.MimeLin;
import esri.com.fangchan.R;
import esri.com.fangchan.Utils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.regex.Matcher;

/**
 * webservice:SOAP协议获取xml文件
 */
public class SoapUtils {
	// 登录 userName, password, score
	public static String readSoap_login(Context mContext,
			String username,String pwd,String score) {

		// picbyte stays null when the asset can't be opened or read; the String constructor below
		// then throws NullPointerException, so in this method a missing template reaches the
		// caller as that exception rather than as an empty envelope.
		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("denglu.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Decoding uses the platform default charset, so the template bytes must be in that
		// charset for any Chinese text in them to come through intact.
		String reSoap = new String(picbyte);

		// The dollar sign is escaped because replaceAll treats its first argument as a regex,
		// where a bare $ means end of input; \\$string1 matches the literal marker $string1. Every
		// occurrence is replaced, not only the first.
		reSoap = reSoap.replaceAll("\\$string1", xmlText(username));
		reSoap = reSoap.replaceAll("\\$string2", xmlText(pwd));
		// The third marker is filled from the string resource shifouceshi_是否测试, read through the
		// same context, and is not passed through xmlText.
		reSoap = reSoap.replaceAll("\\$string3", mContext.getString(R.string.shifouceshi_是否测试));
		reSoap = reSoap.replaceAll("\\$string4", xmlText(score));

		return reSoap;
	}
	/**
	 * 获取大类
	 * @param mContext
	 * @return
	 */
	public static String readSoap_DL(Context mContext) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoquyewudalei.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No marker is filled here; the envelope is the asset text exactly as decoded.
		String reSoap = new String(picbyte);

		return reSoap;
	}
	
	/**
	 * 获取小类
	 * @param mContext
	 * @return
	 */
	public static String readSoap_XL(Context mContext) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoquyewuxiaolei.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Differs from readSoap_DL only in the asset it opens.
		String reSoap = new String(picbyte);

		return reSoap;
	}
	
	/**
	 * 获取业务列表
	 * @param mContext
	 * @param groupName
	 * @param keyword
	 * @return
	 */
	public static String readSoap_YWLB(Context mContext, String groupName, String keyword) {

		// This three-argument overload reads huoquyewuliebiao.xml; the one-argument readSoap_YWLB
		// further down reads yewuliebiao.xml, and Java picks between them by argument count.
		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoquyewuliebiao.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		// groupName fills $string1 and keyword fills $string2, each escaped by xmlText.
		reSoap = reSoap.replaceAll("\\$string1", xmlText(groupName));
		reSoap = reSoap.replaceAll("\\$string2", xmlText(keyword));

		// Logs the filled envelope through android.util.Log at error level under the tag warn,
		// unlike most builders here, which use Utils.LogUtils.
		Log.e("warn",reSoap.toString());
		return reSoap;
	}
	
	/**
	 * 获取证件类型
	 * @param mContext
	 * @return
	 */
	public static String readSoap_ZJLX(Context mContext) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoquzhengjianleixing.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the asset unchanged; getCreditType further down opens a differently named asset
		// and returns an empty string instead of throwing when the read fails.
		String reSoap = new String(picbyte);

		return reSoap;
	}
	/**
	 * Fills four markers of yanzheng.xml in argument order: bdcdyh, year, no and typeName become
	 * $string1 to $string4, and the filled text is passed to Utils.LogUtils before it is returned.
	 */
	public static String readSoap_YanZheng(Context mContext,String bdcdyh,String year,String no,String typeName) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("yanzheng.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		reSoap = reSoap.replaceAll("\\$string1", xmlText(bdcdyh));
		reSoap = reSoap.replaceAll("\\$string2", xmlText(year));
		reSoap = reSoap.replaceAll("\\$string3", xmlText(no));
		reSoap = reSoap.replaceAll("\\$string4", xmlText(typeName));
		Utils.LogUtils(reSoap.toString());
		return reSoap;
	}
	/**
	 * Fills $string1 to $string9 of yanzheng1.xml. The first eight come from the string arguments
	 * through xmlText; the ninth is IsZxDj concatenated to an empty string, giving the text true
	 * or false, which contains no character xmlText would change.
	 */
	public static String readSoap_YanZheng1(Context mContext,String bdcdyh,String year,String number,String qlrdm,
			String qlrxm,String bdcdjzmh,String zmyear,String zmnumber,boolean IsZxDj) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("yanzheng1.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		reSoap = reSoap.replaceAll("\\$string1", xmlText(bdcdyh));
		reSoap = reSoap.replaceAll("\\$string2", xmlText(year));
		reSoap = reSoap.replaceAll("\\$string3", xmlText(number));
		reSoap = reSoap.replaceAll("\\$string4", xmlText(qlrdm));
		reSoap = reSoap.replaceAll("\\$string5", xmlText(qlrxm));
		reSoap = reSoap.replaceAll("\\$string6", xmlText(bdcdjzmh));
		reSoap = reSoap.replaceAll("\\$string7", xmlText(zmyear));
		reSoap = reSoap.replaceAll("\\$string8", xmlText(zmnumber));
		reSoap = reSoap.replaceAll("\\$string9", "" + IsZxDj);
		Utils.LogUtils(reSoap.toString());
		return reSoap;
	}

	/**
	 *@Method: readSoap_getSerialNo
	 *@Description: 获取系统排号
	 */
	public static String readSoap_getSerialNo(Context mContext,
			String EntityCode, String BusinessType) {
		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoqubianhao.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		// EntityCode goes to $string1 and BusinessType to $string2; nothing is logged.
		reSoap = reSoap.replaceAll("\\$string1", xmlText(EntityCode));
		reSoap = reSoap.replaceAll("\\$string2", xmlText(BusinessType));

		return reSoap;
	}
	
	/**
	 * 获取要件列表
	 */
	
	public static String readSoap_getFile(Context mContext,
			String actionID) {
		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoqyaojian.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		// The action id is the only value placed, into $string1 of huoqyaojian.xml.
		reSoap = reSoap.replaceAll("\\$string1", xmlText(actionID));
		return reSoap;
	}
	/**
	 *@Method: WP_BDC_Updateload
	 *@Description: 上传文件网络要件
	 */
	public static String readSoap_WP_BDC_Updateload(Context mContext,
			String filename, String file) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("shangchaunyaojian.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		reSoap = reSoap.replaceAll("\\$string1", xmlText(filename));
		// The second marker gets whatever MimeLin.fileToBase64 returns for the file argument,
		// after xmlText; if that result is standard Base64 text (letters, digits, +, / and =),
		// escaping leaves it unchanged.
		reSoap = reSoap.replaceAll("\\$string2", xmlText(MimeLin.fileToBase64(file)));

		return reSoap;
	}
	
	/**
	 * Returns huoquyinhangshuju.xml as decoded, with no markers filled and no logging.
	 */
	public static String readSoap_NetBankGetList(Context mContext) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoquyinhangshuju.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);

		return reSoap;
	}
	/**
	 * AddApplyFormNoteCommand 保存
	 */
	public static String readSoap_AddApplyFormNoteCommand(Context mContext, BDCXX BDCXX_info, String where, BDC_GROUPQLR BDC_GROUP_QLR, String ERJIactionName, YeWuData ywSELECT, String netBdcdyh, UserInfo userInfo_, String SERIALNO, List<FileSub> YJListSubmit) {

		// Same read pattern as the other builders: a failed read leaves picbyte null until new
		// String(picbyte) throws further down. Decoding is put off until every field below has
		// been computed.
		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("chuangjianliucheng.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null user is replaced by a placeholder account built here, so the user markers near
		// the end can be read without further null checks; only ID, USERNAME and UUID are set on
		// it.
		if (userInfo_==null) {
			userInfo_ = new UserInfo();
			userInfo_.setID("707b3da5-4335-491d-aa05-fe991b820c5a");
			userInfo_.setUSERNAME("demo_user");
			userInfo_.setUUID("004e8df2-e9ed-4381-ac15-d9eb4951899e");
		}
		// serializeNulls makes Gson write null fields of each FileSub as explicit JSON nulls
		// instead of omitting them, so every entry carries the same keys; a null list serializes
		// as the text null.
		Gson gson = new GsonBuilder()
			   .serializeNulls()
			   .create();
		String json = gson.toJson(YJListSubmit);
		String base_YJListSubmit="";
		// REJECT_REQUIREFILE is the fixed text 999, and it is sent only in its Base64 form, at
		// $BASR64STRING2.
		String base_REJECT_REQUIREFILE="",REJECT_REQUIREFILE="999";
		try {
			// The attachment JSON is encoded from its UTF-8 bytes, and the same JSON is also
			// inserted unencoded at $DKSAJFDJQ3 near the end. If encoding threw, both Base64
			// strings would stay empty.
			base_YJListSubmit = new BASE64Encoder().encode(json.getBytes("UTF-8"));
		    base_REJECT_REQUIREFILE = new BASE64Encoder().encode(REJECT_REQUIREFILE.getBytes("UTF-8"));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Logs the JSON with the text json appended, before any envelope text exists.
		Utils.LogUtils(json+"json");
		// Every field starts as an empty string except Debt_Direction, which starts as 银行, and
		// Debt_Date, which starts as /; these are the values sent when where is neither 1 nor 2.
		String Other_PersonName="",Other_Card_Type="",Other_CardNo="",Other_Address="",Other_PostCode="",Other_Phone="";
		String CateId="",ActionId="",CateName="",ActionName="",RelaState="";
		String House_Address="",House_No="",House_Type="",House_Area="",House_UseTo="",House_Original_No="",House_Reclamation_Mode="",House_Forest_Type="";
		String Remark="";
		String Debt_Direction="银行", Dept_State="",Dept_Description="", Debt_Date="/";
		String Owner_PersonName="", Owner_Card_Type="", Owner_CardNo="", Owner_Address="", Owner_PostCode="", Owner_Representative_Legal="", Owner_Phone="";
		String Dept_Mode="",Debt_Amount="";
		// Only where values 1 and 2 fill fields from the inputs; any other value skips to
		// normalization without reading BDCXX_info, BDC_GROUP_QLR, ERJIactionName or netBdcdyh.
		// where must be non-null because equals is called on it, and ywSELECT is read later
		// whatever where is.
		if (where.equals("2") || where.equals("1")) {
			// The other party defaults to the rights holder on the property record; the 预告抵押
			// branch below may overwrite these six fields.
			Other_PersonName=		BDCXX_info.getQLRXM();
			Other_Card_Type=		BDCXX_info.getQLRZJLX();
			Other_CardNo=		BDCXX_info.getQLRDM();
			Other_Address=		BDCXX_info.getQLRTXDZ();
			Other_PostCode=		BDCXX_info.getQLRYB();
			Other_Phone=		BDCXX_info.getFRDH();
			
			// indexOf > -1 is a contains test. Actions whose name contains 注销 take the owner from
			// the group rights holder, but only when the group and its qlr are present; otherwise
			// the owner fields stay empty and control tries the next branch.
			if (ERJIactionName.indexOf("注销") > -1 && BDC_GROUP_QLR != null
					&& BDC_GROUP_QLR.getQlr() != null) {
				 Owner_PersonName=		BDC_GROUP_QLR.getQlr();
				 Owner_Card_Type=		BDC_GROUP_QLR.getQlrzjlx();
				 Owner_CardNo=		BDC_GROUP_QLR.getQlrdm();
				 Owner_Address=		BDC_GROUP_QLR.getQlrdz();
				 Owner_PostCode=		BDC_GROUP_QLR.getQlryb();
				// 法定代表人或者委托代理人:
				 Owner_Representative_Legal=		BDC_GROUP_QLR.getFrxm();
				 Owner_Phone=		BDC_GROUP_QLR.getFrdh();
				// Mortgage details are copied for every such cancellation except the exact name
				// 注销预告登记. Debt_Date joins the first ten characters of the two term values with a
				// slash: if those prefixes are A and B the result is A/B. A value shorter than ten
				// characters makes substring throw StringIndexOutOfBoundsException.
				if (!"注销预告登记".equals(ERJIactionName)) {
					 Dept_Mode=BDC_GROUP_QLR.getDyfs();
					 Debt_Amount=BDC_GROUP_QLR.getDyzqs();
					 Debt_Date=BDC_GROUP_QLR.getZwlxqxq().substring(0, 10) + "/"+ BDC_GROUP_QLR.getZwlxqxz().substring(0, 10);
				} 
			} else if (ERJIactionName.indexOf("预告抵押") > -1
					&& ERJIactionName.indexOf("一并") <=-1  
					&& BDC_GROUP_QLR != null && BDC_GROUP_QLR.getQlr() != null) {
				 // Reached when the cancellation test failed and the name contains 预告抵押 but not
				 // 一并, with a group rights holder present; that holder then replaces the other
				 // party taken from BDCXX_info.
				 Other_PersonName=		BDC_GROUP_QLR.getQlr();
				 Other_Card_Type=		BDC_GROUP_QLR.getQlrzjlx();
				 Other_CardNo=		BDC_GROUP_QLR.getQlrdm();
				 Other_Address=		BDC_GROUP_QLR.getQlrdz();
				 Other_PostCode=		BDC_GROUP_QLR.getQlryb();
				 Other_Phone=		BDC_GROUP_QLR.getFrdh();
			}
			
			 // Category and action come from the selected business item, while ActionName is the
			 // sub-action name passed in, not a field of the item.
			 CateId=				 ywSELECT.getCATEID();
			 CateName=				 ywSELECT.getCATEKEYWORD();
			 ActionId=			 ywSELECT.getID();
			 ActionName=			 ERJIactionName;
			// A name containing 一并登记 overrides category and action with fixed values and sets
			// RelaState to 1; for every other action RelaState stays empty and later becomes 999.
			if (ERJIactionName.indexOf("一并登记") > -1){
				 CateId=		 "5";
				 ActionId=		 "210";
				 CateName="房屋所有权,国有建设用地使用权";
				 RelaState="1";
			}
			
			
			 // Property fields are copied straight from the record; House_No holds the unit number
			 // that the Remark check below compares with netBdcdyh.
			 House_Address=					BDCXX_info.getBDCZL();
			 House_No=					BDCXX_info.getBDCDYH();
			 House_Type=					BDCXX_info.getBDCLX();
			 House_Area=					BDCXX_info.getBDCMJ();
			 House_UseTo=					BDCXX_info.getBDCYT();
			 House_Original_No=					BDCXX_info.getYBDCZSBH();
			 House_Reclamation_Mode=					BDCXX_info.getYHLX();
			 House_Forest_Type=BDCXX_info.getLZ();
			// A non-empty netBdcdyh that differs from the record's unit number produces a Remark
			// saying netBdcdyh was changed to this new number by a regional re-division. An empty
			// netBdcdyh, or one equal to BDCXX_info.getBDCDYH(), leaves Remark empty; netBdcdyh
			// must be non-null.
			if (!netBdcdyh.equals("") && !netBdcdyh.equals(BDCXX_info.getBDCDYH())) {
				Remark = "因区域划分调整，该户不动产单元号" + netBdcdyh + " 已变更为此新号。";
			}

			 // Debt_Direction becomes 个人 for exactly 预告登记, exactly 注销预告登记, or any name containing
			 // 一并登记, and is 银行 otherwise. Example: 预告抵押登记 stays 银行, because the 预告登记 test is an
			 // exact match, not a contains test.
			 Debt_Direction="银行"; 
			 if (
			 "预告登记".equals(ERJIactionName)
			 || ERJIactionName.indexOf("一并登记") > -1
			 || "注销预告登记".equals(ERJIactionName)) {
			 Debt_Direction = "个人";
			 }
			
			// The mortgage state is 1 with 已抵押 when either flag equals 1, else 0 with 未抵押; both
			// getters must return non-null since equals is called on their results.
			if (BDCXX_info.getZJDYBZ().equals("1")
					|| BDCXX_info.getDYBZ().equals("1"))
			{
				 Dept_State="1";
				 Dept_Description="已抵押";
			} else {
				 Dept_State="0";
				 Dept_Description="未抵押";
			}
		}
		// isNull turns every null into an empty string so xmlText never receives null for these
		// fields; RelaState and Dept_State go through isEmpty_ instead, so empty becomes 999.
		// Example: with where 3, Dept_State is sent as 999 while Dept_Description is sent empty.
		Other_PersonName = isNull(Other_PersonName);
		Other_Card_Type = isNull(Other_Card_Type);
		Other_CardNo = isNull(Other_CardNo);
		Other_Address = isNull(Other_Address);
		Other_PostCode = isNull(Other_PostCode);
		Other_Phone = isNull(Other_Phone);
		
		CateId = isNull(CateId);
		ActionId = isNull(ActionId);
		CateName = isNull(CateName);
		ActionName = isNull(ActionName);
		RelaState =isEmpty_(RelaState);
		
		House_Address = isNull(House_Address);
		House_No = isNull(House_No);
		House_Type = isNull(House_Type);
		House_Area = isNull(House_Area);
		House_UseTo = isNull(House_UseTo);
		House_Original_No = isNull(House_Original_No);
		House_Reclamation_Mode = isNull(House_Reclamation_Mode);
		House_Forest_Type = isNull(House_Forest_Type);
		
		Remark = isNull(Remark);
		Debt_Direction = isNull(Debt_Direction);
		Dept_State =isEmpty_(Dept_State);
		Dept_Description = isNull(Dept_Description);
		Debt_Date = isNull(Debt_Date);
		Owner_PersonName = isNull(Owner_PersonName);
		Owner_Card_Type = isNull(Owner_Card_Type);
		Owner_CardNo = isNull(Owner_CardNo);
		Owner_Address = isNull(Owner_Address);
		Owner_PostCode = isNull(Owner_PostCode);
		Owner_Representative_Legal = isNull(Owner_Representative_Legal);
		Owner_Phone = isNull(Owner_Phone);
		Dept_Mode = isNull(Dept_Mode);
		Debt_Amount = isNull(Debt_Amount);
		// The template is decoded only now, after every field is final.
		String reSoap = new String(picbyte);
		
		// Markers are replaced one pattern at a time over the whole text. Markers with no data
		// source get fixed text: empty strings, the unit 平方米, one fixed timestamp string for every
		// $datastring marker, and 999 or true for some decimal and boolean markers.
		reSoap = reSoap.replaceAll("\\$string1", "");
		reSoap = reSoap.replaceAll("\\$string2", xmlText(SERIALNO));
		reSoap = reSoap.replaceAll("\\$datastring1", "1970-01-01T00:00:00");
		reSoap = reSoap.replaceAll("\\$string3", "");
		reSoap = reSoap.replaceAll("\\$string4", "平方米");
		reSoap = reSoap.replaceAll("\\$string5", xmlText(CateId));
		reSoap = reSoap.replaceAll("\\$string6", xmlText(CateName));
		reSoap = reSoap.replaceAll("\\$string7", xmlText(ActionId));
		reSoap = reSoap.replaceAll("\\$string8", xmlText(ActionName));
		reSoap = reSoap.replaceAll("\\$string9", xmlText(Owner_PersonName));
		
		// The $DASLDJLAD group carries the owner, which is filled only for cancellations; markers
		// 7 to 9 are sent empty.
		reSoap = reSoap.replaceAll("\\$DASLDJLAD1", xmlText(Owner_Card_Type));
		reSoap = reSoap.replaceAll("\\$DASLDJLAD2", xmlText(Owner_CardNo));
		reSoap = reSoap.replaceAll("\\$DASLDJLAD3", xmlText(Owner_Address));
		reSoap = reSoap.replaceAll("\\$DASLDJLAD4", xmlText(Owner_PostCode));
		reSoap = reSoap.replaceAll("\\$DASLDJLAD5", xmlText(Owner_Phone));
		reSoap = reSoap.replaceAll("\\$DASLDJLAD6", xmlText(Owner_Representative_Legal));
		reSoap = reSoap.replaceAll("\\$DASLDJLAD7", "");
		reSoap = reSoap.replaceAll("\\$DASLDJLAD8", "");
		reSoap = reSoap.replaceAll("\\$DASLDJLAD9", "");
		
		// The $IREEWRW group carries the other party; its markers 7 to 9 and $PUYLIKKPUY1 are sent
		// empty.
		reSoap = reSoap.replaceAll("\\$IREEWRW1", xmlText(Other_PersonName));
		reSoap = reSoap.replaceAll("\\$IREEWRW2", xmlText(Other_Card_Type));
		reSoap = reSoap.replaceAll("\\$IREEWRW3", xmlText(Other_CardNo));
		reSoap = reSoap.replaceAll("\\$IREEWRW4", xmlText(Other_Address));
		reSoap = reSoap.replaceAll("\\$IREEWRW5", xmlText(Other_PostCode));
		reSoap = reSoap.replaceAll("\\$IREEWRW6", xmlText(Other_Phone));
		reSoap = reSoap.replaceAll("\\$IREEWRW7", "");
		reSoap = reSoap.replaceAll("\\$IREEWRW8", "");
		reSoap = reSoap.replaceAll("\\$IREEWRW9", "");
		reSoap = reSoap.replaceAll("\\$PUYLIKKPUY1","");
		
		// $PUYLIKKPUY2 to 8 carry, in order, the address, unit number, type, area, use, previous
		// certificate number and YHLX value; $DQYWFDA1 continues with the LZ value.
		reSoap = reSoap.replaceAll("\\$PUYLIKKPUY2", xmlText(House_Address));
		reSoap = reSoap.replaceAll("\\$PUYLIKKPUY3", xmlText(House_No));
		reSoap = reSoap.replaceAll("\\$PUYLIKKPUY4", xmlText(House_Type));
		reSoap = reSoap.replaceAll("\\$PUYLIKKPUY5", xmlText(House_Area));
		reSoap = reSoap.replaceAll("\\$PUYLIKKPUY6", xmlText(House_UseTo));
		reSoap = reSoap.replaceAll("\\$PUYLIKKPUY7", xmlText(House_Original_No));
		reSoap = reSoap.replaceAll("\\$PUYLIKKPUY8", xmlText(House_Reclamation_Mode));
		reSoap = reSoap.replaceAll("\\$PUYLIKKPUY9", "");
		

		reSoap = reSoap.replaceAll("\\$DQYWFDA1", xmlText(House_Forest_Type));
		// Debt amount and term are sent even when where skipped the branch, as an empty string and
		// / respectively.
		reSoap = reSoap.replaceAll("\\$DQYWFDA2", xmlText(Debt_Amount));
		reSoap = reSoap.replaceAll("\\$DQYWFDA3", xmlText(Debt_Date));
		reSoap = reSoap.replaceAll("\\$DQYWFDA4", "");
		reSoap = reSoap.replaceAll("\\$DQYWFDA5", "");
		reSoap = reSoap.replaceAll("\\$DQYWFDA6", "");
		reSoap = reSoap.replaceAll("\\$DQYWFDA7", "");
		reSoap = reSoap.replaceAll("\\$DQYWFDA8", "");
		reSoap = reSoap.replaceAll("\\$DQYWFDA9", "");
		
		reSoap = reSoap.replaceAll("\\$DASDVASLKM1", "");
		reSoap = reSoap.replaceAll("\\$DASDVASLKM2", "");
		reSoap = reSoap.replaceAll("\\$DASDVASLKM3", "");
		reSoap = reSoap.replaceAll("\\$DASDVASLKM4", "");
		
		reSoap = reSoap.replaceAll("\\$datastring2", "1970-01-01T00:00:00");
		reSoap = reSoap.replaceAll("\\$DASDVASLKM5", xmlText(Remark));
		// This marker and $DKSAJFDJQ1 both read getUSERID from userInfo_, which may be the
		// placeholder built at the top.
		reSoap = reSoap.replaceAll("\\$DASDVASLKM6", xmlText(userInfo_.getUSERID()));
		reSoap = reSoap.replaceAll("\\$datastring3", "1970-01-01T00:00:00");
		reSoap = reSoap.replaceAll("\\$decimalSting1", "999");
		reSoap = reSoap.replaceAll("\\$DASDVASLKM7", "");
		
		// The Base64 attachment list; the same list appears again as raw JSON at $DKSAJFDJQ3.
		reSoap = reSoap.replaceAll("\\$BASR64STRING1", xmlText(base_YJListSubmit));
		// The face-auth flag is read from ywSELECT for every value of where, so ywSELECT must be
		// non-null on every call.
		reSoap = reSoap.replaceAll("\\$decimalSting2", xmlText(ywSELECT.getHASFACEAUTH()));
		reSoap = reSoap.replaceAll("\\$DASDVASLKM8", xmlText(Dept_Mode));
		reSoap = reSoap.replaceAll("\\$DASDVASLKM9", "");
		reSoap = reSoap.replaceAll("\\$DSOFPSPO1", "");
		reSoap = reSoap.replaceAll("\\$datastring4", "1970-01-01T00:00:00");
		reSoap = reSoap.replaceAll("\\$DSOFPSPO2", "");
		reSoap = reSoap.replaceAll("\\$DSOFPSPO3", "");
		
		reSoap = reSoap.replaceAll("\\$BASR64STRING2", xmlText(base_REJECT_REQUIREFILE));
		reSoap = reSoap.replaceAll("\\$DSOFPSPO4", "");
		reSoap = reSoap.replaceAll("\\$DSOFPSPO5", "");
		// userInfo_ cannot be null here because of the substitution at the top of the method.
		reSoap = reSoap.replaceAll("\\$DSOFPSPO6", xmlText(userInfo_.getUUID()));
		// Dept_State is 0 or 1 when where is 1 or 2, and 999 otherwise through isEmpty_.
		reSoap = reSoap.replaceAll("\\$decimalSting3", xmlText(Dept_State));
		reSoap = reSoap.replaceAll("\\$DSOFPSPO7", xmlText(Dept_Description));
		
		reSoap = reSoap.replaceAll("\\$DSOFPSPO8", "");
		reSoap = reSoap.replaceAll("\\$decimalSting4", "999");
		reSoap = reSoap.replaceAll("\\$DSOFPSPO9", "");
		// RelaState is 1 for combined registrations and 999 for everything else.
		reSoap = reSoap.replaceAll("\\$decimalSting5", xmlText(RelaState));
		
		
		reSoap = reSoap.replaceAll("\\$PDSAPDQQ1", "true");
		reSoap = reSoap.replaceAll("\\$PDSAPDQQ2", "");
		reSoap = reSoap.replaceAll("\\$PDSAPDQQ3", "");
		reSoap = reSoap.replaceAll("\\$PDSAPDQQ4", "");
		reSoap = reSoap.replaceAll("\\$PDSAPDQQ5", "");
		reSoap = reSoap.replaceAll("\\$PDSAPDQQ6", "");
		reSoap = reSoap.replaceAll("\\$PDSAPDQQ7", "");
		reSoap = reSoap.replaceAll("\\$datastring5", "1970-01-01T00:00:00");
		reSoap = reSoap.replaceAll("\\$PDSAPDQQ8", "");
		reSoap = reSoap.replaceAll("\\$PDSAPDQQ9", "");
		reSoap = reSoap.replaceAll("\\$PEQFLDFSEJ1", "true");
		// Debt_Direction is 银行 or 个人 as chosen in the branch, or the initial 银行 when where skipped
		// it.
		reSoap = reSoap.replaceAll("\\$PEQFLDFSEJ2", xmlText(Debt_Direction));
		reSoap = reSoap.replaceAll("\\$datastring6", "1970-01-01T00:00:00");
		reSoap = reSoap.replaceAll("\\$DKSAJFDJQ1", xmlText(userInfo_.getUSERID()));
		reSoap = reSoap.replaceAll("\\$DKSAJFDJQ2", xmlText(userInfo_.getUSERNAME()));
		// The raw attachment JSON, XML-escaped, so its quotes arrive as &quot;: a fragment {"a":1}
		// is sent as {&quot;a&quot;:1}.
		reSoap = reSoap.replaceAll("\\$DKSAJFDJQ3", xmlText(json));

		return reSoap;
	}
	/**
	 * Maps null to an empty string and returns any other value unchanged, including empty and
	 * whitespace-only strings.
	 */
	private static String isNull(String input) {
		if(input==null){
			input="";
		}
		return input;
	}
	/**
	 * Maps null and the empty string to 999; anything else, even a string of spaces, passes
	 * through. Example: "" gives 999 and "0" stays 0.
	 */
	private static String isEmpty_(String input) {
		if(input==null||input.equals("")){
			input="999";
		}
		return input;
	}
	/**
	 * Prepares a value for String.replaceAll. It first escapes the five XML special characters in
	 * a single pass, so an '&' produced by an escape is never escaped again. It then quotes '$'
	 * and '\' so the regex replacement inserts them literally. Example: a&b$1 becomes a&amp;b\$1,
	 * and the envelope receives a&amp;b$1. A null value returns null, and replaceAll throws
	 * NullPointerException on a null replacement, so every argument routed through here must be
	 * non-null.
	 */
	private static String xmlText(String value) {
		if (value == null) {
			return null;
		}
		// The input length is only a starting capacity; each escape makes the output longer and
		// the builder grows as needed.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return Matcher.quoteReplacement(sb.toString());
	}
	
	/**
	 * GetApplyFormQuery
	 */

	public static String readSoap_GetApplyFormQuery(Context mContext, String id) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoquxiaobiaodanshuju.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);

		// The form id fills $string1 of huoquxiaobiaodanshuju.xml; nothing is logged.
		reSoap = reSoap.replaceAll("\\$string1", xmlText(id));

		return reSoap;
	}
	/**
	 * Applyform_Add
	 */

	public static String readSoap_Applyform_Add(Context mContext, String id) {

		// Reads the Applyform_Add template that DorvoRix.submitAll fills. Only the form id is filled
		// here; the template's other markers stay as text.
		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("tijiaoyewu.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);

		reSoap = reSoap.replaceAll("\\$string1", xmlText(id));

		return reSoap;
	}

	/**
	 * 证书查验
	 */
	public static String readSoap_getzszminfo(Context mContext, String QLRXM,
			String QLRDM, String BDCQZSH) {
		// reSoap starts empty and the whole build sits inside the try, so a missing asset yields
		// an empty string and a failure during a replacement leaves the markers filled so far;
		// either way the text is logged and returned instead of throwing.
		String reSoap = "";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("zhengshuchayan.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
			reSoap = reSoap.replaceAll("\\$string1", xmlText(QLRXM));
			reSoap = reSoap.replaceAll("\\$string2", xmlText(QLRDM));
			reSoap = reSoap.replaceAll("\\$string3", xmlText(BDCQZSH));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.LogUtils(reSoap);
		return reSoap;
	}
	/**
	 * 信息查询
	 */
	public static String readSoap_getbdcqlinfo(Context mContext, String QLRXM,
			String QLRDM, String BDCQZSH) {
		// Same argument order and failure handling as readSoap_getzszminfo, using the asset
		// xinxichaxun.xml.
		String reSoap = "";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("xinxichaxun.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
			reSoap = reSoap.replaceAll("\\$string1", xmlText(QLRXM));
			reSoap = reSoap.replaceAll("\\$string2", xmlText(QLRDM));
			reSoap = reSoap.replaceAll("\\$string3", xmlText(BDCQZSH));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.LogUtils(reSoap);
		return reSoap;
	}
	
	/**
	 * 进度查询
	 */
	public static String getcasejd(Context mContext, String QLRDM,
			String RECNO) {
		// QLRDM fills $string1 and RECNO $string2 of pridalia.xml; getcaseJinDu further down fills
		// the same two markers of huoquyewujindu.xml.
		String reSoap = "";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("pridalia.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
			reSoap = reSoap.replaceAll("\\$string1", xmlText(QLRDM));
			reSoap = reSoap.replaceAll("\\$string2", xmlText(RECNO));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.LogUtils(reSoap);
		return reSoap;
	}
	
	/**
	 * 获取证件类型
	 * @param mContext
	 * @return
	 */
	public static String getCreditType(Context mContext) {
		// Returns the asset text, or an empty string if it can't be read; either result is logged.
		String reSoap="";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoquzhnegjianleixing.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.LogUtils(reSoap);
		return reSoap;
	}

	/**
	 * 获取密钥编号
	 */
	public static String getScore(Context mContext) {
		// Same as getCreditType but for huoquscore.xml: no markers, and an empty string on a read
		// failure.
		String reSoap="";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoquscore.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.LogUtils(reSoap);
		return reSoap;
	}

	//UserName, TrueName, credittype, creditId, mobile, password, birthday, score,IDSEXT_certEffDate,IDSEXT_certExpDate,email,tel,relNameAuth,IsCeShi
	public static String getZiRanRenZhuCe(Context mContext,String UserName,String TrueName,String credittype,
			String creditId,String mobile,String password,String birthday,String score, String IDSEXT_certEffDate,
			String IDSEXT_certExpDate,String email,String tel,String relNameAuth,String IsCeShi) {
		// Only the read is guarded: if it fails, reSoap stays empty, and replacing markers in an
		// empty string yields an empty string, so an empty envelope is returned.
		String reSoap="";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("ziranrenzhuce.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		reSoap = reSoap.replaceAll("\\$string1", xmlText(UserName));
		reSoap = reSoap.replaceAll("\\$string2", xmlText(TrueName));
		reSoap = reSoap.replaceAll("\\$string3", xmlText(credittype));
		reSoap = reSoap.replaceAll("\\$string4", xmlText(creditId));
		reSoap = reSoap.replaceAll("\\$string5", xmlText(mobile));
		reSoap = reSoap.replaceAll("\\$string6", xmlText(password));
		reSoap = reSoap.replaceAll("\\$string7", xmlText(birthday));
		reSoap = reSoap.replaceAll("\\$string8", xmlText(score));
		
		// After $string9 the markers switch to $ZKFQ1 to $ZKFQ5, so the tenth to fourteenth
		// arguments go there in declaration order.
		reSoap = reSoap.replaceAll("\\$string9", xmlText(IDSEXT_certEffDate));
		reSoap = reSoap.replaceAll("\\$ZKFQ1", xmlText(IDSEXT_certExpDate));
		reSoap = reSoap.replaceAll("\\$ZKFQ2", xmlText(email));
		reSoap = reSoap.replaceAll("\\$ZKFQ3", xmlText(tel));
		reSoap = reSoap.replaceAll("\\$ZKFQ4", xmlText(relNameAuth));
		reSoap = reSoap.replaceAll("\\$ZKFQ5", xmlText(IsCeShi));
		return reSoap;
	}

	/**
	 * 法人注册
	 */
	public static String FRRegisteMethod(Context mContext,String UserName,String TrueName,String credittype,
			String creditId,String mobile,String password,String corpname,String agentphone,String agentcode,
			String relperson,String score,String code,String IsCeShi) {
		// Same guarded-read pattern as getZiRanRenZhuCe; the thirteen string arguments map in
		// declaration order to $string1 to $string9 and then $ZKFQ1 to $ZKFQ4.
		String reSoap = "";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("farenzhuce.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		reSoap = reSoap.replaceAll("\\$string1", xmlText(UserName));
		reSoap = reSoap.replaceAll("\\$string2", xmlText(TrueName));
		reSoap = reSoap.replaceAll("\\$string3", xmlText(credittype));
		reSoap = reSoap.replaceAll("\\$string4", xmlText(creditId));
		reSoap = reSoap.replaceAll("\\$string5", xmlText(mobile));
		reSoap = reSoap.replaceAll("\\$string6", xmlText(password));
		reSoap = reSoap.replaceAll("\\$string7", xmlText(corpname));
		reSoap = reSoap.replaceAll("\\$string8", xmlText(agentphone));
		reSoap = reSoap.replaceAll("\\$string9", xmlText(agentcode));
		reSoap = reSoap.replaceAll("\\$ZKFQ1", xmlText(relperson));
		reSoap = reSoap.replaceAll("\\$ZKFQ2", xmlText(score));
		reSoap = reSoap.replaceAll("\\$ZKFQ3", xmlText(code));
		reSoap = reSoap.replaceAll("\\$ZKFQ4", xmlText(IsCeShi));
		return reSoap;
	}

	/**
	 * 修改密码
	 * @param mContext
	 * @param username
	 * @param pwd
	 * @param mobile
	 * @param score
	 * @param IsCeShi
	 * @return
	 */
	public static String ResetPassword(Context mContext,String username,String pwd,String mobile,String score,String IsCeShi) {
		// The whole build is guarded as in readSoap_getzszminfo, so a failure returns the text
		// built so far, but nothing is logged.
		String reSoap = "";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("xiugaimima.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
			reSoap = reSoap.replaceAll("\\$string1", xmlText(username));
			reSoap = reSoap.replaceAll("\\$string2", xmlText(pwd));
			reSoap = reSoap.replaceAll("\\$string3", xmlText(mobile));
			reSoap = reSoap.replaceAll("\\$string4", xmlText(score));
			reSoap = reSoap.replaceAll("\\$string5", xmlText(IsCeShi));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reSoap;
	}

	/**
	 * 自然人身份验证
	 *
	 * @param mContext
	 * @param type
	 * @param value
	 * @param score
	 * @param IsCeShi
	 * @return
	 */
	public static String JiaoYan(Context mContext,String type,String value,String score,String IsCeShi) {
		// type, value, score and IsCeShi fill $string1 to $string4 in that order; a failure
		// returns the text built so far, which is still logged.
		String reSoap = "";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("jiaoyan.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
			reSoap = reSoap.replaceAll("\\$string1", xmlText(type));
			reSoap = reSoap.replaceAll("\\$string2", xmlText(value));
			reSoap = reSoap.replaceAll("\\$string3", xmlText(score));
			reSoap = reSoap.replaceAll("\\$string4", xmlText(IsCeShi));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.LogUtils(reSoap);
		return reSoap;
	}
	/**
	 *@Method: readSoap_YWLB
	 *@Description: 获取业务列表
	 */
	public static String readSoap_YWLB(Context mContext, String userid) {
		// The one-argument overload fills $string1 of yewuliebiao.xml with the user id and logs
		// through Utils.LogUtils rather than Log.e.
		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("yewuliebiao.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		reSoap = reSoap.replaceAll("\\$string1", xmlText(userid));
		Utils.LogUtils(reSoap);
		return reSoap;
	}
	/**
	 * 获取进度
	 */
	public static String getcaseJinDu(Context mContext, String QLRDM,
			String RECNO) {
		// Same two markers and guarded handling as getcasejd, using huoquyewujindu.xml.
		String reSoap = "";
		try {
			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("huoquyewujindu.xml");
			byte[] picbyte = StreamTool.read(is);
			reSoap = new String(picbyte);
			reSoap = reSoap.replaceAll("\\$string1", xmlText(QLRDM));
			reSoap = reSoap.replaceAll("\\$string2", xmlText(RECNO));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.LogUtils(reSoap);
		return reSoap;
	}

	/**
	 * 验证码登录
	 * @param mContext
	 * @param username
	 * @return
	 */
	public static String readSoap_loginYZM(Context mContext, String username) {
		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("yanzhengmadenglu.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		// Only the user name comes from the caller; $string2 takes the shifouceshi_是否测试 resource,
		// as in readSoap_login, without xmlText.
		reSoap = reSoap.replaceAll("\\$string1", xmlText(username));
		reSoap = reSoap.replaceAll("\\$string2", mContext.getString(R.string.shifouceshi_是否测试));
		Utils.LogUtils(reSoap);
		return reSoap;
	}

	/**
	 * 微信登录之前判断用户是否存在
	 * @param mContext
	 * @param openid
	 * @return
	 */
	public static String readSoap_loginWX(Context mContext,String openid) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("wechathavalogin.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		// The openid is escaped; $string2 again takes the shifouceshi_是否测试 resource text
		// unescaped.
		reSoap = reSoap.replaceAll("\\$string1", xmlText(openid));
		reSoap = reSoap.replaceAll("\\$string2", mContext.getString(R.string.shifouceshi_是否测试));
		Utils.LogUtils(reSoap);
		return reSoap;
	}

	/**
	 * 微信绑定用户
	 * @param mContext
	 * @param cardcode
	 * @param openid
	 * @return
	 */
	public static String readSoap_BindWX(Context mContext, String cardcode, String openid) {

		byte[] picbyte = null;
		try {

			InputStream is = mContext.getApplicationContext().getResources()
					.getAssets().open("wxbinduser.xml");
			picbyte = StreamTool.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String reSoap = new String(picbyte);
		// cardcode and openid fill the first two markers; $string3 takes the same resource text,
		// and the envelope is logged before it is returned.
		reSoap = reSoap.replaceAll("\\$string1", xmlText(cardcode));
		reSoap = reSoap.replaceAll("\\$string2", xmlText(openid));
		reSoap = reSoap.replaceAll("\\$string3", mContext.getString(R.string.shifouceshi_是否测试));
		Utils.LogUtils(reSoap);
		return reSoap;
	}
}
