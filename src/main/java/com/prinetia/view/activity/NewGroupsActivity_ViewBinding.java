/*
 * Binds the same four views (img_1, et_name, tv_add_birthday, tv_left) onto a NewGroupsActivity,
 * whose click handlers are set in code rather than here. The one-argument constructor takes the
 * window's decor view as the root. Each lookup is required and throws if the id is absent or has
 * the wrong type. unbind nulls the fields once.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class NewGroupsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NewGroupsActivity target;

    public NewGroupsActivity_ViewBinding(NewGroupsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewGroupsActivity_ViewBinding(NewGroupsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.tv_add_birthday = Utils.findRequiredViewAsType(source, R.id.tv_add_birthday, "field 'tv_add_birthday'", TextView.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    }

    @Override
    public void unbind() {
        NewGroupsActivity target = this.target;
        // Calling unbind twice throws, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_1 = null;
        target.et_name = null;
        target.tv_add_birthday = null;
        target.tv_left = null;

        // The base binding runs after this class clears its fields.
        super.unbind();
    }
}
