package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's server (the maker's server can't be had): a small HTTP server on this
 * machine's loopback with plain JDK com.sun.net.httpserver and Gson. It keeps real state in memory
 * ({@link Store}), computes every answer from what the app sent ({@link Api}) and answers in the
 * NetRequestResult shape {code, msg, data}. Static content (banners, videos, newest version, web
 * pages) comes from stubs/server/data/content.json (system property metronome.server.data); the SMS
 * outbox log goes to metronome.server.out (default target/stubserver).
 *
 * Run: main(port), default 8080.
 * Test-side API (called only from test code):
 *   start(port) / port() / stop()        start on 127.0.0.1:port, its port, stop it
 *   lastCode()                           the last SMS code issued (also in the outbox log)
 *   login(phone)                         seed: the user of that phone (created if new) gets a fresh token, returned
 *   setNewestVersion(code, name, force)  the version app/version/check compares against
 *   reports(kind)                        stored report bodies; kind: android/error, jiepaiqi,
 *                                        jiepaiqi/duration, api/log, pageVisit
 *   users(), user(phone), beats(userId), recordings(userId), feedback(userId), messages(userId),
 *   object(key)                          state to check (copies; object: stored OSS/upload bytes)
 *   handOver() / takeOver(json)          move the state to an instance of another class loader
 */
public class MetronomeServer {
    static final Gson GSON = new Gson();
    Store store = new Store();
    final Map<String, Object> content;
    final File outDir = new File(System.getProperty("metronome.server.out", "target/stubserver"));
    private final Api api = new Api(this);
    private HttpServer http;

    public MetronomeServer() throws IOException {
        File data = new File(System.getProperty("metronome.server.data", "stubs/server/data"), "content.json");
        content = GSON.fromJson(Files.readString(data.toPath()), new TypeToken<Map<String, Object>>() {}.getType());
        store.newest = GSON.fromJson(GSON.toJson(content.get("version")), Store.Version.class);
    }

    public static void main(String[] args) throws Exception {
        MetronomeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Metronome server stand-in on http://127.0.0.1:" + server.port() + "/ (SMS outbox: "
                + new File(server.outDir, "sms-outbox.log").getAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    public static MetronomeServer start(int port) throws IOException {
        MetronomeServer server = new MetronomeServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test-side API ----

    public synchronized String lastCode() {
        return store.lastCode;
    }

    public synchronized String login(String phone) {
        return api.token(api.userOf(phone));
    }

    public synchronized void setNewestVersion(int versionCode, String versionName, boolean force) {
        store.newest.versionCode = versionCode;
        store.newest.versionName = versionName;
        store.newest.force = force;
    }

    public synchronized List<Map<String, Object>> reports(String kind) {
        return new ArrayList<>(store.reports.getOrDefault(kind, List.of()));
    }

    public synchronized Collection<Store.User> users() {
        return new ArrayList<>(store.users.values());
    }

    public synchronized Store.User user(String phone) {
        return store.users.get(phone);
    }

    public synchronized List<Store.Beat> beats(String userId) {
        return store.beats.stream().filter(b -> b.userId.equals(userId)).collect(Collectors.toList());
    }

    public synchronized List<Store.Recording> recordings(String userId) {
        return store.recordings.stream().filter(r -> r.userId.equals(userId)).collect(Collectors.toList());
    }

    public synchronized List<Store.Feedback> feedback(String userId) {
        return store.feedback.stream().filter(f -> f.userId.equals(userId)).collect(Collectors.toList());
    }

    public synchronized List<Store.Message> messages(String userId) {
        return store.messages.stream().filter(m -> m.userId.equals(userId)).collect(Collectors.toList());
    }

    public synchronized byte[] object(String key) {
        return store.objects.get(key);
    }

    public synchronized String handOver() {
        return GSON.toJson(store);
    }

    public synchronized void takeOver(String json) {
        store = GSON.fromJson(json, Store.class);
    }

    // ---- HTTP plumbing ----

    /** One request as the handlers see it. */
    static class Req {
        String method, path, base, token;
        Map<String, String> query = new LinkedHashMap<>();
        Map<String, Object> body = new LinkedHashMap<>();
        byte[] raw;
        HttpExchange ex;
        Store.User user;

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    /** A non-envelope answer: a file, a page or an object. */
    static class Raw {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** An error answer: NetRequestResult with this code and msg (HTTP status 200, as the app reads the code). */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                r.query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            r.raw = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("json") && r.raw.length > 0 && r.raw[0] == '{')
                r.body = GSON.fromJson(new String(r.raw, StandardCharsets.UTF_8), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
            r.token = r.header("Authorization");
            Object data;
            synchronized (this) {
                String userId = r.token == null ? null : store.tokens.get(r.token);
                r.user = userId == null ? null : store.userById(userId);
                data = api.route(r);
            }
            out = data instanceof Raw ? (Raw) data : envelope(200, "success", data);
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(500, "服务器错误: " + e, null);
        }
        out.headers.forEach(ex.getResponseHeaders()::set);
        ex.getResponseHeaders().set("Content-Type", out.type);
        ex.sendResponseHeaders(out.status, "HEAD".equals(ex.getRequestMethod()) ? -1 : out.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!"HEAD".equals(ex.getRequestMethod())) os.write(out.bytes);
        }
    }

    private static Raw envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return new Raw(200, "application/json;charset=utf-8", GSON.toJson(m).getBytes(StandardCharsets.UTF_8));
    }
}
