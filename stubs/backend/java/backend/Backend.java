/*
 * Stand-in for the app's backend, which can't be had here: a plain-JDK HTTPS server on 127.0.0.1:443
 * (the JVM maps the app's host names here through stubs/backend/hosts and trusts backend.p12). It keeps
 * its users and their data in memory, with a little seed data, and computes every answer from that state
 * and the request. Requests are {"careUMsg": AES(json)} (or plain JSON, or a query); answers are
 * {code, message, data}, data being AES-encrypted JSON unless a route says otherwise. The AES and RSA forms
 * are the app's (AESUtils, RSAUtils). Routes live in the *Api classes, one per area, on one store.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    /** One path's handler: returns a Reply, or the data of a 200 answer (sent AES-encrypted). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpsServer server;
    public final String aesKey;
    public final KeyPair rsa;
    /** Whether publicKey hands out the RSA key (the getKeys path) or nothing (the getAesKey path). */
    public boolean offerPublicKey = true;
    public final List<User> users = new CopyOnWriteArrayList<>();
    /** Every SMS the backend would have sent: "phone code". */
    public final List<String> smsLog = new CopyOnWriteArrayList<>();
    public final CenterApi center;
    public final UserApi user;
    public final TrackApi track;
    public final BirthdayApi birthdays;
    public final CommunityApi community;
    public final PersonApi person;
    public final SignInApi signIn;
    public final WalletApi wallet;
    public final TodayApi today;
    public final HomeApi home;

    public Backend() throws Exception {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append("abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(56)));
        }
        aesKey = key.toString();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        rsa = generator.generateKeyPair();
        seed();
        center = new CenterApi(this);
        user = new UserApi(this);
        track = new TrackApi(this);
        birthdays = new BirthdayApi(this);
        community = new CommunityApi(this);
        person = new PersonApi(this);
        signIn = new SignInApi(this);
        wallet = new WalletApi(this);
        today = new TodayApi(this);
        home = new HomeApi(this);

        char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/backend/backend.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::serve);
    }

    public static Backend start() throws Exception {
        Backend backend = new Backend();
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The handler of a path, for an area that wraps another area's route. */
    public Route routeOf(String path) {
        return routes.get(path);
    }

    // ---- the store ----

    /** A user of the app. */
    public static class User {
        public String id, phone, password, nickName, faceUrl = "", sex = "0", birthday, birthdayType = "0";
        public String provinceCode, cityCode, cityName, theme = "skin_birthday", token, alias, openid, unionid;
        public boolean setupDone;
        public int balance, flower, cake, bless;
    }

    public User addUser(String phone, String nickName, String birthday, String cityCode, String cityName) {
        User u = new User();
        u.id = String.valueOf(1000 + users.size());
        u.phone = phone;
        u.nickName = nickName;
        u.birthday = birthday;
        u.cityCode = cityCode;
        u.cityName = cityName;
        u.provinceCode = cityCode == null ? null : cityCode.substring(0, 2);
        u.setupDone = birthday != null;
        u.token = "token-" + u.id + "-" + Long.toHexString(new SecureRandom().nextLong());
        u.alias = "alias" + u.id;
        users.add(u);
        return u;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone != null && u.phone.equals(phone)) return u;
        }
        return null;
    }

    public User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) return u;
        }
        return null;
    }

    private void seed() {
        LocalDate today = LocalDate.now();
        User me = addUser("13800000001", "小明", "1990-05-20", "1101", "北京市");
        me.password = "123456";
        me.balance = 100;
        User red = addUser("13800000002", "小红", today.minusYears(25).toString(), "1101", "北京市");
        red.password = "123456";
        red.sex = "1";
        User gang = addUser("13800000003", "小刚", today.minusYears(31).toString(), "3101", "上海市");
        gang.password = "123456";
    }

    // ---- dates ----

    public static int age(String birthday) {
        LocalDate b = LocalDate.parse(birthday);
        return (int) ChronoUnit.YEARS.between(b, LocalDate.now());
    }

    /** Days until the next solar month-day (0 = today). */
    public static int daysToSolar(int month, int day) {
        LocalDate today = LocalDate.now();
        LocalDate next = LocalDate.of(today.getYear(), month, Math.min(day, LocalDate.of(today.getYear(), month, 1).lengthOfMonth()));
        if (next.isBefore(today)) next = next.plusYears(1).withDayOfMonth(Math.min(day, next.plusYears(1).lengthOfMonth()));
        return (int) ChronoUnit.DAYS.between(today, next);
    }

    /** Days until the next lunar month-day (0 = today; a leap month counts as its plain month). */
    public static int daysToLunar(int lunarMonth, int lunarDay) {
        LocalDate today = LocalDate.now();
        int year = Solar.fromYmd(today.getYear(), today.getMonthValue(), today.getDayOfMonth()).getLunar().getYear();
        for (int y = year; y <= year + 1; y++) {
            Solar s = Lunar.fromYmd(y, Math.abs(lunarMonth), Math.min(lunarDay, 29)).getSolar();
            LocalDate d = LocalDate.of(s.getYear(), s.getMonth(), s.getDay());
            if (lunarDay == 30) d = d.plusDays(1);
            if (!d.isBefore(today)) return (int) ChronoUnit.DAYS.between(today, d);
        }
        return 0;
    }

    public static Lunar lunarOf(String solarBirthday) {
        LocalDate b = LocalDate.parse(solarBirthday);
        return Solar.fromYmd(b.getYear(), b.getMonthValue(), b.getDayOfMonth()).getLunar();
    }

    /** e.g. "庚午年四月廿六". */
    public static String lunarName(String solarBirthday) {
        Lunar l = lunarOf(solarBirthday);
        return l.getYearInGanZhi() + "年" + l.getMonthInChinese() + "月" + l.getDayInChinese();
    }

    /** A person row as the lists show it; sex "0" is a man, "1" a woman (ChooseSexActivity). */
    public static Map<String, Object> person(User u) {
        return map("id", u.id, "name", u.nickName, "faceUrl", u.faceUrl, "birthdaySolar", u.birthday,
                "lunarName", lunarName(u.birthday), "sex", "1".equals(u.sex) ? "女" : "男", "cityName", u.cityName,
                "starName", starName(u.birthday), "giftNum", String.valueOf(u.flower + u.cake));
    }

    public static String starName(String solarBirthday) {
        LocalDate b = LocalDate.parse(solarBirthday);
        return Solar.fromYmd(b.getYear(), b.getMonthValue(), b.getDayOfMonth()).getXingZuo() + "座";
    }

    // ---- crypto, the app's forms ----

    public String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    // ---- requests and answers ----

    /** One request: its path, its parameters and the user its token names (null without one). */
    public static class Call {
        public final String path;
        public final JsonObject params;
        public final User user;
        public final HttpExchange exchange;

        Call(String path, JsonObject params, User user, HttpExchange exchange) {
            this.path = path;
            this.params = params;
            this.user = user;
            this.exchange = exchange;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The user the token names; without one the answer is 205, log in. */
        public User me() {
            if (user == null) throw new LoginNeeded();
            return user;
        }

        public int num(String key, int otherwise) {
            String s = str(key);
            return s == null || s.isEmpty() ? otherwise : Integer.parseInt(s);
        }
    }

    static class LoginNeeded extends RuntimeException {
    }

    /** An answer: code, message, data (encrypted or not), or raw bytes. */
    public static class Reply {
        final int code;
        final String message;
        final Object data;
        final boolean encrypted;
        byte[] bytes;
        String contentType;

        Reply(int code, String message, Object data, boolean encrypted) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.encrypted = encrypted;
        }

        public static Reply ok(Object data) {
            return new Reply(200, "success", data, true);
        }

        public static Reply plain(Object data) {
            return new Reply(200, "success", data, false);
        }

        public static Reply fail(int code, String message) {
            return new Reply(code, message, null, false);
        }

        public static Reply file(byte[] bytes, String contentType) {
            Reply r = new Reply(200, null, null, false);
            r.bytes = bytes;
            r.contentType = contentType;
            return r;
        }
    }

    /** A JSON object from key, value pairs. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list: {recordList, total}. */
    public static Map<String, Object> page(List<?> all, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        List<Object> records = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
        return map("recordList", records, "total", all.size());
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            ex.setAttribute("body", in);
            JsonObject params = new JsonObject();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    String[] p = kv.split("=", 2);
                    params.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                            p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
                }
            }
            String body = new String(in, StandardCharsets.UTF_8).trim();
            if (!body.isEmpty() && !String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                if (json.has("careUMsg")) {
                    json = new JsonParser().parse(decrypt(json.get("careUMsg").getAsString())).getAsJsonObject();
                }
                json.entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
            }
            String token = ex.getRequestHeaders().getFirst("token");
            User user = null;
            for (User u : users) {
                if (token != null && token.equals(u.token)) user = u;
            }
            Route route = routes.get(path);
            Object result;
            try {
                result = route == null ? Reply.fail(404, "no such path: " + path) : route.handle(new Call(path, params, user, ex));
            } catch (LoginNeeded e) {
                result = Reply.fail(205, "请先登录");
            }
            Reply reply = result instanceof Reply ? (Reply) result : Reply.ok(result);
            if (reply.bytes == null) {
                Object data = reply.data;
                if (reply.encrypted && data != null) data = encrypt(data instanceof String ? (String) data : GSON.toJson(data));
                reply.bytes = GSON.toJson(map("code", reply.code, "message", reply.message, "data", data)).getBytes(StandardCharsets.UTF_8);
                reply.contentType = "application/json;charset=utf-8";
            }
            send(ex, 200, reply.contentType, reply.bytes);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) {
        try (OutputStream os = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            os.write(out);
        } catch (Exception ignored) {
            // the client went away
        }
    }
}
