/*
 * Part of the backend stand-in: the birthdays a user keeps for other people (group_member), the user's
 * groups (group) and the home page's upper half (home_page/homePageAbove).
 */
package backend;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class BirthdayApi {

    /** One birthday kept for someone else, as group_member/add sent it. */
    public static class Entry {
        public String id, name, sex, birthdayType, birthday, remindIds, groupId, theme, themeName, themeColor;
        /** calcAge false: the year is hidden (the year in birthday then means nothing). */
        public boolean calcAge, isLeap;

        public boolean lunarType() {
            return "1".equals(birthdayType);
        }

        /** The birth date in the lunar calendar (a leap month negative). */
        public Lunar lunar() {
            String[] p = birthday.split("-");
            int y = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]), d = Integer.parseInt(p[2]);
            return lunarType() ? Lunar.fromYmd(y, isLeap ? -m : m, d) : Solar.fromYmd(y, m, d).getLunar();
        }

        /** The birth date in the solar calendar. */
        public LocalDate solar() {
            Solar s = lunar().getSolar();
            return LocalDate.of(s.getYear(), s.getMonth(), s.getDay());
        }

        /** Age in years, "" when the year is hidden. */
        public String age() {
            return calcAge ? String.valueOf(Backend.age(solar().toString())) : "";
        }

        /** "yyyy-MM-dd", or "MM-dd" when the year is hidden. */
        public String birthdaySolar() {
            return calcAge ? solar().toString() : solar().toString().substring(5);
        }

        /** The lunar date in numbers, "yyyy-MM-dd" or "MM-dd". */
        public String birthdayLunar() {
            Lunar l = lunar();
            String md = String.format("%02d-%02d", Math.abs(l.getMonth()), l.getDay());
            return calcAge ? l.getYear() + "-" + md : md;
        }

        /** e.g. "庚午年四月廿六", or "四月廿六" when the year is hidden. */
        public String birthdayLunarStr() {
            Lunar l = lunar();
            return (calcAge ? l.getYearInGanZhi() + "年" : "") + l.getMonthInChinese() + "月" + l.getDayInChinese();
        }

        public int daysTillSolarBirth() {
            LocalDate s = solar();
            return Backend.daysToSolar(s.getMonthValue(), s.getDayOfMonth());
        }

        public int daysTillLunarBirth() {
            Lunar l = lunar();
            return Backend.daysToLunar(Math.abs(l.getMonth()), l.getDay());
        }
    }

    /** One of the user's groups. */
    public static class Group {
        public int id;
        public String name;
    }

    /** The birthdays each user keeps, by user id. */
    public final Map<String, List<Entry>> entries = new ConcurrentHashMap<>();
    /** Each user's groups, by user id. */
    public final Map<String, List<Group>> groups = new ConcurrentHashMap<>();
    /** The remind-time options {id, name, type}; type 2 excludes the others. */
    public final List<Map<String, Object>> remindOptions = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    BirthdayApi(Backend b) {
        remindOptions.add(Backend.map("id", "1", "name", "当天提醒", "type", 1));
        remindOptions.add(Backend.map("id", "2", "name", "提前1天", "type", 1));
        remindOptions.add(Backend.map("id", "3", "name", "提前3天", "type", 1));
        remindOptions.add(Backend.map("id", "4", "name", "提前7天", "type", 1));
        remindOptions.add(Backend.map("id", "5", "name", "不提醒", "type", 2));

        b.route("/samebWebapp/sameb/app/group_member/add", c -> {
            if (c.str("name") == null || c.str("name").isEmpty() || c.str("birthday") == null) {
                return Backend.Reply.fail(400, "请填写姓名和生日");
            }
            Entry e = new Entry();
            e.id = String.valueOf(nextId.getAndIncrement());
            e.name = c.str("name");
            e.sex = c.str("sex");
            e.calcAge = !"false".equals(c.str("calcAge"));
            e.birthdayType = c.str("birthdayType");
            e.remindIds = c.str("remindIds");
            e.birthday = c.str("birthday");
            e.isLeap = "true".equals(c.str("isLeap"));
            e.groupId = "-2".equals(c.str("groupId")) ? null : c.str("groupId");
            e.theme = c.str("theme");
            e.themeName = c.str("themeName");
            e.themeColor = c.str("themeColor");
            entriesOf(c.me()).add(e);
            return null;
        });
        b.route("/samebWebapp/sameb/app/group_member/remind/find_list", c -> remindOptions);
        b.route("/samebWebapp/sameb/app/group_member/find_detail", c -> {
            Backend.User me = c.me();
            Entry e = entry(me, c.str("id"));
            if (e == null) return Backend.Reply.fail(400, "生日不存在");
            List<Map<String, Object>> reminds = new ArrayList<>();
            for (Map<String, Object> o : remindOptions) {
                if (e.remindIds != null && ("," + e.remindIds + ",").contains("," + o.get("id") + ",")) {
                    reminds.add(Backend.map("name", o.get("name")));
                }
            }
            Group g = group(me, e.groupId);
            return Backend.map("name", e.name, "age", e.age(), "birthdayType", e.birthdayType,
                    "daysTillSolarBirth", String.valueOf(e.daysTillSolarBirth()),
                    "daysTillLunarBirth", String.valueOf(e.daysTillLunarBirth()),
                    "birthdaySolar", e.birthdaySolar(), "birthdayLunar", e.birthdayLunar(),
                    "birthdayLunarStr", e.birthdayLunarStr(), "themeColor", e.themeColor, "theme", e.theme,
                    "remindInfoList", reminds, "groupName", g == null ? "不分组" : g.name, "themeName", e.themeName);
        });

        b.route("/samebWebapp/sameb/app/group/find_page", c -> {
            // the first row, id -1, stands for all groups
            List<Object> rows = new ArrayList<>();
            rows.add(Backend.map("id", -1, "name", "全部"));
            for (Group g : groupsOf(c.me())) rows.add(Backend.map("id", g.id, "name", g.name));
            return Backend.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10));
        });
        b.route("/samebWebapp/sameb/app/group/add", c -> {
            Group g = new Group();
            g.id = nextId.getAndIncrement();
            g.name = c.str("name");
            groupsOf(c.me()).add(g);
            return null;
        });
        b.route("/samebWebapp/sameb/app/group/modify", c -> {
            Group g = group(c.me(), c.str("id"));
            if (g == null) return Backend.Reply.fail(400, "分组不存在");
            g.name = c.str("name");
            return null;
        });
        b.route("/samebWebapp/sameb/app/group/remove", c -> {
            Backend.User me = c.me();
            Group g = group(me, c.str("id"));
            if (g == null) return Backend.Reply.fail(400, "分组不存在");
            groupsOf(me).remove(g);
            for (Entry e : entriesOf(me)) {
                if (String.valueOf(g.id).equals(e.groupId)) e.groupId = null;
            }
            return null;
        });

        b.route("/samebWebapp/sameb/app/home_page/homePageAbove", c -> {
            Backend.User me = c.me();
            String[] t = c.str("time").split("-");
            int year = Integer.parseInt(t[0]), month = Integer.parseInt(t[1]), day = Integer.parseInt(t[2]);
            LocalDate birth = LocalDate.parse(me.birthday);
            Lunar lunar = Backend.lunarOf(me.birthday);
            int sameDay = 0;
            for (Backend.User u : b.users) {
                if (u.birthday == null) continue;
                LocalDate d = LocalDate.parse(u.birthday);
                if (d.getMonthValue() == month && d.getDayOfMonth() == day) sameDay++;
            }
            // the days of the chosen month on which the user or someone the user keeps has a birthday
            List<String> days = new ArrayList<>();
            List<LocalDate> dates = inYear(year, birth, "1".equals(me.birthdayType));
            for (Entry e : entriesOf(me)) dates.addAll(inYear(year, e.solar(), e.lunarType()));
            for (LocalDate d : dates) {
                String md = String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth());
                if (d.getMonthValue() == month && !days.contains(md)) days.add(md);
            }
            // the user's count of each gift on offer
            List<Object> gifts = new ArrayList<>();
            for (int g : b.wallet.giftPrices.keySet()) {
                gifts.add(Backend.map("giftNum", String.valueOf(g == 1 ? me.flower : me.cake), "giftSign", g));
            }
            return Backend.map("birthdayType", Integer.parseInt(me.birthdayType),
                    "disparityGL", Backend.daysToSolar(birth.getMonthValue(), birth.getDayOfMonth()),
                    "disparityNL", Backend.daysToLunar(Math.abs(lunar.getMonth()), lunar.getDay()),
                    "age", Backend.age(me.birthday), "birthdaySolar", me.birthday, "birthdayLunar",
                    String.format("%d-%02d-%02d", lunar.getYear(), Math.abs(lunar.getMonth()), lunar.getDay()),
                    "lunarName", Backend.lunarName(me.birthday), "sameDayCount", sameDay, "giftCount", gifts,
                    "days", days);
        });
    }

    public List<Entry> entriesOf(Backend.User u) {
        return entries.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>());
    }

    public Entry entry(Backend.User u, String id) {
        for (Entry e : entriesOf(u)) {
            if (e.id.equals(id)) return e;
        }
        return null;
    }

    public List<Group> groupsOf(Backend.User u) {
        return groups.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>());
    }

    public Group group(Backend.User u, String id) {
        for (Group g : groupsOf(u)) {
            if (String.valueOf(g.id).equals(id)) return g;
        }
        return null;
    }

    /** The solar dates in year of a birthday kept in the solar or (lunar true) the lunar calendar. */
    static List<LocalDate> inYear(int year, LocalDate birth, boolean lunar) {
        List<LocalDate> dates = new ArrayList<>();
        if (!lunar) {
            dates.add(LocalDate.of(year, birth.getMonthValue(), Math.min(birth.getDayOfMonth(), LocalDate.of(year, birth.getMonthValue(), 1).lengthOfMonth())));
            return dates;
        }
        Lunar l = Backend.lunarOf(birth.toString());
        int m = Math.abs(l.getMonth());
        for (int y = year - 1; y <= year; y++) {
            Solar s = Lunar.fromYmd(y, m, Math.min(l.getDay(), LunarMonth.fromYm(y, m).getDayCount())).getSolar();
            if (s.getYear() == year) dates.add(LocalDate.of(s.getYear(), s.getMonth(), s.getDay()));
        }
        return dates;
    }
}
