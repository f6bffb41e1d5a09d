/*
 * Part of the backend stand-in: the "me" screens (personal_center find, phone change, problem types),
 * the picture upload (sameb/oss/upload) and the feedback.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PersonApi {
    /** One feedback as sent. */
    public static class Feedback {
        public String userId, problemId, content, phone;
    }

    public final List<Map<String, Object>> problemTypes = new ArrayList<>();
    public final List<Feedback> feedbacks = new CopyOnWriteArrayList<>();
    /** Uploaded files by their served path. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The customer-service number every user is given. */
    public String customerPhone = "400-800-1234";
    /** The last code sent to each new phone number. */
    private final Map<String, String> codes = new HashMap<>();
    /** City code to name, from the app's province.json. */
    private final Map<String, String> cities = new HashMap<>();

    PersonApi(Backend b) throws Exception {
        String[] types = {"功能异常", "产品建议", "其他问题"};
        for (int i = 0; i < types.length; i++) problemTypes.add(Backend.map("id", i + 1, "problem", types[i]));
        try (Reader in = new InputStreamReader(new FileInputStream("src/main/assets/province.json"), StandardCharsets.UTF_8)) {
            for (JsonElement p : new JsonParser().parse(in).getAsJsonArray()) {
                JsonArray children = p.getAsJsonObject().getAsJsonArray("children");
                if (children == null) continue;
                for (JsonElement c : children) {
                    cities.put(c.getAsJsonObject().get("code").getAsString(), c.getAsJsonObject().get("name").getAsString());
                }
            }
        }

        b.route("/samebWebapp/sameb/app/personal_center/find", c -> {
            Backend.User u = c.me();
            return Backend.map("faceUrlKey", u.faceUrl, "nickName", u.nickName, "phone", u.phone,
                    "sex", "1".equals(u.sex) ? "女" : "男", "birthday", u.birthday, "home", u.cityName,
                    "customerPhone", customerPhone);
        });
        b.route("/samebWebapp/sameb/oss/upload", c -> {
            c.me();
            String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = (byte[]) c.exchange.getAttribute("body");
            String[] part = filePart(body, type.substring(type.indexOf("boundary=") + 9));
            String path = "/samebWebapp/sameb/oss/file/" + (files.size() + 1) + part[0].substring(Math.max(0, part[0].lastIndexOf('.')));
            byte[] bytes = part[1].getBytes(StandardCharsets.ISO_8859_1);
            String mime = URLConnection.guessContentTypeFromName(part[0]);
            files.put(path, bytes);
            b.route(path, f -> Backend.Reply.file(bytes, mime == null ? "application/octet-stream" : mime));
            return "https://api.backend.example" + path;
        });
        b.route("/samebWebapp/sameb/app/personal_center/isRegister", c -> {
            c.me();
            String phone = c.str("newPhone");
            if (b.userByPhone(phone) != null) return Backend.map("code", 201, "message", "该手机号已注册");
            String code = String.valueOf(100000 + new SecureRandom().nextInt(900000));
            codes.put(phone, code);
            b.smsLog.add(phone + " " + code);
            return Backend.map("code", 200, "message", "验证码已发送");
        });
        b.route("/samebWebapp/sameb/app/personal_center/updatePhone", c -> {
            Backend.User u = c.me();
            String phone = c.str("newPhone");
            if (phone == null || codes.get(phone) == null || !codes.get(phone).equals(c.str("messageCode"))) {
                return Backend.map("code", 201, "message", "验证码错误");
            }
            if (b.userByPhone(phone) != null) return Backend.map("code", 201, "message", "该手机号已注册");
            codes.remove(phone);
            u.phone = phone;
            return Backend.map("code", 200, "message", "手机号修改成功");
        });
        b.route("/samebWebapp/sameb/app/personal_center/problemType", c -> problemTypes);
        b.route("/messageProduct/blessingPro/feedBack", c -> {
            Feedback f = new Feedback();
            f.userId = c.me().id;
            f.problemId = c.str("problemId");
            f.content = c.str("content");
            f.phone = c.str("phone");
            feedbacks.add(f);
            return null;
        });
    }

    /** The city's name for its code (e.g. 1101 北京市), null when unknown. */
    public String cityName(String cityCode) {
        return cities.get(cityCode);
    }

    /** The first file part of a multipart body: {file name, bytes as ISO-8859-1}. */
    static String[] filePart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int head = all.indexOf("--" + boundary);
        int start = all.indexOf("\r\n\r\n", head) + 4;
        int end = all.indexOf("\r\n--" + boundary, start);
        String headers = all.substring(head, start);
        int name = headers.indexOf("filename=\"") + 10;
        return new String[]{headers.substring(name, headers.indexOf('"', name)), all.substring(start, end)};
    }
}
