/*
 * Finds HomeTownActivity's two layout views under a root view and routes taps on rl_next to
 * onViewClicked. unbind releases all of these. The one-argument constructor uses the activity
 * window's decor view as that root.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class HomeTownActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeTownActivity target;

  private View rlNextView;

  public HomeTownActivity_ViewBinding(HomeTownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeTownActivity_ViewBinding(final HomeTownActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from source, so the layout must contain ll_parent and
    // fragment_fragment.
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.fragment_fragment = Utils.findRequiredViewAsType(source, R.id.fragment_fragment, "field 'fragment_fragment'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'onViewClicked'");
    rlNextView = view;
    // Debouncing drops rapid repeat taps, so a double tap starts ChooseSexActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeTownActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_parent = null;
    target.fragment_fragment = null;

    // The listener is detached so the view no longer holds a reference back to the activity.
    rlNextView.setOnClickListener(null);
    rlNextView = null;

    super.unbind();
  }
}
