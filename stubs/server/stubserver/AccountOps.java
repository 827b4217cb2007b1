/*
 * The stand-in server's account operations (see StubServer): the dictionaries of the
 * registration screens, the uniqueness checks, registration, login and password reset on the user
 * service, and the profile update of the REST API. Users live in data.users.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class AccountOps {

    /** R.string.qingqiuchenggong: the code of a successful reply. */
    static final String OK = "200";
    static final String FAILED = "500";

    /** The fields of a user that the app is given at login; the password stays here. */
    private static final String[] PUBLIC = {"USERID", "USERNAME", "UUID", "CREDITID", "TRUENAME", "EMAIL", "MOBILE", "SCORE", "SEX", "BIRTHDAY"};

    /** Check type of the app, the user field it must not repeat, and the refusal. */
    private static final String[][] UNIQUE = {
            {"username", "USERNAME", "用户名已存在"},
            {"mobile", "MOBILE", "手机号已被注册"},
            {"creditid", "CREDITID", "证件号已被注册"},
            {"profession", "CODE", "统一信用代码已被注册"}};

    static void register(StubServer s) {
        s.soap("GetScore", request -> dictionaries(s.data.getAsJsonArray("scores")));
        s.soap("GetCreditType", request -> dictionaries(s.data.getAsJsonArray("creditTypes")));
        s.soap("check", request -> {
            for (String[] unique : UNIQUE) {
                if (unique[0].equals(StubServer.param(request, "type"))) {
                    boolean free = find(s, unique[1], StubServer.param(request, "value")) == null;
                    return result(OK, free ? "可以使用" : unique[2], String.valueOf(free));
                }
            }
            return result(FAILED, "未知的校验类型", "false");
        });
        s.soap("RegZRR", request -> registerUser(s, request, "UserName", "TrueName", "credittype",
                "creditId", "mobile", "password", "birthday", "score", "certEffDate", "certExpDate",
                "email", "tel", "relNameAuth"));
        s.soap("RegFR", request -> registerUser(s, request, "UserName", "TrueName", "credittype",
                "creditId", "mobile", "password", "corpname", "agentphone", "agentcode", "relperson",
                "score", "code"));
        s.soap("loginX", request -> {
            JsonObject user = find(s, "USERNAME", StubServer.param(request, "userName"));
            if (user == null || !user.get("PASSWORD").getAsString().equals(StubServer.param(request, "password"))
                    || !user.get("SCORE").getAsString().equals(StubServer.param(request, "score"))) {
                return result(FAILED, "用户名或密码错误", "");
            }
            JsonObject info = new JsonObject();
            for (String key : PUBLIC) {
                info.add(key, user.get(key));
            }
            return result(OK, "登录成功", info.toString());
        });
        s.soap("ResetPassword", request -> {
            JsonObject user = find(s, "USERNAME", StubServer.param(request, "username"));
            if (user == null || !user.get("MOBILE").getAsString().equals(StubServer.param(request, "mobile"))
                    || !user.get("SCORE").getAsString().equals(StubServer.param(request, "score"))) {
                return result(FAILED, "用户名与手机号不匹配", "");
            }
            user.addProperty("PASSWORD", StubServer.param(request, "password"));
            return result(OK, "修改成功", "");
        });
        s.rest("UpdatePersonInfo", fields -> {
            Map<String, String> reply = new HashMap<>();
            JsonObject user = find(s, "CREDITID", fields.get("creditId"));
            if (user == null) {
                reply.put("msgCode", "0");
                reply.put("msg", "用户不存在");
                return reply;
            }
            user.addProperty("TRUENAME", fields.get("trueName"));
            user.addProperty("SEX", fields.get("sex"));
            user.addProperty("BIRTHDAY", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(fields.get("birthday")))));
            user.addProperty("MOBILE", fields.get("phone"));
            reply.put("msgCode", "1");
            reply.put("msg", "修改成功");
            return reply;
        });
    }

    /**
     * Stores a new user from the named parameters of the request (each becomes a field under its
     * upper-case name), unless one of its unique values is taken.
     */
    private static String registerUser(StubServer s, org.w3c.dom.Element request, String... names) {
        JsonObject user = new JsonObject();
        for (String name : names) {
            user.addProperty(name.toUpperCase(), StubServer.param(request, name));
        }
        for (String[] unique : UNIQUE) {
            JsonElement value = user.get(unique[1]);
            if (value != null && !value.getAsString().isEmpty() && find(s, unique[1], value.getAsString()) != null) {
                return result(FAILED, unique[2], "");
            }
        }
        String id = UUID.randomUUID().toString();
        user.addProperty("ID", id);
        user.addProperty("USERID", id);
        user.addProperty("UUID", UUID.randomUUID().toString());
        s.data.getAsJsonArray("users").add(user);
        return result(OK, "注册成功", "");
    }

    static JsonObject find(StubServer s, String field, String value) {
        return StubServer.find(s.data.getAsJsonArray("users"), field, value);
    }

    private static String dictionaries(JsonArray entries) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : entries) {
            sb.append("<Dictionaries>").append(StubServer.elements(e.getAsJsonObject())).append("</Dictionaries>");
        }
        return sb.toString();
    }

    /** A jsonResult reply (code, msg, result) as the text of the result element. */
    private static String result(String code, String msg, String result) {
        Map<String, String> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("result", result);
        return StubServer.text(new Gson().toJson(reply));
    }
}
