/*
 * Connects BirthdayRemindMsgActivity's twelve @BindView fields to the views in its layout. It also
 * sends clicks on tv_left, ll_bianji, tv_fenxiang and ll_fenxiang to onViewClicked(View), matching
 * the ids listed in that method's @OnClick. The constructor assigns every field and listener.
 * unbind() nulls the fields, detaches the four listeners and then releases the base binding, and
 * it may run only once.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class BirthdayRemindMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as released.
   */
  private BirthdayRemindMsgActivity target;

  /**
   * The four click sources are kept only so unbind can remove their listeners; none of them is
   * assigned to a field on the activity.
   */
  private View tvLeftView;

  private View llBianjiView;

  private View tvFenxiangView;

  private View llFenxiangView;

  public BirthdayRemindMsgActivity_ViewBinding(BirthdayRemindMsgActivity target) {
    // Uses the window's decor view, so the activity's layout must already be attached or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BirthdayRemindMsgActivity_ViewBinding(final BirthdayRemindMsgActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field from the
    // quoted text.
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_first_date = Utils.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tv_first_date'", TextView.class);
    target.tv_second_date = Utils.findRequiredViewAsType(source, R.id.tv_second_date, "field 'tv_second_date'", TextView.class);
    target.tv_second_day = Utils.findRequiredViewAsType(source, R.id.tv_second_day, "field 'tv_second_day'", TextView.class);
    target.tv_first_day = Utils.findRequiredViewAsType(source, R.id.tv_first_day, "field 'tv_first_day'", TextView.class);
    target.tv_study = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
    target.tv_tianhous = Utils.findRequiredViewAsType(source, R.id.tv_tianhous, "field 'tv_tianhous'", TextView.class);
    target.tv_tianhou = Utils.findRequiredViewAsType(source, R.id.tv_tianhou, "field 'tv_tianhou'", TextView.class);
    target.rl_background = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rl_background'", RelativeLayout.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_l1 = Utils.findRequiredViewAsType(source, R.id.ll_l1, "field 'll_l1'", LinearLayout.class);
    View view;
    // All four click views call the same handler with the clicked view, and the handler switches
    // on its id. The debouncing listener drops a repeat click that arrives while an earlier one is
    // still being handled.
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bianji, "method 'onViewClicked'");
    llBianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fenxiang, "method 'onViewClicked'");
    tvFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fenxiang, "method 'onViewClicked'");
    llFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BirthdayRemindMsgActivity target = this.target;
    // Guards against a second unbind; target is nulled before anything else, so any repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_age = null;
    target.tv_first_date = null;
    target.tv_second_date = null;
    target.tv_second_day = null;
    target.tv_first_day = null;
    target.tv_study = null;
    target.tv_tianhous = null;
    target.tv_tianhou = null;
    target.rl_background = null;
    target.img_1 = null;
    target.tv_name = null;
    target.ll_l1 = null;

    // Detaching the listeners lets these views drop the anonymous classes that reference the
    // activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    llBianjiView.setOnClickListener(null);
    llBianjiView = null;
    tvFenxiangView.setOnClickListener(null);
    tvFenxiangView = null;
    llFenxiangView.setOnClickListener(null);
    llFenxiangView = null;

    // The base binding's members are released after this class's own.
    super.unbind();
  }
}
