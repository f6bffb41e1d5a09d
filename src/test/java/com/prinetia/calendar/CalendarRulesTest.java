/*
 * Checks the lunar calendar helpers in Utils and the CalendarSelectors dialog built on them. The
 * conversions return HashMaps of picker indexes: the year index counts from 1901 (2024 gives 123)
 * and months and days count from zero, so the expected values are positions and not dates. A lunar
 * year with a leap month has 13 entries, the leap month placed right after its regular month. The
 * dialog tests click its views and read the map passed to the listener.
 */
package com.prinetia.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.prinetia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

    @Test
    public void springFestival2024ConvertsBothWays() {
        // 2024-02-10 is 正月初一 of lunar 2024.
        HashMap<String, Object> lunar = Utils.average2Lunar("2024年", 1, 9);
        assertEquals(123, lunar.get("yearPosition"));
        assertEquals(0, lunar.get("monthPosition"));
        assertEquals(0, lunar.get("dayPosition"));
        assertEquals("正月", ((List<?>) lunar.get("month")).get(0));
        assertEquals("初一", ((List<List<?>>) lunar.get("day")).get(0).get(0));

        // Positions 0 and 0 are 正月 and 初一, which converts back to month position 1 and day
        // position 9.
        HashMap<String, Object> solar = Utils.lunar2Average("2024年", 0, 0);
        assertEquals(123, solar.get("yearPosition"));
        assertEquals(1, solar.get("monthPosition"));
        assertEquals(9, solar.get("dayPosition"));
    }

    @Test
    public void leapMonthFollowsItsRegularMonth() {
        HashMap<String, Object> year2023 = Utils.parseLunarYear("2023年");
        List<?> months = (List<?>) year2023.get("month");
        // 2023 has a leap month, so its list holds 13 months; 二月 sits at index 1 and 闰二月 at index
        // 2.
        assertEquals(13, months.size());
        assertEquals("闰二月", months.get(2));
        // Day index 28 is the 29th day of 闰二月.
        assertEquals("廿九", ((List<List<?>>) year2023.get("day")).get(2).get(28));
        // 闰二月初一 2023 is 2023-03-22.
        HashMap<String, Object> solar = Utils.lunar2Average("2023年", 2, 0);
        assertEquals(122, solar.get("yearPosition"));
        assertEquals(2, solar.get("monthPosition"));
        // Month position 2 and day position 21 are March 22nd.
        assertEquals(21, solar.get("dayPosition"));
    }

    @Test
    public void leapOptionInTheSelectorMarksTheMonth() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A one-slot array lets the lambda store the result, since it may only capture effectively
        // final locals.
        HashMap<String, String>[] sent = new HashMap[1];
        new CalendarSelectors(activity, 2, 2023, 2, 1, 1, 1, period -> sent[0] = period).show(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ssp_selector_year).getVisibility());

        // Ticking the leap box turns the chosen 二月 into 闰二月; mMonthPosition still reports 1, the
        // position of the regular month.
        dialog.findViewById(R.id.cb_selector_leap).performClick();
        dialog.findViewById(R.id.tv_selector_ok).performClick();
        assertEquals("2023", sent[0].get("year"));
        assertEquals("闰二月", sent[0].get("month"));
        assertEquals("初一", sent[0].get("day"));
        assertEquals("1", sent[0].get("isHideYear"));
        assertEquals("1", sent[0].get("isLeap"));
        assertEquals("1", sent[0].get("mMonthPosition"));
    }

    @Test
    public void switchingToLunarAndOkSendsTheLunarDate() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        HashMap<String, String>[] sent = new HashMap[1];
        new CalendarSelectors(activity, 1, 2024, 2, 10, 1, 2, period -> sent[0] = period).show(null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Switching to lunar converts the selected Gregorian 2024-02-10 into 正月初一.
        dialog.findViewById(R.id.rb_selector_lunar).performClick();
        dialog.findViewById(R.id.tv_selector_ok).performClick();

        HashMap<String, String> expected = new HashMap<>();
        expected.put("year", "2024");
        expected.put("month", "正月");
        expected.put("day", "初一");
        expected.put("gongli", "1");
        expected.put("isHideYear", "2");
        expected.put("isLeap", "2");
        expected.put("mMonthPosition", "0");
        expected.put("mDayPosition", "0");
        // Map equality means the listener must send exactly these eight keys, no more.
        assertEquals(expected, sent[0]);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ssp_selector_year).getVisibility());
    }
}
