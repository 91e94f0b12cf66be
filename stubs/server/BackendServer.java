/*
 * Stand-in for the shop's back end and the IM list service, which can't be had here: a plain
 * JDK HTTP server with in-memory data seeded from data.json beside this file. Every request's
 * answer is computed from that data and the request. A form field "method" (or, when it is
 * empty, the request path) picks the handler; handlers live in the *Api classes of this folder.
 * Answers are the app's envelope {"code":"0","data":...} or {"code":"<error>","msg":"..."}.
 * Stored pictures are served under /doc/<path> from the files in doc/ beside this file.
 * Start it alone: mvn -q compile exec:java -Dexec.mainClass=server.BackendServer [-Dexec.args=8089]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /** One handler a method name or path. */
    public interface Handler {
        Object handle(Call call) throws Fail;
    }

    /** An error answer: {"code": code, "msg": msg}. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body written as it is, for services with their own envelope (the IM list service). */
    public static class Raw {
        final JsonElement body;

        public Raw(JsonElement body) {
            this.body = body;
        }
    }

    /** One request: its path, method, form or query fields and JSON parts. */
    public class Call {
        public final String path;
        public final String method;
        public final Map<String, String> fields;

        Call(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
            String m = fields.get("method");
            this.method = m == null || m.isEmpty() ? path : m;
        }

        public String field(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        /** A part sent as one JSON object under its name; an empty object when absent. */
        public JsonObject part(String name) {
            String v = fields.get(name);
            if (v == null || v.isEmpty()) {
                return new JsonObject();
            }
            return new JsonParser().parse(v).getAsJsonObject();
        }

        /** A value of the "params" part, or a plain field of that name. */
        public String param(String name) {
            JsonObject p = part("params");
            if (p.has(name) && !p.get(name).isJsonNull()) {
                return p.get(name).getAsString();
            }
            return field(name);
        }

        /** The member whose member_id and user_token the request carries. */
        public JsonObject member() throws Fail {
            String id = field("member_id");
            for (JsonElement e : data.getAsJsonArray("members")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("member_id").getAsString().equals(id) && !id.isEmpty()
                        && m.has("user_token") && m.get("user_token").getAsString().equals(field("user_token"))) {
                    return m;
                }
            }
            throw new Fail("token_error", "登录已失效，请重新登录");
        }

        public BackendServer server() {
            return BackendServer.this;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** All data, shared by the handlers; they lock on it. */
    public final JsonObject data;

    private BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("data.json");
        data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        // Each area registers its handlers here.
        LoginApi.register(this);
        MemberApi.register(this);
        TribeOrderApi.register(this);
        SignApi.register(this);
        ImApi.register(this);
        WxApi.register(this);
        MineApi.register(this);
        MarketApi.register(this);
        TribeApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("back-end stand-in on " + s.url());
    }

    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void log(String line) {
        System.out.println("[server] " + line);
    }

    private void serve(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/doc/")) {
            doc(ex);
            return;
        }
        Map<String, String> fields = new HashMap<>();
        read(ex.getRequestURI().getRawQuery(), fields);
        read(new String(bytes(ex.getRequestBody()), StandardCharsets.UTF_8), fields);
        Call call = new Call(ex.getRequestURI().getPath(), fields);
        Handler h = handlers.get(call.method);
        JsonElement out;
        if (h == null) {
            out = envelope("method_not_found", "未知的请求 " + call.method);
        } else {
            try {
                Object result;
                synchronized (data) {
                    result = h.handle(call);
                }
                if (result instanceof Raw) {
                    out = ((Raw) result).body;
                } else {
                    JsonObject o = new JsonObject();
                    o.addProperty("code", "0");
                    o.add("data", new Gson().toJsonTree(result));
                    out = o;
                }
            } catch (Fail f) {
                out = envelope(f.code, f.getMessage());
            }
        }
        log(call.method + " " + fields + " -> " + out);
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A stored document (picture): its file under doc/, or 404 when there is none. */
    private static void doc(HttpExchange ex) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(ex.getRequestURI().getPath().substring(1));
        log("GET " + ex.getRequestURI().getPath() + (in == null ? " -> 404" : ""));
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = bytes(in);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JsonObject envelope(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static void read(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }
}
