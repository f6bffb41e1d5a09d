/*
 * Walks first-run setup through the real screens: birthday picker, home-town wheels, then sex
 * choice. It checks the extras passed between screens and what the backend stores. pick() sets the
 * year, month and day pickers by position. townAndSex() steps the province and city wheels with
 * synthetic taps, chooses 女 and submits. LoginTest.next() builds each following screen from the
 * intent the previous one started, so the screens must be visited in this order. The calendar
 * switch is tested both ways, including a switch refused at the first year, where the shown
 * calendar is kept.
 */
package com.prinetia.view.activity;

import static com.prinetia.view.activity.LoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.contrarywind.view.WheelView;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.calendar.StringScrollPicker;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** First-run setup: birthday, home town, sex. */
public class FirstRunSetupTest extends BackendTest {

    @Test
    public void birthdayHomeTownAndSexAreStoredThenMainOpens() {
        // A user with no birthday or town yet, so the setup screens have something to fill in.
        Backend.User me = login(backend.addUser("13900000020", "新人", null, null, null));
        BirthdayTownActivity birthday = Robolectric.setupActivity(BirthdayTownActivity.class);
        pick(birthday, 1990, 5, 20);
        birthday.findViewById(R.id.rl_next).performClick();
        HomeTownActivity town = next(birthday);
        // A solar pick is passed on unchanged as year-month-day.
        assertEquals("1990-05-20", town.getIntent().getStringExtra("date"));
        ChooseSexActivity sex = townAndSex(town);

        assertEquals(MainActivity.class.getName(), shadowOf(sex).getNextStartedActivity().getComponent().getClassName());
        // "2" is the value the splash routes to the main screen on (see LaunchRoutingTest).
        assertEquals("2", SPUtils.getInstance().getString("jump"));
        assertTrue(me.setupDone);
        assertEquals("1990-05-20", me.birthday);
        assertEquals("0", me.birthdayType);
        // "1" is stored for the 女 choice made in townAndSex.
        assertEquals("1", me.sex);
        // Province index 2 and city index 1 on the wheels give these codes and this city name.
        assertEquals("13", me.provinceCode);
        assertEquals("1302", me.cityCode);
        assertEquals("唐山市", me.cityName);
    }

    @Test
    public void lunarBirthdayIsPassedAsItsLunarMonthAndDayAndStoredAsLunar() {
        Backend.User me = login(backend.addUser("13900000021", "新人", null, null, null));
        BirthdayTownActivity birthday = Robolectric.setupActivity(BirthdayTownActivity.class);
        pick(birthday, 1990, 5, 20);
        birthday.findViewById(R.id.tv_qiehuan).performClick();
        assertEquals("切换为公历", ((TextView) birthday.findViewById(R.id.tv_qiehuan)).getText().toString());
        // Switching converts the shown date: solar 1990-05-20 becomes the fourth lunar month, and
        // the button now offers switching back to solar.
        assertEquals("四月", ((StringScrollPicker) birthday.findViewById(R.id.ssp_month)).getSelectedItem());
        // Runs the picker updates posted by the switch before the date is read on next.
        shadowOf(Looper.getMainLooper()).idle();
        birthday.findViewById(R.id.rl_next).performClick();
        HomeTownActivity town = next(birthday);
        // The next screen gets the lunar month and day with status "1". The backend still stores
        // the solar date 1990-05-20, marked as type "1".
        assertEquals("1990-04-26", town.getIntent().getStringExtra("date"));
        assertEquals("1", town.getIntent().getStringExtra("status"));
        townAndSex(town);

        assertTrue(me.setupDone);
        assertEquals("1", me.birthdayType);
        assertEquals("1990-05-20", me.birthday);
    }

    @Test
    public void refusedSwitchAt1901KeepsTheCalendarShownForNext() {
        login(backend.addUser("13900000022", "新人", null, null, null));
        BirthdayTownActivity solar = Robolectric.setupActivity(BirthdayTownActivity.class);
        // Position 0 of the year picker is 1901, so this is its first year.
        pick(solar, 1901, 5, 20);
        solar.findViewById(R.id.tv_qiehuan).performClick();
        // The label is unchanged, showing the switch to lunar was refused for this date.
        assertEquals("切换为农历", ((TextView) solar.findViewById(R.id.tv_qiehuan)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        solar.findViewById(R.id.rl_next).performClick();
        HomeTownActivity town = next(solar);
        assertEquals("1901-05-20", town.getIntent().getStringExtra("date"));
        // The date stays the solar one shown, with status "0".
        assertEquals("0", town.getIntent().getStringExtra("status"));

        BirthdayTownActivity lunar = Robolectric.setupActivity(BirthdayTownActivity.class);
        pick(lunar, 1902, 5, 20);
        lunar.findViewById(R.id.tv_qiehuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((StringScrollPicker) lunar.findViewById(R.id.ssp_year)).setSelectedPosition(0);
        lunar.findViewById(R.id.tv_qiehuan).performClick();
        // Switching back to solar is refused here, so lunar stays shown and is what next sends.
        assertEquals("切换为公历", ((TextView) lunar.findViewById(R.id.tv_qiehuan)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        lunar.findViewById(R.id.rl_next).performClick();
        town = next(lunar);
        assertEquals("1901-04-13", town.getIntent().getStringExtra("date"));
        assertEquals("1", town.getIntent().getStringExtra("status"));
    }

    /** Picks the third province's second city, then 女, and sends the setup. */
    private static ChooseSexActivity townAndSex(HomeTownActivity town) {
        WheelView provinces = town.getWindow().getDecorView().findViewById(R.id.options1);
        WheelView cities = town.getWindow().getDecorView().findViewById(R.id.options2);
        // Two steps down from the first province give index 2; one step on the city wheel gives
        // index 1.
        tapBelowMiddle(provinces, 2);
        tapBelowMiddle(cities, 1);
        town.findViewById(R.id.rl_next).performClick();
        ChooseSexActivity sex = next(town);
        sex.findViewById(R.id.ll_woman).performClick();
        // Choosing a sex is settled before submitting, so its effects are finished when next is
        // clicked.
        settle();
        sex.findViewById(R.id.rl_next).performClick();
        settle();
        return sex;
    }

    private static void pick(BirthdayTownActivity birthday, int year, int month, int day) {
        ((StringScrollPicker) birthday.findViewById(R.id.ssp_year)).setSelectedPosition(year - 1901);
        ((StringScrollPicker) birthday.findViewById(R.id.ssp_month)).setSelectedPosition(month - 1);
        ((StringScrollPicker) birthday.findViewById(R.id.ssp_day)).setSelectedPosition(day - 1);
    }

    /** Taps the wheel rows items below its middle, once for each row, as a user steps it. */
    private static void tapBelowMiddle(WheelView wheel, int rows) {
        for (int i = 0; i < rows; i++) {
            // The tap point lies a seventh of the height below the centre; for a 700 px wheel that
            // is y = 350 + 100 = 450.
            float y = wheel.getHeight() / 2f + wheel.getHeight() / 7f;
            long now = SystemClock.uptimeMillis();
            // A DOWN and an UP at the same place and time form a tap, and each tap moves the wheel
            // one row.
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        }
    }
}
