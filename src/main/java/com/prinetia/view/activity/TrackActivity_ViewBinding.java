/*
 * Connects TrackActivity's annotated fields and click handler to views in the given root, by
 * default the window's decor view. Each view is found by id and binding fails if it is absent.
 * tv_birthday, tv_msg and img_button are stored in activity fields and also wired for clicks.
 * add_track and tv_share are wired without a field, and img_1, mRecyclerView and the refresh
 * layout are fields only. Each of the five clickable views gets its own debounced listener that
 * calls onViewClicked. unbind clears the fields and detaches those listeners.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TrackActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners. For add_track and tv_share, which
   * have no activity field, these are the only references held here.
   */
  private View tvBirthdayView;

  private View tvMsgView;

  private View imgButtonView;

  private View addTrackView;

  private View tvShareView;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // Binds against the whole window content when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClicked'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onViewClicked'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_button, "field 'img_button' and method 'onViewClicked'");
    target.img_button = Utils.castView(view, R.id.img_button, "field 'img_button'", ImageView.class);
    imgButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The SmartRefreshLayout field is bound to R.id.refreshLayout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // add_track needs only a listener, so its lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.add_track, "method 'onViewClicked'");
    addTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_birthday = null;
    target.tv_msg = null;
    target.img_1 = null;
    target.img_button = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    // Listeners are removed so these views no longer call into the released activity.
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    imgButtonView.setOnClickListener(null);
    imgButtonView = null;
    addTrackView.setOnClickListener(null);
    addTrackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    super.unbind();
  }
}
