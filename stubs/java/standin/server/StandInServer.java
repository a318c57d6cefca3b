/*
 * Stand-in for the shop's backend: a small loopback HTTP server that answers every call the app
 * makes to its base URL (ApiResponse envelope {code,data,msg,success}, always HTTP 200), the
 * Tencent map web service calls (ws/geocoder/v1, ws/place/v1/search), the analytics recorder
 * (data/api/record), the WeChat OAuth calls (refused) and the web pages the app opens: h5/rule/user,
 * h5/rule/privacy, h5/about, h5/goods?id=&count=[&shopId=&token=] (JS bridge "guoquan") and
 * h5/points?token=&source=shopping|draw.
 * The app reaches it through the system property app.baseUrl (see http/ApiFactory.kt).
 * Start: `java standin.server.StandInServer [port]` or StandInServer.start(port) from a test.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StandInServer(int port, String seedJson) throws IOException {
        backend = new Backend(seedJson);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port of 127.0.0.1 (0 = any free port) with the seed data of /standin/seed.json. */
    public static StandInServer start(int port) {
        return start(port, defaultSeed());
    }

    /** Starts with the given seed JSON (same shape as /standin/seed.json). */
    public static StandInServer start(int port, String seedJson) {
        try {
            return new StandInServer(port, seedJson);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public static String defaultSeed() {
        return new String(resource("/standin/seed.json"), StandardCharsets.UTF_8);
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:8765/ (the value for -Dapp.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The verify code last issued by sendVerifyCode for this phone and not yet used, or null. */
    public String verifyCode(String phone) {
        synchronized (backend) {
            Backend.Code c = backend.codes.get(phone);
            return c == null ? null : c.value;
        }
    }

    /** Closes the account of this phone: logins answer 350 from now on and its sessions end. */
    public void closeAccount(String phone) {
        synchronized (backend) {
            Backend.User u = backend.registerPhone(phone);
            u.closed = true;
            backend.sessions.values().removeIf(id -> id == u.id);
        }
    }

    /** Moves the server clock on (unpaid orders expire after 15 min, slots pass, refunds get reviewed). */
    public void advanceClock(long minutes) {
        synchronized (backend) {
            backend.clockOffset += minutes * 60_000L;
        }
    }

    /** Number of analytics events received so far. */
    public int recordedEvents() {
        synchronized (backend) {
            return backend.events.size();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8765);
        StandInServer s = start(port);
        System.out.println("[stand-in] shop backend stand-in listening at " + s.baseUrl()
                + " (run the app with -Dapp.baseUrl=" + s.baseUrl() + ")");
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String p = path.startsWith("/") ? path.substring(1) : path;
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + http.getAddress().getPort() : host) + "/";
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            String token = ex.getRequestHeaders().getFirst("token");
            if (token != null && token.isBlank()) token = null;

            if (p.startsWith("h5/")) {
                String html = page(p.substring(3), query, base);
                if (html == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (p.startsWith("img/")) {
                send(ex, 200, "image/png", png(p));
            } else if (p.startsWith("upload/files/")) {
                byte[] b;
                synchronized (backend) {
                    b = backend.uploads.get(p.substring("upload/files/".length()));
                }
                if (b == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "image/jpeg", b);
            } else if (p.startsWith("ws/geocoder/v1")) {
                sendJson(ex, call(b -> b.geocoder(query)));
            } else if (p.startsWith("ws/place/v1/search")) {
                sendJson(ex, call(b -> b.placeSearch(query)));
            } else if (p.startsWith("sns/")) {
                // Every sns/ request, whatever its path, method or code, gets errcode 40029 here.
                // The public WeChat OAuth service instead answers a valid code with an access
                // token and openid, so in this stub WeChat sign-in can never get past the code
                // exchange.
                sendJson(ex, Backend.obj("errcode", 40029, "errmsg", "invalid code: WeChat sign-in is not available in this stand-in"));
            } else if (p.equals("upload/headimg")) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String t = token;
                sendJson(ex, envelope(base, t, new JsonObject(), q -> upload(q, type, body)));
            } else if (p.equals("data/api/record")) {
                JsonObject o = parseBody(ex, body);
                sendJson(ex, envelope(base, token, o, q -> {
                    backend.events.add(q.body);
                    return Backend.obj("received", backend.events.size());
                }));
            } else {
                Function<Backend.Req, Object> route = backend.routes.get(p);
                if (route == null || !"POST".equals(ex.getRequestMethod())) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + p).getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(ex, envelope(base, token, parseBody(ex, body), route));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Object call(Function<Backend, Object> f) {
        synchronized (backend) {
            return f.apply(backend);
        }
    }

    private Map<String, Object> envelope(String base, String token, JsonObject body, Function<Backend.Req, Object> route) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (backend) {
            try {
                if (body == null) throw new Backend.ApiError(Backend.FAIL, "请求格式错误");
                backend.tick();
                Object data = route.apply(backend.new Req(body, token, base));
                m.put("code", 200);
                m.put("data", data);
                m.put("msg", "success");
                m.put("success", true);
            } catch (Backend.ApiError e) {
                m.put("code", e.code);
                m.put("msg", e.getMessage());
                m.put("success", false);
            }
        }
        return m;
    }

    private JsonObject parseBody(HttpExchange ex, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded") && !text.startsWith("{")) {
            JsonObject o = new JsonObject();
            parseForm(text).forEach(o::addProperty);
            return o;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private void sendJson(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    private static byte[] resource(String name) {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- avatar upload: multipart/form-data body, part "file" ----
    private Object upload(Backend.Req q, String contentType, byte[] body) {
        q.user();
        String boundary = contentType == null ? null : contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        if (boundary == null || boundary.equals(contentType) || !contentType.toLowerCase().startsWith("multipart/form-data"))
            throw new Backend.ApiError(Backend.FAIL, "请选择要上传的图片");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delim, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start + delim.length);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                int end = next - 2;
                byte[] data = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                if (data.length == 0) break;
                String ext = head.matches("(?s).*filename=\"[^\"]*\\.(\\w+)\".*") ? head.replaceAll("(?s).*filename=\"[^\"]*\\.(\\w+)\".*", "$1") : "jpg";
                String name = (backend.uploads.size() + 1) + "-" + backend.randomHex(4) + "." + ext;
                backend.uploads.put(name, data);
                return q.abs("upload/files/" + name);
            }
            start = next;
        }
        throw new Backend.ApiError(Backend.FAIL, "请选择要上传的图片");
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- web pages ----
    private String page(String name, Map<String, String> query, String base) {
        switch (name) {
            case "rule/user":
                return new String(resource("/standin/pages/userRule.html"), StandardCharsets.UTF_8);
            case "rule/privacy":
                return new String(resource("/standin/pages/privacy.html"), StandardCharsets.UTF_8);
            case "about":
                return new String(resource("/standin/pages/about.html"), StandardCharsets.UTF_8);
            case "goods":
                return goodsPage(query, base);
            case "points":
                return pointsPage(query);
            default:
                return null;
        }
    }

    private String goodsPage(Map<String, String> q, String base) {
        synchronized (backend) {
            Backend.Goods g = backend.goods.get(Backend.parseIntOr(q.getOrDefault("id", q.getOrDefault("goodsId", ""))));
            if (g == null) return null;
            Backend.Shop s = backend.shopOrNull(q.get("shopId"));
            Backend.User u = userByToken(q.get("token"));
            Map<String, String> v = new HashMap<>();
            v.put("id", String.valueOf(g.id));
            v.put("cateId", String.valueOf(g.cate));
            v.put("title", g.title);
            v.put("desc", g.desc == null ? "" : g.desc);
            v.put("img", base + g.img);
            v.put("price", Backend.fmt(g.price));
            v.put("crossed", g.crossed > 0 ? Backend.fmt(g.crossed) : "");
            v.put("activity", g.activity == null ? "" : g.activity);
            v.put("shop", s == null ? "" : s.name);
            v.put("stock", s == null ? "" : String.valueOf(s.stock(g.id)));
            v.put("qty", String.valueOf(backend.cartQty(u, g.id)));
            v.put("count", String.valueOf(Backend.parseIntOr(q.getOrDefault("count", q.getOrDefault("num", "0")))));
            v.put("share", base + "h5/goods?id=" + g.id);
            return fill("goods.html", v);
        }
    }

    private String pointsPage(Map<String, String> q) {
        synchronized (backend) {
            Backend.User u = userByToken(q.get("token"));
            Map<String, String> v = new HashMap<>();
            v.put("title", "draw".equals(q.get("source")) ? "积分抽奖" : "积分商城");
            v.put("points", u == null ? "请先登录" : String.valueOf(u.points));
            StringBuilder rows = new StringBuilder();
            if (u != null) {
                for (int i = u.ledger.size() - 1; i >= 0 && i >= u.ledger.size() - 10; i--) {
                    Backend.PointRec r = u.ledger.get(i);
                    rows.append("<li>").append(esc(Backend.LOCAL.format(java.time.Instant.ofEpochMilli(r.time)))).append(" ")
                            .append(esc(r.type)).append(" ").append(r.value >= 0 ? "+" : "").append(r.value).append("</li>");
                }
            }
            v.put("rows!", rows.toString());
            return fill("points.html", v);
        }
    }

    private Backend.User userByToken(String token) {
        Integer id = token == null ? null : backend.sessions.get(token);
        return id == null ? null : backend.users.get(id);
    }

    /** Fills {{key}} with the HTML-escaped value ({{key!}} takes it as is). */
    private static String fill(String template, Map<String, String> values) {
        String t = new String(resource("/standin/pages/" + template), StandardCharsets.UTF_8);
        for (Map.Entry<String, String> e : values.entrySet()) {
            boolean raw = e.getKey().endsWith("!");
            t = t.replace("{{" + e.getKey() + "}}", raw ? e.getValue() : esc(e.getValue()));
        }
        return t;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    // ---- images: a plain solid placeholder per path ----
    private static final int[] COLORS = {0x31CF6E, 0xFF8A3D, 0x4A90E2, 0xE94E77, 0x9B59B6, 0xF5C242, 0x2BB6A8, 0x8D9AA6};

    static byte[] png(String path) throws IOException {
        int rgb = COLORS[Math.floorMod(path.hashCode(), COLORS.length)], w = 64, h = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z, new Deflater(9))) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
