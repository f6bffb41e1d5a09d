package com.prinetia.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling wheel: a vertical list of items with the selected one in the middle. Dragging or
 * flinging moves the selection; when the wheel settles, the OnSelectedListener gets the new
 * position. With circulation on, the list wraps around.
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    private static final int VISIBLE_ITEMS = 5;

    private List<T> mData = new ArrayList<>();
    private int mSelected;
    private boolean mIsCirculation = true;
    private OnSelectedListener mListener;

    /** Distance in pixels the selected item is drawn away from the middle, under half an item. */
    private float mOffset;
    private float mLastY;
    private int mLastScrollY;
    private boolean mFlinging;
    private boolean mSettling;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFling;
    /** Runs the scroller frame by frame; when a fling ends it settles, when settling ends it reports. */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                moveBy(mScroller.getCurrY() - mLastScrollY);
                mLastScrollY = mScroller.getCurrY();
                invalidate();
                postOnAnimation(this);
            } else if (mFlinging) {
                mFlinging = false;
                settle();
            } else if (mSettling) {
                mSettling = false;
                mOffset = 0;
                invalidate();
                notifySelected();
            }
        }
    };

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mMinFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /** Draws one item centred at centerY; relative is its distance from the selected item. */
    protected abstract void drawItem(Canvas canvas, T item, int relative, float centerY);

    public void setData(List<T> data) {
        mData = data;
        if (mSelected >= mData.size()) {
            mSelected = mData.size() - 1;
        }
        invalidate();
    }

    public void setIsCirculation(boolean isCirculation) {
        mIsCirculation = isCirculation;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /** Moves the wheel to position at once and tells the listener, as a settled scroll does. */
    public void setSelectedPosition(int position) {
        removeCallbacks(mScrollStep);
        mScroller.forceFinished(true);
        mFlinging = false;
        mSettling = false;
        mOffset = 0;
        mSelected = position;
        invalidate();
        notifySelected();
    }

    public int getSelectedPosition() {
        return mSelected;
    }

    public T getSelectedItem() {
        return mData.get(mSelected);
    }

    protected float getItemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        float itemHeight = getItemHeight();
        float middle = getHeight() / 2f + mOffset;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (mIsCirculation) {
                index = ((index % mData.size()) + mData.size()) % mData.size();
            } else if (index < 0 || index >= mData.size()) {
                continue;
            }
            drawItem(canvas, mData.get(index), i, middle + i * itemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mScrollStep);
                mScroller.forceFinished(true);
                mFlinging = false;
                mSettling = false;
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - mLastY);
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mLastScrollY = 0;
                if (Math.abs(velocity) > mMinFling) {
                    mFlinging = true;
                    mScroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
                    postOnAnimation(mScrollStep);
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    /** Scrolls the selected item back to the middle; mScrollStep reports it when done. */
    private void settle() {
        mSettling = true;
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, Math.round(-mOffset), 150);
        postOnAnimation(mScrollStep);
    }

    /** Shifts the wheel by dy pixels, stepping the selection each time an item passes the middle. */
    private void moveBy(float dy) {
        float itemHeight = getItemHeight();
        if (itemHeight <= 0) {
            return;
        }
        mOffset += dy;
        while (mOffset > itemHeight / 2 && step(-1)) {
            mOffset -= itemHeight;
        }
        while (mOffset < -itemHeight / 2 && step(1)) {
            mOffset += itemHeight;
        }
        // Without circulation the wheel stops at the first and last items.
        if ((mOffset > 0 && !mIsCirculation && mSelected == 0)
                || (mOffset < 0 && !mIsCirculation && mSelected == mData.size() - 1)) {
            mOffset = 0;
        }
    }

    private boolean step(int direction) {
        int next = mSelected + direction;
        if (mIsCirculation) {
            next = (next + mData.size()) % mData.size();
        } else if (next < 0 || next >= mData.size()) {
            return false;
        }
        mSelected = next;
        return true;
    }

    private void notifySelected() {
        if (mListener != null) {
            mListener.onSelected(this, mSelected);
        }
    }
}
