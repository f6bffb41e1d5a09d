/*
 * Connects PhoneLoginActivity to its layout. The constructor finds tv_title, tv_password_login,
 * tv_alterpassword, ll_password, rl_l1, image_1 and et_phone in the source view and assigns them
 * to the activity's fields. It sends clicks on tv_password_login and tv_left through a debouncing
 * listener to onViewClicked. unbind nulls the fields, removes both listeners and then calls the
 * parent's unbind.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class PhoneLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhoneLoginActivity target;

  private View tvLeftView;

  private View tvPasswordLoginView;

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // With no source given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This view is both stored in a field and given a click listener, so it is found with
    // findRequiredView and then cast.
    view = Utils.findRequiredView(source, R.id.tv_password_login, "field 'tv_password_login' and method 'onViewClicked'");
    target.tv_password_login = Utils.castView(view, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get fields and no listener, because initView changes their visibility, text
    // or image.
    target.tv_alterpassword = Utils.findRequiredViewAsType(source, R.id.tv_alterpassword, "field 'tv_alterpassword'", TextView.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.rl_l1 = Utils.findRequiredViewAsType(source, R.id.rl_l1, "field 'rl_l1'", RelativeLayout.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_password_login = null;
    target.tv_alterpassword = null;
    target.ll_password = null;
    target.rl_l1 = null;
    target.image_1 = null;
    target.et_phone = null;

    // Removing the listeners drops the views' references to the activity before the parent
    // unbinds.
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    super.unbind();
  }
}
