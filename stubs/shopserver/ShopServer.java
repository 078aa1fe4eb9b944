package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop server "topapi": one JDK HTTP server on 127.0.0.1 with one worker thread.
 * Requests name their call with {@code ?method=NAME} (query, form field, multipart field or JSON key)
 * and are answered {@code {"errorcode":0,"msg":"...","data":...}}. State lives in {@link #db},
 * loaded from the class path resource /shopserver/data.json (the text "${server}" in it becomes
 * "http://127.0.0.1:PORT/") and changed by the methods.
 *
 * <p>Each area registers its methods in its own class with {@code static void register(ShopServer s)},
 * listed in {@link #AREAS}.
 */
public class ShopServer {

    /** Areas whose static register(ShopServer) is called at start (one line each; missing ones are skipped). */
    static final String[] AREAS = {
            "shopserver.StartMethods",
            "shopserver.SearchMethods", "shopserver.ImageSearchMethods", "shopserver.ShopMethods",
            "shopserver.OrderMethods",
            "shopserver.FavoriteMethods",
            "shopserver.DetailMethods", "shopserver.CartMethods", "shopserver.TradeMethods", "shopserver.AddressMethods",
            "shopserver.LoginMethods", "shopserver.HomeMethods",
            "shopserver.AccountMethods", "shopserver.CouponMethods",
            "shopserver.QAMethods", "shopserver.MsgMethods", "shopserver.ChatMethods",
            "shopserver.FittingMethods",
    };

    /** Error code of an unknown or missing accessToken: the app treats 10000 as "login no longer valid" (WelcomeActivity). */
    public static final int TOKEN_INVALID = 10000;

    /** A method answers the request with its data (any Gson-serialisable object; null = no data key). */
    public interface Method {
        Object call(Req r) throws Fail;
    }

    /** An error answer: {"errorcode":code,"msg":msg}. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded file of a multipart request. */
    public static class Upload {
        /** form field name */
        public final String field;
        /** file name the client gave */
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String name, String contentType, byte[] bytes) {
            this.field = field;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public JsonObject db;
    private final Map<String, Method> methods = new HashMap<>();
    /** Files stored by {@link #store}, served under /files/. */
    private final Map<String, byte[]> stored = new HashMap<>();
    private HttpServer http;
    private ExecutorService worker;

    private ShopServer() {
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), seeded from data.json, with every area registered. */
    public static ShopServer start(int port) {
        ShopServer s = new ShopServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException("shop server cannot listen on port " + port, e);
        }
        s.db = s.load();
        for (String area : AREAS) {
            try {
                register(s, Class.forName(area));
            } catch (ClassNotFoundException e) {
                System.err.println("ShopServer: area " + area + " not found, skipped");
            }
        }
        s.worker = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "shopserver-" + s.port());
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.worker);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    private static void register(ShopServer s, Class<?> c) {
        try {
            java.lang.reflect.Method m = c.getDeclaredMethod("register", ShopServer.class);
            m.setAccessible(true);
            m.invoke(null, s);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("ShopServer: cannot register " + c.getName(), e);
        }
    }

    private JsonObject load() {
        InputStream in = ShopServer.class.getResourceAsStream("/shopserver/data.json");
        if (in == null) {
            throw new IllegalStateException("class path resource /shopserver/data.json is missing");
        }
        try {
            String text = new String(readAll(in), StandardCharsets.UTF_8);
            text = text.replace("${server}", "http://127.0.0.1:" + port() + "/");
            return new JsonParser().parse(text).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** "http://127.0.0.1:PORT/topapi/" */
    public String url() {
        return "http://127.0.0.1:" + port() + "/topapi/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        worker.shutdownNow();
    }

    /** Registers (or replaces) the method called NAME. */
    public void on(String name, Method m) {
        methods.put(name, m);
    }

    // ---- small helpers for the area classes ----

    /** The top-level array KEY of db (made empty if missing). */
    public JsonArray list(String key) {
        if (!db.has(key) || !db.get(key).isJsonArray()) {
            db.add(key, new JsonArray());
        }
        return db.getAsJsonArray(key);
    }

    /** The first object of list(key) whose FIELD reads as VALUE (compared as strings), or null. */
    public JsonObject find(String key, String field, Object value) {
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** A new id for list(key): one more than the largest FIELD there. */
    public int nextId(String key, String field) {
        int max = 0;
        for (JsonElement e : list(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) {
                try {
                    max = Math.max(max, o.get(field).getAsInt());
                } catch (RuntimeException ignored) {
                    // a non-numeric id does not count
                }
            }
        }
        return max + 1;
    }

    /** The user object for a token, or null. */
    public JsonObject userForToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonObject tokens = tokens();
        if (!tokens.has(token)) {
            return null;
        }
        return find("users", "user_id", tokens.get(token).getAsString());
    }

    /** Hands out a new token for the user (kept in db "tokens": token -> user_id). */
    public String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens().addProperty(token, user.get("user_id").getAsString());
        return token;
    }

    private JsonObject tokens() {
        if (!db.has("tokens")) {
            db.add("tokens", new JsonObject());
        }
        return db.getAsJsonObject("tokens");
    }

    /** Keeps the bytes and answers the URL this server serves them at. */
    public String store(String name, byte[] bytes) {
        String key = UUID.randomUUID().toString().substring(0, 8) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(key, bytes);
        return "http://127.0.0.1:" + port() + "/files/" + key;
    }

    /** The URL of a generated picture NAME (a small PNG). */
    public String img(String name) {
        return "http://127.0.0.1:" + port() + "/img/" + name + ".png";
    }

    // ---- request handling ----

    /** One request: its parameters (query, form, multipart fields, JSON keys), uploads and headers. */
    public class Req {
        public final String method;
        public final String path;
        public final Headers headers;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        String msg = "操作成功";

        Req(String method, String path, Headers headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        void add(String name, String value) {
            List<String> l = params.get(name);
            if (l == null) {
                l = new ArrayList<>();
                params.put(name, l);
            }
            l.add(value);
        }

        /** The first value of the parameter, or null. */
        public String param(String name) {
            List<String> l = params.get(name);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : v;
        }

        /** Every value of the parameter (e.g. repeated fields). */
        public List<String> params(String name) {
            List<String> l = params.get(name);
            return l == null ? new ArrayList<String>() : l;
        }

        /** The names of all parameters. */
        public java.util.Set<String> names() {
            return params.keySet();
        }

        public int intParam(String name, int def) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数错误: " + name);
            }
        }

        /** The token's user (accessToken parameter or header); unknown or missing -> Fail(10000, "invalid token"), the text CarFragment checks for. */
        public JsonObject user() {
            String token = param("accessToken");
            if (token == null || token.isEmpty()) {
                token = headers.getFirst("accessToken");
            }
            JsonObject u = userForToken(token);
            if (u == null) {
                throw new Fail(TOKEN_INVALID, "invalid token");
            }
            return u;
        }

        /** The first uploaded file of the field, or null. */
        public Upload file(String field) {
            for (Upload u : uploads) {
                if (u.field.equals(field)) {
                    return u;
                }
            }
            return null;
        }

        /** Every uploaded file (all fields). */
        public List<Upload> files() {
            return uploads;
        }

        /** Sets the "msg" of a successful answer (default "操作成功"). */
        public void msg(String msg) {
            this.msg = msg;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/wap/")) {
                // web pages (ads, wap links): a plain page naming itself
                String page = "<html><head><title>" + path.substring(5) + "</title></head><body>" + path.substring(5) + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", path.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] b = stored.get(path.substring("/files/".length()));
                if (b == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", b);
                }
                return;
            }
            Req r = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders());
            parseQuery(r, ex.getRequestURI().getRawQuery());
            parseBody(r, ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            String name = r.param("method");
            if (name == null || name.trim().isEmpty()) {
                // a call without method= is named by its path after /topapi/ (or the path itself)
                name = path.startsWith("/topapi/") ? path.substring(8) : path.substring(1);
            }
            JsonObject answer = new JsonObject();
            Method m = methods.get(name);
            if (m == null) {
                answer.addProperty("errorcode", 404);
                answer.addProperty("msg", "unknown method: " + name);
            } else {
                try {
                    Object data = m.call(r);
                    answer.addProperty("errorcode", 0);
                    answer.addProperty("msg", r.msg);
                    if (data != null) {
                        answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                    }
                } catch (Fail f) {
                    answer.addProperty("errorcode", f.code);
                    answer.addProperty("msg", f.getMessage());
                } catch (RuntimeException e) {
                    System.err.println("ShopServer: method " + name + " failed");
                    e.printStackTrace();
                    answer.addProperty("errorcode", 500);
                    answer.addProperty("msg", "server error: " + e);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void parseQuery(Req r, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseBody(Req r, String type, byte[] body) {
        if (body.length == 0) {
            return;
        }
        String t = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (t.startsWith("multipart/")) {
            parseMultipart(r, type, body);
        } else if (t.contains("json") || text.trim().startsWith("{")) {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    r.add(en.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseQuery(r, text.trim());
        }
    }

    private static void parseMultipart(Req r, String type, byte[] body) {
        String boundary = null;
        for (String part : type.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String field = null;
            String filename = null;
            String ctype = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    field = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (field != null) {
                if (filename != null) {
                    r.uploads.add(new Upload(field, filename, ctype == null ? "application/octet-stream" : ctype, data));
                } else {
                    r.add(field, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String name) {
        for (String part : line.split(";")) {
            part = part.trim();
            if (part.startsWith(name + "=")) {
                String v = part.substring(name.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** A small solid PNG whose colour follows the picture's name. */
    private static byte[] png(String path) throws IOException {
        int rgb = (path.hashCode() & 0x7f7f7f) | 0x404040;
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Start command: java shopserver.ShopServer [port] (default 8090); runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ShopServer s = start(port);
        System.out.println("shop server at " + s.url());
        Thread.currentThread().join();
    }
}
