/*
 * Binds five views of a NewUerNameActivity, including tv_tilte, which the group bindings lack, and
 * clears them in unbind. Click handlers are set by the activity itself, so nothing is detached
 * here. Each lookup is required and throws if the id is missing or has the wrong type.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class NewUerNameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewUerNameActivity target;

    public NewUerNameActivity_ViewBinding(NewUerNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewUerNameActivity_ViewBinding(NewUerNameActivity target, View source) {
        super(target, source);

        this.target = target;

        target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.tv_add_birthday = Utils.findRequiredViewAsType(source, R.id.tv_add_birthday, "field 'tv_add_birthday'", TextView.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
        // This lookup needs tv_tilte in the shared layout, or construction fails.
        target.tv_tilte = Utils.findRequiredViewAsType(source, R.id.tv_tilte, "field 'tv_tilte'", TextView.class);
    }

    @Override
    public void unbind() {
        NewUerNameActivity target = this.target;
        // Only one unbind is allowed; a repeat call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_1 = null;
        target.et_name = null;
        target.tv_add_birthday = null;
        target.tv_left = null;
        target.tv_tilte = null;

        // The base binding is released after the five fields are nulled.
        super.unbind();
    }
}
