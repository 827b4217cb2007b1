/*
 * Stand-in for the registration centre's server, which can't be had here. It serves, on a free
 * loopback port:
 *   POST /dl and /yw   the SOAP 1.2 services of users and of the business (bean.Path), dispatched
 *                      on the first element inside soap:Body;
 *   POST /api/<Method> the REST calls of interfaceview.Project_Interface (form fields in, JSON out);
 *   GET  /version      the newest version of the app, for esri.com.fangchan.UpdateManager;
 *   GET  /UploadFiles/ the files uploaded by the app, at the addresses the upload answered.
 * Its state lives in memory, seeded from data.json beside this file, and every answer is worked
 * out from that state and the request. The operations of each area are in their own class.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class StubServer {

    /** A SOAP operation: its request element in, the content of its <op>Result element out. */
    public interface SoapOp {
        String answer(Element request);
    }

    /** A REST operation: the form fields in, the reply object (turned into JSON) out. */
    public interface RestOp {
        Object answer(Map<String, String> fields);
    }

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, SoapOp> soapOps = new HashMap<>();
    private final Map<String, RestOp> restOps = new HashMap<>();
    /** The state: data.json as read, then changed by the requests. */
    JsonObject data;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/dl", this::soap);
        http.createContext("/yw", this::soap);
        http.createContext("/api/", this::rest);
        http.createContext("/version", exchange -> reply(exchange, "application/json", new Gson().toJson(data.get("version"))));
        http.createContext("/UploadFiles/", this::uploaded);
        reset();
        AccountOps.register(this);
        ApplyOps.register(this);
        QueryOps.register(this);
        ProgressOps.register(this);
        http.start();
    }

    /**
     * Starts the server once and points the app at it (the system property that bean.Path reads).
     */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
            System.setProperty("fangchan.server", running.address());
        }
        return running;
    }

    /** The base address of the server, ending in "/". */
    String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Puts the state back to data.json. */
    public synchronized void reset() {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The state, for tests that set the scene. */
    public JsonObject data() {
        return data;
    }

    void soap(String operation, SoapOp op) {
        soapOps.put(operation, op);
    }

    void rest(String method, RestOp op) {
        restOps.put(method, op);
    }

    private synchronized void soap(HttpExchange exchange) throws IOException {
        Element request;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element envelope = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(body(exchange))).getDocumentElement();
            request = firstChild(firstChild(envelope, "Body"), null);
        } catch (Exception e) {
            reply(exchange, 400, "text/plain", "not a SOAP request: " + e.getMessage());
            return;
        }
        String name = request == null ? null : request.getLocalName();
        SoapOp op = soapOps.get(name);
        if (op == null) {
            reply(exchange, 500, "text/plain", "unknown operation " + name);
            return;
        }
        String result = op.answer(request);
        reply(exchange, "application/soap+xml; charset=utf-8",
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                        + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>"
                        + "<" + name + "Response xmlns=\"http://tempuri.org/\">"
                        + "<" + name + "Result>" + result + "</" + name + "Result>"
                        + "</" + name + "Response></soap:Body></soap:Envelope>");
    }

    /** GET of a file stored by the upload operation (data.uploads, under its path). */
    private synchronized void uploaded(HttpExchange exchange) throws IOException {
        JsonObject file = data.getAsJsonObject("uploads").getAsJsonObject(exchange.getRequestURI().getPath().substring(1));
        if (file == null) {
            reply(exchange, 404, "text/plain", "no such file");
            return;
        }
        byte[] bytes = Base64.getDecoder().decode(file.get("content").getAsString());
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized void rest(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        RestOp op = restOps.get(method);
        if (op == null) {
            reply(exchange, 404, "text/plain", "unknown method " + method);
            return;
        }
        Map<String, String> fields = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        parseForm(new String(body(exchange), StandardCharsets.UTF_8), fields);
        reply(exchange, "application/json; charset=utf-8", new Gson().toJson(op.answer(fields)));
    }

    /** The first child element named localName, or the first child element at all for null. */
    static Element firstChild(Element parent, String localName) {
        if (parent == null) {
            return null;
        }
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }

    /** The text of a parameter of the request, "" when it is missing. */
    static String param(Element request, String name) {
        Element e = firstChild(request, name);
        return e == null ? "" : e.getTextContent().trim();
    }

    /** Text made safe to stand inside an element. */
    static String text(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The records whose field holds value. */
    static JsonArray matching(JsonArray records, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : records) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                found.add(e);
            }
        }
        return found;
    }

    /** The first record whose field holds value, or null. */
    static JsonObject find(JsonArray records, String field, String value) {
        JsonArray found = matching(records, field, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The members of a JSON object as child elements, in its order: <NAME>value</NAME>. */
    static String elements(JsonObject o) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            String value = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            sb.append('<').append(e.getKey()).append('>').append(text(value))
                    .append("</").append(e.getKey()).append('>');
        }
        return sb.toString();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        reply(exchange, 200, type, body);
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
