/*
 * Connects the views of BirthdayGodMsgActivity's layout to the activity's fields, and sends clicks
 * on iv_gift, btn_login and tv_left to its single onViewClicked(View) handler. The constructor
 * looks up every view in the source view and assigns it. unbind() reverses this: it nulls each
 * field, detaches the three listeners and then delegates to the base binding. Construction must
 * come before unbind, and unbind may run only once per instance.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BirthdayGodMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, and that null also
   * marks the binding as already released.
   */
  private BirthdayGodMsgActivity target;

  /**
   * Kept only so unbind can remove the click listener from iv_gift; the two fields below do the
   * same for btn_login and tv_left.
   */
  private View ivGiftView;

  private View btnLoginView;

  private View tvLeftView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be attached or
   * the required lookups below fail.
   */
  public BirthdayGodMsgActivity_ViewBinding(BirthdayGodMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BirthdayGodMsgActivity_ViewBinding(final BirthdayGodMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted text only names the member in that error message.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ll_title_parent = Utils.findRequiredViewAsType(source, R.id.ll_title_parent, "field 'll_title_parent'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    // iv_gift needs both a field and a click handler, so the untyped view is fetched once, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'iv_gift' and method 'onViewClicked'");
    target.iv_gift = Utils.castView(view, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
    ivGiftView = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled. The clicked view is passed through so the handler can tell the three sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView_person, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.tv_birthdaySolar = Utils.findRequiredViewAsType(source, R.id.tv_birthdaySolar, "field 'tv_birthdaySolar'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_flower = Utils.findRequiredViewAsType(source, R.id.tv_flower, "field 'tv_flower'", TextView.class);
    target.tv_cake = Utils.findRequiredViewAsType(source, R.id.tv_cake, "field 'tv_cake'", TextView.class);
    target.tv_blessing = Utils.findRequiredViewAsType(source, R.id.tv_blessing, "field 'tv_blessing'", TextView.class);
    // tv_left is bound for its click only, so no field on the activity is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BirthdayGodMsgActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared; target is
    // nulled first, so this guard catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedScrollView = null;
    target.ll_title_parent = null;
    target.tv_title = null;
    target.tv_name = null;
    target.iv_gift = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mWebView = null;
    target.img_1 = null;
    target.tv_birthdaySolar = null;
    target.tv_msg = null;
    target.btn_login = null;
    target.tv_person = null;
    target.tv_flower = null;
    target.tv_cake = null;
    target.tv_blessing = null;

    // Each anonymous listener holds the activity, so removing the listeners lets these views
    // release it.
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    // The base binding is released last, after this class's own members.
    super.unbind();
  }
}
