/*
 * The stand-in server's operations of the online application (see StubServer), all on the business
 * service: the business catalogue (data.applyCates, data.applyActions and each action's documents
 * in data.applyCerts), the certificate types (data.bdcCardTypes), the verification of a property
 * unit against its owner and certificates (data.bdcUnits), serial numbers from a counter
 * (data.serialNo), the banks (data.banks), uploaded files (data.uploads, under the path of the
 * address the upload returns), the flows created for a form (data.applyFlows) and the submitted applications
 * (data.applications, which the main screen's operations read).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

class ApplyOps {

    /** The fields of a form (APPLYFORM), in the order Applyform_GetObject answers them. */
    private static final String[] FORM = ("ID SERIALNO RECIVE_DATE RECIVE_PERSON UNIT CATEID CATENAME ACTIONID ACTIONNAME "
            + "OWNER_PERSONNAME OWNER_CARD_TYPE OWNER_CARDNO OWNER_ADDRESS OWNER_POSTCODE OWNER_PHONE "
            + "OWNER_REPRESENTATIVE_LEGAL OWNER_REPRESENTATIVE_NAME OWNER_REPRESENTATIVE_PHONE OWNER_REPRESENTATIVE_COMPANY "
            + "OTHER_PERSONNAME OTHER_CARD_TYPE OTHER_CARDNO OTHER_ADDRESS OTHER_POSTCODE OTHER_PHONE "
            + "OTHER_REPRESENTATIVE_LEGAL OTHER_REPRESENTATIVE_NAME OTHER_REPRESENTATIVE_PHONE OTHER_REPRESENTATIVE_COMPANY "
            + "HOUSE_ADDRESS HOUSE_NO HOUSE_TYPE HOUSE_AREA HOUSE_USETO HOUSE_ORIGINAL_NO HOUSE_RECLAMATION_MODE "
            + "HOUSE_STRUCTURE_MODE HOUSE_FOREST_TYPE DEBT_AMOUNT DEBT_DATE EASEMENT_ADDRESS EASEMENT_HOUSE_NO APPLY_REASON "
            + "APPLYFORM_STYLE HOLD_MODE SIGN_OWER SIGN_OWER_REPRESENTATIVE SIGN_OTHER SIGN_OTHER_REPRESENTATIVE "
            + "SIGN_DATE_OWER SIGN_DATE_OTHER REMARK CREATEUSERID CREATEDATE APPLYFORMSTATE APPLYFORMSTATENAME APPLY_FILE "
            + "HASFACEAUTH DEPT_MODE REJECT_REASON REJECT_DESCRIPTION REJECT_DATE REJECT_NO REJECT_TYPE REJECT_REQUIREFILE "
            + "BANK_ID BANK_NAME UUID DEPT_STATE DEPT_DESCRIPTION RELAAPPLYFORMSERIALNO PRINTSTATE PRINTSTATENAME RELASTATE "
            + "ISLOAD RECEIVINGORGANIZATION RECIVE_PERSONID VERIFY_PERSON VERIFY_PERSONID VERIFY_PERSONSIGNATURE "
            + "VERIFY_SUGGESTION VERIFY_DATE TAKECERTPERSON_NAME TAKECERTPERSON_CODE ISSAVE DEBT_DIRECTION ASSIGNDATE").split(" ");

    static void register(StubServer s) {
        s.soap("Applyform_Cate_GetListAll", request -> records("APPLYFORM_CATE", s.data.getAsJsonArray("applyCates")));
        s.soap("Applyform_Cate_Action_GetListAll", request ->
                records("APPLYFORM_CATE_ACTION", s.data.getAsJsonArray("applyActions")));
        s.soap("V_Applyform_Cate_Action", request -> {
            // The actions of the given 办件类型 whose category is in the given 不动产类型 group.
            JsonArray list = new JsonArray();
            for (JsonElement a : s.data.getAsJsonArray("applyActions")) {
                JsonObject action = a.getAsJsonObject();
                JsonObject cate = StubServer.find(s.data.getAsJsonArray("applyCates"), "ID", action.get("CATEID").getAsString());
                if (cate != null && cate.get("GROUPNAME").getAsString().equals(StubServer.param(request, "groupName"))
                        && action.get("KEYWORD").getAsString().equals(StubServer.param(request, "keyword"))) {
                    JsonObject row = action.deepCopy();
                    row.add("CATEKEYWORD", cate.get("KEYWORD"));
                    row.add("CATEISENABLE", cate.get("ISENABLE"));
                    row.add("CATEGROUPNAME", cate.get("GROUPNAME"));
                    row.add("CATENAME", cate.get("NAME"));
                    list.add(row);
                }
            }
            return records("V_APPLYFORM_CATE_ACTION", list);
        });
        s.soap("Applyform_Cate_Action_ForActionID", request -> {
            JsonArray certs = new JsonArray();
            for (JsonElement c : s.data.getAsJsonArray("applyCerts")) {
                if (c.getAsJsonObject().get("ACTIONID").getAsString().equals(StubServer.param(request, "actionId"))) {
                    certs.add(c);
                }
            }
            return records("APPLYFORM_CATE_ACTION_CERT", certs);
        });
        s.soap("GetBDCardTypeQuery", request -> StubServer.text(s.data.getAsJsonArray("bdcCardTypes").toString()));
        s.soap("WP_BDC_Query", request -> {
            // Units of the advance-notice check: by unit number, and by proof number when one is given.
            JsonArray found = new JsonArray();
            for (JsonElement u : s.data.getAsJsonArray("bdcUnits")) {
                JsonObject unit = u.getAsJsonObject();
                if (unit.getAsJsonObject("BDCXX").get("BDCDYH").getAsString().equals(StubServer.param(request, "bdcdyh"))
                        && matches(unit, "proof", StubServer.param(request, "zmYear"), StubServer.param(request, "zmNumber"))) {
                    found.add(unit.get("BDCXX"));
                }
            }
            return StubServer.text(found.toString());
        });
        s.soap("GetBDCInfoQuery", request -> {
            // The unit named by every number given: unit number, proof number, certificate number.
            String bdcdyh = StubServer.param(request, "bdcdyh");
            String zmNumber = StubServer.param(request, "zmNumber");
            String zsNumber = StubServer.param(request, "zsNumber");
            JsonObject unit = null;
            for (JsonElement u : s.data.getAsJsonArray("bdcUnits")) {
                JsonObject candidate = u.getAsJsonObject();
                if ((bdcdyh.isEmpty() || candidate.getAsJsonObject("BDCXX").get("BDCDYH").getAsString().equals(bdcdyh))
                        && matches(candidate, "proof", StubServer.param(request, "zmYear"), zmNumber)
                        && matches(candidate, "cert", StubServer.param(request, "zsYear"), zsNumber)
                        && !(bdcdyh.isEmpty() && zmNumber.isEmpty() && zsNumber.isEmpty())) {
                    unit = candidate;
                }
            }
            if (unit == null) {
                return infoResult("false", "[]", "[]", "未查询到该不动产的登记信息");
            }
            if (!unit.getAsJsonObject("BDCXX").get("QLRDM").getAsString().equals(StubServer.param(request, "qlrdm"))) {
                return infoResult("false", "[]", "[]", "申请人不是该不动产的权利人");
            }
            JsonArray all = new JsonArray();
            all.add(unit.get("BDCXX"));
            return infoResult("true", all.toString(), unit.getAsJsonArray("BDC_GROUP_QLR").toString(), "");
        });
        s.soap("GetBDCSerialNoQuery", request -> {
            int next = s.data.get("serialNo").getAsInt() + 1;
            s.data.addProperty("serialNo", next);
            return StubServer.text(StubServer.param(request, "entityCode") + StubServer.param(request, "businessType")
                    + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", next));
        });
        s.soap("AddApplyFormNoteCommand", request -> {
            // A flow is made only for an action of the catalogue; it answers its new ID.
            JsonObject flow = fields(StubServer.firstChild(request, "model"));
            String id = "";
            if (StubServer.find(s.data.getAsJsonArray("applyActions"), "ID", flow.get("ACTIONID").getAsString()) != null) {
                id = UUID.randomUUID().toString();
                flow.addProperty("ID", id);
                flow.addProperty("CREATEDATE", now());
                s.data.getAsJsonArray("applyFlows").add(flow);
            }
            return "<ID>" + id + "</ID>";
        });
        s.soap("Applyform_GetObject", request -> {
            JsonObject flow = StubServer.find(s.data.getAsJsonArray("applyFlows"), "ID", StubServer.param(request, "id"));
            if (flow == null) {
                return "";
            }
            JsonObject form = new JsonObject();
            for (String name : FORM) {
                form.add(name, flow.has(name) ? flow.get(name) : new JsonPrimitive(""));
            }
            return StubServer.elements(form);
        });
        s.soap("NetBankGetList", request -> records("NET_BANK", s.data.getAsJsonArray("banks")));
        s.soap("WP_BDC_Updateload", request -> {
            String name = StubServer.param(request, "fileName");
            String key = "UploadFiles/" + UUID.randomUUID() + name.substring(Math.max(0, name.lastIndexOf('.')));
            JsonObject file = new JsonObject();
            file.addProperty("name", name);
            file.addProperty("size", Base64.getDecoder().decode(StubServer.param(request, "fileContent")).length);
            file.addProperty("content", StubServer.param(request, "fileContent"));
            s.data.getAsJsonObject("uploads").add(key, file);
            return StubServer.text(s.address() + key);
        });
        s.soap("Applyform_Add", request -> {
            // Submits the form of a created flow as the user's application; "200" when stored.
            JsonObject application = fields(StubServer.firstChild(request, "model"));
            if (StubServer.find(s.data.getAsJsonArray("applyFlows"), "ID", application.get("ID").getAsString()) == null) {
                return StubServer.text("未找到该申请表");
            }
            String userId = StubServer.param(request, "userId");
            application.addProperty("USERID", userId);
            JsonObject user = AccountOps.find(s, "USERID", userId);
            if (user != null) {
                application.add("CREDITID", user.get("CREDITID"));
            }
            application.addProperty("CREATEDATE", now());
            application.addProperty("APPLYFORMSTATE", "1");
            application.addProperty("APPLYFORMSTATENAME", "已提交");
            application.addProperty("FILES", StubServer.param(request, "files"));
            s.data.getAsJsonArray("applications").add(application);
            return StubServer.text("200");
        });
    }

    /** Whether the unit's year and number of the given kind ("proof" or "cert") are the given ones, or none is given. */
    private static boolean matches(JsonObject unit, String kind, String year, String number) {
        return number.isEmpty() || (unit.get(kind + "Year").getAsString().equals(year)
                && unit.get(kind + "Number").getAsString().equals(number));
    }

    private static String infoResult(String success, String all, String groupQlr, String message) {
        return "<IsSuccess>" + success + "</IsSuccess><BDC_M_ALL>" + StubServer.text(all) + "</BDC_M_ALL>"
                + "<BDC_GROUP_QLR>" + StubServer.text(groupQlr) + "</BDC_GROUP_QLR><Message>" + StubServer.text(message) + "</Message>";
    }

    /** Each object of the list as an element of the given name holding its members. */
    private static String records(String name, JsonArray list) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : list) {
            sb.append('<').append(name).append('>').append(StubServer.elements(e.getAsJsonObject()))
                    .append("</").append(name).append('>');
        }
        return sb.toString();
    }

    /**
     * The child elements of a request element as text members; one that holds records
     * (APPLYFORM_EXTENDS) becomes the JSON text of an array of them.
     */
    private static JsonObject fields(Element parent) {
        JsonObject o = new JsonObject();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element e = (Element) n;
                if (StubServer.firstChild(e, null) == null) {
                    o.addProperty(e.getLocalName(), e.getTextContent().trim());
                } else {
                    JsonArray records = new JsonArray();
                    for (Node r = e.getFirstChild(); r != null; r = r.getNextSibling()) {
                        if (r instanceof Element) {
                            records.add(fields((Element) r));
                        }
                    }
                    o.addProperty(e.getLocalName(), records.toString());
                }
            }
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
