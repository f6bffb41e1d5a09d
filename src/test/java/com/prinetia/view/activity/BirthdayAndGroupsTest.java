/*
 * Drives the birthday form and the group screens end to end against the backend. Each test logs in
 * a new user, builds activities with Robolectric, clicks their views and, through click(), settles
 * any requests a click starts before the next step. Results are checked both on screen and in the
 * backend's store for that user. When one screen starts another, the started intent builds the
 * next activity and its result is passed back with receiveResult; dialogs are read with
 * getLatestDialog, so each step uses the one opened by the click just before it.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.calendar.StringScrollPicker;
import com.prinetia.net.OkGoConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import backend.Backend;
import backend.BirthdayApi;

public class BirthdayAndGroupsTest extends BackendTest {
    /**
     * Shared by every test in the class so each user gets its own phone number: 13900000000, then
     * 13900000001, and so on.
     */
    private static int phones;

    /** A fresh user with an empty store, logged in. */
    private Backend.User newUser() {
        // Logging in stores the user's token and the backend key and rebuilds OkGo, so every
        // request the activities send acts as this user.
        return login(backend.addUser("1390000000" + phones++, "用户", "1990-05-20", "1101", "北京市"));
    }

    private BirthdayApi.Group group(Backend.User u, int id, String name) {
        BirthdayApi.Group g = new BirthdayApi.Group();
        g.id = id;
        g.name = name;
        // Goes straight into the backend's store; the app sees the group only when it next loads
        // the list.
        backend.birthdays.groupsOf(u).add(g);
        return g;
    }

    /** The rows of a list after a layout pass. */
    private static RecyclerView rows(View parent) {
        RecyclerView list = parent.findViewById(R.id.mRecyclerView);
        // MeasureSpec 0 is UNSPECIFIED; the layout into 1080×1920 then creates child views for the
        // rows that fit, without which getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void click(View view) {
        view.performClick();
        // Settling after every click lets any request it started answer, and its callback run,
        // before the next step reads the screen.
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pickers are set by position: 1995, month 8, day 10 become 94, 7 and 9. The lunar switch
     * comes first and the leap box after the month, so the leap mark applies to the month already
     * picked.
     */
    private static void pickDate(int year, int month, boolean lunar, boolean leap, int day) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (lunar) d.findViewById(R.id.rb_selector_lunar).performClick();
        ((StringScrollPicker) d.findViewById(R.id.ssp_selector_year)).setSelectedPosition(year - 1901);
        ((StringScrollPicker) d.findViewById(R.id.ssp_selector_month)).setSelectedPosition(month - 1);
        if (leap) d.findViewById(R.id.cb_selector_leap).performClick();
        ((StringScrollPicker) d.findViewById(R.id.ssp_selector_day)).setSelectedPosition(day - 1);
        d.findViewById(R.id.tv_selector_ok).performClick();
    }

    @Test
    public void addBirthdayWithLeapLunarDateRemindsGroupAndTheme() {
        Backend.User me = newUser();
        BirthdayApi.Group family = group(me, 501, "亲戚");
        AddBirthdayActivity birthday = Robolectric.buildActivity(AddBirthdayActivity.class).setup().get();
        ((EditText) birthday.findViewById(R.id.et_name)).setText("外婆");
        click(birthday.findViewById(R.id.ll_l1));
        pickDate(1995, 8, true, true, 10);
        // The form shows year.month.day in lunar names, the leap month included.
        assertEquals("1995.闰八月.初十", text(birthday, R.id.tv_birthday));

        click(birthday.findViewById(R.id.ll_l2));
        Dialog remind = ShadowDialog.getLatestDialog();
        RecyclerView list = rows(remind.getWindow().getDecorView());
        // 不提醒 (type 2) clears the others, and any other choice clears it
        for (int row : new int[]{0, 4, 1, 3}) {
            // Laying the list out again after each click rebuilds its rows, so the next getChildAt
            // sees the changed choice.
            list.getChildAt(row).performClick();
            rows(remind.getWindow().getDecorView());
        }
        remind.findViewById(R.id.ll_sure).performClick();
        // Of the four rows clicked only two stay chosen, shown joined by "/".
        assertEquals("提前1天/提前7天", text(birthday, R.id.tv_remind));

        click(birthday.findViewById(R.id.ll_l4));
        list = rows(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The picker lists 不分组 first and then the user's one group, so two rows.
        assertEquals(2, list.getChildCount());
        assertEquals("不分组", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("亲戚", text(birthday, R.id.tv_grouping));

        click(birthday.findViewById(R.id.ll_theme));
        Dialog theme = ShadowDialog.getLatestDialog();
        rows(theme.getWindow().getDecorView()).getChildAt(2).performClick();
        rows(theme.getWindow().getDecorView());
        theme.findViewById(R.id.ll_sure).performClick();
        assertEquals("合家欢乐", text(birthday, R.id.tv_choose_theme));

        click(birthday.findViewById(R.id.tv_add_birthday));
        // A successful save finishes the form with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(birthday).getResultCode());
        assertTrue(birthday.isFinishing());
        BirthdayApi.Entry e = backend.birthdays.entriesOf(me).get(0);
        assertEquals("外婆", e.name);
        assertEquals("1", e.birthdayType);
        // The stored date keeps the lunar month and day as numbers; the leap mark travels in
        // isLeap, and the Gregorian date is worked out by the backend entry.
        assertEquals("1995-08-10", e.birthday);
        assertTrue(e.isLeap && e.calcAge);
        assertEquals("2,4", e.remindIds);
        assertEquals(String.valueOf(family.id), e.groupId);
        assertEquals("skin_hejiahuanle", e.theme);
        assertEquals("#FFD9CB", e.themeColor);
        // 1995 闰八月初十 is 1995-10-04
        assertEquals("1995-10-04", e.birthdaySolar());
        assertEquals("乙亥年闰八月初十", e.birthdayLunarStr());
        // Expected day counts come from the backend's own helpers, so the test does not depend on
        // today's date.
        assertEquals(Backend.daysToLunar(8, 10), e.daysTillLunarBirth());
        assertEquals(Backend.daysToSolar(10, 4), e.daysTillSolarBirth());
    }

    @Test
    public void hiddenYearIsSavedWithoutAge() {
        Backend.User me = newUser();
        AddBirthdayActivity birthday = Robolectric.buildActivity(AddBirthdayActivity.class).setup().get();
        ((EditText) birthday.findViewById(R.id.et_name)).setText("老师");
        click(birthday.findViewById(R.id.ll_l1));
        // The hide-year box is ticked before the date is picked; the year picker still gets a
        // position, but the year is dropped.
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_selector_hide_year).performClick();
        pickDate(LocalDate.now().getYear(), 9, false, false, 10);
        // Without a year the form shows month.day unpadded, while the entry stores "09-10".
        assertEquals("9.10", text(birthday, R.id.tv_birthday));
        click(birthday.findViewById(R.id.tv_add_birthday));
        BirthdayApi.Entry e = backend.birthdays.entriesOf(me).get(0);
        assertFalse(e.calcAge);
        assertEquals("", e.age());
        assertEquals("09-10", e.birthdaySolar());
        assertEquals(Backend.daysToSolar(9, 10), e.daysTillSolarBirth());
    }

    @Test
    public void saveIsRefusedWithoutNameOrDateAndForAFutureDate() {
        Backend.User me = newUser();
        AddBirthdayActivity birthday = Robolectric.buildActivity(AddBirthdayActivity.class).setup().get();
        // On an empty form the name is checked first, then the date.
        click(birthday.findViewById(R.id.tv_add_birthday));
        assertEquals("请输入生日名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) birthday.findViewById(R.id.et_name)).setText("小李");
        click(birthday.findViewById(R.id.tv_add_birthday));
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());

        click(birthday.findViewById(R.id.ll_l1));
        // January 1st of next year lies in the future, so it is refused when picked and again on
        // save.
        pickDate(LocalDate.now().getYear() + 1, 1, false, false, 1);
        assertEquals("您选择的日期有误", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next assertion read the toast from the save click, not the
        // one from picking.
        ShadowToast.reset();
        click(birthday.findViewById(R.id.tv_add_birthday));
        assertEquals("您选择的日期有误", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the backend and the form stays open.
        assertTrue(backend.birthdays.entriesOf(me).isEmpty());
        assertFalse(birthday.isFinishing());

        // a date then picked with the year hidden is saved
        click(birthday.findViewById(R.id.ll_l1));
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_selector_hide_year).performClick();
        // September 10th of this year may still lie ahead of today; with the year hidden the date
        // is accepted either way.
        pickDate(LocalDate.now().getYear(), 9, false, false, 10);
        click(birthday.findViewById(R.id.tv_add_birthday));
        assertEquals("09-10", backend.birthdays.entriesOf(me).get(0).birthdaySolar());
    }

    @Test
    public void createGroupFromGroupListAndFromGroupPicker() {
        Backend.User me = newUser();
        AddGroupingActivity groups = Robolectric.buildActivity(AddGroupingActivity.class).setup().get();
        settle();
        // The list always holds one row more than the user's groups: none gives 1 here, and one
        // group gives 2 after the delete in renameAndDeleteGroupAndTheListFollows.
        assertEquals(1, rows(groups.getWindow().getDecorView()).getChildCount());
        click(groups.findViewById(R.id.tv_add_birthday));
        Intent started = shadowOf(groups).getNextStartedActivity();
        NewGroupsActivity add = Robolectric.buildActivity(NewGroupsActivity.class, started).setup().get();
        click(add.findViewById(R.id.tv_add_birthday));
        assertEquals("请输入分组名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("同事");
        click(add.findViewById(R.id.tv_add_birthday));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Handing the new-group screen's result back makes the list reload; settle lets that
        // reload answer.
        shadowOf(groups).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        settle();
        RecyclerView list = rows(groups.getWindow().getDecorView());
        assertEquals("同事", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        AddBirthdayActivity birthday = Robolectric.buildActivity(AddBirthdayActivity.class).setup().get();
        click(birthday.findViewById(R.id.ll_l4));
        // tv_sure in the picker dialog starts NewGroupActivity, not NewGroupsActivity, the screen
        // the list opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        started = shadowOf(birthday).getNextStartedActivity();
        assertEquals(NewGroupActivity.class.getName(), started.getComponent().getClassName());
        NewGroupActivity addFromPicker = Robolectric.buildActivity(NewGroupActivity.class, started).setup().get();
        ((EditText) addFromPicker.findViewById(R.id.et_name)).setText("同学");
        click(addFromPicker.findViewById(R.id.tv_add_birthday));
        assertTrue(addFromPicker.isFinishing());
        List<BirthdayApi.Group> held = backend.birthdays.groupsOf(me);
        // The backend keeps groups in creation order, so the list's group comes before the
        // picker's.
        assertEquals("同事", held.get(0).name);
        assertEquals("同学", held.get(1).name);
    }

    @Test
    public void groupPickerWithAnEndedSessionOpensEmpty() {
        newUser();
        AddBirthdayActivity birthday = Robolectric.buildActivity(AddBirthdayActivity.class).setup().get();
        SPUtils.getInstance().put("token", "ended");  // the group list's reply carries no data
        // OkGo keeps the headers from login, so it is rebuilt to send the new token.
        OkGoConfig.initOkGo();
        click(birthday.findViewById(R.id.ll_l4));
        // With no data in the reply the picker opens with zero rows, not even 不分组.
        assertEquals(0, rows(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void renameAndDeleteGroupAndTheListFollows() {
        Backend.User me = newUser();
        group(me, 601, "朋友");
        group(me, 602, "家人");
        BirthdayApi.Entry e = new BirthdayApi.Entry();
        e.id = "e602";
        e.groupId = "602";
        backend.birthdays.entriesOf(me).add(e);
        AddGroupingActivity groups = Robolectric.buildActivity(AddGroupingActivity.class).setup().get();
        settle();
        RecyclerView list = rows(groups.getWindow().getDecorView());
        // The first row hides its ll_sousuo view; the group rows follow it.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.ll_sousuo).getVisibility());

        // Child 1 is group 601, 朋友.
        click(list.getChildAt(1).findViewById(R.id.tv_bianji));
        Intent started = shadowOf(groups).getNextStartedActivity();
        EditorGroupsActivity edit = Robolectric.buildActivity(EditorGroupsActivity.class, started).setup().get();
        assertEquals("朋友", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("好友");
        click(edit.findViewById(R.id.tv_add_birthday));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        shadowOf(groups).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
        list = rows(groups.getWindow().getDecorView());
        assertEquals("好友", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // Child 2 is group 602, 家人, the one entry e belongs to.
        click(list.getChildAt(2).findViewById(R.id.tv_bianji));
        started = shadowOf(groups).getNextStartedActivity();
        edit = Robolectric.buildActivity(EditorGroupsActivity.class, started).setup().get();
        // On this screen ll_baocun is the control that deletes the group.
        click(edit.findViewById(R.id.ll_baocun));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        shadowOf(groups).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
        assertEquals(2, rows(groups.getWindow().getDecorView()).getChildCount());
        assertEquals(1, backend.birthdays.groupsOf(me).size());
        // Deleting the group clears groupId on its entries; e is the same object the backend
        // holds, so the change shows here.
        assertNull(e.groupId);
    }

    @Test
    public void choosingAGroupReturnsItsNameAndId() {
        Backend.User me = newUser();
        group(me, 701, "同乡");
        AddGroupingActivity groups = Robolectric.buildActivity(AddGroupingActivity.class).setup().get();
        settle();
        // A plain click on a group row returns that group instead of opening the editor.
        rows(groups.getWindow().getDecorView()).getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        assertEquals("同乡", shadowOf(groups).getResultIntent().getStringExtra("name"));
        // The id comes back as a string extra.
        assertEquals("701", shadowOf(groups).getResultIntent().getStringExtra("groupId"));
        assertTrue(groups.isFinishing());
    }
}
