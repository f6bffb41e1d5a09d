/*
 * Connects ThemeActivity's annotated fields and click handler to views inside the given root, by
 * default the window's decor view. The constructor looks each view up by id and fails if any is
 * absent. Clicks on the confirm and back views go through debounced listeners into onViewClicked.
 * Those two views are kept so that unbind can detach their listeners after clearing the activity's
 * fields.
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

public class ThemeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ThemeActivity target;

  /**
   * Held only so unbind can remove the listener; the activity's own field is nulled separately.
   */
  private View tvAddBirthdayView;

  private View tvLeftView;

  public ThemeActivity_ViewBinding(ThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_birthday, "field 'tv_add_birthday' and method 'onViewClicked'");
    target.tv_add_birthday = Utils.castView(view, R.id.tv_add_birthday, "field 'tv_add_birthday'", TextView.class);
    tvAddBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tv_left' and method 'onViewClicked'");
    target.tv_left = Utils.castView(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header preview field img_backet is bound to R.id.img_1.
    target.img_backet = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_backet'", ImageView.class);
  }

  @Override
  public void unbind() {
    ThemeActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_add_birthday = null;
    target.tv_left = null;
    target.img_backet = null;

    tvAddBirthdayView.setOnClickListener(null);
    tvAddBirthdayView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
