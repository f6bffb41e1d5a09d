/*
 * Exercises the life track screens against the test backend: TrackActivity with its birth header
 * and entry list, AddTrackActivity for new entries, TrackMsgActivity for editing or deleting, and
 * sharing through WeChat. Screens are chained by hand. follow() takes the intent the track started
 * and builds that screen, and returnTo() feeds the finished screen's result code back to the track
 * and settles, so the track reloads. Tests that change data get a fresh user from newUser() so
 * their entries never mix. WxRecorder captures WeChat requests and is removed after each test.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.util.DateUtils;
import com.prinetia.wxapi.WxRecorder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.TrackApi;

public class TrackTest extends BackendTest {
    /**
     * Static so the count survives JUnit creating a new instance for each test; each newUser call
     * gets a distinct phone number and name from it.
     */
    private static int users;

    @After
    public void restoreWeChat() {
        // Runs even when a test fails, so a recorder installed by the share test cannot capture
        // requests from later tests.
        WxRecorder.uninstall();
    }

    /** A user of their own for each test, born 1995-03-08. */
    private Backend.User newUser() {
        // The counter is incremented first, so the third call gives phone and name the same
        // suffix, 3.
        users++;
        return login(backend.addUser("1390000000" + users, "阿" + users, "1995-03-08", "1101", "北京市"));
    }

    private TrackActivity openTrack() {
        TrackActivity track = Robolectric.setupActivity(TrackActivity.class);
        settle();
        return track;
    }

    /**
     * Measuring and laying out at 1080×1920 binds the rows. Callers call this again after data
     * changes to see fresh rows.
     */
    private static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work posted by the click, such as opening the date picker, runs
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the track started and hands its result back to the track once it closes. */
    private static <A extends Activity> A follow(TrackActivity track, Class<A> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(track).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void returnTo(TrackActivity track, Activity screen) {
        // The screen must already have finished. The result data passed is null, so the track
        // receives only the result code.
        assertTrue(screen.isFinishing());
        // Passing the screen's own starting intent lets Robolectric match it to the request the
        // track made.
        shadowOf(track).receiveResult(screen.getIntent(),
                shadowOf(screen).getResultCode(), null);
        settle();
    }

    @Test
    public void trackShowsBirthThenEntriesAndOpensOne() {
        login(backend.users.get(0));
        TrackActivity track = openTrack();
        // The first backend user's birth date appears in the header and is also stored under
        // DateTimeStr, the extra AddTrackActivity is later given.
        assertEquals("1990-05-20", text(track.getWindow().getDecorView(), R.id.tv_birthday));
        assertEquals("我出生了", text(track.getWindow().getDecorView(), R.id.tv_msg));
        assertEquals("1990-05-20", SPUtils.getInstance().getString("DateTimeStr"));
        RecyclerView list = rows(track);
        assertEquals(2, list.getChildCount());
        assertEquals("2008-09", text(list.getChildAt(0), R.id.tv_time));
        assertEquals("第一份工作", text(list.getChildAt(1), R.id.tv_msg));

        list.getChildAt(1).performClick();
        TrackMsgActivity entry = follow(track, TrackMsgActivity.class);
        assertEquals("2012", text(entry.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("第一份工作", text(entry.getWindow().getDecorView(), R.id.et_msg));
        // Regular entries show the delete control; the birth header opens the same screen with it
        // invisible.
        assertEquals(View.VISIBLE, entry.findViewById(R.id.ll_delete).getVisibility());
    }

    /** Adds an entry dated today at the precision the toggle (0 for none) sets. */
    private void addToday(TrackActivity track, int toggle, String story) {
        click(track, R.id.add_track);
        AddTrackActivity add = follow(track, AddTrackActivity.class);
        click(add, R.id.tv_time);
        // A toggle of 0 leaves the picker at its default precision, which is stored as timeType
        // "0".
        if (toggle != 0) add.findViewById(toggle).performClick();
        // The picker is closed before the story is typed, and the screen is saved after both
        // steps.
        add.findViewById(R.id.tv_finish).performClick();
        ((EditText) add.findViewById(R.id.et_msg)).setText(story);
        click(add, R.id.tv_sure);
        settle();
        returnTo(track, add);
    }

    @Test
    public void entriesAddedAtEachPrecisionAreListed() {
        Backend.User me = newUser();
        TrackActivity track = openTrack();
        addToday(track, 0, "搬了新家");
        addToday(track, R.id.tv_show_day, "学会了游泳");
        addToday(track, R.id.tv_show_month, "去了海边");

        Date now = new Date();
        RecyclerView list = rows(track);
        // Newest first. Row 0 is the month-toggle entry, shown as the year only and stored as
        // timeType "2". The day toggle gives the getDayMonthTime form with "1", and the default
        // gives the full getTime date with "0".
        assertEquals(3, list.getChildCount());
        assertEquals(DateUtils.getYear(now), text(list.getChildAt(0), R.id.tv_time));
        assertEquals("去了海边", text(list.getChildAt(0), R.id.tv_msg));
        assertEquals(DateUtils.getDayMonthTime(now), text(list.getChildAt(1), R.id.tv_time));
        assertEquals(DateUtils.getTime(now), text(list.getChildAt(2), R.id.tv_time));
        // The backend list is in the same newest-first order as the rows.
        List<TrackApi.Entry> stored = backend.track.of(me);
        assertEquals("2", stored.get(0).timeType);
        assertEquals("1", stored.get(1).timeType);
        assertEquals("0", stored.get(2).timeType);
    }

    @Test
    public void wheelsShownAgainOrInANewPickerCountInTheDate() {
        Backend.User me = newUser();
        TrackActivity track = openTrack();
        click(track, R.id.add_track);
        AddTrackActivity add = follow(track, AddTrackActivity.class);
        click(add, R.id.tv_time);
        // Toggling the month control twice leaves the field in the getDayMonthTime form asserted
        // below.
        add.findViewById(R.id.tv_show_month).performClick();
        add.findViewById(R.id.tv_show_month).performClick();
        add.findViewById(R.id.tv_finish).performClick();
        Date now = new Date();
        assertEquals(DateUtils.getDayMonthTime(now), text(add.getWindow().getDecorView(), R.id.tv_time));
        click(add, R.id.tv_time);
        // In a fresh picker, toggling the day control twice leads to a full getTime date being
        // saved with timeType "0".
        add.findViewById(R.id.tv_show_day).performClick();
        add.findViewById(R.id.tv_show_day).performClick();
        add.findViewById(R.id.tv_finish).performClick();
        ((EditText) add.findViewById(R.id.et_msg)).setText("搬了新家");
        click(add, R.id.tv_sure);
        settle();
        returnTo(track, add);
        TrackApi.Entry entry = backend.track.of(me).get(0);
        assertEquals(DateUtils.getTime(now), entry.biogTime);
        assertEquals("0", entry.timeType);

        rows(track).getChildAt(0).performClick();
        TrackMsgActivity edit = follow(track, TrackMsgActivity.class);
        click(edit, R.id.tv_time);
        // After this edit the same backend entry still holds the full date and timeType "0".
        edit.findViewById(R.id.tv_show_month).performClick();
        edit.findViewById(R.id.tv_show_month).performClick();
        edit.findViewById(R.id.tv_show_day).performClick();
        edit.findViewById(R.id.tv_finish).performClick();
        click(edit, R.id.tv_sure);
        settle();
        returnTo(track, edit);
        assertEquals(DateUtils.getTime(now), entry.biogTime);
        assertEquals("0", entry.timeType);
    }

    @Test
    public void entryWithoutTextOrDateIsRefused() {
        Backend.User me = newUser();
        // Only the birth date is passed; no date is picked on this screen.
        Intent intent = new Intent().putExtra("DateTimeStr", "1995-03-08");
        AddTrackActivity add = Robolectric.buildActivity(AddTrackActivity.class, intent).setup().get();
        click(add, R.id.tv_sure);
        assertEquals("请用一句话写出你的故事吧", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_msg)).setText("没有日期的故事");
        click(add, R.id.tv_sure);
        settle();
        // With text but no chosen date, the screen stays open and nothing reaches the backend.
        assertFalse(add.isFinishing());
        assertTrue(backend.track.of(me).isEmpty());
    }

    @Test
    public void entryAndBirthTextAreEdited() {
        Backend.User me = newUser();
        // The returned entry is the backend's own object, so the assertions after the edit read
        // its fields directly.
        TrackApi.Entry entry = backend.track.add(me, "2001-09-01", "0", "上小学");
        TrackActivity track = openTrack();
        rows(track).getChildAt(0).performClick();
        TrackMsgActivity edit = follow(track, TrackMsgActivity.class);
        click(edit, R.id.tv_time);
        // The month toggle alone gives year precision. The entry gets timeType "2" and its row
        // shows the current year, the picker's starting date.
        edit.findViewById(R.id.tv_show_month).performClick();
        edit.findViewById(R.id.tv_finish).performClick();
        ((EditText) edit.findViewById(R.id.et_msg)).setText("上小学了");
        click(edit, R.id.tv_sure);
        settle();
        returnTo(track, edit);
        assertEquals("上小学了", entry.biogContent);
        assertEquals("2", entry.timeType);
        assertEquals(DateUtils.getYear(new Date()), text(rows(track).getChildAt(0), R.id.tv_time));

        // Tapping the birth date opens the same edit screen for the birth text.
        click(track, R.id.tv_birthday);
        TrackMsgActivity birth = follow(track, TrackMsgActivity.class);
        assertEquals(View.INVISIBLE, birth.findViewById(R.id.ll_delete).getVisibility());
        ((EditText) birth.findViewById(R.id.et_msg)).setText("在北京出生");
        click(birth, R.id.tv_sure);
        settle();
        returnTo(track, birth);
        assertEquals("在北京出生", backend.track.birthText(me));
        assertEquals("在北京出生", text(track.getWindow().getDecorView(), R.id.tv_msg));
        // Only the text changes; the birth date header keeps the user's date.
        assertEquals("1995-03-08", text(track.getWindow().getDecorView(), R.id.tv_birthday));
    }

    @Test
    public void deletedEntryLeavesBackendAndList() {
        Backend.User me = newUser();
        backend.track.add(me, "2010-06", "1", "毕业了");
        TrackActivity track = openTrack();
        rows(track).getChildAt(0).performClick();
        TrackMsgActivity entry = follow(track, TrackMsgActivity.class);
        click(entry, R.id.ll_delete);
        settle();
        returnTo(track, entry);
        assertTrue(backend.track.of(me).isEmpty());
        // After returning, the reloaded list has no rows.
        assertEquals(0, rows(track).getChildCount());
    }

    @Test
    public void trackIsSharedToFriendAndMoments() {
        Backend.User me = newUser();
        backend.track.add(me, "2015", "2", "第一次旅行");
        // Installed before the track opens so both share requests are recorded.
        List<BaseReq> sent = WxRecorder.install();
        TrackActivity track = openTrack();
        click(track, R.id.tv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin).performClick();
        settle();
        click(track, R.id.tv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pengyouquan).performClick();
        settle();

        Map<String, Object> shared = backend.track.share(me);
        assertEquals(2, sent.size());
        // The first share targets a chat session and the second the timeline. Each must carry the
        // title, content and path that backend.track.share gives for this user.
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(i);
            assertEquals(i == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals(shared.get("title"), req.message.title);
            assertEquals(shared.get("content"), req.message.description);
            String link = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
            assertEquals(shared.get("path"), link);
            // The shared link must not contain the user's login token.
            assertFalse(link.contains(me.token));
            // checkArgs is the WeChat SDK's own check that the request is complete.
            assertTrue(req.checkArgs());
        }
    }
}
