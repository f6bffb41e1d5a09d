/*
 * Drives the city picker with Robolectric against the test backend. open() logs in the first
 * backend user, starts the activity with a current city code and name as extras, and settles
 * pending work before any view is read. One test lays out the list, checks its first two section
 * headers, taps the second hot city and checks the result intent, the stored city code and that
 * the screen finishes. The other touches the side index bar and checks that both the overlay
 * letter and the list's top row move to that letter.
 */
package com.prinetia.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.prinetia.BackendTest;
import com.prinetia.R;
import com.prinetia.util.SideIndexBar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Choosing a city from the backend's list. */
public class SelectCityActivityTest extends BackendTest {

    private SelectCityActivity open() {
        login(backend.users.get(0));
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class,
                new Intent().putExtra("cityCode", "1101").putExtra("cityName", "北京市")).setup().get();
        settle();
        return activity;
    }

    /**
     * Reads a row's section header text, so every row passed here must contain a tv_key view.
     */
    private static String key(View row) {
        return ((TextView) row.findViewById(R.id.tv_key)).getText().toString();
    }

    @Test
    public void pickedCityIsReturnedAndStored() {
        SelectCityActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Robolectric does not lay views out by itself. Measuring and laying out the list is what
        // binds the child rows read below; without it getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("当前城市", key(list.getChildAt(0)));
        assertEquals("热门", key(list.getChildAt(1)));

        RecyclerView hot = list.getChildAt(1).findViewById(R.id.itemRecyclerView);
        assertEquals("上海市", ((TextView) hot.getChildAt(1).findViewById(R.id.tv_city)).getText().toString());
        // Index 1 of the hot list is the second hot city, the one whose name was just asserted.
        hot.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("3101", result.getStringExtra("cityCode"));
        assertEquals("上海市", result.getStringExtra("cityName"));
        assertEquals("3101", SPUtils.getInstance().getString("cityCode"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sideIndexLetterScrollsToItsRow() {
        SelectCityActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // Two header sections plus one section per letter A to Z gives 28 adapter items.
        assertEquals(2 + 26, list.getAdapter().getItemCount());
        SideIndexBar bar = activity.findViewById(R.id.cp_side_index_bar);
        // With no navigation bar height the bar's full 2800 px is shared by the 28 entries, 100 px
        // each.
        bar.setNavigationBarHeight(0);
        bar.layout(0, 0, 40, 2800);
        // 28 entries of 100 px: "S" is entry 2 + 18
        long now = SystemClock.uptimeMillis();
        // y = 2050 falls in entry 20, which covers 2000 to 2099 px.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 2050, 0));
        assertEquals("S", ((TextView) activity.findViewById(R.id.cp_overlay)).getText().toString());
        list.measure(0, 0);
        // A 100 px tall viewport holds only the top row, so child 0 is the row the touch scrolled
        // to.
        list.layout(0, 0, 1080, 100);
        assertEquals("S", key(list.getChildAt(0)));
    }
}
