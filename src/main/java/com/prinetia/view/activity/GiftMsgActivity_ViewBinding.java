/*
 * Binds GiftMsgActivity's list, refresh layout and three text views by looking each one up by id
 * under a root view and writing it into the activity's fields. unbind reverses this by nulling
 * every field before handing over to the base binding.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GiftMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GiftMsgActivity target;

  public GiftMsgActivity_ViewBinding(GiftMsgActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GiftMsgActivity_ViewBinding(GiftMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", RefreshLayout.class);
    target.tv_flower = Utils.findRequiredViewAsType(source, R.id.tv_flower, "field 'tv_flower'", TextView.class);
    target.tv_cake = Utils.findRequiredViewAsType(source, R.id.tv_cake, "field 'tv_cake'", TextView.class);
    target.tv_blessing = Utils.findRequiredViewAsType(source, R.id.tv_blessing, "field 'tv_blessing'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftMsgActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.tv_flower = null;
    target.tv_cake = null;
    target.tv_blessing = null;

    super.unbind();
  }
}
