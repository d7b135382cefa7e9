/*
 * Routes each request by method and path to handlers that read and change the in-memory store. Its
 * OSS-style object calls keep only the raw bytes by key. Unlike Alibaba Cloud OSS, they check no
 * request signature and keep no Content-Type or other metadata sent with the upload.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import stubserver.MetronomeServer.Fail;
import stubserver.MetronomeServer.Raw;
import stubserver.MetronomeServer.Req;

/**
 * Stand-in for the app's server (its endpoints): the paths, methods and fields of the app's
 * IServiceApi and UploadAPI, the web pages under /web/, placeholder files under /files/ and OSS-style
 * object PUT/GET (objects are read back under /oss/&lt;key&gt;). Runs under the server's lock.
 */
class Api {
    static final String BUCKET = "oss";
    /** Free quota of a user who isn't a VIP; past it vip/show/window answers popWindow "1". */
    static final int FREE_RECORDINGS = 3, FREE_BEATS = 3;
    private final MetronomeServer server;
    private final SecureRandom random = new SecureRandom();

    Api(MetronomeServer server) {
        this.server = server;
    }

    Object route(Req r) throws IOException {
        String p = r.path, m = r.method;
        if (p.startsWith("/metronome/api/")) return api(r, m, p.substring("/metronome/api/".length()));
        switch (m + " " + p) {
            case "POST /metronome/send/code": return sendCode(r, true);
            case "POST /metronome/send/code/encrypt": return sendCode(r, false);
            case "GET /metronome/getCaptchaId": return map("captchaId", UUID.randomUUID().toString());
            case "GET /metronome/sts/token": return stsToken(r);
            case "POST /metronome/upload": return upload(r);
            case "POST /metronome/app/version/check": return versionCheck(r);
            case "POST /metronome/android/error": return report("android/error", r.body, "msg");
            case "GET /jiepaiqi": return report("jiepaiqi", new LinkedHashMap<>(r.query), "type");
            case "POST /jiepaiqi/duration": return report("jiepaiqi/duration", r.body, null);
        }
        if (m.equals("GET") && p.startsWith("/metronome/banners/banner/"))
            return absolute(r, (List<?>) ((Map<?, ?>) server.content.get("banners")).get(last(p)));
        if ((m.equals("GET") || m.equals("HEAD")) && p.startsWith("/web/")) return page(r, p.substring(5));
        if ((m.equals("GET") || m.equals("HEAD")) && p.startsWith("/files/")) return placeholder(p.substring(7));
        // Any PUT not matched earlier is stored as an object without any signature check. OSS
        // refuses unsigned writes unless the bucket's ACL allows public writes.
        if (m.equals("PUT")) return putObject(p.substring(1), r.raw);
        if ((m.equals("GET") || m.equals("HEAD")) && p.startsWith("/" + BUCKET + "/")) {
            byte[] b = server.store.objects.get(p.substring(BUCKET.length() + 2));
            // A missing key gets a 404 with the bare text NoSuchKey. OSS instead answers with an
            // XML error document whose Code element is NoSuchKey.
            if (b == null) return new Raw(404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            // The content type comes only from the key's extension. OSS returns the Content-Type
            // that was stored with the object when it was uploaded.
            return new Raw(200, p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", b);
        }
        throw new Fail(404, "接口不存在: " + m + " " + p);
    }

    private Object api(Req r, String m, String sub) {
        switch (m + " " + sub) { // no user needed
            case "POST user/login": return login(r);
            case "POST user/login/one/click/mf": return loginOneClick(r);
            case "POST user/app/android/init": return init(r);
            case "POST common/pageVisit/update/visit": return report("pageVisit", r.body, null);
            case "GET videoInfo/list": return absolute(r, (List<?>) server.content.get("videos"));
        }
        Store.User u = r.user;
        if (u == null) throw new Fail(401, "登录过期，请重新登录！");
        Store st = server.store;
        switch (m + " " + sub) {
            case "POST user/logout": st.tokens.remove(r.token); return null;
            case "POST user/cancellation": st.deleteUser(u); return null;
            case "GET user": return map("iconUrl", u.iconUrl, "nickName", u.nickName, "phone", u.phone, "userId", u.userId);
            case "PUT user": return updateUser(u, r.body);
            case "GET vip/info": return map("vipStatus", u.vipStatus, "vipType", u.vipType, "vipDateTo", u.vipDateTo);
            case "GET beats/list": return st.beats.stream().filter(b -> b.userId.equals(u.userId)).collect(Collectors.toList());
            case "POST beats": return saveBeat(new Store.Beat(), u, r.body);
            case "GET recordings/list": return st.recordings.stream().filter(x -> x.userId.equals(u.userId)).collect(Collectors.toList());
            case "POST recordings": return saveRecording(new Store.Recording(), u, r.body);
            case "GET recordings/share/params": return shareParams(r);
            case "GET messages/page": return messages(u, r);
            case "GET messages/unread": return st.messages.stream().anyMatch(x -> x.userId.equals(u.userId) && x.hasRead == 0);
            case "POST feedback": return feedback(u, r.body);
            case "POST log": return report("api/log", r.body, null);
        }
        String id = last(sub), head = sub.substring(0, Math.max(0, sub.length() - id.length() - 1));
        switch (m + " " + head) {
            case "GET vip/show/window": return vipWindow(u, id);
            case "PUT beats": return saveBeat(find(st.beats, b -> b.beatId.equals(id) && b.userId.equals(u.userId), "节奏不存在"), u, r.body);
            case "DELETE beats": st.beats.remove(find(st.beats, b -> b.beatId.equals(id) && b.userId.equals(u.userId), "节奏不存在")); return null;
            case "PUT recordings": return saveRecording(find(st.recordings, x -> x.id.equals(id) && x.userId.equals(u.userId), "练习记录不存在"), u, r.body);
            case "DELETE recordings": st.recordings.remove(find(st.recordings, x -> x.id.equals(id) && x.userId.equals(u.userId), "练习记录不存在")); return null;
            case "POST messages/read": find(st.messages, x -> x.id.equals(id) && x.userId.equals(u.userId), "消息不存在").hasRead = 1; return null;
            case "GET feedback/detail": return find(st.feedback, x -> x.feedbackId.equals(id) && x.userId.equals(u.userId), "反馈不存在");
        }
        throw new Fail(404, "接口不存在: " + m + " /metronome/api/" + sub);
    }

    // ---- login and user ----

    private Object sendCode(Req r, boolean plain) throws IOException {
        String phone = str(r.body, "telephone", str(r.body, "mobile", ""));
        if (phone.isBlank()) throw new Fail(400, "请输入手机号");
        String code;
        do code = String.format("%06d", random.nextInt(1_000_000)); while (server.store.codes.containsKey(code));
        // The encrypted phone can't be read (the maker's key): its code is good for any phone.
        server.store.codes.put(code, plain ? phone : "");
        server.store.lastCode = code;
        Files.createDirectories(server.outDir.toPath());
        Files.writeString(server.outDir.toPath().resolve("sms-outbox.log"), now() + " to=" + phone.replaceAll("\\s", "")
                + (plain ? "" : " (RSA)") + " code=" + code + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return null;
    }

    private Object login(Req r) {
        String mobile = str(r.body, "mobile", ""), code = str(r.body, "code", "");
        if (mobile.isBlank() || code.isBlank()) throw new Fail(400, "请输入手机号和验证码");
        String phone = server.store.codes.get(code);
        if (phone == null || !(phone.isEmpty() || phone.equals(mobile))) throw new Fail(400, "验证码错误或已失效");
        server.store.codes.remove(code);
        Store.User u = userOf(mobile);
        return map("token", token(u), "useId", u.userId);
    }

    /** The JVerification stand-in's token carries the phone in plain form: "oneclick:&lt;phone&gt;". */
    private Object loginOneClick(Req r) {
        String t = str(r.body, "mobileToken", "");
        if (!t.matches("oneclick:1\\d{10}")) throw new Fail(400, "一键登录失败，请使用验证码登录");
        Store.User u = userOf(t.substring(9));
        return map("token", token(u), "useId", u.userId);
    }

    Store.User userOf(String phone) {
        return server.store.users.computeIfAbsent(phone, k -> {
            Store.User u = new Store.User();
            u.userId = server.store.nextId();
            u.phone = k;
            u.nickName = "用户" + k.substring(Math.max(0, k.length() - 4));
            return u;
        });
    }

    String token(Store.User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        server.store.tokens.put(t, u.userId);
        return t;
    }

    private Object updateUser(Store.User u, Map<String, Object> b) {
        String nick = str(b, "nickName", null), icon = str(b, "iconUrl", null);
        if (nick == null && icon == null) throw new Fail(400, "没有要修改的内容");
        if (nick != null && nick.isBlank()) throw new Fail(400, "昵称不能为空");
        if (nick != null) u.nickName = nick;
        if (icon != null) u.iconUrl = icon;
        return null;
    }

    private Object init(Req r) {
        String device = str(r.body, "mid", r.header("mid") == null ? "unknown" : r.header("mid"));
        int n = server.store.starts.merge(device, 1, Integer::sum);
        return map("initTimes", String.valueOf(n), "showWindow", n == 1 ? "1" : "0");
    }

    // ---- VIP, beats, recordings ----

    private Object vipWindow(Store.User u, String type) {
        boolean vip = u.vipStatus.equals("0") || u.vipStatus.equals("3");
        long own = type.equals("1") ? server.store.recordings.stream().filter(x -> x.userId.equals(u.userId)).count()
                : type.equals("2") ? server.store.beats.stream().filter(x -> x.userId.equals(u.userId)).count() : Long.MAX_VALUE;
        int free = type.equals("1") ? FREE_RECORDINGS : FREE_BEATS;
        return map("type", type, "popWindow", vip || own < free ? "0" : "1");
    }

    private Object saveBeat(Store.Beat b, Store.User u, Map<String, Object> body) {
        b.beat = str(body, "beat", b.beat);
        b.bpm = str(body, "bpm", b.bpm);
        b.rhythmic = str(body, "rhythmic", b.rhythmic);
        b.timbre = str(body, "timbre", b.timbre);
        b.name = str(body, "name", b.name);
        if (b.name == null || b.name.isBlank() || b.bpm == null || b.beat == null) throw new Fail(400, "节奏的名称、速度和拍号不能为空");
        if (b.beatId == null) {
            b.beatId = server.store.nextId();
            b.userId = u.userId;
            server.store.beats.add(b);
        }
        return b;
    }

    private Object saveRecording(Store.Recording x, Store.User u, Map<String, Object> body) {
        x.name = str(body, "name", x.name);
        x.url = str(body, "url", x.url);
        x.createTime = str(body, "createTime", x.createTime == null ? now() : x.createTime);
        x.duration = str(body, "duration", x.duration == null ? "0" : x.duration);
        if (x.url == null || x.url.isBlank() || x.name == null || x.name.isBlank()) throw new Fail(400, "录音的名称和地址不能为空");
        if (x.id == null) {
            x.id = server.store.nextId();
            x.userId = u.userId;
            server.store.recordings.add(x);
        }
        return x;
    }

    private Object shareParams(Req r) {
        if (!"1".equals(r.query.get("type"))) throw new Fail(400, "不支持的分享类型");
        Map<?, ?> c = (Map<?, ?>) server.content.get("share");
        return map("imageUrl", r.base + c.get("imageUrl"), "title", c.get("title"), "content", c.get("content"),
                "webUrl", r.base + "/web/share.html");
    }

    // ---- OSS and uploads ----

    private Object stsToken(Req r) {
        return map("accessKeyId", "STS." + hex(8), "accessKeySecret", hex(16), "securityToken", hex(32),
                "expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600_000)),
                "endpoint", r.base, "bucketName", BUCKET, "host", r.base + "/" + BUCKET);
    }

    /** Path-style (/bucket/key) or host-style (/key, Host bucket.endpoint) PUT: stored by key. */
    private Object putObject(String key, byte[] bytes) {
        if (key.startsWith(BUCKET + "/")) key = key.substring(BUCKET.length() + 1);
        server.store.objects.put(key, bytes);
        Raw ok = new Raw(200, "text/plain", new byte[0]);
        // The ETag is the uppercased hex of Java's array hash of the bytes. OSS gives the
        // uppercase hex MD5 of the content for a simple PutObject.
        ok.headers.put("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)).toUpperCase() + "\"");
        ok.headers.put("x-oss-request-id", hex(12));
        return ok;
    }

    private Object upload(Req r) {
        String ct = String.valueOf(r.header("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw new Fail(400, "请上传文件");
        byte[] sep = ("--" + ct.substring(bi + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(r.raw, StandardCharsets.ISO_8859_1); // byte-preserving
        String sepS = new String(sep, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(sepS))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).matches("(?is).*name=\"file\".*")) continue;
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            String name = fn.find() ? fn.group(1).replaceAll(".*[/\\\\]", "") : "file";
            String data = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String key = "upload/" + server.store.nextId() + "/" + (name.isBlank() ? "file" : name);
            server.store.objects.put(key, data.getBytes(StandardCharsets.ISO_8859_1));
            return map("url", r.base + "/" + BUCKET + "/" + key);
        }
        throw new Fail(400, "请上传文件");
    }

    // ---- news centre and feedback ----

    private Object messages(Store.User u, Req r) {
        int num, size;
        try {
            num = Integer.parseInt(r.query.getOrDefault("pageNum", "1"));
            size = Integer.parseInt(r.query.getOrDefault("pageSize", "10"));
        } catch (NumberFormatException e) {
            throw new Fail(400, "分页参数错误");
        }
        if (num < 1 || size < 1) throw new Fail(400, "分页参数错误");
        List<Store.Message> mine = server.store.messages.stream().filter(x -> x.userId.equals(u.userId)).collect(Collectors.toList());
        java.util.Collections.reverse(mine); // newest first
        return mine.stream().skip((long) (num - 1) * size).limit(size).collect(Collectors.toList());
    }

    /** Stores the feedback and leaves the user a news-centre message pointing at it. */
    private Object feedback(Store.User u, Map<String, Object> b) {
        Store.Feedback f = new Store.Feedback();
        f.content = str(b, "content", "");
        if (f.content.isBlank()) throw new Fail(400, "请填写反馈内容");
        f.feedbackId = server.store.nextId();
        f.userId = u.userId;
        f.feedbackType = str(b, "feedbackType", "");
        f.evaluation = str(b, "evaluation", "");
        f.imageUrl = str(b, "imageUrl", "");
        f.createTime = f.replyCreateTime = now();
        f.replyContent = "感谢您的反馈，我们已收到并会尽快处理。";
        server.store.feedback.add(f);
        Store.Message msg = new Store.Message();
        msg.id = server.store.nextId();
        msg.userId = u.userId;
        msg.feedbackId = f.feedbackId;
        msg.title = "意见反馈回复";
        msg.content = "您的反馈「" + (f.content.length() > 20 ? f.content.substring(0, 20) + "…" : f.content) + "」已收到回复";
        msg.sendTime = f.replyCreateTime;
        server.store.messages.add(msg);
        return map("feedbackId", f.feedbackId);
    }

    // ---- update and reports ----

    private Object versionCheck(Req r) {
        Object v = r.body.get("version");
        int sent;
        try {
            sent = v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new Fail(400, "缺少版本号");
        }
        Store.Version n = server.store.newest;
        return map("version", n.versionCode, "versionName", n.versionName, "forceUpdate", sent < n.versionCode && n.force,
                "url", r.base + "/files/metronome-" + n.versionName + ".apk", "description", n.description);
    }

    private Object report(String kind, Map<String, Object> body, String required) {
        if (required != null && str(body, required, "").isBlank()) throw new Fail(400, "缺少" + required);
        server.store.reports.computeIfAbsent(kind, k -> new ArrayList<>()).add(body);
        return null;
    }

    // ---- web pages and placeholder files ----

    private Object page(Req r, String name) {
        Map<?, ?> pages = (Map<?, ?>) server.content.get("pages");
        String title, body;
        if (name.equals("share.html")) {
            Store.Recording x = server.store.recordings.stream().filter(y -> y.id.equals(r.query.get("id"))).findFirst().orElse(null);
            if (x == null) return html(404, "练习记录", "<p>这条练习记录不存在或已删除。</p>");
            title = x.name;
            body = "<p>练习时长 " + x.duration + " 秒，" + x.createTime + "</p><audio controls src=\"" + x.url + "\"></audio>";
        } else if (pages.get(name) instanceof Map) {
            title = String.valueOf(((Map<?, ?>) pages.get(name)).get("title"));
            body = String.valueOf(((Map<?, ?>) pages.get(name)).get("body"));
        } else {
            return html(404, "页面不存在", "<p>" + name + "</p>");
        }
        return html(200, title, body);
    }

    private static Raw html(int status, String title, String body) {
        return new Raw(status, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Tiny generated files: a solid PNG, an empty one-second MP4, a placeholder APK (zip). */
    private Object placeholder(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 255) / 255f, .5f, .8f)));
            g.fillRect(0, 0, 160, 90);
            ImageIO.write(img, "png", out);
            return new Raw(200, "image/png", out.toByteArray());
        }
        if (name.endsWith(".mp4")) { // ftyp + moov/mvhd (timescale 1000, duration 1000), no tracks
            ByteBuffer b = ByteBuffer.allocate(140);
            b.putInt(24).put("ftypisom".getBytes()).putInt(0).put("isommp41".getBytes());
            b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                    .putInt(1000).putInt(1000).putInt(0x10000).putShort((short) 0x100).put(new byte[10])
                    .putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x40000000)
                    .put(new byte[24]).putInt(1);
            return new Raw(200, "video/mp4", b.array());
        }
        if (name.endsWith(".apk")) {
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry("placeholder.txt"));
                z.write(("Placeholder for " + name + " (server stand-in)").getBytes(StandardCharsets.UTF_8));
            }
            return new Raw(200, "application/vnd.android.package-archive", out.toByteArray());
        }
        return new Raw(404, "text/plain;charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8)); // a file server's plain 404
    }

    // ---- helpers ----

    /** Copies of the content items with their "/..." URLs made absolute on this server. */
    private static List<Map<String, Object>> absolute(Req r, List<?> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (items != null) for (Object o : items) {
            Map<String, Object> c = new LinkedHashMap<>();
            ((Map<?, ?>) o).forEach((k, v) -> c.put((String) k, v instanceof String && ((String) v).startsWith("/") ? r.base + v : v));
            out.add(c);
        }
        return out;
    }

    private static <T> T find(List<T> list, java.util.function.Predicate<T> p, String msg) {
        return list.stream().filter(p).findFirst().orElseThrow(() -> new Fail(404, msg));
    }

    /** A body value as text: numbers without a trailing ".0", null when absent (then def). */
    static String str(Map<String, ?> m, String k, String def) {
        Object v = m.get(k);
        if (v == null) return def;
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String last(String p) {
        return p.substring(p.lastIndexOf('/') + 1);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
