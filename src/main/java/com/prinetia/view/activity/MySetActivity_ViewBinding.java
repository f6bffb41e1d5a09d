/*
 * Butterknife binding for MySetActivity: it injects no fields. It only finds the exit, version,
 * personal-info and cancellation rows and gives each a debouncing click listener that forwards to
 * onViewClicked. The four views are kept so unbind can remove their listeners, after which the
 * target reference is dropped and the base binding is released.
 */
package com.prinetia.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class MySetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySetActivity target;

  private View rlExitView;
  private View rlVersionView;
  private View rlXinxiView;
  private View rlZhuxiaoView;

  public MySetActivity_ViewBinding(MySetActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public MySetActivity_ViewBinding(final MySetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text names the method that
    // needed the view in that error.
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'onViewClicked'");
    rlExitView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
    rlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xinxi, "method 'onViewClicked'");
    rlXinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhuxiao, "method 'onViewClicked'");
    rlZhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySetActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are nulled; the anonymous listeners capture the
    // activity, so leaving them attached would keep it reachable through the rows.
    rlExitView.setOnClickListener(null);
    rlExitView = null;
    rlVersionView.setOnClickListener(null);
    rlVersionView = null;
    rlXinxiView.setOnClickListener(null);
    rlXinxiView = null;
    rlZhuxiaoView.setOnClickListener(null);
    rlZhuxiaoView = null;

    super.unbind();
  }
}
