package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's HTTP backend (replaces the real API/pay/verification servers, which
 * cannot be had). Keeps users, sessions, SMS codes, captchas, orders, coupons, messages, use
 * records and verification state in memory; every answer is computed from the request and that
 * state. Only the JDK HTTP server and gson.
 *
 * <p>The app's host list entry (URLManager.setBaseUrlList) is {@code "127.0.0.1:<port>"}: host[:port],
 * no scheme, no slash. With H = that entry, U = http://H/api/ (BASE_URL), A = http://H/ (BASE_API):
 * <ul>
 * <li>API: POST U + path (JSON body, zm-* headers), answer {"ret","code","msg","data"}; the
 * verification API is G + "/api/user_auth/..." with G = go_api_url = http://H.</li>
 * <li>Gateway: POST A + core/bus/gateway. Orders stay unpaid; only {@link #markPaid} pays one.</li>
 * <li><b>Image captcha</b>: GET (or POST) U + {@code account/img_verify?zm-union-id=<device uuid>}
 * (the zm-union-id the device sends; without the parameter the zm-union-id header is used). PNG
 * of 4 digits; get_code_new_test / set_pass_test check "verify" against the last image of the
 * zm-union-id, once. Tests: {@link #captchaText}.</li>
 * <li>Slider captcha: GET A + ip/client/slide_captcha (page), POST A + ip/client/slide_captcha/check.
 * Tests: {@link #slideResult}.</li>
 * <li>Host probe POST A + index.php/api/index/check; pages A + page/...; images A + static/...;
 * H5 pay page A + ip/app/wxpay?order_id=; update file A + download/...; face page G + /api/user_auth/face.</li>
 * </ul>
 * Run alone: {@code java -cp <classes>:gson.jar backend.BackendServer [port]} (default 8686).
 */
public class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long DAY = 86400000L, HOUR = 3600000L;
    /** API paths answered without a session (the rest need zm-session-id/zm-uid/zm-username). */
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "initialize/getAndroidStartImage", "account/get_url", "account/login_v3", "account/reg_new_v3",
            "account/forget_pwd_v3", "account/get_code_new_test", "account/get_code_new_slide", "index/check",
            "statistics/android_install", "client/app_log"));

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private final SecureRandom rnd = new SecureRandom();

    // ---- state ----
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Set<String> kicked = new HashSet<>();
    private final Map<String, String[]> sms = new HashMap<>();          // purpose:phone -> {code, expiry}
    private final Map<String, String> lastSms = new HashMap<>();        // phone -> code
    private final Map<String, String> captchas = new HashMap<>();       // union id -> text
    private final Map<String, Integer> slideChallenges = new HashMap<>(); // session_id -> gap
    private final Map<String, String[]> slideTokens = new HashMap<>();  // token -> {session_id, sig}
    private final Map<Integer, Pkg> packages = new LinkedHashMap<>();
    private final Map<String, List<Line>> lines = new LinkedHashMap<>(); // kind -> lines
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Coupon> coupons = new LinkedHashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<UseRec> useRecords = new ArrayList<>();
    private final Map<String, Auth> auths = new HashMap<>();            // uid:type -> record
    private final Map<String, Certify> certifies = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();        // path under /static/ -> bytes
    private final Map<String, Integer> stats = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private int nextUid = 10001, nextId = 1;
    private int updateCode = Seed.UPDATE_CODE;
    private volatile boolean downloadDown;
    private volatile String[] payButtons = {"1", "2"};

    public BackendServer(int port) {
        this.requestedPort = port;
        for (Object[] p : Seed.PACKAGES) {
            Pkg k = new Pkg();
            k.id = (Integer) p[0];
            k.type = (String) p[1];
            k.name = (String) p[2];
            k.days = (Integer) p[3];
            k.price = (Integer) p[4];
            k.origin = (Integer) p[5];
            k.terminals = (Integer) p[6];
            k.top = (Boolean) p[7];
            packages.put(k.id, k);
        }
        int id = 1000, ipNum = 1; // 127.0.0.1 is 全国混拨's
        for (Object[] kind : Seed.LINE_KINDS) {
            List<Line> list = new ArrayList<>();
            for (String[] prov : Seed.PROVINCES) {
                for (int c = 1; c < prov.length; c++) {
                    for (int n = 1; n <= (Integer) kind[2]; n++) {
                        Line l = new Line();
                        l.id = String.valueOf(++id);
                        l.province = prov[0];
                        l.city = prov[c];
                        l.name = prov[c] + kind[1] + n;
                        l.isStatic = kind[0].equals("static");
                        l.ip = "127.0.0." + ++ipNum;
                        l.load = 10 + (id * 37) % 50;
                        list.add(l);
                    }
                }
            }
            lines.put((String) kind[0], list);
            id = (id / 1000 + 1) * 1000;
        }
        long now = System.currentTimeMillis();
        for (Object[] m : Seed.MESSAGES) addMessage(null, (String) m[0], (String) m[1], now - (Integer) m[2] * 60000L);
    }

    // ---------------------------------------------------------------- lifecycle

    public synchronized BackendServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        log("listening on 127.0.0.1:" + port());
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The entry for URLManager.setBaseUrlList: "127.0.0.1:<port>". */
    public String hostEntry() {
        return "127.0.0.1:" + port();
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8686).start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- test API

    /** The last SMS code sent to phone (any purpose), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The text of the last image captcha made for this device id (zm-union-id), or null. */
    public synchronized String captchaText(String unionId) {
        return captchas.get(unionId);
    }

    /** A passed slider result, as the page gives it to injectedObject.resultBack: {"token","session_id","sig"}. */
    public synchronized String slideResult() {
        return GSON.toJson(issueSlideToken(hex(8)));
    }

    /** Sets the version code of the newest release that client/v3_check_update offers. */
    public synchronized void setUpdateCode(int code) {
        updateCode = code;
    }

    /** Sets pay_btn/index's alipay_btn and wx_btn flags ("1" app, "2" H5, anything else closed). */
    public void setPayButtons(String alipay, String wechat) {
        payButtons = new String[]{alipay, wechat};
    }

    /** Makes update downloads answer 503, as a release server that is down. */
    public synchronized void setDownloadDown(boolean down) {
        downloadDown = down;
    }

    /** Marks an unpaid order paid and extends its user's time; false if unknown or already paid. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        long now = System.currentTimeMillis();
        User u = o.user;
        boolean active = u.expireAt > now;
        boolean first = paidCount(u) == 0;
        u.expireAt = Math.max(now, u.expireAt) + o.pkg.days * o.num * DAY;
        u.vipLevel = active ? Math.max(u.vipLevel, o.pkg.vipLevel()) : o.pkg.vipLevel();
        u.terminals = active ? Math.max(u.terminals, o.pkg.terminals * o.num) : o.pkg.terminals * o.num;
        o.paid = true;
        o.paidAt = now;
        o.payPlat = "支付宝";
        o.payType = 1;
        if (o.coupon != null) o.coupon.used = true;
        if (first) addCoupon(u, Seed.COUPON_FIRST_PAY);
        addMessage(u, Seed.MSG_PAID[0], String.format(Seed.MSG_PAID[1], o.id, o.pkg.name, date(u.expireAt)), now);
        log("order " + o.id + " paid: " + u.username + " until " + date(u.expireAt));
        return true;
    }

    /** Order ids of a user (phone/username), oldest first. */
    public synchronized List<String> orderIds(String username) {
        List<String> ids = new ArrayList<>();
        for (Order o : orders.values()) if (o.user.username.equals(username)) ids.add(o.id);
        return ids;
    }

    /** Ends a session as if it had expired; its next call answers "session not exist". */
    public synchronized boolean dropSession(String sessionId) {
        return sessions.remove(sessionId) != null;
    }

    /** Ends every session of a user; returns how many. */
    public synchronized int dropSessions(String username) {
        int n = 0;
        for (Session s : new ArrayList<>(sessions.values()))
            if (s.user.username.equals(username) && sessions.remove(s.sid) != null) n++;
        return n;
    }

    /** Deletes every message the user can see, as the user's own inbox clean-up would. */
    public synchronized void deleteMessages(String username) {
        User u = userByName(username);
        for (Msg x : messages) if (x.user == null || x.user == u) u.deleted.add(x.id);
    }

    /** Session ids of a user, oldest first. */
    public synchronized List<String> sessionIds(String username) {
        List<String> ids = new ArrayList<>();
        for (Session s : sessions.values()) if (s.user.username.equals(username)) ids.add(s.sid);
        return ids;
    }

    /** Sets a verification result ("personal" or "company"; -1 failed, 0 pending, 1 verified), e.g. a company review. */
    public synchronized void setAuthStatus(String username, String type, int status) {
        User u = userByName(username);
        if (u == null) throw new IllegalArgumentException("no user " + username);
        Auth a = auths.get(u.id + ":" + type);
        if (a == null) {
            a = new Auth();
            a.id = nextId++;
            a.user = u;
            a.type = type;
            a.name = "";
            a.identity = "";
            a.license = "";
            a.created = now();
            auths.put(u.id + ":" + type, a);
        }
        a.status = status;
        a.updated = now();
    }

    /** Marks a certify id's face scan done (as the page behind VerifiedauthEntity.url does). */
    public synchronized boolean faceScan(String certifyId) {
        Certify c = certifies.get(certifyId);
        if (c == null) return false;
        c.scanned = true;
        return true;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        try {
            Req r = parse(ex);
            Resp out;
            synchronized (this) {
                out = route(r);
            }
            byte[] body = out.body;
            ex.getResponseHeaders().set("Content-Type", out.type);
            ex.sendResponseHeaders(out.status, body.length == 0 ? -1 : body.length);
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.h = ex.getRequestHeaders();
        r.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        String host = r.h.getFirst("Host");
        r.host = host == null || host.isEmpty() ? "127.0.0.1:" + port() : host;
        form(ex.getRequestURI().getRawQuery(), r.p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        byte[] body = b.toByteArray();
        String ct = r.h.getFirst("Content-Type") == null ? "" : r.h.getFirst("Content-Type");
        if (ct.startsWith("multipart/form-data")) {
            for (Map.Entry<String, Object[]> e : Media.multipart(ct, body).entrySet()) {
                if (((String) e.getValue()[0]).isEmpty())
                    r.p.put(e.getKey(), new String((byte[]) e.getValue()[1], StandardCharsets.UTF_8));
                else r.files.put(e.getKey(), e.getValue());
            }
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet())
                    r.p.put(e.getKey(), e.getValue().isJsonNull() ? null
                            : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else {
                form(text, r.p);
            }
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private Resp route(Req r) {
        String p = r.path;
        if (p.startsWith("/static/")) return staticFile(p.substring(8));
        if (p.startsWith("/page/")) return page(r, p.substring(6));
        if (p.startsWith("/download/") && downloadDown) return new Resp(503, "text/plain", new byte[0]);
        if (p.startsWith("/download/")) return new Resp(200, "application/vnd.android.package-archive", Media.updateFile(Seed.UPDATE_VERSION));
        if (p.equals("/ip/client/slide_captcha")) return slidePage();
        if (p.equals("/ip/client/slide_captcha/check")) return slideCheck(r);
        if (p.equals("/ip/app/wxpay") || p.equals("/ip/app/alipay")) return payPage(r);
        if (p.equals("/api/user_auth/face")) return facePage(r);
        if (p.equals("/api/account/img_verify")) return captchaImage(r);
        String api;
        if (p.equals("/index.php/api/index/check")) api = "index/check";
        else if (p.equals("/core/bus/gateway")) api = "core/bus/gateway";
        else if (p.startsWith("/api/")) api = p.substring(5);
        else return new Resp(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        if (!signOk(r)) return fail(1, "签名错误");
        User u = null;
        if (!PUBLIC.contains(api)) {
            String sid = r.h("zm-session-id");
            Session s = sessions.get(sid);
            if (s == null || !String.valueOf(s.user.id).equals(r.h("zm-uid")) || !s.user.username.equals(r.h("zm-username")))
                return fail(1, s == null && kicked.contains(sid) ? Seed.MSG_RELOGIN : "session not exist");
            s.lastSeen = now();
            u = s.user;
        }
        return api(api, r, u);
    }

    /** zm-sign = md5 of the header values in OkHead's fixed order + SIGN_KEY (token set, or plain set without a session). */
    private boolean signOk(Req r) {
        String head = "zm-auth-name=" + r.h("zm-auth-name") + "&zm-language=" + r.h("zm-language")
                + "&zm-oem=" + r.h("zm-oem") + "&zm-channel=" + r.h("zm-channel") + "&zm-platform=" + r.h("zm-platform");
        String tail = "&zm-union-id=" + r.h("zm-union-id");
        String token = head + "&zm-session-id=" + r.h("zm-session-id") + "&zm-timestamp=" + r.h("zm-timestamp")
                + "&zm-uid=" + r.h("zm-uid") + tail + "&zm-username=" + r.h("zm-username")
                + "&zm-version=" + r.h("zm-version") + Seed.SIGN_KEY;
        String plain = head + "&zm-timestamp=" + r.h("zm-timestamp") + tail + "&zm-version=" + r.h("zm-version") + Seed.SIGN_KEY;
        String sign = r.h("zm-sign").toLowerCase();
        return sign.equals(md5(token)) || (r.h("zm-session-id").isEmpty() && sign.equals(md5(plain)));
    }

    // ---------------------------------------------------------------- API

    private Resp api(String api, Req r, User u) {
        long now = now();
        switch (api) {
            case "index/check":
                return ok(m("time", now / 1000));
            case "initialize/getAndroidStartImage":
                return ok(m("backdrop_image", base(r) + "/static/img/start_bg.png", "element_image", base(r) + "/static/img/start_el.png",
                        "copywriting", Seed.START_TEXT, "copywriting_color", Seed.START_COLOR));
            case "account/get_url": {
                String b = base(r);
                return ok(m("helpurl", b + "/page/help", "go_api_url", b, "go_static_url", b + "/static",
                        "agreement_url", b + "/page/agreement/user", "zm_service_terms", b + "/page/terms",
                        "feedback", m("zhima", b + "/page/feedback"), "agreement", agreement(r)));
            }
            case "account/login_v3": {
                User x = userByName(r.p("username"));
                if (x == null) return fail(10003, "账号不存在");
                if (!x.password.equals(r.p("password"))) return fail(10002, "密码错误");
                for (Session s : new ArrayList<>(sessions.values()))
                    if (s.user == x && s.unionId.equals(r.h("zm-union-id"))) sessions.remove(s.sid);
                Session s = new Session();
                s.sid = hex(16);
                s.user = x;
                s.unionId = r.h("zm-union-id");
                s.platform = r.h("zm-platform").isEmpty() ? "android" : r.h("zm-platform");
                s.loginIp = r.ip;
                s.created = s.lastSeen = now;
                sessions.put(s.sid, s);
                List<String> own = sessionIds(x.username);
                for (int i = 0; i < own.size() - allowedTerminals(x); i++) {
                    sessions.remove(own.get(i));
                    kicked.add(own.get(i));
                }
                return ok(m("session", s.sid, "user_info", userInfo(x)));
            }
            case "account/quit":
                sessions.remove(r.h("zm-session-id"));
                return ok(null);
            case "account/get_code_new_test":
            case "account/get_code_new_slide": {
                String phone = r.p("num"), purpose = r.p("code");
                if (!phone.matches("1\\d{10}")) return fail(10001, "手机号码格式不正确");
                if (api.endsWith("test")) {
                    String text = captchas.remove(r.h("zm-union-id"));
                    if (text == null || !text.equalsIgnoreCase(r.p("verify"))) return fail(10010, Seed.MSG_BAD_VERIFY);
                } else {
                    String[] t = slideTokens.remove(r.p("token"));
                    if (t == null || !t[0].equals(r.p("session_id")) || !t[1].equals(r.p("sig")))
                        return fail(10010, "滑动验证失败，请重新验证");
                }
                User owner = userByPhone(phone);
                if (purpose.equals("rst_forget")) {
                    if (owner == null) return fail(10003, "该手机号未注册");
                } else if (purpose.equals("rst_pass")) {
                    if (owner != null) return fail(10005, "该手机号已被注册");
                } else {
                    return fail(1, "参数错误");
                }
                String code = String.format("%06d", rnd.nextInt(1000000));
                sms.put(purpose + ":" + phone, new String[]{code, String.valueOf(now + 10 * 60000L)});
                lastSms.put(phone, code);
                log("SMS to " + phone + " (" + purpose + "): " + code);
                return ok(null);
            }
            case "account/reg_new_v3": {
                String phone = r.p("phone"), pwd = r.p("password");
                if (!phone.matches("1\\d{10}")) return fail(10001, "手机号码格式不正确");
                if (userByPhone(phone) != null || userByName(phone) != null) return fail(10005, "该手机号已被注册");
                if (pwd.length() < 6 || pwd.length() > 16) return fail(10002, "密码长度为6-16位");
                if (!useSms("rst_pass", phone, r.p("phone_code"))) return fail(10010, "短信验证码错误或已过期");
                User x = new User();
                x.id = nextUid++;
                x.username = phone;
                x.phone = phone;
                x.password = pwd;
                x.showName = phone.substring(0, 3) + "****" + phone.substring(7);
                x.token = hex(16);
                x.clientId = r.p("client_id");
                x.imei = r.p("imei");
                x.promoter = r.p("promoter");
                x.created = now;
                users.put(x.id, x);
                addCoupon(x, Seed.COUPON_REGISTER);
                addMessage(x, Seed.MSG_WELCOME[0], Seed.MSG_WELCOME[1], now);
                log("registered " + phone + " uid " + x.id);
                return ok(null);
            }
            case "account/forget_pwd_v3": {
                String phone = r.p("num"), pwd = r.p("password");
                User x = userByPhone(phone);
                if (x == null) return fail(10003, "该手机号未注册");
                if (pwd.length() < 6 || pwd.length() > 16) return fail(10002, "密码长度为6-16位");
                if (!useSms("rst_forget", phone, r.p("code"))) return fail(10004, "短信验证码错误或已过期");
                x.password = pwd;
                return ok(null);
            }
            case "account/set_phone":
            case "account/set_phone_new": {
                String phone = r.p("phone");
                if (!r.p("username").equals(u.username)) return fail(1, "账号信息不一致");
                if (!phone.matches("1\\d{10}")) return fail(10001, "手机号码格式不正确");
                User owner = userByPhone(phone);
                if (owner != null && owner != u) return fail(10005, "该手机号已被其他账号绑定");
                if (api.endsWith("new") && (r.p("password").length() < 6 || r.p("password").length() > 16))
                    return fail(10002, "密码长度为6-16位");
                if (!useSms("rst_pass", phone, r.p("phone_code"))) return fail(10004, "短信验证码错误或已过期");
                u.phone = phone;
                if (api.endsWith("new")) u.password = r.p("password");
                return ok(null);
            }
            case "account/set_pass_test": {
                String text = captchas.remove(r.h("zm-union-id"));
                if (text == null || !text.equalsIgnoreCase(r.p("verify"))) return fail(10010, Seed.MSG_BAD_VERIFY);
                if (!u.password.equals(r.p("password"))) return fail(10002, "原密码错误");
                String pwd = r.p("new_password");
                if (pwd.length() < 6 || pwd.length() > 16) return fail(10002, "密码长度为6-16位");
                u.password = pwd;
                return json(m("ret", 0, "code", "密码修改成功", "msg", "密码修改成功"));
            }
            case "pond/line_use_record": {
                long start = longOr(r.p("connect_time"), -1), end = longOr(r.p("disconnect_time"), -1);
                if (start <= 0 || end < start) return fail(1, "参数错误");
                UseRec rec = new UseRec();
                rec.user = u;
                rec.lineId = r.p("line_id");
                rec.lineName = r.p("line_name");
                rec.lineIp = r.p("line_ip");
                rec.clientIp = r.p("client_ip");
                rec.protocol = r.p("protocol");
                rec.start = start;
                rec.end = end;
                useRecords.add(rec);
                return ok(null);
            }
            case "ucenter/get_user_trial_status":
                return ok(ad(r, new Object[]{"trial", 1, trialOpen(u) ? 1 : 0, "ad_trial", "0", ""}));
            case "ucenter/trial_period": {
                if (!trialOpen(u)) return fail(1, "您已领取过试用或已购买套餐");
                u.trialUsed = true;
                u.expireAt = now + Seed.TRIAL_HOURS * HOUR;
                u.vipLevel = 1;
                u.terminals = Seed.FREE_TERMINALS;
                return ok(null);
            }
            case "server/line_list_new": {
                String kind = r.p("is_alone").equals("1") ? "exclusive" : r.p("is_hun").equals("1") ? "hun"
                        : r.p("is_static").equals("true") ? "static" : r.p("is_all").equals("2") ? "dynamic" : "advanced";
                List<Object> out = new ArrayList<>();
                if (kind.equals("hun")) {
                    out.add(m("province", "全国", "serv_list", Collections.singletonList(
                            m("id", "9000", "name", "全国混拨", "ip", "127.0.0.1", "province", "全国", "city", "全国",
                                    "route_load", load(lines.get("advanced")), "is_static", false))));
                    kind = "advanced";
                }
                if (kind.equals("exclusive") && vipType(u) != 3) return ok(out);
                String q = r.p("xname");
                Map<String, List<Object>> byProvince = new LinkedHashMap<>();
                for (Line l : lines.get(kind)) {
                    if (!q.isEmpty() && !l.city.contains(q) && !l.province.contains(q) && !l.name.contains(q)) continue;
                    List<Object> list = byProvince.get(l.province);
                    if (list == null) byProvince.put(l.province, list = new ArrayList<>());
                    list.add(line(l));
                }
                for (Map.Entry<String, List<Object>> e : byProvince.entrySet())
                    out.add(m("province", e.getKey(), "serv_list", e.getValue()));
                return ok(out);
            }
            case "server/get_rand_srv_new": {
                List<Line> pool = lines.get(r.p("is_static").equals("true") ? "static" : "advanced");
                return ok(line(pool.get(rnd.nextInt(pool.size()))));
            }
            case "buy/package_new_v3_five": {
                List<Object> out = new ArrayList<>();
                for (Pkg k : packages.values()) {
                    if (!k.type.equals(r.p("type"))) continue;
                    out.add(m("id", k.id, "name", k.name, "price", String.valueOf(k.price), "origin_price", String.valueOf(k.origin),
                            "show_price", String.valueOf(k.price), "single_price", String.format("%.2f元/天", k.price / (double) k.days),
                            "reduction_text", String.valueOf(k.origin - k.price), "top", String.valueOf(k.top)));
                }
                if (out.isEmpty()) return fail(1, "套餐类型错误");
                return ok(out);
            }
            case "core/bus/gateway":
                return gateway(r, u);
            case "ucenter/coupon_list": {
                List<Object> out = new ArrayList<>();
                for (Coupon c : coupons.values())
                    if (c.user == u)
                        out.add(m("coupon_num", c.num, "money", String.valueOf(c.money), "name", c.name, "des", c.des,
                                "status", c.used || c.expireAt < now ? -2 : 1));
                return ok(out.isEmpty() ? null : out); // an empty list is sent as null data
            }
            case "ucenter/due_vip_coupon": {
                Coupon best = null;
                for (Coupon c : coupons.values())
                    if (c.user == u && !c.used && c.expireAt >= now && (best == null || c.expireAt < best.expireAt)) best = c;
                return ok(best == null ? null : m("coupon_num", best.num, "money", String.valueOf(best.money), "name", best.name,
                        "des", best.des, "expire_time", date(best.expireAt)));
            }
            case "ucenter/get_order_first_purchase":
                return ok(m("is_first_purchase", paidCount(u) == 0 ? "1" : "0",
                        "give_pay_coupon_money", String.valueOf(Seed.COUPON_FIRST_PAY[0]), "give_pay_coupon_time", String.valueOf(Seed.COUPON_FIRST_PAY[2])));
            case "pay_btn/index":
                return okCode("1", m("alipay_btn", payButtons[0], "alipay_url", base(r) + "/ip/app/alipay", "wx_btn", payButtons[1], "wx_url", base(r) + "/ip/app/wxpay"));
            case "account/chk_account_enable":
                if (remaining(u) <= 0) return fail(1, Seed.MSG_RECHARGE_FIRST);
                return ok(m("vip", true, "s_vip", false, "is_pay", paidCount(u) > 0));
            case "account/heartbeat":
                return ok(m("beat_time", "60", "survive_time", "300"));
            case "shield/exclude_shield":
            case "dns/get_isp":
            case "server/use_ip":
            case "statistics/android_install":
            case "client/app_log":
            case "transfer/log": {
                String key = api + (api.equals("transfer/log") ? ":" + r.p("status") + ":" + r.p("transfer") : "");
                Integer n = stats.get(key);
                stats.put(key, n == null ? 1 : n + 1);
                return ok(null);
            }
            case "account/online_list_v2": {
                List<Object> list = new ArrayList<>();
                for (Session s : sessions.values())
                    if (s.user == u) // the caller's own session first: OnlineAdapter labels row 0 当前设备
                        list.add(s.sid.equals(r.h("zm-session-id")) ? 0 : list.size(), m("login_ip", s.loginIp, "platform", s.platform));
                return ok(m("count", allowedTerminals(u), "num", list.size(), "list", list));
            }
            case "ucenter/use_records": {
                List<Object> out = new ArrayList<>();
                for (int i = useRecords.size() - 1; i >= 0; i--) {
                    UseRec x = useRecords.get(i);
                    if (x.user != u) continue;
                    long d = x.end - x.start;
                    out.add(m("start_time", x.start, "interval_time", d, "acctsessiontime", String.format("%02d:%02d:%02d", d / 3600, d / 60 % 60, d % 60),
                            "acctstarttime_ymd", new SimpleDateFormat("yyyy-MM-dd").format(new Date(x.start * 1000)),
                            "acctstarttime_his", new SimpleDateFormat("HH:mm:ss").format(new Date(x.start * 1000))));
                }
                return ok(out);
            }
            case "service/kefu":
                return ok(m("qq", Seed.KEFU_QQ, "wechat", Seed.KEFU_WECHAT, "phone", Seed.KEFU_PHONE, "agreement", agreement(r)));
            case "ucenter/msg_list": {
                List<Object> out = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Msg x = messages.get(i);
                    if ((x.user != null && x.user != u) || u.deleted.contains(x.id)) continue;
                    out.add(m("title", x.title, "content", x.content, "send_date", String.valueOf(x.sent / 1000)));
                    u.read.add(x.id);
                }
                return ok(out.isEmpty() ? null : out); // an empty list is sent as null data
            }
            case "ucenter/check_user_info_zm": {
                long left = remaining(u), used = 0;
                for (UseRec x : useRecords) if (x.user == u) used += x.end - x.start;
                boolean days = left >= DAY;
                return ok(m("last_time", days ? (int) (left / DAY) : (int) (left / HOUR), "last_time_type", days ? "天" : "小时",
                        "msg_count", unread(u), "expire_time", u.expireAt > 0 ? date(u.expireAt) : "", "use_time", 0, "ss_vip_time", 0,
                        "bind_phone", u.phone == null || u.phone.isEmpty() ? "0" : "1", "vip_type", vipType(u), "num", (int) (used / 3600)));
            }
            case "account/get_user_all":
                return ok(userInfo(u));
            case "ucenter/records": {
                List<Object> out = new ArrayList<>();
                List<Order> list = new ArrayList<>(orders.values());
                Collections.reverse(list);
                for (Order o : list)
                    if (o.user == u)
                        out.add(m("order_id", o.id, "name", o.pkg.name, "create_time", o.created / 1000,
                                "pay_plat", o.paid ? o.payPlat : "未支付", "pay_status", o.paid ? 2 : 1,
                                "money", String.valueOf(o.money), "pay_type", o.payType));
                return ok(out);
            }
            case "advertisement/adv": {
                String type = r.p("type");
                if (type.equals("index")) {
                    List<Object> out = new ArrayList<>();
                    for (Object[] a : Seed.ADS_INDEX) out.add(ad(r, a));
                    return ok(out);
                }
                if (type.equals("user")) return ok(ad(r, Seed.AD_USER));
                if (type.equals("pay")) {
                    String pkgType = r.p("pak_type").equals("super") ? "3" : "2";
                    int count = 0;
                    for (Pkg k : packages.values()) if (k.type.equals(pkgType)) count++;
                    List<Object> pk = new ArrayList<>(), pendant = new ArrayList<>();
                    for (Object[] a : Seed.ADS_PAY_PACKAGE) if ((Integer) a[1] <= count || (Integer) a[1] > 100) pk.add(ad(r, a));
                    for (Object[] a : Seed.ADS_PAY_PENDANT) if ((Integer) a[1] <= count) pendant.add(ad(r, a));
                    return ok(m("top", ad(r, Seed.AD_PAY_TOP), "package", pk, "package_new_pendant", pendant));
                }
                return fail(1, "广告类型错误");
            }
            case "advertisement/active": {
                boolean buyer = paidCount(u) > 0;
                String[] a = buyer ? Seed.ACTIVE_TWO : Seed.ACTIVE_ONE;
                return ok(m(buyer ? "two" : "one", m("second", a[0], "package_id", a[1])));
            }
            case "client/v3_check_update": {
                boolean newer = updateCode > longOr(r.p("version"), 0);
                return okCode(newer ? "1" : "0", m("desc", Seed.UPDATE_DESC, "show_version", Seed.UPDATE_VERSION,
                        "force_update", Seed.UPDATE_FORCE, "download_path", base(r) + "/download/app-" + Seed.UPDATE_VERSION + ".apk"));
            }
            case "user_auth/get_auth_status":
                return ok(m("constraint", Seed.AUTH_CONSTRAINT, "data", m("personal", bean(auths.get(u.id + ":personal")),
                        "company", bean(auths.get(u.id + ":company")))));
            case "user_auth/file_upload": {
                Object[] f = r.files.get("f");
                if (f == null || ((byte[]) f[1]).length == 0) return fail(1, "请选择要上传的图片");
                String name = ((String) f[0]).replaceAll("[^A-Za-z0-9._-]", "");
                String path = "upload/" + u.id + "/" + (nextId++) + "_" + (name.isEmpty() ? "image.jpg" : name);
                uploads.put(path, (byte[]) f[1]);
                return ok(m("path", path));
            }
            case "user_auth/api_ric": {
                String face = r.p("face").replaceFirst("^data/static/", ""), back = r.p("back").replaceFirst("^data/static/", "");
                if (!uploads.containsKey(face) || !uploads.containsKey(back)) return fail(1, "请先上传证件照片");
                Certify last = null;
                for (Certify c : certifies.values()) if (c.user == u && c.type.equals(type(r))) last = c;
                if (last == null) return fail(1, "证件识别失败，请手动填写");
                return ok(m("name", last.name, "identity", last.identity));
            }
            case "user_auth/api_certify_auth": {
                String type = type(r), name = r.p("name"), identity = r.p("identity").toUpperCase();
                if (type == null) return fail(1, "认证类型错误");
                if (name.isEmpty()) return fail(1, "请输入姓名");
                if (!identity.matches(type.equals("personal") ? "\\d{17}[\\dX]" : "[0-9A-Z]{18}")) return fail(1, "证件号码格式不正确");
                Auth a = auths.get(u.id + ":" + type);
                if (a != null && a.status == 1) return fail(1, "已完成认证，无需重复认证");
                Certify c = new Certify();
                c.id = hex(12);
                c.user = u;
                c.type = type;
                c.name = name;
                c.identity = identity;
                certifies.put(c.id, c);
                return ok(m("certify_id", c.id, "url", base(r) + "/api/user_auth/face?certify_id=" + c.id));
            }
            case "user_auth/get_scan_face_result": {
                Certify c = certifies.get(r.p("certify_id"));
                if (c == null || c.user != u) return fail(1, "认证记录不存在");
                if (!c.scanned) return fail(1, "人脸认证未完成");
                return ok(null);
            }
            case "user_auth/user_auth": {
                String type = type(r);
                Certify c = certifies.get(r.p("certify_id"));
                if (type == null || c == null || c.user != u || !c.type.equals(type)) return fail(1, "认证记录不存在");
                if (!c.name.equals(r.p("name")) || !c.identity.equalsIgnoreCase(r.p("identity"))) return fail(1, "认证信息与提交的不一致");
                String license = r.p("images");
                if (type.equals("company") && c.scanned && !uploads.containsKey(license)) return fail(1, "请上传营业执照");
                setAuthStatus(u.username, type, c.scanned ? (type.equals("company") ? 0 : 1) : -1);
                Auth a = auths.get(u.id + ":" + type);
                a.name = c.name;
                a.identity = c.identity;
                a.alipay = c.scanned ? 1 : 0;
                a.license = type.equals("company") ? license : "";
                return ok(bean(a));
            }
            case "user_auth/re_user_auth": {
                String type = type(r);
                if (type == null) return fail(1, "认证类型错误");
                auths.remove(u.id + ":" + type);
                return ok(null);
            }
            default:
                return fail(404, "接口不存在: " + api);
        }
    }

    private Resp gateway(Req r, User u) {
        String rt = r.p("req_type");
        if (!rt.equals("1") && !rt.equals("2")) return fail(1, "请求类型错误");
        if (!r.p("exec_type").equals("add_time")) return fail(1, "不支持的操作类型");
        if (!r.p("username").isEmpty() && !r.p("username").equals(u.username)) return fail(1, "账号信息不一致");
        Pkg k = packages.get((int) longOr(r.p("pak_id"), -1));
        if (k == null) return fail(1, "套餐不存在");
        int num = (int) longOr(r.p("num"), 1);
        if (num < 1 || num > 12) return fail(1, "购买数量错误");
        int total = k.price * num;
        String msg = "ok";
        Coupon c = null;
        if (!r.p("coupon").isEmpty()) {
            c = coupons.get(r.p("coupon"));
            if (c == null || c.user != u) msg = "优惠券不存在";
            else if (c.used) msg = "优惠券已使用";
            else if (c.expireAt < now()) msg = "优惠券已过期";
            else if (total < c.min || c.money >= total) msg = "未达到优惠券使用条件";
            if (!msg.equals("ok")) c = null;
        }
        int sum = total - (c == null ? 0 : c.money);
        String orderId = "";
        if (rt.equals("2")) {
            String money = r.p("money");
            try {
                if (!money.isEmpty() && Double.parseDouble(money) != sum) return fail(1, "订单金额已变化，请刷新后重试");
            } catch (NumberFormatException e) {
                return fail(1, "订单金额错误");
            }
            Order o = new Order();
            o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextId++ % 10000);
            o.user = u;
            o.pkg = k;
            o.num = num;
            o.money = sum;
            o.coupon = c;
            o.created = now();
            orders.put(o.id, o);
            orderId = o.id;
            log("order " + o.id + " created: " + u.username + " " + k.name + " x" + num + " = " + sum + " (unpaid)");
        }
        Map<String, Object> coupon = m("code", c == null ? "0" : "1", "coupon_num", c == null ? "" : c.num, "price", c == null ? 0 : c.money);
        return json(m("ret", 0, "code", "0", "msg", msg, "data", m("rec_price", 0, "num", num, "sum_terminal", k.terminals * num,
                "sum_price", String.valueOf(sum), "type", k.type, "order", orderId, "coupon_info", coupon,
                "auto_coupon_price", 0, "auto_layer_text", "")));
    }

    // ---------------------------------------------------------------- pages and files

    private Resp captchaImage(Req r) {
        String device = r.p("zm-union-id").isEmpty() ? r.h("zm-union-id") : r.p("zm-union-id");
        String text = String.format("%04d", rnd.nextInt(10000));
        captchas.put(device, text);
        log("captcha for " + device + ": " + text);
        return new Resp(200, "image/png", Media.captchaPng(text, rnd));
    }

    private Resp slidePage() {
        String sid = hex(8);
        int gap = 60 + rnd.nextInt(160);
        slideChallenges.put(sid, gap);
        return html(Media.slidePage(sid, gap));
    }

    private Resp slideCheck(Req r) {
        Integer gap = slideChallenges.remove(r.p("session_id"));
        if (gap == null) return fail(1, "验证已失效，请重试");
        if (Math.abs(longOr(r.p("x"), -100) - gap) > 8) return fail(1, "验证失败，请重试");
        return ok(issueSlideToken(r.p("session_id")));
    }

    private Map<String, Object> issueSlideToken(String sid) {
        String token = hex(12), sig = hex(16);
        slideTokens.put(token, new String[]{sid, sig});
        return m("token", token, "session_id", sid, "sig", sig);
    }

    private Resp payPage(Req r) {
        Order o = orders.get(r.p("order_id"));
        if (o == null) return html(Media.html("支付", "<p>订单不存在</p>"));
        return html(Media.html("订单支付", "<p>订单号：" + o.id + "</p><p>套餐：" + Media.esc(o.pkg.name) + " x" + o.num
                + "</p><p>金额：¥" + o.money + "</p><p>状态：" + (o.paid ? "已支付" : "待支付（等待支付平台确认）") + "</p>"));
    }

    private Resp facePage(Req r) {
        Certify c = certifies.get(r.p("certify_id"));
        if (c == null) return html(Media.html("人脸认证", "<p>认证记录不存在</p>"));
        c.scanned = true;
        return html(Media.html("人脸认证", "<p>认证完成，请返回APP。</p>"));
    }

    private Resp page(Req r, String name) {
        for (String[] p : Seed.PAGES) {
            if (!p[0].equals(name)) continue;
            String body = p[2];
            if (name.equals("feedback")) {
                if (r.method.equals("POST") && !r.p("content").isEmpty()) {
                    feedback.add(r.p("content"));
                    body = "<p>感谢您的反馈！</p>";
                } else {
                    body = "<form method=\"post\"><textarea name=\"content\" rows=\"6\" style=\"width:100%\"></textarea>"
                            + "<p><button type=\"submit\">提交</button></p></form><p>已收到反馈 " + feedback.size() + " 条</p>";
                }
            }
            return html(Media.html(p[1], body));
        }
        return new Resp(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private Resp staticFile(String path) {
        byte[] b = uploads.get(path);
        if (b != null) return new Resp(200, path.endsWith(".png") ? "image/png" : "image/jpeg", b);
        if (path.startsWith("img/") && path.endsWith(".png"))
            return new Resp(200, "image/png", Media.bannerPng(path.substring(4, path.length() - 4)));
        return new Resp(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> agreement(Req r) {
        return m("zhima", m("privacy", base(r) + "/page/agreement/privacy", "user", base(r) + "/page/agreement/user"));
    }

    private Map<String, Object> userInfo(User x) {
        return m("id", x.id, "username", x.username, "token", x.token, "use_time", 0, "show_name", x.showName,
                "phone", x.phone, "msg_count", unread(x));
    }

    private Map<String, Object> line(Line l) {
        return m("id", l.id, "name", l.name, "ip", l.ip, "province", l.province, "city", l.city,
                "route_load", (l.load + usesLastHour(l.id)) + "%", "is_static", l.isStatic);
    }

    private String load(List<Line> list) {
        int sum = 0;
        for (Line l : list) sum += l.load;
        return sum / list.size() + "%";
    }

    private int usesLastHour(String lineId) {
        long since = now() / 1000 - 3600;
        int n = 0;
        for (UseRec x : useRecords) if (lineId.equals(x.lineId) && x.end >= since) n++;
        return n;
    }

    private Map<String, Object> ad(Req r, Object[] a) {
        String jump = (String) a[5];
        return m("id", a[0], "place", a[1], "status", a[2], "img_url", base(r) + "/static/img/" + a[3] + ".png",
                "jump_type", a[4], "jump_url", jump.startsWith("/") ? base(r) + jump : jump);
    }

    private static Map<String, Object> bean(Auth a) {
        if (a == null) return null;
        return m("Id", a.id, "Identity", a.identity, "Uid", a.user.id, "Name", a.name,
                "Type", a.type.equals("company") ? "company" : "person", "Status", a.status, "AlipayAuth", a.alipay,
                "License", a.license, "CreateTime", (int) (a.created / 1000), "UpdateTime", (int) (a.updated / 1000));
    }

    private static String type(Req r) {
        String t = r.p("type");
        return t.equals("personal") || t.equals("company") ? t : null;
    }

    private boolean useSms(String purpose, String phone, String code) {
        String[] s = sms.get(purpose + ":" + phone);
        if (s == null || Long.parseLong(s[1]) < now() || !s[0].equals(code)) return false;
        sms.remove(purpose + ":" + phone);
        return true;
    }

    private void addCoupon(User u, Object[] seed) {
        Coupon c = new Coupon();
        c.num = "C" + hex(5).toUpperCase();
        c.user = u;
        c.money = (Integer) seed[0];
        c.min = (Integer) seed[1];
        c.expireAt = now() + (Integer) seed[2] * DAY;
        c.name = (String) seed[3];
        c.des = (String) seed[4];
        coupons.put(c.num, c);
    }

    private void addMessage(User u, String title, String content, long sent) {
        Msg x = new Msg();
        x.id = nextId++;
        x.user = u;
        x.title = title;
        x.content = content;
        x.sent = sent;
        messages.add(x);
    }

    private int unread(User u) {
        int n = 0;
        for (Msg x : messages) if ((x.user == null || x.user == u) && !u.read.contains(x.id) && !u.deleted.contains(x.id)) n++;
        return n;
    }

    private int paidCount(User u) {
        int n = 0;
        for (Order o : orders.values()) if (o.user == u && o.paid) n++;
        return n;
    }

    private boolean trialOpen(User u) {
        return !u.trialUsed && paidCount(u) == 0;
    }

    private long remaining(User u) {
        return Math.max(0, u.expireAt - now());
    }

    private int vipType(User u) {
        return remaining(u) > 0 ? u.vipLevel : 0;
    }

    private int allowedTerminals(User u) {
        return remaining(u) > 0 ? Math.max(u.terminals, Seed.FREE_TERMINALS) : Seed.FREE_TERMINALS;
    }

    private User userByName(String name) {
        for (User x : users.values()) if (x.username.equals(name) || (x.phone != null && x.phone.equals(name))) return x;
        return null;
    }

    private User userByPhone(String phone) {
        for (User x : users.values()) if (phone.equals(x.phone)) return x;
        return null;
    }

    private String base(Req r) {
        return "http://" + r.host;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long longOr(String s, long dflt) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Resp ok(Object data) {
        return okCode("0", data);
    }

    private static Resp okCode(String code, Object data) {
        return json(m("ret", 0, "code", code, "msg", "ok", "data", data));
    }

    /** Failure: ret and code carry the same number (Void callers read ret, the others code). */
    private static Resp fail(int ret, String msg) {
        return json(m("ret", ret, "code", String.valueOf(ret), "msg", msg, "ret_data", ""));
    }

    private static Resp json(Object o) {
        return new Resp(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp html(String s) {
        return new Resp(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- records

    private static final class Req {
        String method, path, host, ip;
        Headers h;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Object[]> files = new HashMap<>();

        String h(String k) {
            String v = h.getFirst(k);
            return v == null ? "" : v;
        }

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }
    }

    private static final class Resp {
        final int status;
        final String type;
        final byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class User {
        int id, vipLevel, terminals;
        String username, phone, password, showName, token, clientId, imei, promoter;
        long created, expireAt;
        boolean trialUsed;
        final Set<Integer> read = new HashSet<>(), deleted = new HashSet<>();
    }

    private static final class Session {
        String sid, unionId, platform, loginIp;
        User user;
        long created, lastSeen;
    }

    private static final class Pkg {
        int id, days, price, origin, terminals;
        String type, name;
        boolean top;

        int vipLevel() {
            return type.equals("3") ? 3 : 2;
        }
    }

    private static final class Line {
        String id, name, province, city, ip;
        boolean isStatic;
        int load;
    }

    private static final class Order {
        String id, payPlat;
        User user;
        Pkg pkg;
        Coupon coupon;
        int num, money, payType;
        long created, paidAt;
        boolean paid;
    }

    private static final class Coupon {
        String num, name, des;
        User user;
        int money, min;
        long expireAt;
        boolean used;
    }

    private static final class Msg {
        int id;
        User user;
        String title, content;
        long sent;
    }

    private static final class UseRec {
        User user;
        String lineId, lineName, lineIp, clientIp, protocol;
        long start, end;
    }

    private static final class Auth {
        int id, status, alipay;
        User user;
        String type, name, identity, license;
        long created, updated;
    }

    private static final class Certify {
        String id, type, name, identity;
        User user;
        boolean scanned;
    }
}
