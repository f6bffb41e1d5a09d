/*
 * Finds mJPTabBar under the given root, or under the window's decor view when only the activity is
 * passed. unbind nulls it, throws if the bindings were already cleared and then runs the
 * superclass unbind. No click listeners are bound, so no view references are kept.
 */
package com.prinetia.view.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;
import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no mJPTabBar view of type JPTabBar.
    target.mJPTabBar = Utils.findRequiredViewAsType(source, R.id.mJPTabBar, "field 'mJPTabBar'", JPTabBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJPTabBar = null;

    super.unbind();
  }
}
