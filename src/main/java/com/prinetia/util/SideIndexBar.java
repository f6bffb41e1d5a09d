/*
 * Draws the 28 labels in equal slices of the view's height and maps a touch's y position back to a
 * slice. Drawing and touch handling both use itemHeight, so padding and navigation-bar height move
 * them together. mCurrentIndex is the slice under the finger, or -1 when there is none; it sets
 * the highlight colour, and the listener fires only when it changes.
 */
package com.prinetia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index beside the city list. Touching it reports the letter and its position in the bar
 * ("定位" 0, "热门" 1, "A" 2 ...), which is the row of the list that starts with it, and shows the
 * letter in the overlay text view while the finger is down.
 */
public class SideIndexBar extends View {
    /**
     * The order defines the positions sent to the listener, so inserting a label shifts every
     * later position.
     */
    private static final String[] INDEX_ITEMS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentIndex = -1;
    private int mNavigationBarHeight;
    private TextView mOverlayTextView;
    private OnIndexChangedListener mOnIndexChangedListener;

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp, scaled by the user's font-size setting.
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Height kept free at the bottom, so the last letters are not under the navigation bar. */
    public void setNavigationBarHeight(int height) {
        mNavigationBarHeight = height;
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        mOverlayTextView = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexChangedListener listener) {
        mOnIndexChangedListener = listener;
    }

    private float itemHeight() {
        // The usable height is split across the 28 labels, for example (700 − 0 − 0 − 84) / 28 =
        // 22 px each.
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom() - mNavigationBarHeight) / INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? Color.BLACK : Color.GRAY);
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2;
            // Subtracting the mean of ascent (negative) and descent centres the glyphs on centerY
            // instead of using centerY as the baseline.
            canvas.drawText(INDEX_ITEMS[i], x, centerY - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncates toward zero, so y = 50 with 22 px slices gives 2, the label "A". A
                // finger dragged above or below the bar is clamped to the first or last label.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mOverlayTextView != null) {
                        mOverlayTextView.setVisibility(VISIBLE);
                        mOverlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (mOnIndexChangedListener != null) {
                        mOnIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                // Returning true for ACTION_DOWN is what makes the view receive the move and up
                // events that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 clears the highlight, so the next touch on the same label
                // reports it again.
                mCurrentIndex = -1;
                if (mOverlayTextView != null) {
                    mOverlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
