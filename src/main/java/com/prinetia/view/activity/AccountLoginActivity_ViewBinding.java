/*
 * Connects AccountLoginActivity's view fields to the layout and routes taps on tv_left,
 * tv_password_login and tv_alterpassword to onViewClicked. The constructor looks up each view in
 * the source view and fails if one is missing. unbind undoes every step and can be called only
 * once.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class AccountLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private AccountLoginActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View view7f0902c9;

  private View view7f0902dc;

  private View view7f090295;

  /**
   * Uses the activity window's decor view as the root for finding the bound views.
   */
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    view7f0902c9 = view;
    // The debouncing listener drops a second tap that arrives while one is still being handled,
    // then passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tv_password_login' and method 'onViewClicked'");
    target.tv_password_login = Utils.castView(view, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    view7f0902dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alterpassword, "field 'tv_alterpassword' and method 'onViewClicked'");
    target.tv_alterpassword = Utils.castView(view, R.id.tv_alterpassword, "field 'tv_alterpassword'", TextView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get only a typed field assignment and no click listener.
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'img_btn'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left = null;
    target.tv_password_login = null;
    target.tv_alterpassword = null;
    target.tv_xieyi = null;
    target.img_btn = null;
    target.et_phone = null;
    target.et_password = null;

    // Removing the listeners stops the views from holding callbacks into the activity.
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;

    super.unbind();
  }
}
