/*
 * Item decoration that reserves room below and to the right of each qualifying item and paints
 * those strips in one colour. A Builder collects colour, sizes and footerCount and hands itself to
 * the private constructor. getItemOffsets and onDraw both ask hasDivider, so the reserved space
 * and the painted strips always cover the same items.
 */
package com.prinetia.util.recycleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers of one colour: height below each item, width to its right. The last footerCount items
 * get none (-1: every item gets one).
 */
public class RecyclerViewCommonDivider extends RecyclerView.ItemDecoration {
    /**
     * One Paint is reused for every strip; only its colour is set, taken from the builder.
     */
    private final Paint paint = new Paint();
    private final int height;
    private final int width;
    private final int footerCount;

    private RecyclerViewCommonDivider(Builder builder) {
        paint.setColor(builder.color);
        height = builder.height;
        width = builder.width;
        footerCount = builder.footerCount;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Decides per item from its adapter position; a view with no adapter position gets no divider.
     * With footerCount zero or negative every item qualifies; with 10 items and footerCount 2,
     * positions 0 to 7 get dividers and 8 and 9 do not.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        return footerCount <= 0 || position < parent.getAdapter().getItemCount() - footerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(view, parent)) {
            // Only right and bottom insets are set; items that fail hasDivider keep the zero
            // insets RecyclerView starts from.
            outRect.set(0, 0, width, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds include the child's margins, so the strips are drawn outside the margin
            // area, in the space getItemOffsets reserved.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (height > 0) {
                // The bottom strip runs to right + width so it also fills the corner under the
                // vertical strip.
                c.drawRect(left, bottom, right + width, bottom + height, paint);
            }
            if (width > 0) {
                c.drawRect(right, top, right + width, bottom, paint);
            }
        }
    }

    public static class Builder {
        private int color;
        private int height;
        private int width;
        private int footerCount = -1;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder footerCount(int footerCount) {
            this.footerCount = footerCount;
            return this;
        }

        public RecyclerViewCommonDivider build() {
            return new RecyclerViewCommonDivider(this);
        }
    }
}
