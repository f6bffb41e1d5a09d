/*
 * Finds LoginActivity's banner, agreement text and tick image under a root view and sends taps on
 * btn_login, ll_wechat and ll_text to the single onViewClicked, which switches on the view id. The
 * three clickable views are kept in fields so unbind can detach their listeners. unbind nulls the
 * target's fields, throws on a repeated call and then runs the superclass unbind.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View btnLoginView;

  private View llWechatView;

  private View llTextView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, so the
    // layout must provide all three.
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", Banner.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.img_btn = Utils.findRequiredViewAsType(source, R.id.img_btn, "field 'img_btn'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    // Debouncing drops rapid repeat taps, so a double tap on btn_login opens PhoneLoginActivity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused for each clickable view, and the field assignment keeps
    // the reference for unbind.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_text, "method 'onViewClicked'");
    llTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_banner = null;
    target.tv_xieyi = null;
    target.img_btn = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // destroyed activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llTextView.setOnClickListener(null);
    llTextView = null;

    super.unbind();
  }
}
