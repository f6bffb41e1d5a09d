/*
 * Binds AddGroupingActivity's theme image, list and refresh layout from the layout and sends
 * tv_left and tv_add_birthday clicks to onViewClicked through debounced listeners. unbind clears
 * those fields, detaches both listeners once, then calls the base unbind, and it throws if called
 * again.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddGroupingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddGroupingActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View tvLeftView;
  private View tvAddBirthdayView;

  public AddGroupingActivity_ViewBinding(AddGroupingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGroupingActivity_ViewBinding(final AddGroupingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The field is mSmartRefreshLayout, but the layout id it is bound to is refreshLayout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_birthday, "method 'onViewClicked'");
    tvAddBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGroupingActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_1 = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvAddBirthdayView.setOnClickListener(null);
    tvAddBirthdayView = null;

    // The base binding clears its own fields after this class's fields.
    super.unbind();
  }
}
