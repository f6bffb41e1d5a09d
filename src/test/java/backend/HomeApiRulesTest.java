package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** The rules of HomeApi's answers, asked of its routes directly. */
public class HomeApiRulesTest {
    private static Backend b;
    private static int users;

    @BeforeClass
    public static void start() throws Exception {
        b = Backend.start();
    }

    @AfterClass
    public static void stop() {
        b.stop();
    }

    private static Object ask(String path, Backend.User me, String... kv) throws Exception {
        JsonObject params = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) params.addProperty(kv[i], kv[i + 1]);
        return b.routeOf(path).handle(new Backend.Call(path, params, me, null));
    }

    private static Backend.User user(String birthday) {
        return b.addUser("1340000000" + users++, "规则" + users, birthday, "1101", "北京市");
    }

    private static BirthdayApi.Entry keep(Backend.User u, String id, String type, String birthday, boolean calcAge, String groupId) {
        BirthdayApi.Entry e = new BirthdayApi.Entry();
        e.id = id;
        e.name = id;
        e.birthdayType = type;
        e.birthday = birthday;
        e.calcAge = calcAge;
        e.groupId = groupId;
        b.birthdays.entriesOf(u).add(e);
        return e;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dayPeopleFollowTheLunarCalendarAndHideAHiddenAge() throws Exception {
        Backend.User me = user("1990-05-20");
        keep(me, "中秋", "1", "1980-08-15", true, null);
        keep(me, "不露年", "0", "2000-10-06", false, null);
        // 八月十五 fell on 2025-10-06
        List<Map<String, Object>> day = (List<Map<String, Object>>) ask(HomeApi.APP + "home_page/choiceBirthday", me, "time", "2025-10-6");
        assertEquals(2, day.size());
        assertEquals("45", day.get(0).get("age"));
        assertEquals("", day.get(1).get("age"));
        assertTrue(((List<?>) ask(HomeApi.APP + "home_page/choiceBirthday", me, "time", "2024-10-6")).size() == 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void homeListIsTheSoonestThreeInTheirOwnCalendarAndAGroupLeavesOutMyOwn() throws Exception {
        LocalDate today = LocalDate.now();
        Backend.User me = user(today.plusDays(4).minusYears(30).toString());
        // kept in the lunar calendar: its solar date this year is far, its lunar date tomorrow
        com.nlf.calendar.Lunar tomorrow = com.nlf.calendar.Solar.fromYmd(today.plusDays(1).getYear(),
                today.plusDays(1).getMonthValue(), today.plusDays(1).getDayOfMonth()).getLunar();
        Assume.assumeTrue("not in a leap month", tomorrow.getMonth() > 0);
        keep(me, "农历", "1", String.format("1970-%02d-%02d", Math.abs(tomorrow.getMonth()), tomorrow.getDay()), true, "7");
        keep(me, "五天", "0", today.plusDays(5).minusYears(9).toString(), true, "7");
        keep(me, "六天", "0", today.plusDays(6).minusYears(9).toString(), true, null);
        Map<String, Object> below = (Map<String, Object>) ask(HomeApi.APP + "home_page/homePageBelow", me, "groupId", "0", "countyCode", "");
        List<Map<String, Object>> groups = (List<Map<String, Object>>) below.get("groups");
        assertEquals(3, groups.size());
        assertEquals("农历", groups.get(0).get("name"));
        assertEquals(1, groups.get(0).get("lunarDays"));
        assertEquals("1", groups.get(1).get("type"));
        assertFalse(groups.get(0).containsKey("days"));

        below = (Map<String, Object>) ask(HomeApi.APP + "home_page/homePageBelow", me, "groupId", "7", "countyCode", "310101");
        groups = (List<Map<String, Object>>) below.get("groups");
        assertEquals(2, groups.size());
        assertEquals("五天", groups.get(1).get("name"));
        for (Object g : (List<?>) ((Map<String, Object>) below.get("sameCity")).get("recordList")) {
            assertTrue(((Map<String, Object>) g).get("shortName").toString().startsWith("上海"));
        }
    }

    @Test
    public void modifyKeepsWhatIsNotSentAndNoGroupClearsTheGroup() throws Exception {
        Backend.User me = user("1990-05-20");
        BirthdayApi.Entry e = keep(me, "改", "1", "1980-08-15", true, "7");
        e.isLeap = true;
        e.theme = "skin_birthday";
        ask(HomeApi.APP + "group_member/modify", me, "id", "改", "name", "改名", "groupId", "-2");
        assertEquals("改名", e.name);
        assertNull(e.groupId);
        assertTrue(e.isLeap);
        assertEquals("skin_birthday", e.theme);
        ask(HomeApi.APP + "group_member/modify", me, "id", "改", "name", "改名", "birthday", "1981-03-03", "birthdayType", "0");
        assertEquals("1981-03-03", e.solar().toString());
        assertFalse(e.isLeap);
        Backend.Reply missing = (Backend.Reply) ask(HomeApi.APP + "group_member/modify", b.users.get(0), "id", "改");
        assertEquals(400, missing.code);
    }

    @Test
    public void groupOrderIsPendingUntilClosedOrPaidAndNeverPaidByTheBackend() throws Exception {
        Backend.User me = user("1990-05-20");
        assertEquals(201, ((Backend.Reply) ask(HomeApi.PAY + "find_comm_order_detail", me)).code);
        assertEquals(201, ((Backend.Reply) ask(HomeApi.PAY + "close_comm_order", me)).code);
        String[] order = {"bizType", "1", "bizId", "2", "payableAmount", "9.9", "payType", "1"};
        ask(HomeApi.PAY + "create_order", me, order);
        assertEquals(202, ((Backend.Reply) ask(HomeApi.PAY + "create_order", me, order)).code);
        assertEquals(203, ((Backend.Reply) ask(HomeApi.PAY + "find_comm_order_detail", me)).code);
        // a coin order is not held up by the group order
        ask(HomeApi.PAY + "create_order", me, "bizType", "2", "bizId", "1", "payableAmount", "6", "payType", "1");
        ask(HomeApi.PAY + "close_comm_order", me);
        ask(HomeApi.PAY + "create_order", me, order);
        assertFalse(b.home.commOrders.get(me.id).paid);
        assertFalse(b.community.community("2").members.contains(me.id));
    }

    @Test
    public void cancelledAccountLeavesItsGroupsAndItsBirthdays() throws Exception {
        Backend.User me = user("1990-05-20");
        keep(me, "走", "0", "1990-01-01", true, null);
        b.community.community("1").members.add(me.id);
        ask("/samebRegister/signIn/cancellation", me);
        assertNull(b.userById(me.id));
        assertFalse(b.community.community("1").members.contains(me.id));
        assertFalse(b.birthdays.entries.containsKey(me.id));
    }
}
