/*
 * Part of the backend stand-in: the same-city birthday groups (home_page/commDetails and the group's QR
 * image), the city list (area/find_all_city) and today's share card (home_page/confirmBir).
 */
package backend;

import com.nlf.calendar.Lunar;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class CommunityApi {
    static final String APP = "/samebWebapp/sameb/app/";

    /** A same-city birthday group: the people of one city born on one day. */
    public static class Community {
        public String id, imgJson, shortName, areaName, cityCode, profiles, membershipFee;
        /** The solar day its members were born on, "MM-dd". */
        public String birthday;
        /** User ids, in the order they joined; a user is a member (isJoin) when listed here. */
        public final List<String> members = new CopyOnWriteArrayList<>();
        /** The group's QR image, served by this backend. */
        public String permanentCode;
        /** true: the group is entered through customer service; false: through the mini program. */
        public boolean type;
        public String path, userName, corpId, staffUrl;
        public int miniprogramType;
    }

    public final List<Community> communities = new CopyOnWriteArrayList<>();

    /** Index letter, then name and code pairs (GB/T 2260, as the app's province.json). */
    static final String[][] CITIES = {
            {"A", "鞍山市", "2103", "安庆市", "3408"},
            {"B", "北京市", "1101", "保定市", "1306", "包头市", "1502"},
            {"C", "成都市", "5101", "重庆市", "5001", "长沙市", "4301", "长春市", "2201"},
            {"D", "大连市", "2102", "东莞市", "4419"},
            {"E", "鄂尔多斯市", "1506"},
            {"F", "福州市", "3501", "佛山市", "4406"},
            {"G", "广州市", "4401", "贵阳市", "5201"},
            {"H", "杭州市", "3301", "合肥市", "3401", "哈尔滨市", "2301"},
            {"J", "济南市", "3701", "嘉兴市", "3304"},
            {"K", "昆明市", "5301"},
            {"L", "兰州市", "6201", "洛阳市", "4103"},
            {"M", "绵阳市", "5107"},
            {"N", "南京市", "3201", "宁波市", "3302", "南宁市", "4501"},
            {"P", "莆田市", "3503"},
            {"Q", "青岛市", "3702", "泉州市", "3505"},
            {"R", "日照市", "3711"},
            {"S", "上海市", "3101", "深圳市", "4403", "苏州市", "3205", "沈阳市", "2101"},
            {"T", "天津市", "1201", "太原市", "1401"},
            {"W", "武汉市", "4201", "无锡市", "3202"},
            {"X", "西安市", "6101", "厦门市", "3502"},
            {"Y", "烟台市", "3706", "扬州市", "3210"},
            {"Z", "郑州市", "4101", "珠海市", "4404"},
    };
    /** Codes of the 热门 row. */
    public final List<String> hotCities = new ArrayList<>(Arrays.asList("1101", "3101", "4401", "4403", "3301", "5101"));

    CommunityApi(Backend b) {
        String today = LocalDate.now().toString().substring(5);
        addCommunity("北京市", "1101", "05-20", b.users.get(0).id);
        addCommunity("北京市", "1101", today);
        addCommunity("上海市", "3101", today, b.users.get(2).id).type = true;

        b.route(APP + "home_page/commDetails", c -> {
            Backend.User me = c.me();
            Community g = community(c.str("commId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : g.members) {
                Backend.User u = b.userById(id);
                rows.add(Backend.person(u));
            }
            // the countdown and dates are the member's own birthday, which falls on the group's day
            Map<String, Object> data = Backend.map("id", g.id, "imgJson", g.imgJson, "shortName", g.shortName,
                    "areaName", g.areaName, "currentNum", g.members.size(), "isJoin", g.members.contains(me.id),
                    "profiles", g.profiles, "membershipFee", g.membershipFee, "permanentCode", g.permanentCode,
                    "type", g.type, "path", g.path, "userName", g.userName, "miniprogramType", g.miniprogramType,
                    "corpId", g.corpId, "staffUrl", g.staffUrl, "birthdayType", Integer.parseInt(me.birthdayType),
                    "birthdaySolar", me.birthday, "lunarName", Backend.lunarName(me.birthday),
                    "disparityGL", solarDays(me.birthday), "disparityNL", lunarDays(me.birthday));
            data.put("page", Backend.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10)));
            return data;
        });
        b.route(APP + "home_page/commQrCode", c -> Backend.Reply.file(qrImage(community(c.str("commId"))), "image/png"));

        b.route(APP + "area/find_all_city", c -> {
            // rows in the side index's order after its 定位 entry: 热门, then A to Z (empty lists included)
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> hot = new ArrayList<>();
            for (String code : hotCities) {
                for (String[] row : CITIES) {
                    for (int i = 1; i < row.length; i += 2) {
                        if (row[i + 1].equals(code)) hot.add(Backend.map("name", row[i], "code", code));
                    }
                }
            }
            rows.add(Backend.map("key", "热门", "list", hot));
            for (char letter = 'A'; letter <= 'Z'; letter++) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] row : CITIES) {
                    if (row[0].equals(String.valueOf(letter))) {
                        for (int i = 1; i < row.length; i += 2) list.add(Backend.map("name", row[i], "code", row[i + 1]));
                    }
                }
                rows.add(Backend.map("key", String.valueOf(letter), "list", list));
            }
            return rows;
        });

        b.route(APP + "home_page/confirmBir", c -> {
            Backend.User me = c.me();
            int count = 0;
            for (Backend.User u : b.users) {
                if (u != me && u.birthday != null && u.birthday.substring(5).equals(me.birthday.substring(5))) count++;
            }
            return Backend.map("isBirthday", daysToBirthday(me) == 0, "name", me.nickName, "faceUrl", me.faceUrl,
                    "count", String.valueOf(count), "giftsNum", String.valueOf(me.flower + me.cake), "theme", me.theme,
                    "today", "https://api.example" + APP + "home_page/todayH5?userId=" + me.id);
        });
        b.route(APP + "home_page/todayH5", c -> {
            Backend.User u = b.userById(c.str("userId"));
            int days = daysToBirthday(u);
            String text = days == 0 ? "祝" + u.nickName + Backend.age(u.birthday) + "岁生日快乐！" : "距" + u.nickName + "的生日还有" + days + "天";
            return Backend.Reply.file(("<html><body><h1>" + text + "</h1></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
        });
    }

    Community addCommunity(String areaName, String cityCode, String birthday, String... members) {
        Community g = new Community();
        g.id = String.valueOf(communities.size() + 1);
        g.imgJson = "skin_birthday";
        g.areaName = areaName;
        g.cityCode = cityCode;
        g.birthday = birthday;
        int month = Integer.parseInt(birthday.substring(0, 2)), day = Integer.parseInt(birthday.substring(3));
        g.shortName = areaName.replace("市", "") + month + "月" + day + "日生日群";
        g.profiles = "生在" + areaName + "、" + month + "月" + day + "日过生日的朋友们的群，生日当天一起庆祝。";
        g.membershipFee = "9.9";
        g.members.addAll(Arrays.asList(members));
        g.permanentCode = "https://api.example" + APP + "home_page/commQrCode?commId=" + g.id;
        g.path = "pages/group/group?commId=" + g.id;
        g.userName = "gh_group" + g.id;
        g.corpId = "ww-group" + g.id;
        g.staffUrl = "https://service.example/kfid/group" + g.id;
        communities.add(g);
        return g;
    }

    public Community community(String id) {
        for (Community g : communities) {
            if (g.id.equals(id)) return g;
        }
        return null;
    }

    /** Days to the user's next birthday, lunar when that is the date the user keeps ("1"), else solar. */
    static int daysToBirthday(Backend.User u) {
        return "1".equals(u.birthdayType) ? lunarDays(u.birthday) : solarDays(u.birthday);
    }

    static int solarDays(String birthday) {
        return Backend.daysToSolar(Integer.parseInt(birthday.substring(5, 7)), Integer.parseInt(birthday.substring(8)));
    }

    static int lunarDays(String birthday) {
        Lunar l = Backend.lunarOf(birthday);
        return Backend.daysToLunar(l.getMonth(), l.getDay());
    }

    /** A QR-like PNG for the group: the three corner marks and modules drawn from its join path. */
    static byte[] qrImage(Community g) throws Exception {
        int modules = 25, scale = 8;
        BufferedImage img = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
        long bits = g.path.hashCode() * 0x9E3779B97F4A7C15L;
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                boolean dark;
                int fx = x < 7 ? x : x - (modules - 7), fy = y < 7 ? y : y - (modules - 7);
                if ((x < 7 || x >= modules - 7) && (y < 7 || y >= modules - 7) && !(x >= modules - 7 && y >= modules - 7)) {
                    int ring = Math.min(Math.min(fx, 6 - fx), Math.min(fy, 6 - fy));
                    dark = ring != 1;
                } else {
                    bits = bits * 6364136223846793005L + 1442695040888963407L;
                    dark = (bits >>> 63) == 1;
                }
                int rgb = dark ? 0x000000 : 0xFFFFFF;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) img.setRGB(x * scale + dx, y * scale + dy, rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
