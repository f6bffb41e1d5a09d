/*
 * Each test calls one helper directly with fixed input and compares the exact result. An Activity
 * is set up only where a context is needed: the two item-decoration tests. The grid test also
 * attaches the list and lets the main looper lay out real items, because its decoration derives
 * the spacing from the items' width.
 */
package com.prinetia.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetia.R;
import com.prinetia.adapter.CommonRecyclerAdapter;
import com.prinetia.adapter.RecyclerViewHolder;
import com.prinetia.bean.CitySelectBean;
import com.prinetia.util.recycleview.RecyclerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The birthday date check, the null rules of the app's Gson adapters, GsonUtil's lists and the list spacings.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void compareDateRejectsFutureAndUnparsableDates() {
        // The result is 1 when the second date lies before the first, 0 when equal, and -1 when it
        // lies after.
        assertEquals(1, DateUtils.compare_date("2024-05-10", "1990-03-05"));
        assertEquals(0, DateUtils.compare_date("2024-05-10", "2024-05-10"));
        assertEquals(-1, DateUtils.compare_date("2024-05-10", "2024-05-11"));
        // A date that cannot be parsed gets the same -1 as a future one.
        assertEquals(-1, DateUtils.compare_date("2024-05-10", "年-03-05"));
    }

    @Test
    public void gsonToListGivesElementsOfTheGivenClass() {
        List<CitySelectBean> cities = GsonUtil.GsonToList("[{\"code\":\"11\",\"name\":\"北京市\"}]", CitySelectBean.class);
        // Reading getCode would throw ClassCastException if the elements came back as Gson's
        // generic maps instead of CitySelectBean.
        assertEquals("11", cities.get(0).getCode());
    }

    @Test
    public void spacesDecorationUsesTheGivenSpace() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        RecyclerManager.addSpacesItemDecoration(list, 10);
        View item = new View(activity);
        // The view is never attached; it gets RecyclerView's layout params so the decoration can
        // be asked about it as if it were a row.
        item.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
        Rect offsets = new Rect();
        list.getItemDecorationAt(0).getItemOffsets(offsets, item, list, new RecyclerView.State());
        assertEquals(10, offsets.left);
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void gridSpacingStartedBeforeItsItemsUsesTheirWidth() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView grid = new RecyclerView(activity);
        RecyclerManager.GridLayoutManager(activity, grid, 4, 1);
        CommonRecyclerAdapter<String> adapter = new CommonRecyclerAdapter<String>() {
            @Override
            protected void onBind(RecyclerViewHolder holder, int position, String item) {
            }

            @Override
            public int setLayoutId(int viewType) {
                return R.layout.item_pic_add;
            }
        };
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // The decoration is added while the adapter is still empty, so it must take the item width
        // from items that arrive later.
        RecyclerManager.addItemDecorationGrid(activity, grid);
        shadowOf(Looper.getMainLooper()).idle();
        // Two items put child 1 in the second column, whose left offset is checked.
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        shadowOf(Looper.getMainLooper()).idle();
        Rect offsets = new Rect();
        grid.getItemDecorationAt(0).getItemOffsets(offsets, grid.getChildAt(1), grid, new RecyclerView.State());
        // 4 columns of 80 px in 480 px: the 160 px left over are spread between them
        assertEquals(13, offsets.left);
    }

    @Test
    public void nullAndEmptyValuesReadAsEmptyStringAndZero() throws IOException {
        assertEquals("", new StringNullAdapter().fromJson("null"));
        assertEquals("a", new StringNullAdapter().fromJson("\"a\""));
        assertEquals(0, new IntNullAdapter().fromJson("null"));
        // An empty string reads as 0 like null, and a quoted number such as "7" is parsed to its
        // value.
        assertEquals(0, new IntNullAdapter().fromJson("\"\""));
        assertEquals(7, new IntNullAdapter().fromJson("\"7\""));
        assertEquals(0f, new FloatNullAdapter().fromJson("null"));
        assertEquals(0f, new FloatNullAdapter().fromJson("\"\""));
        // Float results are compared as boxed Floats, so the value must match exactly.
        assertEquals(1.5f, new FloatNullAdapter().fromJson("1.5"));
    }
}
