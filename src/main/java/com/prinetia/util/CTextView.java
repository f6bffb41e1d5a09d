package com.prinetia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that types its text out: one more character every delay ms, each step played with
 * the given animation.
 */
public class CTextView extends AppCompatTextView {

    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(final String text, final Animation animation, int delay) {
        setText("");
        for (int i = 1; i <= text.length(); i++) {
            final int count = i;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setText(text.substring(0, count));
                    startAnimation(animation);
                }
            }, (long) delay * (i - 1));
        }
    }
}
