/*
 * Puts a clear icon in the end compound-drawable slot of an edit text. The focus listener and the
 * text watcher both fill that slot by the same rule, focus plus non-empty text. onTouchEvent
 * treats a release over that slot as a tap on the icon, and drawables in the other slots are kept.
 */
package com.prinetia.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit text with a clear icon at its end, shown while it has focus and text. Tapping the icon
 * empties the field and tells the listener.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;
    private OnClearClickListener mOnClearClickListener;

    public interface OnClearClickListener {
        void onClear();
    }

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, so 48 px text gives 57.6, truncated to 57
        // px.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // Setting a focus listener later replaces this one, and then the icon no longer follows
        // focus.
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        mOnClearClickListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        // Slot 2 is the right drawable. Left, top and bottom are passed back unchanged.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the strip between the text's right edge and the right padding, where the
        // icon is drawn. Only ACTION_UP is checked, so down and move events still reach the edit
        // text. Clearing the text then hides the icon through onTextChanged.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            if (mOnClearClickListener != null) {
                mOnClearClickListener.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
