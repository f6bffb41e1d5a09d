/*
 * Binds ChooseSexActivity's two sex images and forwards clicks on the man row, the woman row and
 * the next view to the same onViewClicked, which tells them apart by view id. unbind clears the
 * image fields and all three listeners, and throws if the bindings were already cleared.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class ChooseSexActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseSexActivity target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners.
   */
  private View llManView;

  private View llWomanView;

  private View rlNextView;

  public ChooseSexActivity_ViewBinding(ChooseSexActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSexActivity_ViewBinding(final ChooseSexActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_man = Utils.findRequiredViewAsType(source, R.id.img_man, "field 'img_man'", ImageView.class);
    target.img_woman = Utils.findRequiredViewAsType(source, R.id.img_woman, "field 'img_woman'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_man, "method 'onViewClicked'");
    llManView = view;
    // Rapid repeat taps are filtered by the debouncing listener before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woman, "method 'onViewClicked'");
    llWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'onViewClicked'");
    rlNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_man = null;
    target.img_woman = null;

    llManView.setOnClickListener(null);
    llManView = null;
    llWomanView.setOnClickListener(null);
    llWomanView = null;
    rlNextView.setOnClickListener(null);
    rlNextView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
