/*
 * Binds AddBirthdayActivity's text and input fields from the layout and routes clicks on eight
 * views to its onViewClicked through debounced listeners. The constructor looks each view up once.
 * A view that has both a field and a click handler is stored in the field and also kept here.
 * unbind reverses this once: it clears the activity's fields, detaches and drops every kept
 * listener view, then lets the base binding unbind. A second unbind call throws.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class AddBirthdayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private AddBirthdayActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View tvGroupingView;
  private View tvBirthdayView;
  private View tvLeftView;
  private View llL1View;
  private View llL2View;
  private View llL4View;
  private View llThemeView;
  private View tvAddBirthdayView;

  public AddBirthdayActivity_ViewBinding(AddBirthdayActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AddBirthdayActivity_ViewBinding(final AddBirthdayActivity target, View source) {
    // The base binding fills BaseActivity's own fields before this class binds the subclass
    // fields.
    super(target, source);

    this.target = target;

    // The required-view lookups throw IllegalStateException with the quoted description if the id
    // is absent or the view has another type, so layout changes fail at bind time.
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    View view;
    // One lookup serves both the tv_grouping field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_grouping, "field 'tv_grouping' and method 'onViewClicked'");
    target.tv_grouping = Utils.castView(view, R.id.tv_grouping, "field 'tv_grouping'", TextView.class);
    tvGroupingView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClicked'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_choose_theme = Utils.findRequiredViewAsType(source, R.id.tv_choose_theme, "field 'tv_choose_theme'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // tv_left only has a click binding, so no activity field is assigned; the same holds for the
    // ll_* views and tv_add_birthday below.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l1, "method 'onViewClicked'");
    llL1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l2, "method 'onViewClicked'");
    llL2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l4, "method 'onViewClicked'");
    llL4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_theme, "method 'onViewClicked'");
    llThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_birthday, "method 'onViewClicked'");
    tvAddBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBirthdayActivity target = this.target;
    // unbind is one-shot: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remind = null;
    target.tv_repeat = null;
    target.tv_grouping = null;
    target.tv_birthday = null;
    target.tv_choose_theme = null;
    target.et_name = null;

    // Detaching listeners keeps the views from calling into the activity after unbinding.
    tvGroupingView.setOnClickListener(null);
    tvGroupingView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    llL1View.setOnClickListener(null);
    llL1View = null;
    llL2View.setOnClickListener(null);
    llL2View = null;
    llL4View.setOnClickListener(null);
    llL4View = null;
    llThemeView.setOnClickListener(null);
    llThemeView = null;
    tvAddBirthdayView.setOnClickListener(null);
    tvAddBirthdayView = null;

    // Runs last, so the base binding clears its fields after this class has cleared its own.
    super.unbind();
  }
}
