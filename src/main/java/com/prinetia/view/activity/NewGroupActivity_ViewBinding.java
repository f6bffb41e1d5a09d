/*
 * Binds four views of a NewGroupActivity onto its fields, and unbind clears them again. The
 * one-argument constructor uses the activity window's decor view as the root. The two-argument
 * constructor runs the base binding first and then looks up each id. A required lookup throws when
 * the id is missing from the tree or the view has another type.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class NewGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewGroupActivity target;

    public NewGroupActivity_ViewBinding(NewGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewGroupActivity_ViewBinding(NewGroupActivity target, View source) {
        super(target, source);

        this.target = target;

        target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.tv_add_birthday = Utils.findRequiredViewAsType(source, R.id.tv_add_birthday, "field 'tv_add_birthday'", TextView.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    }

    @Override
    public void unbind() {
        NewGroupActivity target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_1 = null;
        target.et_name = null;
        target.tv_add_birthday = null;
        target.tv_left = null;

        // The base binding is cleared last, after this class has released its own four fields.
        super.unbind();
    }
}
