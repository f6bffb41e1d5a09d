// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): showing and closing a picker.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * A picker's views sit in contentContainer. show() puts them in a dialog, or (isDialog false) adds
 * them at the bottom of a full-size layer in the decor view (the activity's content view unless
 * set), whose outside area closes the picker when tapped if it is cancelable. dismiss() undoes it.
 */
public class BasePickerView {
    protected final PickerOptions options;
    protected final Context context;
    protected final FrameLayout contentContainer;
    private final FrameLayout rootView;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        context = options.context;
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(options.bgColor);
        // Taps on the picker itself don't reach the outside area.
        contentContainer.setClickable(true);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });
        if (!options.isDialog) {
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Inflates options.layoutRes into the picker and hands it to the custom listener. */
    protected View inflateCustomLayout() {
        View view = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
        contentContainer.addView(view);
        options.customListener.customLayout(view);
        return view;
    }

    /** The view with the id of that name in the app's resources. */
    protected <V extends View> V findByName(View root, String name) {
        return root.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
    }

    /** Applies the shared text settings to a wheel. */
    protected void styleWheel(WheelView wheel, String label) {
        wheel.setTextSize(options.textSizeContent);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.isCenterLabel(options.isCenterLabel);
        wheel.setLabel(label);
    }

    public void show() {
        if (options.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(contentContainer);
                dialog.setCancelable(options.cancelable);
            }
            dialog.show();
        } else if (rootView.getParent() == null) {
            ViewGroup decorView = options.decorView != null
                    ? options.decorView : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            decorView.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
