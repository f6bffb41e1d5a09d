// Stand-in for CalendarView 3.x (com.haibin.calendarview): the layout that folds the calendar to one week.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stacks its children top to bottom: the CalendarView child, and last the content, which gets the
 * height left over. A fling up switches the calendar to week view; a fling down while the content
 * is scrolled to its top switches it back to month view.
 */
public class CalendarLayout extends LinearLayout {
    private CalendarView calendarView;
    private final GestureDetector detector;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (calendarView == null || Math.abs(velocityY) < Math.abs(velocityX)) {
                    return false;
                }
                View content = getChildAt(getChildCount() - 1);
                if (velocityY < 0 && calendarView.isMonthView()) {
                    calendarView.setMonthView(false);
                } else if (velocityY > 0 && !calendarView.isMonthView() && !content.canScrollVertically(-1)) {
                    calendarView.setMonthView(true);
                }
                return false;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) {
                calendarView = (CalendarView) getChildAt(i);
            }
        }
    }

    /** Watches every touch for the fling, and still hands it on to the children. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** The last child gets what the others leave of this layout's height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || getChildCount() < 2) {
            return;
        }
        int left = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                left -= child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        View content = getChildAt(getChildCount() - 1);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, left - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
    }
}
