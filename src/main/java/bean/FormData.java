/*
 * Holds one record's values as plain text and does nothing else: every field is a private String,
 * set and read through a matching public getter and setter with no checks, conversion or derived
 * values. Nothing is computed from one field into another. Paired values, such as a state and its
 * name or an id and a label, stay consistent only if callers set both. A new instance starts with
 * every field null, and each value stays as last set until a setter overwrites it. No call order
 * is needed, and any setter may be called any number of times.
 */
package bean;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one and all fields
 * start null. There is no equals, hashCode or toString override. Two instances holding identical
 * values are therefore unequal under equals, and hash-based collections keep both.
 */
public class FormData {

	/**
	 * Every field name here begins with at least two capital letters, and every accessor is get or
	 * set followed by the field name unchanged.
	 */
	private String	ID;
	private	String	SERIALNO;
	/**
	 * Kept as text rather than a date type, so no format is enforced and whatever string the
	 * caller stores, including null or an empty string, comes back verbatim.
	 */
	private	String	RECIVE_DATE;
	private	String	RECIVE_PERSON;
	private	String	UNIT;

	/**
	 * CATEID and CATENAME are stored separately; setting one never updates the other, so a caller
	 * changing the id must set the matching name itself.
	 */
	private	String	CATEID;
	private	String	CATENAME;
	private	String	ACTIONID;
	/**
	 * The fields prefixed OWNER_ and those prefixed OTHER_ use the same ten suffixes. A value
	 * added to one side has no counterpart on the other unless it is declared there too, with its
	 * own getter and setter.
	 */
	private	String	OWNER_PERSONNAME;
	private	String	OWNER_CARD_TYPE;
	private	String	ACTIONNAME;
	private	String	OWNER_CARDNO;
	private	String	OWNER_ADDRESS;
	private	String	OWNER_POSTCODE;
	private	String	OWNER_PHONE;
	private	String	OWNER_REPRESENTATIVE_LEGAL;

	private	String	OWNER_REPRESENTATIVE_PHONE;

	private	String	OWNER_REPRESENTATIVE_COMPANY;

	private	String	OWNER_REPRESENTATIVE_NAME;
	private	String	OTHER_PERSONNAME;
	private	String	OTHER_CARD_TYPE;
	private	String	OTHER_CARDNO;
	private	String	OTHER_ADDRESS;
	private	String	OTHER_PHONE;
	private	String	OTHER_POSTCODE;
	private	String	OTHER_REPRESENTATIVE_LEGAL;
	private	String	OTHER_REPRESENTATIVE_NAME;
	private	String	OTHER_REPRESENTATIVE_PHONE;
	private	String	OTHER_REPRESENTATIVE_COMPANY;
	private	String	HOUSE_NO;
	private	String	HOUSE_ADDRESS;
	private	String	HOUSE_TYPE;
	private	String	HOUSE_USETO;
	/**
	 * Held as text, so no numeric check happens here. A caller that parses it with
	 * Double.parseDouble gets 12.5 from "12.5" but a NumberFormatException from "abc" or null.
	 */
	private	String	HOUSE_AREA;
	private	String	HOUSE_RECLAMATION_MODE;
	private	String	HOUSE_STRUCTURE_MODE;
	private	String	HOUSE_ORIGINAL_NO;


	private	String	HOUSE_FOREST_TYPE;


	private	String	DEBT_DATE;


	private	String	EASEMENT_ADDRESS;


	private	String	APPLYFORM_STYLE;


	private	String	SIGN_OWER;


	private	String	APPLY_REASON;


	private	String	EASEMENT_HOUSE_NO;


	/**
	 * Because the amount is a String, ordering by String.compareTo is textual: "100" sorts before
	 * "99", since '1' is less than '9'. Numeric comparison needs parsing first.
	 */
	private	String	DEBT_AMOUNT;


	private	String	HOLD_MODE;


	private	String	SIGN_OWER_REPRESENTATIVE;


	private	String	SIGN_OTHER;


	private	String	SIGN_DATE_OWER;


	private	String	SIGN_DATE_OTHER;


	private	String	SIGN_OTHER_REPRESENTATIVE;


	private	String	REMARK;


	private	String	CREATEUSERID;


	private	String	CREATEDATE;


	/**
	 * APPLYFORMSTATE and APPLYFORMSTATENAME below are independent fields. Changing the state
	 * leaves the stored name as it was.
	 */
	private	String	APPLYFORMSTATE;


	private	String	APPLYFORMSTATENAME;


	private	String	APPLY_FILE;


	/**
	 * A String rather than a boolean, so any text is accepted and no isX accessor exists. The
	 * getter returns exactly what was set, and null is possible when the setter was never called.
	 */
	private	String	HASFACEAUTH;


	private	String	DEPT_MODE;


	/**
	 * The six REJECT_ fields are never cleared by this class. Values set for one rejection remain
	 * until each is overwritten, for example with null.
	 */
	private	String	REJECT_REASON;


	private	String	REJECT_DESCRIPTION;


	private	String	REJECT_DATE;


	private	String	REJECT_NO;


	private	String	REJECT_TYPE;


	private	String	REJECT_REQUIREFILE;


	private	String	BANK_ID;


	private	String	BANK_NAME;


	private	String	DEPT_STATE;


	private	String	DEPT_DESCRIPTION;



	/**
	 * A field named UUID obscures the type name inside this class. Under Java's name rules a
	 * simple name that can be read as a variable is taken as the variable, so UUID.randomUUID()
	 * written here would resolve against this String field; the type must be written as
	 * java.util.UUID.
	 */
	private	String	UUID;


	private	String	RELAAPPLYFORMSERIALNO;


	/**
	 * ISLOAD and ISSAVE are Strings, so the class does not interpret them; any value, including
	 * null, passes through unchanged.
	 */
	private	String	ISLOAD;

		/**
		 * PRINTSTATE and PRINTSTATENAME, like the other state and name pairs, are not kept in step
		 * by this class.
		 */
		private	String	PRINTSTATE;

		private	String	RELASTATE;

		private	String	PRINTSTATENAME;


	/**
	 * RECIVE_PERSONID and RECIVE_PERSON are separate fields; setting one leaves the other
	 * untouched.
	 */
	private	String	RECIVE_PERSONID;

		/**
		 * The VERIFY_ fields, with RECEIVINGORGANIZATION between them, are set one by one; no
		 * setter here fills in another.
		 */
		private	String  VERIFY_PERSON;

		private	String  VERIFY_SUGGESTION;

		private	String  RECEIVINGORGANIZATION;
		private	String  VERIFY_PERSONSIGNATURE;
		private	String  VERIFY_PERSONID;
		private	String  VERIFY_DATE;
	/**
	 * TAKECERTPERSON_NAME and TAKECERTPERSON_CODE are also independent of each other.
	 */
	private	String  TAKECERTPERSON_NAME;
	private	String  TAKECERTPERSON_CODE;
	private	String  ISSAVE;
	private	String  DEBT_DIRECTION;

	private	String  ASSIGNDATE;



	/**
	 * Returns the stored reference itself. Strings are immutable, so a caller cannot alter the
	 * stored value through the returned object.
	 */
	public String getID() {
		return ID;
	}

	/**
	 * The parameter shares the field's name, so this. is required. Without it the parameter would
	 * be assigned to itself and the field would stay null.
	 */
	public void setID(String ID) {
		this.ID = ID;
	}

	/**
	 * Under java.beans introspection the get prefix is stripped. A name whose first two characters
	 * are capitals is not decapitalized, so getSERIALNO yields a property named SERIALNO, the same
	 * as the field. A field renamed to start with one capital, such as Serialno, would instead
	 * give the property serialno.
	 */
	public String getSERIALNO() {
		return SERIALNO;
	}

	public void setSERIALNO(String SERIALNO) {
		this.SERIALNO = SERIALNO;
	}

	public String getRECIVE_DATE() {
		return RECIVE_DATE;
	}

	public void setRECIVE_DATE(String RECIVE_DATE) {
		this.RECIVE_DATE = RECIVE_DATE;
	}

	public String getRECIVE_PERSON() {
		return RECIVE_PERSON;
	}

	public void setRECIVE_PERSON(String RECIVE_PERSON) {
		this.RECIVE_PERSON = RECIVE_PERSON;
	}

	public String getUNIT() {
		return UNIT;
	}

	public void setUNIT(String UNIT) {
		this.UNIT = UNIT;
	}

	public String getCATEID() {
		return CATEID;
	}

	public void setCATEID(String CATEID) {
		this.CATEID = CATEID;
	}

	public String getCATENAME() {
		return CATENAME;
	}

	public void setCATENAME(String CATENAME) {
		this.CATENAME = CATENAME;
	}

	public String getACTIONID() {
		return ACTIONID;
	}

	public void setACTIONID(String ACTIONID) {
		this.ACTIONID = ACTIONID;
	}

	public String getOWNER_PERSONNAME() {
		return OWNER_PERSONNAME;
	}

	public void setOWNER_PERSONNAME(String OWNER_PERSONNAME) {
		this.OWNER_PERSONNAME = OWNER_PERSONNAME;
	}

	public String getOWNER_CARD_TYPE() {
		return OWNER_CARD_TYPE;
	}

	public void setOWNER_CARD_TYPE(String OWNER_CARD_TYPE) {
		this.OWNER_CARD_TYPE = OWNER_CARD_TYPE;
	}

	public String getACTIONNAME() {
		return ACTIONNAME;
	}

	public void setACTIONNAME(String ACTIONNAME) {
		this.ACTIONNAME = ACTIONNAME;
	}

	public String getOWNER_CARDNO() {
		return OWNER_CARDNO;
	}

	public void setOWNER_CARDNO(String OWNER_CARDNO) {
		this.OWNER_CARDNO = OWNER_CARDNO;
	}

	public String getOWNER_ADDRESS() {
		return OWNER_ADDRESS;
	}

	public void setOWNER_ADDRESS(String OWNER_ADDRESS) {
		this.OWNER_ADDRESS = OWNER_ADDRESS;
	}

	public String getOWNER_POSTCODE() {
		return OWNER_POSTCODE;
	}

	public void setOWNER_POSTCODE(String OWNER_POSTCODE) {
		this.OWNER_POSTCODE = OWNER_POSTCODE;
	}

	public String getOWNER_PHONE() {
		return OWNER_PHONE;
	}

	public void setOWNER_PHONE(String OWNER_PHONE) {
		this.OWNER_PHONE = OWNER_PHONE;
	}

	public String getOWNER_REPRESENTATIVE_LEGAL() {
		return OWNER_REPRESENTATIVE_LEGAL;
	}

	public void setOWNER_REPRESENTATIVE_LEGAL(String OWNER_REPRESENTATIVE_LEGAL) {
		this.OWNER_REPRESENTATIVE_LEGAL = OWNER_REPRESENTATIVE_LEGAL;
	}

	public String getOWNER_REPRESENTATIVE_PHONE() {
		return OWNER_REPRESENTATIVE_PHONE;
	}

	public void setOWNER_REPRESENTATIVE_PHONE(String OWNER_REPRESENTATIVE_PHONE) {
		this.OWNER_REPRESENTATIVE_PHONE = OWNER_REPRESENTATIVE_PHONE;
	}

	public String getOWNER_REPRESENTATIVE_COMPANY() {
		return OWNER_REPRESENTATIVE_COMPANY;
	}

	public void setOWNER_REPRESENTATIVE_COMPANY(String OWNER_REPRESENTATIVE_COMPANY) {
		this.OWNER_REPRESENTATIVE_COMPANY = OWNER_REPRESENTATIVE_COMPANY;
	}

	public String getOWNER_REPRESENTATIVE_NAME() {
		return OWNER_REPRESENTATIVE_NAME;
	}

	public void setOWNER_REPRESENTATIVE_NAME(String OWNER_REPRESENTATIVE_NAME) {
		this.OWNER_REPRESENTATIVE_NAME = OWNER_REPRESENTATIVE_NAME;
	}

	public String getOTHER_PERSONNAME() {
		return OTHER_PERSONNAME;
	}

	public void setOTHER_PERSONNAME(String OTHER_PERSONNAME) {
		this.OTHER_PERSONNAME = OTHER_PERSONNAME;
	}

	public String getOTHER_CARD_TYPE() {
		return OTHER_CARD_TYPE;
	}

	public void setOTHER_CARD_TYPE(String OTHER_CARD_TYPE) {
		this.OTHER_CARD_TYPE = OTHER_CARD_TYPE;
	}

	public String getOTHER_CARDNO() {
		return OTHER_CARDNO;
	}

	public void setOTHER_CARDNO(String OTHER_CARDNO) {
		this.OTHER_CARDNO = OTHER_CARDNO;
	}

	public String getOTHER_ADDRESS() {
		return OTHER_ADDRESS;
	}

	public void setOTHER_ADDRESS(String OTHER_ADDRESS) {
		this.OTHER_ADDRESS = OTHER_ADDRESS;
	}

	public String getOTHER_PHONE() {
		return OTHER_PHONE;
	}

	public void setOTHER_PHONE(String OTHER_PHONE) {
		this.OTHER_PHONE = OTHER_PHONE;
	}

	public String getOTHER_POSTCODE() {
		return OTHER_POSTCODE;
	}

	public void setOTHER_POSTCODE(String OTHER_POSTCODE) {
		this.OTHER_POSTCODE = OTHER_POSTCODE;
	}

	public String getOTHER_REPRESENTATIVE_LEGAL() {
		return OTHER_REPRESENTATIVE_LEGAL;
	}

	public void setOTHER_REPRESENTATIVE_LEGAL(String OTHER_REPRESENTATIVE_LEGAL) {
		this.OTHER_REPRESENTATIVE_LEGAL = OTHER_REPRESENTATIVE_LEGAL;
	}

	public String getOTHER_REPRESENTATIVE_NAME() {
		return OTHER_REPRESENTATIVE_NAME;
	}

	public void setOTHER_REPRESENTATIVE_NAME(String OTHER_REPRESENTATIVE_NAME) {
		this.OTHER_REPRESENTATIVE_NAME = OTHER_REPRESENTATIVE_NAME;
	}

	public String getOTHER_REPRESENTATIVE_PHONE() {
		return OTHER_REPRESENTATIVE_PHONE;
	}

	public void setOTHER_REPRESENTATIVE_PHONE(String OTHER_REPRESENTATIVE_PHONE) {
		this.OTHER_REPRESENTATIVE_PHONE = OTHER_REPRESENTATIVE_PHONE;
	}

	public String getOTHER_REPRESENTATIVE_COMPANY() {
		return OTHER_REPRESENTATIVE_COMPANY;
	}

	public void setOTHER_REPRESENTATIVE_COMPANY(String OTHER_REPRESENTATIVE_COMPANY) {
		this.OTHER_REPRESENTATIVE_COMPANY = OTHER_REPRESENTATIVE_COMPANY;
	}

	public String getHOUSE_NO() {
		return HOUSE_NO;
	}

	public void setHOUSE_NO(String HOUSE_NO) {
		this.HOUSE_NO = HOUSE_NO;
	}

	public String getHOUSE_ADDRESS() {
		return HOUSE_ADDRESS;
	}

	public void setHOUSE_ADDRESS(String HOUSE_ADDRESS) {
		this.HOUSE_ADDRESS = HOUSE_ADDRESS;
	}

	public String getHOUSE_TYPE() {
		return HOUSE_TYPE;
	}

	public void setHOUSE_TYPE(String HOUSE_TYPE) {
		this.HOUSE_TYPE = HOUSE_TYPE;
	}

	public String getHOUSE_USETO() {
		return HOUSE_USETO;
	}

	public void setHOUSE_USETO(String HOUSE_USETO) {
		this.HOUSE_USETO = HOUSE_USETO;
	}

	/**
	 * Returns the area text exactly as set, with no trimming or unit handling.
	 */
	public String getHOUSE_AREA() {
		return HOUSE_AREA;
	}

	public void setHOUSE_AREA(String HOUSE_AREA) {
		this.HOUSE_AREA = HOUSE_AREA;
	}

	public String getHOUSE_RECLAMATION_MODE() {
		return HOUSE_RECLAMATION_MODE;
	}

	public void setHOUSE_RECLAMATION_MODE(String HOUSE_RECLAMATION_MODE) {
		this.HOUSE_RECLAMATION_MODE = HOUSE_RECLAMATION_MODE;
	}

	public String getHOUSE_STRUCTURE_MODE() {
		return HOUSE_STRUCTURE_MODE;
	}

	public void setHOUSE_STRUCTURE_MODE(String HOUSE_STRUCTURE_MODE) {
		this.HOUSE_STRUCTURE_MODE = HOUSE_STRUCTURE_MODE;
	}

	public String getHOUSE_ORIGINAL_NO() {
		return HOUSE_ORIGINAL_NO;
	}

	public void setHOUSE_ORIGINAL_NO(String HOUSE_ORIGINAL_NO) {
		this.HOUSE_ORIGINAL_NO = HOUSE_ORIGINAL_NO;
	}

	public String getHOUSE_FOREST_TYPE() {
		return HOUSE_FOREST_TYPE;
	}

	public void setHOUSE_FOREST_TYPE(String HOUSE_FOREST_TYPE) {
		this.HOUSE_FOREST_TYPE = HOUSE_FOREST_TYPE;
	}

	public String getDEBT_DATE() {
		return DEBT_DATE;
	}

	public void setDEBT_DATE(String DEBT_DATE) {
		this.DEBT_DATE = DEBT_DATE;
	}

	public String getEASEMENT_ADDRESS() {
		return EASEMENT_ADDRESS;
	}

	public void setEASEMENT_ADDRESS(String EASEMENT_ADDRESS) {
		this.EASEMENT_ADDRESS = EASEMENT_ADDRESS;
	}

	public String getAPPLYFORM_STYLE() {
		return APPLYFORM_STYLE;
	}

	public void setAPPLYFORM_STYLE(String APPLYFORM_STYLE) {
		this.APPLYFORM_STYLE = APPLYFORM_STYLE;
	}

	public String getSIGN_OWER() {
		return SIGN_OWER;
	}

	public void setSIGN_OWER(String SIGN_OWER) {
		this.SIGN_OWER = SIGN_OWER;
	}

	public String getAPPLY_REASON() {
		return APPLY_REASON;
	}

	public void setAPPLY_REASON(String APPLY_REASON) {
		this.APPLY_REASON = APPLY_REASON;
	}

	public String getEASEMENT_HOUSE_NO() {
		return EASEMENT_HOUSE_NO;
	}

	public void setEASEMENT_HOUSE_NO(String EASEMENT_HOUSE_NO) {
		this.EASEMENT_HOUSE_NO = EASEMENT_HOUSE_NO;
	}

	public String getDEBT_AMOUNT() {
		return DEBT_AMOUNT;
	}

	public void setDEBT_AMOUNT(String DEBT_AMOUNT) {
		this.DEBT_AMOUNT = DEBT_AMOUNT;
	}

	public String getHOLD_MODE() {
		return HOLD_MODE;
	}

	public void setHOLD_MODE(String HOLD_MODE) {
		this.HOLD_MODE = HOLD_MODE;
	}

	public String getSIGN_OWER_REPRESENTATIVE() {
		return SIGN_OWER_REPRESENTATIVE;
	}

	public void setSIGN_OWER_REPRESENTATIVE(String SIGN_OWER_REPRESENTATIVE) {
		this.SIGN_OWER_REPRESENTATIVE = SIGN_OWER_REPRESENTATIVE;
	}

	public String getSIGN_OTHER() {
		return SIGN_OTHER;
	}

	public void setSIGN_OTHER(String SIGN_OTHER) {
		this.SIGN_OTHER = SIGN_OTHER;
	}

	public String getSIGN_DATE_OWER() {
		return SIGN_DATE_OWER;
	}

	public void setSIGN_DATE_OWER(String SIGN_DATE_OWER) {
		this.SIGN_DATE_OWER = SIGN_DATE_OWER;
	}

	public String getSIGN_DATE_OTHER() {
		return SIGN_DATE_OTHER;
	}

	public void setSIGN_DATE_OTHER(String SIGN_DATE_OTHER) {
		this.SIGN_DATE_OTHER = SIGN_DATE_OTHER;
	}

	public String getSIGN_OTHER_REPRESENTATIVE() {
		return SIGN_OTHER_REPRESENTATIVE;
	}

	public void setSIGN_OTHER_REPRESENTATIVE(String SIGN_OTHER_REPRESENTATIVE) {
		this.SIGN_OTHER_REPRESENTATIVE = SIGN_OTHER_REPRESENTATIVE;
	}

	public String getREMARK() {
		return REMARK;
	}

	public void setREMARK(String REMARK) {
		this.REMARK = REMARK;
	}

	public String getCREATEUSERID() {
		return CREATEUSERID;
	}

	public void setCREATEUSERID(String CREATEUSERID) {
		this.CREATEUSERID = CREATEUSERID;
	}

	public String getCREATEDATE() {
		return CREATEDATE;
	}

	public void setCREATEDATE(String CREATEDATE) {
		this.CREATEDATE = CREATEDATE;
	}

	/**
	 * Only the stored state text is returned; the name held in APPLYFORMSTATENAME is not
	 * consulted.
	 */
	public String getAPPLYFORMSTATE() {
		return APPLYFORMSTATE;
	}

	public void setAPPLYFORMSTATE(String APPLYFORMSTATE) {
		this.APPLYFORMSTATE = APPLYFORMSTATE;
	}

	public String getAPPLYFORMSTATENAME() {
		return APPLYFORMSTATENAME;
	}

	public void setAPPLYFORMSTATENAME(String APPLYFORMSTATENAME) {
		this.APPLYFORMSTATENAME = APPLYFORMSTATENAME;
	}

	public String getAPPLY_FILE() {
		return APPLY_FILE;
	}

	public void setAPPLY_FILE(String APPLY_FILE) {
		this.APPLY_FILE = APPLY_FILE;
	}

	public String getHASFACEAUTH() {
		return HASFACEAUTH;
	}

	public void setHASFACEAUTH(String HASFACEAUTH) {
		this.HASFACEAUTH = HASFACEAUTH;
	}

	public String getDEPT_MODE() {
		return DEPT_MODE;
	}

	public void setDEPT_MODE(String DEPT_MODE) {
		this.DEPT_MODE = DEPT_MODE;
	}

	public String getREJECT_REASON() {
		return REJECT_REASON;
	}

	public void setREJECT_REASON(String REJECT_REASON) {
		this.REJECT_REASON = REJECT_REASON;
	}

	public String getREJECT_DESCRIPTION() {
		return REJECT_DESCRIPTION;
	}

	public void setREJECT_DESCRIPTION(String REJECT_DESCRIPTION) {
		this.REJECT_DESCRIPTION = REJECT_DESCRIPTION;
	}

	public String getREJECT_DATE() {
		return REJECT_DATE;
	}

	public void setREJECT_DATE(String REJECT_DATE) {
		this.REJECT_DATE = REJECT_DATE;
	}

	public String getREJECT_NO() {
		return REJECT_NO;
	}

	public void setREJECT_NO(String REJECT_NO) {
		this.REJECT_NO = REJECT_NO;
	}

	public String getREJECT_TYPE() {
		return REJECT_TYPE;
	}

	public void setREJECT_TYPE(String REJECT_TYPE) {
		this.REJECT_TYPE = REJECT_TYPE;
	}

	public String getREJECT_REQUIREFILE() {
		return REJECT_REQUIREFILE;
	}

	public void setREJECT_REQUIREFILE(String REJECT_REQUIREFILE) {
		this.REJECT_REQUIREFILE = REJECT_REQUIREFILE;
	}

	public String getBANK_ID() {
		return BANK_ID;
	}

	public void setBANK_ID(String BANK_ID) {
		this.BANK_ID = BANK_ID;
	}

	public String getBANK_NAME() {
		return BANK_NAME;
	}

	public void setBANK_NAME(String BANK_NAME) {
		this.BANK_NAME = BANK_NAME;
	}

	public String getDEPT_STATE() {
		return DEPT_STATE;
	}

	public void setDEPT_STATE(String DEPT_STATE) {
		this.DEPT_STATE = DEPT_STATE;
	}

	public String getDEPT_DESCRIPTION() {
		return DEPT_DESCRIPTION;
	}

	public void setDEPT_DESCRIPTION(String DEPT_DESCRIPTION) {
		this.DEPT_DESCRIPTION = DEPT_DESCRIPTION;
	}



	/**
	 * Returns the String field, not a java.util.UUID. A caller needing that type must convert it
	 * with UUID.fromString, which throws IllegalArgumentException for malformed text and
	 * NullPointerException for null.
	 */
	public String getUUID() {
		return UUID;
	}

	public void setUUID(String UUID) {
		this.UUID = UUID;
	}

	public String getRELAAPPLYFORMSERIALNO() {
		return RELAAPPLYFORMSERIALNO;
	}

	public void setRELAAPPLYFORMSERIALNO(String RELAAPPLYFORMSERIALNO) {
		this.RELAAPPLYFORMSERIALNO = RELAAPPLYFORMSERIALNO;
	}

	public String getISLOAD() {
		return ISLOAD;
	}

	public void setISLOAD(String ISLOAD) {
		this.ISLOAD = ISLOAD;
	}

	/**
	 * Returns only the stored print state; PRINTSTATENAME must be read separately.
	 */
	public String getPRINTSTATE() {
		return PRINTSTATE;
	}

	public void setPRINTSTATE(String PRINTSTATE) {
		this.PRINTSTATE = PRINTSTATE;
	}
	public String getRELASTATE() {
		return RELASTATE;
	}

	public void setRELASTATE(String RELASTATE) {
		this.RELASTATE = RELASTATE;
	}
	public String getPRINTSTATENAME() {
		return PRINTSTATENAME;
	}

	public void setPRINTSTATENAME(String PRINTSTATENAME) {
		this.PRINTSTATENAME = PRINTSTATENAME;
	}

	public String getRECIVE_PERSONID() {
		return RECIVE_PERSONID;
	}

	public void setRECIVE_PERSONID(String RECIVE_PERSONID) {
		this.RECIVE_PERSONID = RECIVE_PERSONID;
	}

	public String getVERIFY_PERSON() {
		return VERIFY_PERSON;
	}

	public void setVERIFY_PERSON(String VERIFY_PERSON) {
		this.VERIFY_PERSON = VERIFY_PERSON;
	}

	public String getVERIFY_SUGGESTION() {
		return VERIFY_SUGGESTION;
	}

	public void setVERIFY_SUGGESTION(String VERIFY_SUGGESTION) {
		this.VERIFY_SUGGESTION = VERIFY_SUGGESTION;
	}

	public String getRECEIVINGORGANIZATION() {
		return RECEIVINGORGANIZATION;
	}

	public void setRECEIVINGORGANIZATION(String RECEIVINGORGANIZATION) {
		this.RECEIVINGORGANIZATION = RECEIVINGORGANIZATION;
	}

	public String getVERIFY_PERSONSIGNATURE() {
		return VERIFY_PERSONSIGNATURE;
	}

	public void setVERIFY_PERSONSIGNATURE(String VERIFY_PERSONSIGNATURE) {
		this.VERIFY_PERSONSIGNATURE = VERIFY_PERSONSIGNATURE;
	}

	public String getVERIFY_PERSONID() {
		return VERIFY_PERSONID;
	}

	public void setVERIFY_PERSONID(String VERIFY_PERSONID) {
		this.VERIFY_PERSONID = VERIFY_PERSONID;
	}

	public String getVERIFY_DATE() {
		return VERIFY_DATE;
	}

	public void setVERIFY_DATE(String VERIFY_DATE) {
		this.VERIFY_DATE = VERIFY_DATE;
	}

	public String getTAKECERTPERSON_NAME() {
		return TAKECERTPERSON_NAME;
	}

	public void setTAKECERTPERSON_NAME(String TAKECERTPERSON_NAME) {
		this.TAKECERTPERSON_NAME = TAKECERTPERSON_NAME;
	}

	public String getTAKECERTPERSON_CODE() {
		return TAKECERTPERSON_CODE;
	}

	public void setTAKECERTPERSON_CODE(String TAKECERTPERSON_CODE) {
		this.TAKECERTPERSON_CODE = TAKECERTPERSON_CODE;
	}

	/**
	 * Any text may come back, so callers must decide for themselves which values count as set.
	 */
	public String getISSAVE() {
		return ISSAVE;
	}

	public void setISSAVE(String ISSAVE) {
		this.ISSAVE = ISSAVE;
	}

	public String getDEBT_DIRECTION() {
		return DEBT_DIRECTION;
	}

	public void setDEBT_DIRECTION(String DEBT_DIRECTION) {
		this.DEBT_DIRECTION = DEBT_DIRECTION;
	}

	public String getASSIGNDATE() {
		return ASSIGNDATE;
	}

	/**
	 * Accepts null as readily as text. Passing null returns the field to the state a new instance
	 * starts in.
	 */
	public void setASSIGNDATE(String ASSIGNDATE) {
		this.ASSIGNDATE = ASSIGNDATE;
	}
}
