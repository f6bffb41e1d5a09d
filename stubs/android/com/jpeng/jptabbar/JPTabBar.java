// Stand-in for JPTabBar (com.jpeng.jptabbar): the bottom tab bar built from the activity's annotated arrays.
package com.jpeng.jptabbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.animate.AnimationType;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

/**
 * One tab per @Titles entry of the activity it sits in, each an icon (@SeleIcons when selected,
 * @NorIcons otherwise) over its title. Tab 0 starts selected; a click on another tab, or
 * setSelectTab, selects it and tells the listener.
 */
public class JPTabBar extends LinearLayout {
    private static final int NORMAL_COLOR = 0xFF999999;

    private String[] titles = new String[0];
    private int[] selectedIcons;
    private int[] normalIcons;
    private ImageView[] icons;
    private TextView[] texts;
    private int selectedIndex;
    private int selectedColor = 0xFF333333;
    private AnimationType animation;
    private OnTabSelectListener listener;

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readArrays(context);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        icons = new ImageView[titles.length];
        texts = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            icons[i] = new ImageView(context);
            tab.addView(icons[i], new LayoutParams(iconSize, iconSize));
            texts[i] = new TextView(context);
            texts[i].setText(titles[i]);
            tab.addView(texts[i]);
            final int index = i;
            tab.setOnClickListener(v -> setSelectTab(index));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        update();
    }

    /** Reads the annotated static fields of the activity (or other context) this bar was inflated in. */
    private void readArrays(Context context) {
        while (true) {
            for (Field field : context.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(Titles.class)) {
                    titles = (String[]) read(field);
                } else if (field.isAnnotationPresent(SeleIcons.class)) {
                    selectedIcons = (int[]) read(field);
                } else if (field.isAnnotationPresent(NorIcons.class)) {
                    normalIcons = (int[]) read(field);
                }
            }
            if (titles.length > 0 || !(context instanceof ContextWrapper)) {
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    private static Object read(Field field) {
        try {
            field.setAccessible(true);
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        update();
    }

    /** Title text size in sp. */
    public void setTabTextSize(int sp) {
        for (TextView text : texts) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public void setAnimation(AnimationType animation) {
        this.animation = animation;
    }

    public void setTabListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects the tab unless it is selected already or the listener interrupts, then tells the listener. */
    public void setSelectTab(int index) {
        if (index == selectedIndex || (listener != null && listener.onInterruptSelect(index))) {
            return;
        }
        selectedIndex = index;
        update();
        if (animation == AnimationType.SCALE) {
            icons[index].setScaleX(0.7f);
            icons[index].setScaleY(0.7f);
            icons[index].animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    private void update() {
        for (int i = 0; i < titles.length; i++) {
            boolean selected = i == selectedIndex;
            int[] iconSet = selected ? selectedIcons : normalIcons;
            if (iconSet != null) {
                icons[i].setImageResource(iconSet[i]);
            }
            texts[i].setTextColor(selected ? selectedColor : NORMAL_COLOR);
        }
    }
}
