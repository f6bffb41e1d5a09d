/*
 * Covers the home tab, the fragment tagged "0" in MainActivity, against the test backend. Tests
 * create a user with newUser() and put birthday entries and groups straight into the backend's
 * lists with keep(). open() then builds MainActivity, settles and stores the fragment view in
 * home, which the helpers read. Screens the tab starts are followed by hand: started() takes the
 * next intent, the test builds that screen, and its result is passed back with receiveResult
 * before settling. The tests cover the calendar, upcoming birthdays by group, same-day people,
 * city groups, city choice by location or picker, and WeChat sharing.
 */
package com.prinetia.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.haibin.calendarview.CalendarView;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.net.OkGoConfig;
import com.prinetia.util.GDLocationUtils;
import com.prinetia.view.activity.AddGroupingActivity;
import com.prinetia.view.activity.BirthdayGodMsgActivity;
import com.prinetia.view.activity.BirthdayRemindMsgActivity;
import com.prinetia.view.activity.GroupActivity;
import com.prinetia.view.activity.MainActivity;
import com.prinetia.view.activity.NoGroupActivity;
import com.prinetia.view.activity.SelectCityActivity;
import com.prinetia.wxapi.WxRecorder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import backend.Backend;
import backend.BirthdayApi;

/** MainFragment, the home tab. */
public class HomePageTest extends BackendTest {
    /**
     * Static counter that feeds phone suffixes, names and entry ids; it keeps increasing across
     * tests.
     */
    private static int users;
    private MainActivity activity;
    private View home;

    @After
    public void forgetWeChat() {
        WxRecorder.uninstall();
    }

    /** A new user of Beijing born on birthday, logged in. */
    private Backend.User newUser(String birthday) {
        // The phone uses the counter before the increment and the name after it: with the counter
        // at 0, the phone ends in 0 and the name ends in 1.
        return login(backend.addUser("1370000000" + users++, "用户" + users, birthday, "1101", "北京市"));
    }

    private BirthdayApi.Entry keep(Backend.User u, String name, LocalDate birthday, String groupId) {
        BirthdayApi.Entry e = new BirthdayApi.Entry();
        // The id includes the counter, so entries kept in different tests never share an id.
        e.id = "home" + users + name;
        e.name = name;
        e.birthdayType = "0";
        e.birthday = birthday.toString();
        e.calcAge = true;
        e.groupId = groupId;
        // Written straight into the backend's list without any request. The tab sees it only on a
        // later load, after open() or a tab switch.
        backend.birthdays.entriesOf(u).add(e);
        return e;
    }

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Other tabs are found the same way; tag "1" is checked in a later test.
        home = activity.getSupportFragmentManager().findFragmentByTag("0").getView();
    }

    private RecyclerView rows(int id) {
        RecyclerView list = home.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void calendarDayShowsCountdownSameDayCountAndMyPeopleBornThen() {
        Backend.User me = newUser("1990-05-20");
        LocalDate today = LocalDate.now();
        // Uses the 15th, or the 16th when today is the 15th, so the chosen day is never today.
        LocalDate day = today.withDayOfMonth(today.getDayOfMonth() == 15 ? 16 : 15);
        keep(me, "妈妈", day.minusYears(60), null);
        // This entry's birthday is the 20th of next month, checked after the calendar moves
        // forward.
        keep(me, "爸爸", today.plusMonths(1).withDayOfMonth(20).minusYears(62), null);
        // Another user born on the chosen day but in another city; they count toward the
        // nationwide number, not toward this user's people.
        backend.addUser("13600000000", "同日", day.minusYears(20).toString(), "3101", "上海市");
        open();
        int days = Backend.daysToSolar(5, 20);
        // Days until the next 5-20; a value of 0 is shown as 今 instead of a number.
        assertEquals(days == 0 ? "今" : String.valueOf(days), text(home, R.id.tv_first_day));
        assertEquals("(" + Backend.age("1990-05-20") + "岁)", text(home, R.id.tv_myborthday));

        CalendarView calendar = home.findViewById(R.id.calendarView);
        dayCell(calendar, String.valueOf(day.getDayOfMonth())).performClick();
        settle();
        assertEquals(day.getYear() + "." + day.getMonthValue() + "." + day.getDayOfMonth(), text(home, R.id.tv_date));
        // substring(4) drops the four-digit year and keeps "-MM-dd", so every backend user born on
        // that month and day is counted, whatever the year.
        long born = backend.users.stream().filter(u -> u.birthday != null && u.birthday.endsWith(day.toString().substring(4))).count();
        assertEquals(String.valueOf(born), text(home, R.id.tv_nation_number));
        RecyclerView who = rows(R.id.rv_who);
        // Only the entry born on the chosen day is listed, not the one in next month.
        assertEquals(1, who.getChildCount());
        assertEquals("妈妈(60岁)", text(who.getChildAt(0), R.id.tv_whoname));

        // this month's birthdays are marked, once a day of next month is chosen next month's, and back again this month's
        assertNotNull(ReflectionHelpers.getField(dayCell(calendar, String.valueOf(day.getDayOfMonth())), "mark"));
        home.findViewById(R.id.im_next).performClick();
        // Choosing a day in next month is what loads next month's marks.
        dayCell(calendar, "10").performClick();
        settle();
        assertNotNull(ReflectionHelpers.getField(dayCell(calendar, "20"), "mark"));
        assertNull(ReflectionHelpers.getField(dayCell(calendar, String.valueOf(day.getDayOfMonth())), "mark"));
        home.findViewById(R.id.img_pre).performClick();
        settle();
        assertNotNull(ReflectionHelpers.getField(dayCell(calendar, String.valueOf(day.getDayOfMonth())), "mark"));
    }

    @Test
    public void flowerCountShowsWhenFlowersAloneAreOnOffer() {
        newUser("1990-05-20").flower = 4;
        // The price under key 2 is removed only while the tab opens and is put back in finally, so
        // later tests see the full price list even if open() throws.
        backend.wallet.giftPrices.remove(2);
        try {
            open();
        } finally {
            backend.wallet.giftPrices.put(2, 20);
        }
        assertEquals("鲜花 4", text(home, R.id.tv_flower));
    }

    /**
     * Skips child 0 and scans the remaining rows. The first cell whose text equals the number is
     * returned, so when a number appears in two cells the earlier row wins. Throws an
     * AssertionError when no cell has it.
     */
    private static View dayCell(ViewGroup calendar, String number) {
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (((TextView) row.getChildAt(c)).getText().toString().equals(number)) return row.getChildAt(c);
            }
        }
        throw new AssertionError("no day " + number);
    }

    @Test
    public void upcomingBirthdaysFollowTheChosenGroupAndOpenTheirPage() {
        LocalDate today = LocalDate.now();
        // The user's own birthday is 10 days away, later than the three kept entries at 1, 2 and 3
        // days.
        Backend.User me = newUser(today.plusDays(10).minusYears(30).toString());
        BirthdayApi.Group family = new BirthdayApi.Group();
        family.id = 8801;
        family.name = "家人";
        backend.birthdays.groupsOf(me).add(family);
        keep(me, "哥哥", today.plusDays(1).minusYears(35), "8801");
        keep(me, "同事", today.plusDays(2).minusYears(28), null);
        BirthdayApi.Entry sister = keep(me, "妹妹", today.plusDays(3).minusYears(20), "8801");
        open();
        RecyclerView list = rows(R.id.mRecyclerView);
        // With all groups shown, the three entries are ordered by days to go, so the first row is
        // 1 day away.
        assertEquals(3, list.getChildCount());
        assertEquals("哥哥", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("1", text(list.getChildAt(0), R.id.tv_solarDays));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_quanbu).getVisibility());
        home.findViewById(R.id.tv_quanbu).performClick();
        settle();
        // In the all-groups view the tv_quanbu link is visible and switches to the tab tagged "1".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("1").isVisible());

        activity.show(0);
        settle();
        // Row 1 is the first real group, since row 0 stands for all.
        chooseGroup(1);
        assertEquals("家人", text(home, R.id.tv_grouping));
        list = rows(R.id.mRecyclerView);
        // Only the two members of the group remain.
        assertEquals(2, list.getChildCount());
        assertEquals("妹妹", text(list.getChildAt(1), R.id.tv_name));
        assertEquals(View.GONE, home.findViewById(R.id.tv_quanbu).getVisibility());

        list.getChildAt(1).performClick();
        Intent page = started();
        assertEquals(BirthdayRemindMsgActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(sister.id, page.getStringExtra("id"));
        assertEquals("0", page.getStringExtra("type"));
        list.getChildAt(0).performClick();
        assertEquals("哥哥", started().getStringExtra("name"));
    }

    @Test
    public void remindersShowAgainOnceTheChosenGroupHasBirthdays() {
        Backend.User me = newUser("1991-01-01");
        BirthdayApi.Group classmates = new BirthdayApi.Group();
        classmates.id = 8802;
        classmates.name = "同学";
        backend.birthdays.groupsOf(me).add(classmates);
        open();
        chooseGroup(1);
        // A group with no birthdays hides the reminder block, but the group label stays shown so
        // another group can be chosen.
        assertEquals(View.GONE, home.findViewById(R.id.ll_tixing).getVisibility());
        assertTrue(home.findViewById(R.id.tv_grouping).isShown());
        keep(me, "同桌", LocalDate.now().plusDays(4).minusYears(33), "8802");
        // Switching away and back reloads the home lists, so the entry kept after open() appears.
        activity.show(1);
        activity.show(0);
        settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_tixing).getVisibility());
        assertEquals("同桌", text(rows(R.id.mRecyclerView).getChildAt(0), R.id.tv_name));
    }

    /** Picks the row-th group (row 0: all) on the grouping screen the home tab opens. */
    private void chooseGroup(int row) {
        home.findViewById(R.id.tv_grouping).performClick();
        Intent pick = started();
        AddGroupingActivity grouping = Robolectric.buildActivity(AddGroupingActivity.class, pick).setup().get();
        settle();
        RecyclerView groups = grouping.findViewById(R.id.mRecyclerView);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 1920);
        groups.getChildAt(row).performClick();
        // The grouping screen's result is delivered to MainActivity with the intent that started
        // it, so it matches the request the tab made.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(grouping).getResultIntent());
        settle();
    }

    @Test
    public void peopleBornTheSameDayInMyCityOpenTheirPage() {
        newUser("1992-07-07");
        Backend.User twin = backend.addUser("13600000001", "同城同日", "1980-07-07", "1101", "北京市");
        // Born on the same day but in another city, so this user is left out of the list.
        backend.addUser("13600000002", "外地同日", "1985-07-07", "3101", "上海市");
        open();
        RecyclerView people = rows(R.id.RecyclerView_person);
        assertEquals(1, people.getChildCount());
        assertEquals("同城同日", text(people.getChildAt(0), R.id.tv_names));
        people.getChildAt(0).performClick();
        Intent page = started();
        assertEquals(BirthdayGodMsgActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(twin.id, page.getStringExtra("id"));
        assertEquals("0", page.getStringExtra("type"));
    }

    @Test
    public void sameCityGroupsOpenTheGroupWhenJoinedElseTheJoiningPage() {
        login(backend.users.get(0));
        open();
        RecyclerView groups = rows(R.id.RecyclerView_group);
        // The first group is already joined and leads to GroupActivity with id 1; the second is
        // not joined and leads to NoGroupActivity with id 2.
        assertEquals("进入", text(groups.getChildAt(0), R.id.tv_join));
        assertEquals("加群", text(groups.getChildAt(1), R.id.tv_join));
        groups.getChildAt(0).performClick();
        settle();
        Intent group = started();
        assertEquals(GroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("1", group.getStringExtra("id"));
        groups.getChildAt(1).performClick();
        settle();
        group = started();
        assertEquals(NoGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("2", group.getStringExtra("id"));
    }

    @Test
    public void locatedOrChosenCityFiltersTheHomeLists() throws Exception {
        // Grants the location and storage permissions so the home tab can start locating.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        newUser("1993-03-03");
        open();
        assertTrue(text(rows(R.id.RecyclerView_group).getChildAt(0), R.id.tv_group_name).startsWith("北京"));
        // the location service's fix, as AMap would report it
        AMapLocation fix = new AMapLocation("lbs");
        fix.setAdCode("310115");
        fix.setCity("上海市");
        // The handler is not public, so it is looked up with getDeclaredMethod and made accessible
        // before being invoked on the singleton.
        Method report = GDLocationUtils.class.getDeclaredMethod("onLocationChanged", AMapLocation.class);
        report.setAccessible(true);
        report.invoke(GDLocationUtils.getInstance(), fix);
        // The fix's ad code is stored as cityCode at once, before any reload.
        assertEquals("310115", SPUtils.getInstance().getString("cityCode"));
        // Advances the main looper clock by 4 seconds so delayed work posted after the fix runs;
        // settle() then lets the reload finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        settle();
        RecyclerView groups = rows(R.id.RecyclerView_group);
        assertEquals(1, groups.getChildCount());
        assertTrue(text(groups.getChildAt(0), R.id.tv_group_name).startsWith("上海"));

        home.findViewById(R.id.ll_location).performClick();
        Intent pick = started();
        // The picker is given the located city code as its current city.
        assertEquals("310115", pick.getStringExtra("cityCode"));
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        settle();
        RecyclerView list = cities.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView hot = list.getChildAt(1).findViewById(R.id.itemRecyclerView);
        // The first hot city; the assertions below expect it to bring back 北京市.
        hot.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        settle();
        assertEquals("北京市", text(home, R.id.tv_city));
        assertTrue(text(rows(R.id.RecyclerView_group).getChildAt(0), R.id.tv_group_name).startsWith("北京"));
    }

    @Test
    public void todaysCardIsSharedToWeChat() {
        // Installed before the tab opens so the share request is recorded.
        List<BaseReq> sent = WxRecorder.install();
        login(backend.users.get(1));
        open();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_birthday).getVisibility());
        // the size of the day's page once loaded (Robolectric's WebView has no engine to lay it out)
        ReflectionHelpers.setField(home.findViewById(R.id.webview), "mRight", 1080);
        ReflectionHelpers.setField(home.findViewById(R.id.webview), "mBottom", 600);
        // 3 flowers plus 2 cakes give the blessing count of 5 asserted on the card.
        backend.users.get(1).flower = 3;
        backend.users.get(1).cake = 2;
        home.findViewById(R.id.ll_fenxiang).performClick();
        settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("@ 小红 今天过生日啦!", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        // 小刚 was born on the same day
        assertEquals("1", ((TextView) card.findViewById(R.id.tv_person)).getText().toString());
        assertEquals("5", ((TextView) card.findViewById(R.id.tv_blessing_number)).getText().toString());
        card.findViewById(R.id.tv_share_weixin).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.mediaObject instanceof WXImageObject);

        SPUtils.getInstance().put("token", "ended");  // the card's reply carries no data
        // OkGo is set up again after the token is replaced, before the card is requested a second
        // time.
        OkGoConfig.initOkGo();
        home.findViewById(R.id.ll_fenxiang).performClick();
        settle();
        // With no data in the reply, the card's name line stays empty.
        assertEquals("", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
    }
}
