/*
 * Connects GroupActivity to its layout: each view is looked up by id under a root view and written
 * into the activity's fields. Taps on tv_jinru, tv_left and tv_jianjie are routed to onViewClicked
 * through debouncing listeners. unbind nulls the fields, detaches the three listeners and then
 * hands over to the base binding.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GroupActivity target;

  /**
   * Views with click listeners are kept here so that unbind can detach the listeners even after
   * the activity's fields are cleared.
   */
  private View tvJinruView;

  private View tvLeftView;

  private View tvJianjieView;

  public GroupActivity_ViewBinding(GroupActivity target) {
    // The decor view is the root, so the ids are looked up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The layout id refreshLayout is bound to the field mSmartRefreshLayout; the names differ, so
    // a rename must update both sides.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.RecyclerView_person = Utils.findRequiredViewAsType(source, R.id.RecyclerView_person, "field 'RecyclerView_person'", RecyclerView.class);
    target.tv_tianhous = Utils.findRequiredViewAsType(source, R.id.tv_tianhous, "field 'tv_tianhous'", TextView.class);
    target.tv_first_date = Utils.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tv_first_date'", TextView.class);
    target.tv_second_day = Utils.findRequiredViewAsType(source, R.id.tv_second_day, "field 'tv_second_day'", TextView.class);
    target.tv_second_date = Utils.findRequiredViewAsType(source, R.id.tv_second_date, "field 'tv_second_date'", TextView.class);
    target.tv_study = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
    target.tv_first_day = Utils.findRequiredViewAsType(source, R.id.tv_first_day, "field 'tv_first_day'", TextView.class);
    target.tv_tianhou = Utils.findRequiredViewAsType(source, R.id.tv_tianhou, "field 'tv_tianhou'", TextView.class);
    // The view is looked up once as a plain View, so it can both receive the listener and be
    // checked against TextView when stored in the field.
    view = Utils.findRequiredView(source, R.id.tv_jinru, "field 'tv_jinru' and method 'onViewClicked'");
    target.tv_jinru = Utils.castView(view, R.id.tv_jinru, "field 'tv_jinru'", TextView.class);
    tvJinruView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before calling doClick, so a double
    // tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", ImageView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_xiaochengqu = Utils.findRequiredViewAsType(source, R.id.ll_xiaochengqu, "field 'll_xiaochengqu'", LinearLayout.class);
    // tv_jianjie has no field in the activity; it is bound only for its click, so tvJianjieView is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_jianjie, "method 'onViewClicked'");
    tvJianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mSmartRefreshLayout = null;
    target.RecyclerView_person = null;
    target.tv_tianhous = null;
    target.tv_first_date = null;
    target.tv_second_day = null;
    target.tv_second_date = null;
    target.tv_study = null;
    target.tv_first_day = null;
    target.tv_tianhou = null;
    target.tv_jinru = null;
    target.tv_left = null;
    target.ll_xiaochengqu = null;

    // The listeners are removed so the views no longer reference the activity through the
    // anonymous click classes.
    tvJinruView.setOnClickListener(null);
    tvJinruView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvJianjieView.setOnClickListener(null);
    tvJianjieView = null;

    super.unbind();
  }
}
