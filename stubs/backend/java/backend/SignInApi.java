/*
 * Part of the backend stand-in: signing in (samebRegister/signIn). SMS codes go to Backend.smsLog; a new
 * phone number becomes a new user who still has to set up birthday and home town (isJump). WeChat's own
 * server, which the backend asks for the user behind a login code, is played here too (wechatCode).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignInApi {
    private final Backend b;
    private final SecureRandom random = new SecureRandom();
    /** The last code sent to each phone. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** WeChat's login codes not yet used: code -> the WeChat profile {nickname, headimgurl, openid, unionid}. */
    private final Map<String, JsonObject> wechatCodes = new ConcurrentHashMap<>();

    SignInApi(Backend b) {
        this.b = b;
        b.route("/samebRegister/signIn/requestSend", c -> send(c.str("phone"), null));
        b.route("/samebRegister/signIn/send_with_auth", c -> send(c.str("phone"), profile(c)));
        b.route("/samebRegister/signIn/noConfirmLogin", c -> {
            sms(c.str("phone"));
            return null;
        });
        b.route("/samebRegister/signIn/phoneSign", c -> {
            if (!codeMatches(c)) return Backend.Reply.fail(400, "验证码错误");
            Backend.User u = b.userByPhone(c.str("phone"));
            return session(u != null ? u : b.addUser(c.str("phone"), "用户" + c.str("phone").substring(7), null, null, null));
        });
        b.route("/samebRegister/signIn/wechat_bind_phone", c -> {
            if (!codeMatches(c)) return Backend.Reply.fail(400, "验证码错误");
            JsonObject wx = profile(c);
            Backend.User u = b.userByPhone(c.str("phone"));
            if (u == null) {
                u = b.addUser(c.str("phone"), wx.get("nickname").getAsString(), null, null, null);
                u.faceUrl = wx.get("headimgurl").getAsString();
            }
            u.openid = wx.get("openid").getAsString();
            u.unionid = wx.get("unionid").getAsString();
            return session(u);
        });
        b.route("/samebRegister/signIn/inquiry", c -> {
            JsonObject wx = wechatCodes.remove(String.valueOf(c.str("code")));
            if (wx == null) return Backend.Reply.fail(400, "微信授权失败");
            for (Backend.User u : b.users) {
                if (wx.get("unionid").getAsString().equals(u.unionid)) return session(u);
            }
            return wx;
        });
        b.route("/samebRegister/signIn/assPasSign", c -> {
            Backend.User u = b.userByPhone(c.str("username"));
            if (u == null || u.password == null || !u.password.equals(c.str("password"))) {
                // the app parses the data of every answer, so a refusal carries its code and message there too
                return new Backend.Reply(400, "账号或密码错误", Backend.map("code", 400, "message", "账号或密码错误"), true);
            }
            return session(u);
        });
        b.route("/samebRegister/signIn/chooseBirthday", c -> {
            Backend.User u = c.me();
            u.birthdayType = c.str("type");
            u.birthday = c.str("birthday");
            if ("1".equals(u.birthdayType)) {
                // a lunar pick comes as lunar numbers; the user's birthday is kept as its solar date
                String[] ymd = u.birthday.split("-");
                int y = Integer.parseInt(ymd[0]), m = Integer.parseInt(ymd[1]);
                int d = Math.min(Integer.parseInt(ymd[2]), LunarMonth.fromYm(y, m).getDayCount());
                u.birthday = Lunar.fromYmd(y, m, d).getSolar().toYmd();
            }
            u.sex = c.str("sex");
            u.provinceCode = c.str("provinceCode");
            u.cityCode = c.str("cityCode");
            u.cityName = cityName(u.provinceCode, u.cityCode);
            u.setupDone = true;
            return null;
        });
    }

    /**
     * What WeChat hands the app when a user authorises the login: a one-time code the backend can
     * exchange for that WeChat user.
     */
    public String wechatCode(String nickname, String headimgurl, String openid, String unionid) {
        JsonObject wx = new JsonObject();
        wx.addProperty("nickname", nickname);
        wx.addProperty("headimgurl", headimgurl);
        wx.addProperty("openid", openid);
        wx.addProperty("unionid", unionid);
        String code = "wx" + Long.toHexString(random.nextLong());
        wechatCodes.put(code, wx);
        return code;
    }

    /**
     * A code for the phone, unless the number needs a word first: 305 when it is bound to another
     * WeChat (binding), 205 when its account is signed in on another device (noConfirmLogin sends it).
     */
    private Object send(String phone, JsonObject wx) {
        Backend.User u = b.userByPhone(phone);
        if (wx != null && u != null && u.openid != null && !u.openid.equals(wx.get("openid").getAsString())) {
            return Backend.Reply.fail(305, "该手机号已绑定其他微信");
        }
        if (u != null && u.token != null) {
            return Backend.Reply.fail(205, "该账号已在其他设备登录，是否继续登录？");
        }
        sms(phone);
        return null;
    }

    private void sms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(phone, code);
        b.smsLog.add(phone + " " + code);
    }

    /** A code is good once. */
    private boolean codeMatches(Backend.Call c) {
        String code = c.str("verificationCode");
        return code != null && codes.remove(c.str("phone"), code);
    }

    /** idenJson: the WeChat profile, as a JSON string. */
    private static JsonObject profile(Backend.Call c) {
        return new JsonParser().parse(c.str("idenJson")).getAsJsonObject();
    }

    /** The login answer: the session token, the push alias and whether setup is still to do. */
    private static Object session(Backend.User u) {
        return Backend.map("token", u.token, "alias", u.alias, "isJump", !u.setupDone);
    }

    /** The city's name from the app's province list (the codes are the same). */
    private static String cityName(String provinceCode, String cityCode) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/province.json")), StandardCharsets.UTF_8);
        for (JsonElement p : new JsonParser().parse(json).getAsJsonArray()) {
            if (!p.getAsJsonObject().get("code").getAsString().equals(provinceCode)) continue;
            for (JsonElement city : p.getAsJsonObject().getAsJsonArray("children")) {
                if (city.getAsJsonObject().get("code").getAsString().equals(cityCode)) {
                    return city.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return null;
    }
}
