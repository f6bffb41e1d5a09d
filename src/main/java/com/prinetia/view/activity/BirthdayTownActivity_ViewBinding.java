/*
 * Connects BirthdayTownActivity to its layout. It looks up the three pickers and the switch label
 * as required views, and sends clicks on the switch label and on the next view to the activity's
 * onViewClicked. unbind reverses this once, clearing the fields and the listeners.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;
import com.prinetia.calendar.StringScrollPicker;

public class BirthdayTownActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BirthdayTownActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View tvQiehuanView;

  private View rlNextView;

  public BirthdayTownActivity_ViewBinding(BirthdayTownActivity target) {
    // Without an explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BirthdayTownActivity_ViewBinding(final BirthdayTownActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mYearPicker = Utils.findRequiredViewAsType(source, R.id.ssp_year, "field 'mYearPicker'", StringScrollPicker.class);
    target.mMonthPicker = Utils.findRequiredViewAsType(source, R.id.ssp_month, "field 'mMonthPicker'", StringScrollPicker.class);
    target.mDayPicker = Utils.findRequiredViewAsType(source, R.id.ssp_day, "field 'mDayPicker'", StringScrollPicker.class);
    View view;
    // One lookup serves both the tv_qiehuan field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_qiehuan, "field 'tv_qiehuan' and method 'onViewClicked'");
    target.tv_qiehuan = Utils.castView(view, R.id.tv_qiehuan, "field 'tv_qiehuan'", TextView.class);
    tvQiehuanView = view;
    // Rapid repeat taps are filtered by the debouncing listener before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'onViewClicked'");
    rlNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BirthdayTownActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearPicker = null;
    target.mMonthPicker = null;
    target.mDayPicker = null;
    target.tv_qiehuan = null;

    tvQiehuanView.setOnClickListener(null);
    tvQiehuanView = null;
    rlNextView.setOnClickListener(null);
    rlNextView = null;

    super.unbind();
  }
}
