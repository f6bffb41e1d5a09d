/*
 * Drives the reminders tab of MainActivity, a birthday's page (BirthdayRemindMsgActivity), and the
 * add and edit screens under Robolectric. Birthdays are put straight into backend.birthdays, not
 * entered through the app. newUser and keep set up a logged-in user and their entries.
 * openReminders builds MainActivity and switches to tab 1, and reminders() lays out that tab's
 * RecyclerView so its rows exist as child views. The main field is set only by openReminders, so
 * reminders() and names() work only in tests that call it first; each test then checks the list,
 * the page, or the entry objects the backend holds after a save or delete.
 */
package com.prinetia.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.calendar.StringScrollPicker;
import com.prinetia.view.activity.AddBirthdayActivity;
import com.prinetia.view.activity.BirthdayRemindMsgActivity;
import com.prinetia.view.activity.CompileRemindActivity;
import com.prinetia.view.activity.MainActivity;
import com.prinetia.view.activity.PersonActivity;
import com.prinetia.wxapi.WxRecorder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.BirthdayApi;

/** The reminders tab and a birthday's page. */
public class RemindersTest extends BackendTest {
    /**
     * Shared by every test in the class and never reset, so each newUser call in one run gets a
     * different phone suffix; keep also folds it into entry ids.
     */
    private static int users;
    /**
     * Null until openReminders runs; reminders() and names() dereference it.
     */
    private MainActivity main;

    @After
    public void forgetWeChat() {
        // Runs after each test so a recorder installed by the sharing test does not leave
        // WxLogin.api pointing at it for the next test.
        WxRecorder.uninstall();
    }

    /** The shown dialog holding the view id (a loading dialog may be the latest). */
    static Dialog dialogWith(int id) {
        // Walks the shown dialogs in the order ShadowDialog lists them and takes the first that is
        // still showing and holds the view. getLatestDialog alone could return a loading dialog
        // shown after the one wanted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError("no dialog with that view");
    }

    private List<String> names() {
        RecyclerView list = reminders();
        List<String> names = new ArrayList<>();
        // Reads only the rows attached after reminders() lays the list out, in display order.
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.tv_name));
        return names;
    }

    private Backend.User newUser(String birthday) {
        // users++ yields the old value and the name then reads the new one: on the first call the
        // phone ends in 0 and the name is 用户1, on the second they are 1 and 用户2.
        return login(backend.addUser("1350000000" + users++, "用户" + users, birthday, "1101", "北京市"));
    }

    private BirthdayApi.Entry keep(Backend.User u, String name, LocalDate birthday) {
        BirthdayApi.Entry e = new BirthdayApi.Entry();
        // newUser has already raised users, so the first user's entry named 爸爸 gets the id
        // remind1爸爸.
        e.id = "remind" + users + name;
        e.name = name;
        e.birthdayType = "0";
        e.birthday = birthday.toString();
        e.calcAge = true;
        e.remindIds = "1";
        e.theme = "skin_newyear";
        e.themeName = "新年快乐";
        e.themeColor = "#FF0000";
        // The entry goes into the list the backend keeps for u, and the same object is returned.
        // This is why tests can read a save back through dad.name and the other fields.
        backend.birthdays.entriesOf(u).add(e);
        return e;
    }

    /** The reminders tab's rows, after a layout pass. */
    private RecyclerView reminders() {
        // The tab's fragment is found by tag 1, which exists only after main.show(1).
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.mRecyclerView);
        // Without a measure and layout pass the RecyclerView binds no rows and getChildCount is 0.
        // The 1080 by 1920 frame holds the few rows these tests make.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private void openReminders() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The tab is switched only after settle() has run once after setup. settle() runs again
        // before anything reads the tab's list.
        main.show(1);
        settle();
    }

    private static String text(View root, int id) {
        // Throws if the view is absent or not a TextView, which fails the test at that row.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private BirthdayRemindMsgActivity openPage(Intent intent) {
        BirthdayRemindMsgActivity page = Robolectric.buildActivity(BirthdayRemindMsgActivity.class, intent).setup().get();
        settle();
        return page;
    }

    @Test
    public void remindersListMyBirthdaysWithCountdownsAndShowOneJustAdded() {
        // My birthday is set 5 days ahead and Dad's 2 days ahead, both in earlier years. Their
        // countdowns are therefore 5 and 2, and the rows are expected in that ascending order, Dad
        // first.
        LocalDate today = LocalDate.now();
        Backend.User me = newUser(today.plusDays(5).minusYears(30).toString());
        keep(me, "爸爸", today.plusDays(2).minusYears(58));
        openReminders();
        RecyclerView list = reminders();
        assertEquals(2, list.getChildCount());
        assertEquals("爸爸", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("2", text(list.getChildAt(0), R.id.tv_solarDays));
        assertEquals("我的生日", text(list.getChildAt(1), R.id.tv_name));
        assertEquals("5", text(list.getChildAt(1), R.id.tv_solarDays));

        // ll_l1 on the tab starts AddBirthdayActivity; its intent is kept so the result can later
        // be sent back against it.
        main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.ll_l1).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        AddBirthdayActivity adding = Robolectric.buildActivity(AddBirthdayActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.et_name)).setText("今天的朋友");
        adding.findViewById(R.id.ll_l1).performClick();
        settle();
        // On the picker, year position 0 is 1901, so 2000 - 1901 = 99 picks 2000. Month and day
        // positions start at zero, so today's month and day are each one less.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((StringScrollPicker) picker.findViewById(R.id.ssp_selector_year)).setSelectedPosition(2000 - 1901);
        ((StringScrollPicker) picker.findViewById(R.id.ssp_selector_month)).setSelectedPosition(today.getMonthValue() - 1);
        ((StringScrollPicker) picker.findViewById(R.id.ssp_selector_day)).setSelectedPosition(today.getDayOfMonth() - 1);
        picker.findViewById(R.id.tv_selector_ok).performClick();
        adding.findViewById(R.id.tv_add_birthday).performClick();
        settle();
        // The add screen was built on its own, so its result is handed to main by hand, with the
        // same intent as the request.
        shadowOf(main).receiveResult(add, shadowOf(adding).getResultCode(), shadowOf(adding).getResultIntent());
        settle();
        list = reminders();
        assertEquals(3, list.getChildCount());
        // A birthday falling today shows 今 in place of a number and sorts ahead of Dad's 2.
        assertEquals("今天的朋友", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("今", text(list.getChildAt(0), R.id.tv_solarDays));
    }

    @Test
    public void pageShowsMyOwnOrAnothersCountdownAndEditsEachInItsScreen() {
        Backend.User me = newUser("1990-05-20");
        BirthdayApi.Entry dad = keep(me, "爸爸", LocalDate.of(1962, 9, 9));
        // type 1 with the user's own id opens one's own page. type 0 with an entry id opens
        // another's, whose empty name extra is still shown as the entry's name.
        BirthdayRemindMsgActivity mine = openPage(new Intent().putExtra("id", me.id).putExtra("type", "1").putExtra("name", "我的生日"));
        assertEquals("我的生日", text(mine.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("(" + Backend.age("1990-05-20") + "岁)", text(mine.getWindow().getDecorView(), R.id.tv_age));
        assertEquals("1990-05-20/" + Backend.lunarName("1990-05-20"), text(mine.getWindow().getDecorView(), R.id.tv_study));
        mine.findViewById(R.id.ll_bianji).performClick();
        assertEquals(PersonActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        BirthdayRemindMsgActivity his = openPage(new Intent().putExtra("id", dad.id).putExtra("type", "0").putExtra("name", ""));
        assertEquals("爸爸", text(his.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("(" + Backend.age("1962-09-09") + "岁)", text(his.getWindow().getDecorView(), R.id.tv_age));
        // Computed from today, so the expected text follows the date: 今 on 9 September, otherwise
        // the day count.
        int days = Backend.daysToSolar(9, 9);
        assertEquals(days == 0 ? "今" : String.valueOf(days), text(his.getWindow().getDecorView(), R.id.tv_first_day));
        // The entry's theme colour #FF0000 is read as opaque red, 0xFFFF0000 in ARGB.
        assertEquals(0xFFFF0000, ((ColorDrawable) his.findViewById(R.id.rl_background).getBackground()).getColor());
        his.findViewById(R.id.ll_bianji).performClick();
        Intent edit = shadowOf(his).getNextStartedActivity();
        // Editing one's own birthday opens PersonActivity, while another's opens
        // CompileRemindActivity with the entry id.
        assertEquals(CompileRemindActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(dad.id, edit.getStringExtra("id"));
    }

    /** Opens the edit screen of entry and waits for its details. */
    private CompileRemindActivity openEdit(BirthdayApi.Entry entry) {
        CompileRemindActivity edit = Robolectric.buildActivity(CompileRemindActivity.class,
                new Intent().putExtra("id", entry.id)).setup().get();
        settle();
        return edit;
    }

    @Test
    public void editedNameIsSavedKeepingWhatWasNotPickedAgain() {
        Backend.User me = newUser("1990-05-20");
        BirthdayApi.Entry dad = keep(me, "爸爸", LocalDate.of(1962, 9, 9));
        // openReminders runs first because names() reads main's list at the end.
        openReminders();
        CompileRemindActivity edit = openEdit(dad);
        assertEquals("爸爸", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("老爸");
        edit.findViewById(R.id.tv_baocun).performClick();
        settle();
        assertTrue(edit.isFinishing());
        // Only the name was typed again, so birthday, remind ids and theme must keep the values
        // keep gave them.
        assertEquals("老爸", dad.name);
        assertEquals("1962-09-09", dad.birthday);
        assertEquals("1", dad.remindIds);
        assertEquals("skin_newyear", dad.theme);
        assertTrue(names().contains("老爸"));
    }

    @Test
    public void dateWithTheYearHiddenIsSavedAfterARefusedOne() {
        Backend.User me = newUser("1990-05-20");
        BirthdayApi.Entry dad = keep(me, "爸爸", LocalDate.of(1962, 9, 9));
        CompileRemindActivity edit = openEdit(dad);
        edit.findViewById(R.id.tv_birthday).performClick();
        // Year position now + 1 - 1901 is next year, e.g. 2026 - 1901 = 125 in 2025. That is a
        // future date, which the screen refuses before the second try.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((StringScrollPicker) picker.findViewById(R.id.ssp_selector_year)).setSelectedPosition(LocalDate.now().getYear() + 1 - 1901);
        picker.findViewById(R.id.tv_selector_ok).performClick();
        settle();
        edit.findViewById(R.id.tv_birthday).performClick();
        settle();
        picker = ShadowDialog.getLatestDialog();
        // The hide-year box is ticked on the reopened picker, with the year left as it was, then
        // confirmed.
        picker.findViewById(R.id.cb_selector_hide_year).performClick();
        picker.findViewById(R.id.tv_selector_ok).performClick();
        edit.findViewById(R.id.tv_baocun).performClick();
        settle();
        // Hiding the year turns off the age, and birthdaySolar then carries only month and day.
        assertFalse(dad.calcAge);
        assertEquals("09-09", dad.birthdaySolar());
    }

    @Test
    public void birthdayIsDeletedOnlyAfterConfirming() {
        Backend.User me = newUser("1990-05-20");
        BirthdayApi.Entry dad = keep(me, "爸爸", LocalDate.of(1962, 9, 9));
        openReminders();
        CompileRemindActivity edit = openEdit(dad);
        edit.findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("真的要删除这个生日吗?", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        // Refusing the question keeps the single entry.
        confirm.findViewById(R.id.btn_no).performClick();
        settle();
        assertEquals(1, backend.birthdays.entriesOf(me).size());
        edit.findViewById(R.id.ll_delete).performClick();
        // Confirming removes it, closes the edit screen, and leaves only one's own row on the tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle();
        assertTrue(backend.birthdays.entriesOf(me).isEmpty());
        assertTrue(edit.isFinishing());
        assertEquals(List.of("我的生日"), names());
    }

    @Test
    public void birthdayCardIsSharedToFriendsOrMoments() {
        // Installed before the page opens, so every request to WeChat from both cards lands in
        // sent, in order.
        List<BaseReq> sent = WxRecorder.install();
        Backend.User me = newUser("1990-05-20");
        BirthdayApi.Entry dad = keep(me, "爸爸", LocalDate.of(1962, 9, 9));
        BirthdayRemindMsgActivity page = openPage(new Intent().putExtra("id", dad.id).putExtra("type", "0").putExtra("name", ""));
        page.findViewById(R.id.tv_fenxiang).performClick();
        settle();
        // Looked up by a view the share card holds, since a loading dialog may be the latest one.
        Dialog card = dialogWith(R.id.tv_share_weixin);
        assertEquals("爸爸", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("(" + Backend.age("1962-09-09") + "岁)", ((TextView) card.findViewById(R.id.tv_age)).getText().toString());
        card.findViewById(R.id.tv_share_weixin).performClick();
        // Tapping a share target closes the card.
        assertFalse(card.isShowing());

        // one's own card comes from the home page's countdown
        BirthdayRemindMsgActivity mine = openPage(new Intent().putExtra("id", me.id).putExtra("type", "1").putExtra("name", "我的生日"));
        mine.findViewById(R.id.ll_fenxiang).performClick();
        settle();
        Dialog own = dialogWith(R.id.tv_pengyouquan);
        assertEquals("1990-05-20/" + Backend.lunarName("1990-05-20"), ((TextView) own.findViewById(R.id.tv_study)).getText().toString());
        own.findViewById(R.id.tv_pengyouquan).performClick();
        // The first request went to a chat (WXSceneSession) and the second, from one's own card,
        // to Moments (WXSceneTimeline).
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(0)).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sent.get(1)).scene);
    }
}
