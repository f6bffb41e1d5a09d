/*
 * Binding for MyFragment. The constructor resolves the avatar and nickname views inside the given
 * root and attaches a debouncing listener to each of the six rows. Each listener forwards the
 * tapped view to onViewClicked, whose id then selects the screen. The rows are kept in fields for
 * unbind, which clears the two fragment fields, detaches the listeners and ends with the base
 * unbind.
 */
package com.prinetia.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseFragment_ViewBinding;

/**
 * Binds MyFragment's avatar and nickname and wires its six rows to onViewClicked.
 */
public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFragment target;

  private View llPersonView;
  private View rlAboutView;
  private View rlFeedbackView;
  private View rlSetView;
  private View rlThemeView;
  private View rlWalletView;

  /**
   * There is no one-argument constructor here; the caller supplies the fragment's root view as the
   * source.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the fragment layout lacks these ids or the views have other types.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'onViewClicked'");
    llPersonView = view;
    // The listener is debounced, so a quick double tap on a row does not start the same activity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onViewClicked'");
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theme, "method 'onViewClicked'");
    rlThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onViewClicked'");
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // unbind may run only once; a second call throws instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_head = null;
    target.tv_name = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment once the binding is
    // cleared.
    llPersonView.setOnClickListener(null);
    llPersonView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    rlThemeView.setOnClickListener(null);
    rlThemeView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;

    super.unbind();
  }
}
