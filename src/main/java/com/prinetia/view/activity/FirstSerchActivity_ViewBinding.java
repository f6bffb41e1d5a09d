/*
 * Wires FirstSerchActivity to its layout with ButterKnife: it looks up each required view by id,
 * casts it, and stores it in the activity's fields. The three clickable views send their clicks to
 * onViewClicked through debouncing listeners. It keeps the activity and those views so that unbind
 * can clear every field and listener exactly once before calling the parent unbind.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;
import com.prinetia.util.CTextView;
import com.prinetia.util.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FirstSerchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FirstSerchActivity target;

  private View tvChooseView;

  private View clNameView;

  private View tvQuxiaoView;

  /**
   * Uses the window's decor view as the root for every view lookup.
   */
  public FirstSerchActivity_ViewBinding(FirstSerchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required view must exist with the right type, or the ButterKnife lookup reports the named
   * field or method.
   */
  public FirstSerchActivity_ViewBinding(final FirstSerchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_choose is both stored as a field and given a click listener, so the lookup message names
    // both uses.
    view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'onViewClicked'");
    target.tv_choose = Utils.castView(view, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    tvChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_name, "field 'cl_name' and method 'onViewClicked'");
    target.cl_name = Utils.castView(view, R.id.cl_name, "field 'cl_name'", ClearEditText.class);
    clNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored, not made clickable.
    target.RecyclerView_person = Utils.findRequiredViewAsType(source, R.id.RecyclerView_person, "field 'RecyclerView_person'", RecyclerView.class);
    target.cTextView = Utils.findRequiredViewAsType(source, R.id.cTextView, "field 'cTextView'", CTextView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // tv_quxiao is not stored in the activity; its view is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_quxiao, "method 'onViewClicked'");
    tvQuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstSerchActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose = null;
    target.cl_name = null;
    target.RecyclerView_person = null;
    target.cTextView = null;
    target.img_1 = null;
    target.mSmartRefreshLayout = null;

    // Removing the listeners stops the views from calling back into the released activity.
    tvChooseView.setOnClickListener(null);
    tvChooseView = null;
    clNameView.setOnClickListener(null);
    clNameView = null;
    tvQuxiaoView.setOnClickListener(null);
    tvQuxiaoView = null;

    super.unbind();
  }
}
