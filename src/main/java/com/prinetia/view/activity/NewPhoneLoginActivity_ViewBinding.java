/*
 * Binds seven fields of a NewPhoneLoginActivity and sends taps on tv_password_login and tv_left to
 * its onViewClicked. The one-argument constructor uses the window's decor view as the root. Each
 * lookup is required and throws when the id is missing or has the wrong type. tv_password_login is
 * both a field and a click target. tv_left is bound only for its click. The two clickable views
 * are kept privately so unbind can detach their listeners before the base binding clears.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class NewPhoneLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewPhoneLoginActivity target;

    /**
     * Held only to remove click listeners in unbind.
     */
    private View tvPasswordLoginView;
    private View tvLeftView;

    public NewPhoneLoginActivity_ViewBinding(NewPhoneLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewPhoneLoginActivity_ViewBinding(final NewPhoneLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Found untyped first, because the plain view is reused for the listener after the cast.
        view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tv_password_login' and method 'onViewClicked'");
        target.tv_password_login = Utils.castView(view, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
        tvPasswordLoginView = view;
        // DebouncingOnClickListener drops quick repeat taps, which keeps a double tap from sending
        // isRegister twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_alterpassword = Utils.findRequiredViewAsType(source, R.id.tv_alterpassword, "field 'tv_alterpassword'", TextView.class);
        target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
        target.rl_l1 = Utils.findRequiredViewAsType(source, R.id.rl_l1, "field 'rl_l1'", RelativeLayout.class);
        target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        // tv_left has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NewPhoneLoginActivity target = this.target;
        // unbind is allowed once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_password_login = null;
        target.tv_alterpassword = null;
        target.ll_password = null;
        target.rl_l1 = null;
        target.image_1 = null;
        target.et_phone = null;

        // The listeners are removed so a tap after unbinding cannot reach the released activity.
        tvPasswordLoginView.setOnClickListener(null);
        tvPasswordLoginView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;

        super.unbind();
    }
}
