/*
 * Part of the backend stand-in: the home page's lower half (home_page/homePageBelow) and the people of
 * a calendar day (home_page/choiceBirthday), the reminder list with its edit and delete (group_member),
 * paying to join a same-city group (the 202 rule of pay/create_order, pay/close_comm_order,
 * pay/find_comm_order_detail) and account cancellation (signIn/cancellation). It reads the birthdays
 * and groups of BirthdayApi, the communities of CommunityApi and the orders of WalletApi. Nothing here
 * marks an order paid: that is the payment service's part, which a test may play.
 */
package backend;

import com.nlf.calendar.Lunar;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HomeApi {
    static final String APP = "/samebWebapp/sameb/app/", PAY = "/samebOrder/sameb/pay/";
    /** How many upcoming birthdays the home page shows. */
    public int upcoming = 3;
    /** Each user's latest group-joining order that is not closed, by user id. */
    public final Map<String, WalletApi.Order> commOrders = new ConcurrentHashMap<>();

    HomeApi(Backend b) {
        b.route(APP + "home_page/homePageBelow", c -> {
            Backend.User me = c.me();
            String city = city(me, c.str("countyCode"));
            String groupId = c.str("groupId");
            List<Map<String, Object>> groups = new ArrayList<>();
            if (groupId == null || "0".equals(groupId)) groups.add(own(me, "lunarDays", "solarDays"));
            for (BirthdayApi.Entry e : b.birthdays.entriesOf(me)) {
                if (groupId == null || "0".equals(groupId) || groupId.equals(e.groupId)) groups.add(entry(e, "lunarDays", "solarDays"));
            }
            byDays(groups);
            List<Object> sameDay = new ArrayList<>();
            for (Backend.User u : b.users) {
                if (u != me && u.birthday != null && u.birthday.substring(5).equals(me.birthday.substring(5)) && city.equals(u.cityCode)) {
                    sameDay.add(Backend.person(u));
                }
            }
            List<Object> sameCity = new ArrayList<>();
            for (CommunityApi.Community g : b.community.communities) {
                if (city.equals(g.cityCode)) {
                    sameCity.add(Backend.map("id", g.id, "imgJson", g.imgJson, "shortName", g.shortName, "areaName", g.areaName,
                            "currentNum", g.members.size(), "isJoin", g.members.contains(me.id)));
                }
            }
            int pageIndex = c.num("pageIndex", 1), pageSize = c.num("pageSize", 10);
            return Backend.map("groups", groups.subList(0, Math.min(upcoming, groups.size())),
                    "sameDay", Backend.page(sameDay, pageIndex, pageSize), "sameCity", Backend.page(sameCity, pageIndex, pageSize));
        });
        b.route(APP + "home_page/choiceBirthday", c -> {
            // the people the user keeps whose birthday falls on the day, with the age they turn then
            String[] t = c.str("time").split("-");
            LocalDate day = LocalDate.of(Integer.parseInt(t[0]), Integer.parseInt(t[1]), Integer.parseInt(t[2]));
            List<Object> people = new ArrayList<>();
            for (BirthdayApi.Entry e : b.birthdays.entriesOf(c.me())) {
                if (BirthdayApi.inYear(day.getYear(), e.solar(), e.lunarType()).contains(day)) {
                    people.add(Backend.map("name", e.name, "age", e.calcAge ? String.valueOf(day.getYear() - e.solar().getYear()) : ""));
                }
            }
            return people;
        });

        b.route(APP + "group_member/find_list", c -> {
            Backend.User me = c.me();
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(own(me, "daysTillLunarBirth", "daysTillSolarBirth"));
            for (BirthdayApi.Entry e : b.birthdays.entriesOf(me)) rows.add(entry(e, "daysTillLunarBirth", "daysTillSolarBirth"));
            byDays(rows);
            return rows;
        });
        b.route(APP + "group_member/modify", c -> {
            BirthdayApi.Entry e = b.birthdays.entry(c.me(), c.str("id"));
            if (e == null) return Backend.Reply.fail(400, "生日不存在");
            // what was not picked again comes as null and stays as it was
            if (c.str("name") != null) e.name = c.str("name");
            if (c.str("groupId") != null) e.groupId = "-2".equals(c.str("groupId")) ? null : c.str("groupId");
            if (c.str("calcAge") != null) e.calcAge = "true".equals(c.str("calcAge"));
            if (c.str("birthday") != null) {
                e.birthday = c.str("birthday");
                e.birthdayType = c.str("birthdayType");
                e.isLeap = "true".equals(c.str("isLeap"));
            }
            if (c.str("remindIds") != null) e.remindIds = c.str("remindIds");
            if (c.str("theme") != null) {
                e.theme = c.str("theme");
                e.themeName = c.str("themeName");
                e.themeColor = c.str("themeColor");
            }
            return null;
        });
        b.route(APP + "group_member/remove", c -> {
            BirthdayApi.Entry e = b.birthdays.entry(c.me(), c.str("id"));
            if (e == null) return Backend.Reply.fail(400, "生日不存在");
            b.birthdays.entriesOf(c.me()).remove(e);
            return null;
        });

        // a group-joining order is refused (202) while the user has one that is neither paid nor closed
        Backend.Route createOrder = b.routeOf(PAY + "create_order");
        b.route(PAY + "create_order", c -> {
            if (!"1".equals(c.str("bizType"))) return createOrder.handle(c);
            Backend.User me = c.me();
            WalletApi.Order pending = commOrders.get(me.id);
            if (pending != null && !pending.paid) return Backend.Reply.fail(202, "当前账号有尚未完成的入群订单");
            Object answer = createOrder.handle(c);
            for (WalletApi.Order o : b.wallet.orders) {
                if (o.userId.equals(me.id) && "1".equals(o.bizType)) commOrders.put(me.id, o);
            }
            return answer;
        });
        b.route(PAY + "close_comm_order", c -> {
            WalletApi.Order pending = commOrders.get(c.me().id);
            if (pending == null || pending.paid) return Backend.Reply.fail(201, "没有未完成的入群订单");
            commOrders.remove(c.me().id);
            return null;
        });
        b.route(PAY + "find_comm_order_detail", c -> {
            Backend.User me = c.me();
            WalletApi.Order order = commOrders.get(me.id);
            if (order == null) return Backend.Reply.fail(201, "没有入群订单");
            if (!order.paid) return Backend.Reply.fail(203, "订单支付确认中");
            CommunityApi.Community g = b.community.community(order.bizId);
            if (!g.members.contains(me.id)) g.members.add(me.id);
            return Backend.map("path", g.path, "userName", g.userName, "miniprogramType", g.miniprogramType);
        });

        b.route("/samebRegister/signIn/cancellation", c -> {
            Backend.User me = c.me();
            b.users.remove(me);
            for (CommunityApi.Community g : b.community.communities) g.members.remove(me.id);
            b.birthdays.entries.remove(me.id);
            b.birthdays.groups.remove(me.id);
            commOrders.remove(me.id);
            return null;
        });
    }

    /** Soonest first, by the days left in the calendar the birthday is kept in. */
    static void byDays(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingInt(m -> (Integer) m.get("days")));
        for (Map<String, Object> m : rows) m.remove("days");
    }

    /** The city the home lists are for: the code the app sends (a county code starts with its city's), else the user's. */
    static String city(Backend.User me, String countyCode) {
        return countyCode == null || countyCode.length() < 4 ? me.cityCode : countyCode.substring(0, 4);
    }

    /** The user's own birthday as a list row (type "1"); "days" is the sort key, removed before sending. */
    static Map<String, Object> own(Backend.User me, String lunarKey, String solarKey) {
        LocalDate birth = LocalDate.parse(me.birthday);
        Lunar l = Backend.lunarOf(me.birthday);
        int solar = Backend.daysToSolar(birth.getMonthValue(), birth.getDayOfMonth());
        int lunar = Backend.daysToLunar(Math.abs(l.getMonth()), l.getDay());
        return Backend.map("id", me.id, "type", "1", "name", me.nickName, "birthdaySolar", me.birthday,
                "birthdayLunar", String.format("%d-%02d-%02d", l.getYear(), Math.abs(l.getMonth()), l.getDay()),
                "birthdayLunarStr", Backend.lunarName(me.birthday), solarKey, solar, lunarKey, lunar,
                "days", "1".equals(me.birthdayType) ? lunar : solar);
    }

    /** A birthday the user keeps as a list row (type "0"). */
    static Map<String, Object> entry(BirthdayApi.Entry e, String lunarKey, String solarKey) {
        int solar = e.daysTillSolarBirth(), lunar = e.daysTillLunarBirth();
        return Backend.map("id", e.id, "type", "0", "name", e.name, "birthdaySolar", e.birthdaySolar(),
                "birthdayLunar", e.birthdayLunar(), "birthdayLunarStr", e.birthdayLunarStr(), solarKey, solar, lunarKey, lunar,
                "days", e.lunarType() ? lunar : solar);
    }
}
