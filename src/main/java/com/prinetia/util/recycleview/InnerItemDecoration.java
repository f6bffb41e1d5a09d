package com.prinetia.util.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces a grid so the columns fill the full width, with no gap above the first row or below the
 * last. columns must be positive: 0 throws on the modulo. With 1 column the double division by
 * zero times a column index of 0 gives NaN, which casts to a left offset of 0.
 */
public class InnerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int columns;
    private int width;
    private int height;
    private int itemWidth;
    private int itemHeight;
    private static final String TAG = "InnerItemDecoration";

    public InnerItemDecoration(int space, int height, int width, int itemHeight, int itemWidth, int columns) {
        this.space = space;
        this.columns = columns;
        this.width = width;
        this.height = height;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The left offset grows by (width - itemWidth * columns) / ((columns - 1) * columns) per
        // column. E.g. width 1000, item 200, 4 columns: step 16.67, offsets 0, 16, 33, 50.
        int position = parent.getChildAdapterPosition(view);
        // Needs an adapter attached to the RecyclerView.
        int totalCount = parent.getAdapter().getItemCount();
        //Vertical spacing is split between the top and bottom of each item
        outRect.top = space / 2;
        outRect.bottom = space / 2;
        //Calculates the horizontal spacing for the item
        outRect.left = (int) ((((double) width - itemWidth * columns) / ((columns - 1) * columns)) * (position % columns));
        //Items in the first row get no top offset
        if (position < columns) {
            outRect.top = 0;
        }
        //Items in the last row get no bottom offset
        if (position >= Math.ceil(totalCount / (double) columns) * columns - columns) {
            // E.g. 10 items in 4 columns: ceil(2.5) * 4 - 4 = 8, so positions 8 and 9 get no
            // bottom offset.
            outRect.bottom = 0;
        }
    }
}
