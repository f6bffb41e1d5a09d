/*
 * Connects PhoneCodeActivity to its layout. The constructor finds tv_get_code, et_phone and
 * et_code in the source view and stores them in the activity's fields. It routes clicks on
 * tv_get_code, tv_left and tv_password_login through a debouncing listener to onViewClicked.
 * unbind reverses this and may be called only once.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class PhoneCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhoneCodeActivity target;

  private View tvGetCodeView;

  private View tvLeftView;

  private View tvPasswordLoginView;

  public PhoneCodeActivity_ViewBinding(PhoneCodeActivity target) {
    // With no source given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCodeActivity_ViewBinding(final PhoneCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is used in the error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onViewClicked'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onViewClicked'");
    tvPasswordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneCodeActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_get_code = null;
    target.et_phone = null;
    target.et_code = null;

    // Clearing the listeners removes each view's reference to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvPasswordLoginView.setOnClickListener(null);
    tvPasswordLoginView = null;

    super.unbind();
  }
}
