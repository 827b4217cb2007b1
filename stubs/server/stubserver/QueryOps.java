/*
 * The stand-in server's query operations (see StubServer): the certificate check and the
 * property-right information query on the user service, the notices by type and the video
 * consultation records of the REST API. Their data: data.certificates (records under the Chinese
 * keys of bean.ZhengShuYanZheng), data.notices and data.videoCallRecords.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class QueryOps {

    static void register(StubServer s) {
        s.soap("getzszminfo", request -> certificates(s, request));
        s.soap("getbdcqlinfo", request -> certificates(s, request));
        s.rest("GetNoticeByType", fields -> {
            int size = Integer.parseInt(fields.get("pageSize"));
            int from = (Integer.parseInt(fields.get("pageIndex")) - 1) * size;
            JsonArray page = new JsonArray();
            int n = 0;
            for (JsonElement e : s.data.getAsJsonArray("notices")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(fields.get("type"))
                        && n++ >= from && page.size() < size) {
                    page.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.add("noticeItemList", page);
            return reply(data);
        });
        s.rest("QueryVideoCallRecord", fields -> reply(StubServer.matching(s.data.getAsJsonArray("videoCallRecords"),
                "idCard", fields.get("idCard"))));
    }

    /**
     * The certificates whose holder, ID number and certificate number are those asked for, as a
     * JSON array; no text at all when none is.
     */
    private static String certificates(StubServer s, org.w3c.dom.Element request) {
        JsonArray found = StubServer.matching(s.data.getAsJsonArray("certificates"),
                "权利人姓名", StubServer.param(request, "QLRXM"));
        found = StubServer.matching(found, "权利人证件号", StubServer.param(request, "QLRDM"));
        found = StubServer.matching(found, "不动产权证书号", StubServer.param(request, "BDCQZSH"));
        return found.size() == 0 ? "" : StubServer.text(found.toString());
    }

    private static Map<String, Object> reply(JsonElement data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("msgCode", "1");
        reply.put("msg", "成功");
        reply.put("data", data);
        return reply;
    }
}
