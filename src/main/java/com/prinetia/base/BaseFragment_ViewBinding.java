/*
 * The fragment is held only to mark the binding as live. unbind clears it, so a second unbind on
 * the same binding throws IllegalStateException.
 */
package com.prinetia.base;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

/**
 * ButterKnife's binding for BaseFragment: the base binds no view.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
