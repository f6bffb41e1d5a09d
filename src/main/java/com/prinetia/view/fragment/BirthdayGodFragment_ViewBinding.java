/*
 * Looks up the birthday fragment's views by layout id and writes them into the fragment's fields.
 * It also sends taps on the ll_sousuo view to the fragment's onViewClicked. The base binding
 * resolves the views the base fragment owns, so the constructor calls it first and unbind calls it
 * last. unbind may run only once: it drops the fragment reference, nulls every field set here and
 * removes the click listener, so the detached view tree no longer points back at the fragment.
 */
package com.prinetia.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BirthdayGodFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  private BirthdayGodFragment target;

  /**
   * Held only so unbind can remove the listener installed on it, because no fragment field refers
   * to this view.
   */
  private View llSousuoView;

  public BirthdayGodFragment_ViewBinding(final BirthdayGodFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    // The field name differs from the layout id webview, so renaming either one means changing
    // this lookup.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Each required lookup throws if the id is absent from the inflated layout, and the quoted
    // text names the member in that error.
    view = Utils.findRequiredView(source, R.id.ll_sousuo, "method 'onViewClicked'");
    llSousuoView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BirthdayGodFragment target = this.target;
    // Fails fast on a repeated unbind instead of nulling fields on a fragment that may already be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_person = null;
    target.tv_test = null;
    target.img_1 = null;
    target.mWebView = null;
    target.mSmartRefreshLayout = null;

    // The listener is removed before the reference is dropped, because the anonymous listener
    // captures the fragment.
    llSousuoView.setOnClickListener(null);
    llSousuoView = null;

    super.unbind();
  }
}
