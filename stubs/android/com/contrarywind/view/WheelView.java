// Stand-in for Android-PickerView 4.1.x (com.contrarywind): the scrolling wheel of a picker.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * A vertical list of items with the current one in the middle between two divider lines. Dragging
 * moves the list and it stops on the nearest item; tapping a row picks that row. Items show their
 * IPickerViewData text, or String.valueOf otherwise, followed by the label (only on the middle
 * item when the label is centred).
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    /** Told the new current item after the user moved the wheel. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private List<?> items = Collections.emptyList();
    private int currentItem;
    private String label = "";
    private boolean centerLabel = true;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemSelectedListener listener;
    /** Drag distance of the running touch, in px. */
    private float offset;
    private float downY;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<?> items) {
        this.items = items;
        currentItem = Math.max(0, Math.min(currentItem, items.size() - 1));
        invalidate();
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    /** Row height is the text size times (1 + multiplier). */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    private float itemHeight() {
        return paint.getTextSize() * (1 + lineSpacingMultiplier);
    }

    private String textOf(int index) {
        Object item = items.get(index);
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        return centerLabel && index != currentItem ? text : text + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            // Rows are drawn flat, one item height apart, in this stub; the library's wheel draws
            // them on a curved, drum-like face whose rows shrink toward the top and bottom.
            float y = centerY + (i - currentItem) * itemHeight + offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? textColorCenter : textColorOut);
            canvas.drawText(textOf(i), getWidth() / 2f, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The list can't be dragged past its first or last item.
                float max = currentItem * itemHeight();
                float min = -(items.size() - 1 - currentItem) * itemHeight();
                offset = Math.max(min, Math.min(max, event.getY() - downY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) < touchSlop) {
                    index = currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                } else {
                    // After a drag, the wheel snaps to the nearest item with no fling momentum in
                    // this stub, unlike the library's wheel, which keeps scrolling on after a fast
                    // fling before it settles.
                    index = currentItem - Math.round(offset / itemHeight());
                }
                offset = 0;
                index = Math.max(0, Math.min(items.size() - 1, index));
                if (index != currentItem) {
                    currentItem = index;
                    if (listener != null) {
                        listener.onItemSelected(index);
                    }
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
