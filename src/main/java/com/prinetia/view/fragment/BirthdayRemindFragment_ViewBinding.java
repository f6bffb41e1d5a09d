/*
 * Binds the reminder fragment's RecyclerView field and sends taps on ll_l1 to onViewClicked. It
 * calls the base binding first and unbinds it last. unbind can run only once, and it removes the
 * listener so the view does not keep the fragment alive.
 */
package com.prinetia.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseFragment_ViewBinding;

public class BirthdayRemindFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BirthdayRemindFragment target;

  /**
   * The ll_l1 view, kept only so unbind can remove its listener; it has no matching fragment
   * field.
   */
  private View view;

  public BirthdayRemindFragment_ViewBinding(final BirthdayRemindFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_l1, "method 'onViewClicked'");
    // Debounced, so a fast double tap starts the add screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BirthdayRemindFragment target = this.target;
    // A repeated unbind throws here rather than touching a fragment that may since have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view.setOnClickListener(null);
    view = null;

    super.unbind();
  }
}
