/*
 * The stand-in server's progress operations (see StubServer): the applications of a user
 * (App_DaiBanLieBiao, by USERID, and REST QueryBusinessBySubmitterID, by the submitter's ID
 * number) and the progress of one application (App_DaiBanChaXun, by the right-holder's ID number
 * and the serial number). Applications live in data.applications.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


class ProgressOps {

    /** The fields of an application that the app is given. */
    private static final String[] FIELDS = {"SERIALNO", "CATENAME", "CREATEDATE", "APPLYFORMSTATENAME",
            "TAKECERTPERSON_NAME", "HOUSE_ADDRESS", "HOUSE_NO", "REJECT_REASON"};

    static void register(StubServer s) {
        s.soap("App_DaiBanLieBiao", request -> {
            StringBuilder sb = new StringBuilder();
            for (JsonElement a : StubServer.matching(s.data.getAsJsonArray("applications"), "USERID", StubServer.param(request, "userid"))) {
                sb.append("<APPLYFORM>").append(StubServer.elements(shown(a.getAsJsonObject()))).append("</APPLYFORM>");
            }
            return sb.toString();
        });
        s.soap("App_DaiBanChaXun", request -> {
            for (JsonElement a : StubServer.matching(s.data.getAsJsonArray("applications"), "SERIALNO", StubServer.param(request, "RECNO"))) {
                if (StubServer.param(request, "QLRDM").equals(value(a.getAsJsonObject(), "CREDITID"))) {
                    return "<APPLYFORM>" + StubServer.elements(shown(a.getAsJsonObject())) + "</APPLYFORM>";
                }
            }
            return "";
        });
        s.rest("QueryBusinessBySubmitterID", fields -> {
            JsonArray list = new JsonArray();
            for (JsonElement a : StubServer.matching(s.data.getAsJsonArray("applications"), "CREDITID", fields.get("submitterID"))) {
                list.add(shown(a.getAsJsonObject()));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("msgCode", "1");
            reply.addProperty("msg", "查询成功");
            reply.add("data", list);
            return reply;
        });
    }

    private static String value(JsonObject a, String field) {
        return a.has(field) && !a.get(field).isJsonNull() ? a.get(field).getAsString() : null;
    }

    /** The application as the app is given it: FIELDS only, the missing ones left out. */
    private static JsonObject shown(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String field : FIELDS) {
            if (value(a, field) != null) {
                o.addProperty(field, value(a, field));
            }
        }
        return o;
    }
}
