/*
 * Butterknife binding for MyAboutActivity: the constructor looks up the phone and version labels
 * and assigns them to the activity's fields. It then gives the back button and the two agreement
 * rows each a debouncing click listener that forwards to onViewClicked. unbind reverses all of
 * this, nulling the fields and removing the listeners so the views and the activity stop
 * referencing each other.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class MyAboutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAboutActivity target;

  private View tvLeftView;
  private View rlZhengceView;
  private View rlXieyiView;

  public MyAboutActivity_ViewBinding(MyAboutActivity target) {
    // With no explicit root, views are searched in the window's decor view, so this form needs the
    // activity's content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public MyAboutActivity_ViewBinding(final MyAboutActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_banben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tv_banben'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
    tvLeftView = view;
    // Each anonymous listener captures target, which is why unbind must remove the listeners as
    // well as null the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhengce, "method 'onViewClicked'");
    rlZhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xieyi, "method 'onViewClicked'");
    rlXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAboutActivity target = this.target;
    // A second unbind call fails here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_banben = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    rlZhengceView.setOnClickListener(null);
    rlZhengceView = null;
    rlXieyiView.setOnClickListener(null);
    rlXieyiView = null;

    super.unbind();
  }
}
