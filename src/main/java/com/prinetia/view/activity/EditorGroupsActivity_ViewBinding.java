/*
 * Binds EditorGroupsActivity's five view fields to views looked up by id in a source view, after
 * the base class has done its own binding. The one-argument constructor uses the window's decor
 * view as that source. unbind clears the fields and then the base bindings.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class EditorGroupsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditorGroupsActivity target;

  public EditorGroupsActivity_ViewBinding(EditorGroupsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditorGroupsActivity_ViewBinding(EditorGroupsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has a
    // different type, so a layout change surfaces here at bind time.
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_add_birthday = Utils.findRequiredViewAsType(source, R.id.tv_add_birthday, "field 'tv_add_birthday'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.ll_baocun = Utils.findRequiredViewAsType(source, R.id.ll_baocun, "field 'll_baocun'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditorGroupsActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_1 = null;
    target.et_name = null;
    target.tv_add_birthday = null;
    target.tv_left = null;
    target.ll_baocun = null;

    super.unbind();
  }
}
