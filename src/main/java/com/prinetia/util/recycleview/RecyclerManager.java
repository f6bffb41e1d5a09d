/*
 * Static helpers that give a RecyclerView a linear or grid layout manager and add item
 * decorations. The shorter addItemDecoration overloads chain down to the four-argument one,
 * filling in a transparent color and a width of 0. addItemDecorationGrid waits for layout to
 * measure the list and its first child, then adds an InnerItemDecoration for four columns.
 */
package com.prinetia.util.recycleview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetia.R;
import com.prinetia.common.Common;

/**
 * <pre>
 *     desc   : RecyclerView/RecyclerView 的 LayoutManager 默认配置,分割线的配置.
 * </pre>
 */
public class RecyclerManager {

    /**
     * 设置默认LinearLayoutManager
     *
     * @param orientation   0:横向；1:纵向
     */
    public static void LinearLayoutManager(Context mContext, RecyclerView mRecyclerView, int orientation) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Any value other than RecyclerView.VERTICAL, not only HORIZONTAL, gives a horizontal
        // layout.
        if (orientation == RecyclerView.VERTICAL) {
            mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
    }


    public static void GridLayoutManager(Context mContext, RecyclerView mRecyclerView, int spanCount, int orientation) {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, spanCount);
        // Same rule as the linear helper. spanCount is the number of columns for vertical
        // orientation or rows for horizontal.
        if (orientation == RecyclerView.VERTICAL) {
            mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        } else {
            mGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        }
        mRecyclerView.setLayoutManager(mGridLayoutManager);
    }


    /**
     * 设置默认分割线
     */
    public static void addGridItemDecoration(RecyclerView mRecyclerView, int size) {
        // Transparent divider with equal width and height, so size acts as an even gap on both
        // axes.
        RecyclerViewCommonDivider mRecyclerViewDivider = RecyclerViewCommonDivider.builder()
                .color(Common.getColor(R.color.transparent))
                .height(size)
                .width(size)
                .footerCount(-1)
                .build();
        mRecyclerView.addItemDecoration(mRecyclerViewDivider);
    }

    public static void addItemDecoration(Context mContext, RecyclerView mRecyclerView) {


    }


    public static void addItemDecoration(RecyclerView mRecyclerView, int size) {
        // Example: size 8 becomes width 0, height 8, with a transparent color.
        addItemDecoration(mRecyclerView, size, Common.getColor(R.color.transparent));
    }

    public static void addItemDecoration(RecyclerView mRecyclerView, int size, int color) {
        addItemDecoration(mRecyclerView, 0, size, color);
    }

    public static void addItemDecoration(RecyclerView mRecyclerView, int width, int height, int color) {
        RecyclerViewCommonDivider mRecyclerViewDivider = RecyclerViewCommonDivider.builder()
                .color(color)
                .height(height)
                .width(width)
                .footerCount(-1)
                .build();

        mRecyclerView.addItemDecoration(mRecyclerViewDivider);
    }


    public static void addSpacesItemDecoration(RecyclerView mRecyclerView, int space) {
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(space);
        mRecyclerView.addItemDecoration(spacesItemDecoration);
    }


    public static void addItemDecorationGrid(final Context mContext, final RecyclerView mRecyclerView) {
        // Posted to the view's queue so the sizes are read after pending layout rather than at
        // call time.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                int mRecyclerViewWidth = mRecyclerView.getWidth();
                int mRecyclerViewHeight = mRecyclerView.getMeasuredHeight();
                int itemWidth = 0, itemHeight = 0;
                // With no laid-out child, getChildAt(0) returns null. The exception is caught and
                // the sizes are read again after the next layout pass, as item sizes of 0 would
                // spread the whole width across the columns.
                try {
                    itemWidth = mRecyclerView.getLayoutManager().getChildAt(0).getWidth();
                    itemHeight = mRecyclerView.getLayoutManager().getChildAt(0).getHeight();
                } catch (NullPointerException mNullPointerException) {
                    mNullPointerException.printStackTrace();
                    // this is the posted Runnable, so the retry repeats the whole measurement.
                    final Runnable measure = this;
                    mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Removed first, so each registration triggers at most one retry. A
                            // retry that fails again registers a new listener.
                            v.removeOnLayoutChangeListener(this);
                            v.post(measure);
                        }
                    });
                    // No decoration is added on a failed attempt.
                    return;
                }
                // Passed as the vertical space, which InnerItemDecoration splits half above and
                // half below each item, except the first row's top and the last row's bottom.
                int margins = Common.dipToPx(50, mContext);

                // Columns are fixed at 4. The left offset is (width - itemWidth*4)/12 times the
                // column index. With width 1000 and itemWidth 220, (1000-880)/12 = 10, so the
                // columns get 0, 10, 20 and 30 px.
                InnerItemDecoration mInnerItemDecoration = new InnerItemDecoration(margins, mRecyclerViewHeight, mRecyclerViewWidth, itemHeight, itemWidth, 4);
                mRecyclerView.addItemDecoration(mInnerItemDecoration);
            }
        });
    }

}
