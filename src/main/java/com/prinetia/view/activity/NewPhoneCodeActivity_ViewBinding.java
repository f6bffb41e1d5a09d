/*
 * Binds three fields of a NewPhoneCodeActivity and sends taps on three views to its onViewClicked.
 * That method tells the views apart by id. tv_get_code is both a field and a click target. tv_left
 * and tv_password_login are click targets only, kept in private fields so unbind can detach their
 * listeners. Each listener is a DebouncingOnClickListener, which ButterKnife uses to drop rapid
 * repeat taps.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class NewPhoneCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewPhoneCodeActivity target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View tvGetCodeView;
    private View tvLeftView;
    private View tvPasswordLoginView;

    public NewPhoneCodeActivity_ViewBinding(NewPhoneCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewPhoneCodeActivity_ViewBinding(final NewPhoneCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The view is found untyped and then cast, because the same plain View is also needed to
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onViewClicked'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // Only the method is bound for this id; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onViewClicked'");
        tvPasswordLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NewPhoneCodeActivity target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_get_code = null;
        target.et_phone = null;
        target.et_code = null;

        // Removing the listeners stops later taps from calling back into the unbound activity.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        tvPasswordLoginView.setOnClickListener(null);
        tvPasswordLoginView = null;

        // The base binding is released after this class's fields and listeners.
        super.unbind();
    }
}
