/*
 * Draws each text item of the wheel that ScrollPickerView lays out, with its size and colour set
 * from the item's distance to the selected one. Both sizes are converted from sp once in the
 * constructor. drawItem reuses one Paint for every item, so it sets size and colour again on each
 * call.
 */
package com.prinetia.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.prinetia.R;

/**
 * Scroll picker for text items: the selected item is drawn larger in the highlight colour, the
 * others in grey.
 */
public class StringScrollPicker extends ScrollPickerView<String> {

    /**
     * Shared by every drawItem call; CENTER alignment makes the x passed to drawText the middle of
     * the text.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mSelectedSize;
    private final float mNormalSize;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 18sp and 14sp become pixels through the display's scaled density, so they follow the
        // user's font size setting.
        mSelectedSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mNormalSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    @Override
    protected void drawItem(Canvas canvas, String item, int relative, float centerY) {
        mPaint.setTextSize(relative == 0 ? mSelectedSize : mNormalSize);
        mPaint.setColor(getResources().getColor(relative == 0 ? R.color.select_color : R.color.gray_text));
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their half-sum puts the middle
        // of the glyphs on centerY; ascent -30 and descent 8 give a baseline 11 px below centerY.
        canvas.drawText(item, getWidth() / 2f, centerY - (metrics.ascent + metrics.descent) / 2, mPaint);
    }
}
