/*
 * Binds FeedbackActivity's four view fields and tv_submit to views found in a source view. It also
 * routes tv_submit clicks to the activity's onViewClicked. The submit view is kept in tvSubmitView
 * so that unbind can detach its listener after clearing the fields, and the base bindings are
 * released last.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;
import com.prinetia.util.ClearEditText;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  private View tvSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ce_content = Utils.findRequiredViewAsType(source, R.id.ce_content, "field 'ce_content'", ClearEditText.class);
    target.ce_phone = Utils.findRequiredViewAsType(source, R.id.ce_phone, "field 'ce_phone'", EditText.class);
    // The view is looked up once and then used twice: cast into the tv_submit field and used as
    // the click source.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRecyclerView = null;
    target.mRecyclerView = null;
    target.ce_content = null;
    target.ce_phone = null;
    target.tv_submit = null;

    // Detaching the listener drops the anonymous listener's reference to the activity along with
    // the view reference.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
