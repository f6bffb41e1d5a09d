/*
 * Binds CancellationActivity's tick image and account label and forwards clicks on the btn_login
 * view to onViewClicked; unbind clears them once and throws if called again.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class CancellationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CancellationActivity target;

  /**
   * Held so unbind can remove the click listener from btn_login.
   */
  private View btnLoginView;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // The window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'img_btn'", ImageView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_btn = null;
    target.tv_account = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    super.unbind();
  }
}
