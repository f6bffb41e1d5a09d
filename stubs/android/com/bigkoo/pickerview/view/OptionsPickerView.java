// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the two- or three-level options picker.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Wheels options1, options2 and options3 inside optionspicker, from the custom layout. The second
 * wheel shows the list of the first wheel's item; options3 is hidden with two levels. Each move
 * of a wheel by the user is reported to the change listener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView options1;
    private final WheelView options2;
    private final WheelView options3;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        View picker = findByName(inflateCustomLayout(), "optionspicker");
        options1 = findByName(picker, "options1");
        options2 = findByName(picker, "options2");
        options3 = findByName(picker, "options3");
        styleWheel(options1, "");
        styleWheel(options2, "");
        styleWheel(options3, "");
        options1.setOnItemSelectedListener(index -> {
            if (options.restoreItem) {
                options2.setCurrentItem(0);
            }
            options2.setItems(options2Items.get(index));
            selectChanged();
        });
        options2.setOnItemSelectedListener(index -> selectChanged());
    }

    /** First-level items and, for each of them, its second-level items. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        options1.setItems(options1Items);
        options1.setCurrentItem(0);
        options2.setItems(options2Items.get(0));
        options2.setCurrentItem(0);
        options3.setVisibility(View.GONE);
    }

    private void selectChanged() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(
                    options1.getCurrentItem(), options2.getCurrentItem(), 0);
        }
    }
}
