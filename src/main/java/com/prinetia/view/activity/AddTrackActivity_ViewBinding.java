/*
 * Connects AddTrackActivity's views to its fields and its click handler, and later removes that
 * wiring. The constructor finds four views in the given root and stores them in the target's
 * fields. It also attaches a debounced listener to three views, and all three forward to the same
 * onViewClicked. unbind must follow the constructor and can run only once: it clears the fields
 * and listeners on this level, then calls the base binding's unbind.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class AddTrackActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind runs; once it is null, a second unbind throws at the check there.
   */
  private AddTrackActivity target;

  /**
   * Views that have listeners are kept here so unbind can still detach the listeners after it has
   * nulled the target's fields.
   */
  private View viewImgButton;

  private View viewTvTime;

  private View viewTvSure;

  public AddTrackActivity_ViewBinding(AddTrackActivity target) {
    // The window's decor view is the root, so each id is searched for across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AddTrackActivity_ViewBinding(AddTrackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text passed in names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.img_button, "field 'img_button' and method 'onViewClicked'");
    target.img_button = Utils.castView(view, R.id.img_button, "field 'img_button'", ImageView.class);
    viewImgButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
    // tv_sure has no field on the target; it only gets the click handler, so it is found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_button = null;
    target.tv_time = null;
    target.ll_delete = null;
    target.et_msg = null;

    viewImgButton.setOnClickListener(null);
    viewImgButton = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;

    // The base binding unbinds last, after this level's fields and listeners are gone.
    super.unbind();
  }
}
