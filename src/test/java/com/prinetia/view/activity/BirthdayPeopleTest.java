/*
 * Drives the birthday screens against the in-process test backend. It covers today's birthday
 * list, a person's page, sending flowers, cakes and blessings, the gifts the user received, and
 * the search screen. Each test logs in a backend user, opens a fragment or activity, clicks
 * through it and calls settle() before asserting. It then checks both the rendered views and the
 * backend's user and wallet records. The helpers page, openGifts, rows, text and clickText open a
 * person's page, open the gift sheet, lay out lists so their rows exist, read a TextView's text
 * and click views by their label.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.calendar.ScrollPickerView;
import com.prinetia.net.OkGoConfig;
import com.prinetia.view.fragment.BirthdayGodFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Backend;
import backend.WalletApi;

/** Today's birthdays, a person's page, gifts and blessings, what I received, and the search. */
public class BirthdayPeopleTest extends BackendTest {

    @Test
    public void todaysBirthdaysListTheUsersBornTodayAndOpenTheirPage() {
        login(backend.users.get(0));
        // Puts a city code into shared preferences before the fragment is created, so it is
        // already stored when the fragment first loads; the row order asserted below depends on
        // it.
        SPUtils.getInstance().put("cityCode", "3101");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views exist before the list
        // request is settled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BirthdayGodFragment()).commitNow();
        settle();

        // The person count and the two rows match: two backend users have today's birthday.
        assertEquals("2", text(host.findViewById(R.id.tv_person)));
        // getChildCount only counts rows that have been laid out, so the list goes through rows()
        // first.
        RecyclerView list = rows(host.findViewById(R.id.mRecyclerView));
        assertEquals(2, list.getChildCount());
        assertEquals("小刚", text(list.getChildAt(0).findViewById(R.id.tv_names)));  // the user's city first
        assertEquals("小红", text(list.getChildAt(1).findViewById(R.id.tv_names)));
        // The first row is users.get(2); its page is opened with that user's id and type "1", the
        // type used when coming from today's list.
        list.getChildAt(0).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(BirthdayGodMsgActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.users.get(2).id, page.getStringExtra("id"));
        assertEquals("1", page.getStringExtra("type"));
    }

    @Test
    public void failedRefreshOfTodaysBirthdaysEndsSoTheNextPullRefreshes() {
        login(backend.users.get(0));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BirthdayGodFragment()).commitNow();
        settle();
        SmartRefreshLayout refresh = host.findViewById(R.id.refreshLayout);
        String path = "/samebWebapp/sameb/app/birthday_today/todayBirthday";
        // Keeps the real handler so the finally block can put it back; restoring it in finally
        // means a thrown refresh cannot leave the failing route in place.
        Backend.Route today = backend.routeOf(path);
        backend.route(path, c -> {
            throw new IllegalStateException("server error");
        });
        try {
            refresh.autoRefresh();
            settle();
        } finally {
            backend.route(path, today);
        }
        // A second refresh only starts if the failed one was ended. So autoRefresh returning true
        // is the check that the error path finishes the refresh.
        assertTrue(refresh.autoRefresh());
        settle();
    }

    @Test
    public void personsPageShowsTheirDatesAndCounts() {
        login(backend.users.get(0));
        Backend.User red = backend.users.get(1);
        BirthdayGodMsgActivity activity = page(red);

        assertEquals("小红", text(activity.findViewById(R.id.tv_name)));
        // The expected text is built from the same Backend helpers the server uses: solar date, a
        // full-width bar, then the lunar name.
        assertEquals(red.birthday + "｜" + Backend.lunarName(red.birthday), text(activity.findViewById(R.id.tv_birthdaySolar)));
        assertEquals("女｜北京市｜" + Backend.starName(red.birthday), text(activity.findViewById(R.id.tv_msg)));
        assertEquals("2", text(activity.findViewById(R.id.tv_person)));
        assertEquals(String.valueOf(red.flower), text(activity.findViewById(R.id.tv_flower)));
        // btn_login is the button that opens the gift sheet on this page (see openGifts); it must
        // be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void pageWhoseDetailsFailedStillScrolls() {
        login(backend.users.get(0));
        // The id "gone" matches no backend user, so the details request for this page does not
        // return a person.
        Intent intent = new Intent().putExtra("id", "gone").putExtra("type", "1");
        BirthdayGodMsgActivity activity = Robolectric.buildActivity(BirthdayGodMsgActivity.class, intent).setup().get();
        settle();
        NestedScrollView scroll = activity.findViewById(R.id.nestedScrollView);
        // A 100 px high viewport makes the content taller than the view, so scrollTo actually
        // moves it and runs the page's scroll handling.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 100);
        scroll.scrollTo(0, 50);
        // The test passes if scrolling after the failed load throws nothing and leaves the gift
        // icon shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_gift).getVisibility());
    }

    @Test
    public void flowerCostsItsPriceAndRaisesTheCount() {
        Backend.User me = login(backend.users.get(0));
        Backend.User red = backend.users.get(1);
        int balance = me.balance;
        int flowers = red.flower;
        BirthdayGodMsgActivity activity = page(red);

        Dialog gifts = openGifts(activity);
        // The flower price on the sheet is 10 coins; the balance check below subtracts exactly
        // that.
        assertEquals("10生日币", text(gifts.findViewById(R.id.tv_flowermoney)));
        // Selecting the flower row comes first, then its send button; the gift sent depends on
        // that selection.
        gifts.findViewById(R.id.ll_flower).performClick();
        gifts.findViewById(R.id.tv_flower_zengsong).performClick();
        settle();

        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(balance - 10, me.balance);
        assertEquals(String.valueOf(flowers + 1), text(activity.findViewById(R.id.tv_flower)));
        // The newest giver is listed first, so row 0 is the logged-in user with one flower.
        RecyclerView givers = rows(activity.findViewById(R.id.RecyclerView_person));
        assertEquals("小明", text(givers.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("鲜花×1", text(givers.getChildAt(0).findViewById(R.id.tv_personnumber)));
    }

    @Test
    public void giftWithTooFewCoinsIsRefused() {
        // users.get(2) starts with a balance of 0, as the sheet confirms below, so any paid gift
        // must be refused.
        Backend.User gang = login(backend.users.get(2));
        Backend.User red = backend.users.get(1);
        int cakes = red.cake;
        BirthdayGodMsgActivity activity = page(red);

        Dialog gifts = openGifts(activity);
        assertEquals("0", text(gifts.findViewById(R.id.tv_balance)));
        gifts.findViewById(R.id.ll_cake).performClick();
        gifts.findViewById(R.id.tv_cake_zengsong).performClick();
        settle();

        assertEquals("生日币余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        // Neither the backend records (balance, cake count) nor the page's counter change on a
        // refusal.
        assertEquals(0, gang.balance);
        assertEquals(cakes, red.cake);
        assertEquals(String.valueOf(cakes), text(activity.findViewById(R.id.tv_cake)));
    }

    @Test
    public void giftSheetWithAnEndedSessionShowsNoBalance() {
        login(backend.users.get(0));
        // With this token the balance request returns no data. initOkGo is called again after the
        // token changes and before the page makes any request.
        SPUtils.getInstance().put("token", "ended");  // the balance reply carries no data
        OkGoConfig.initOkGo();
        Dialog gifts = openGifts(page(backend.users.get(1)));
        // With no data in the reply the balance field stays empty instead of showing a number.
        assertEquals("", text(gifts.findViewById(R.id.tv_balance)));
    }

    @Test
    public void blessingPickedFromTheSecondPageIsSent() {
        login(backend.users.get(0));
        Backend.User red = backend.users.get(1);
        int blessings = red.bless;
        BirthdayGodMsgActivity activity = page(red);

        Dialog gifts = openGifts(activity);
        // Switches the sheet to the blessing list, whose grid shares the mRecyclerView id.
        gifts.findViewById(R.id.tv_songzhufu).performClick();
        settle();
        RecyclerView grid = rows(gifts.findViewById(R.id.mRecyclerView));
        assertEquals("生日快乐，万事如意", text(grid.getChildAt(0).findViewById(R.id.tv_whoname)));
        // Loads the next batch of blessings into the same grid.
        gifts.findViewById(R.id.tv_trade).performClick();  // 换一批
        settle();
        // rows() is called before the click so the new batch's rows exist. It is called again
        // after the click so the selection is rebound before row 1 is read.
        rows(grid).getChildAt(1).performClick();
        rows(grid);
        assertEquals("身体健康，笑口常开", text(grid.getChildAt(1).findViewById(R.id.tv_whoname)));
        gifts.findViewById(R.id.tv_trade_blessing).performClick();
        settle();

        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(blessings + 1), text(activity.findViewById(R.id.tv_blessing)));
        RecyclerView givers = rows(activity.findViewById(R.id.RecyclerView_person));
        // For a blessing the giver row shows the blessing text where gifts show a name and count.
        assertEquals("身体健康，笑口常开", text(givers.getChildAt(0).findViewById(R.id.tv_personnumber)));
    }

    @Test
    public void receivedGiftsShowTheCountsAndWhoGaveWhat() {
        // The new user's birthday was yesterday, so this user stays out of today's list. Only the
        // fixture data below gives them gifts.
        Backend.User ann = login(backend.addUser("13800000011", "小安", LocalDate.now().minusYears(20).minusDays(1).toString(), "4401", "广州市"));
        WalletApi.Giving cake = new WalletApi.Giving();
        cake.fromId = backend.users.get(0).id;
        cake.toId = ann.id;
        cake.gift = "蛋糕×1";
        cake.createTime = "2024-05-01 10:00:00";
        // The giving record and the counters are written straight into the backend; no send flow
        // runs.
        backend.wallet.givings.add(cake);
        ann.cake = 1;
        ann.bless = 3;

        // GiftMsgActivity shows the logged-in user's received gifts, so it needs no extras.
        GiftMsgActivity activity = Robolectric.setupActivity(GiftMsgActivity.class);
        settle();
        assertEquals("蛋糕 1", text(activity.findViewById(R.id.tv_cake)));
        assertEquals("祝语 3", text(activity.findViewById(R.id.tv_blessing)));
        RecyclerView list = rows(activity.findViewById(R.id.mRecyclerView));
        assertEquals(1, list.getChildCount());
        assertEquals("小明", text(list.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("蛋糕×1", text(list.getChildAt(0).findViewById(R.id.tv_personnumber)));
    }

    @Test
    public void searchByPhoneAndByLunarBirthdayOpensThePerson() {
        login(backend.users.get(0));
        FirstSerchActivity activity = Robolectric.setupActivity(FirstSerchActivity.class);
        EditText field = activity.findViewById(R.id.cl_name);
        field.setText("13800000002");
        // The IME "done" action on the field starts the phone search.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        RecyclerView list = rows(activity.findViewById(R.id.RecyclerView_person));
        assertEquals(1, list.getChildCount());
        assertEquals("小红", text(list.getChildAt(0).findViewById(R.id.tv_names)));

        // 小明 was born 1990-05-20, the 26th of the fourth lunar month
        activity.findViewById(R.id.tv_choose).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "搜生日");
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.rb_selector_lunar).performClick();
        ((ScrollPickerView<?>) picker.findViewById(R.id.ssp_selector_month)).setSelectedPosition(3);
        ((ScrollPickerView<?>) picker.findViewById(R.id.ssp_selector_day)).setSelectedPosition(25);
        picker.findViewById(R.id.tv_selector_ok).performClick();
        settle();
        rows(list);
        assertEquals("小明", text(list.getChildAt(0).findViewById(R.id.tv_names)));
        list.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BirthdayGodMsgActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.users.get(0).id, page.getStringExtra("id"));
        // Type "0" marks a page opened from search or a group, unlike "1" from today's list.
        assertEquals("0", page.getStringExtra("type"));

        // more than a page of matches: load-more appends the next page once
        for (int i = 0; i < 10; i++) backend.addUser("1370000000" + i, "同日" + i, "1990-05-20", "1101", "北京市");
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        settle();
        assertEquals(11, list.getAdapter().getItemCount());

        // back to phones: a number typed in full searches at once, from page 1 with the old rows gone
        activity.findViewById(R.id.tv_choose).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "搜手机号");
        // A full number now starts a search with no IME action. The count of 1 shows paging
        // restarted at page 1 and the 11 earlier rows were dropped.
        field.setText("13800000002");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private BirthdayGodMsgActivity page(Backend.User who) {
        // Type "1" is the same value today's list passes when it opens a page.
        Intent intent = new Intent().putExtra("id", who.id).putExtra("type", "1");
        BirthdayGodMsgActivity activity = Robolectric.buildActivity(BirthdayGodMsgActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static Dialog openGifts(BirthdayGodMsgActivity activity) {
        activity.findViewById(R.id.btn_login).performClick();
        settle();
        // The gift sheet is taken as the most recently shown dialog, so nothing else may show a
        // dialog in between.
        return ShadowDialog.getLatestDialog();
    }

    /** Lays a list out so that its rows exist. */
    static RecyclerView rows(RecyclerView list) {
        // Runs queued main-looper work first, so adapter updates posted by callbacks are applied
        // before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // A spec of 0 is UNSPECIFIED for both sides. The fixed 1080×1920 layout then creates as
        // many rows as fit.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text equals the label, not only
     * the first one found.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(text(view))) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
