/*
 * Wires MainFragment's calendar, lists, date and birthday panels and its action buttons to the
 * views of the inflated layout. Every lookup is required and fails at bind time if its id is
 * missing. Each clickable view sends taps through a debouncing listener to the single
 * onViewClicked method, which tells them apart by view id. The base binding runs first on
 * construction and last on unbind. unbind, allowed only once, nulls every fragment field set here,
 * then removes each listener and drops the held view references.
 */
package com.prinetia.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.prinetia.R;
import com.prinetia.base.BaseFragment_ViewBinding;

public class MainFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared at the start of unbind; a null value marks the binding as already released.
   */
  private MainFragment target;

  /**
   * One reference per clickable view, kept so unbind can detach its listener. Views that also have
   * a fragment field are reached through that field too, but the field is nulled first.
   */
  private View tvQuanbuView;
  private View tvGroupingView;
  private View tvBackView;
  private View imNextView;
  private View imgPreView;
  private View llLocationView;
  private View tvSousuoView;
  private View llL1View;
  private View llL2View;
  private View tvTrackView;
  private View llFenxiangView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    // The field name mCalendarLayout maps to the layout id calendarLayout. Keep this mapping in
    // mind when renaming ids.
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.RecyclerView_group = Utils.findRequiredViewAsType(source, R.id.RecyclerView_group, "field 'RecyclerView_group'", RecyclerView.class);
    target.RecyclerView_person = Utils.findRequiredViewAsType(source, R.id.RecyclerView_person, "field 'RecyclerView_person'", RecyclerView.class);
    target.rv_who = Utils.findRequiredViewAsType(source, R.id.rv_who, "field 'rv_who'", RecyclerView.class);
    target.rl_date = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_first_date = Utils.findRequiredViewAsType(source, R.id.tv_first_date, "field 'tv_first_date'", TextView.class);
    target.tv_second_date = Utils.findRequiredViewAsType(source, R.id.tv_second_date, "field 'tv_second_date'", TextView.class);
    target.tv_myborthday = Utils.findRequiredViewAsType(source, R.id.tv_myborthday, "field 'tv_myborthday'", TextView.class);
    target.tv_second_day = Utils.findRequiredViewAsType(source, R.id.tv_second_day, "field 'tv_second_day'", TextView.class);
    target.tv_first_day = Utils.findRequiredViewAsType(source, R.id.tv_first_day, "field 'tv_first_day'", TextView.class);
    target.tv_study = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
    target.tv_nation_number = Utils.findRequiredViewAsType(source, R.id.tv_nation_number, "field 'tv_nation_number'", TextView.class);
    target.tv_flower = Utils.findRequiredViewAsType(source, R.id.tv_flower, "field 'tv_flower'", TextView.class);
    target.tv_cake = Utils.findRequiredViewAsType(source, R.id.tv_cake, "field 'tv_cake'", TextView.class);
    // The lookup is done once and the same view is both cast into the field and given the
    // listener. The quoted text names both roles for the error message.
    view = Utils.findRequiredView(source, R.id.tv_quanbu, "field 'tv_quanbu' and method 'onViewClicked'");
    // The cast checks the type against TextView and throws with the quoted description if the
    // layout declares a different widget.
    target.tv_quanbu = Utils.castView(view, R.id.tv_quanbu, "field 'tv_quanbu'", TextView.class);
    tvQuanbuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img_1'", ImageView.class);
    target.img_group_title = Utils.findRequiredViewAsType(source, R.id.img_group_title, "field 'img_group_title'", ImageView.class);
    // The field img_heads binds the id img_head; the plural exists only on the Java side.
    target.img_heads = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_heads'", ImageView.class);
    target.tv_tianhous = Utils.findRequiredViewAsType(source, R.id.tv_tianhous, "field 'tv_tianhous'", TextView.class);
    target.tv_tianhou = Utils.findRequiredViewAsType(source, R.id.tv_tianhou, "field 'tv_tianhou'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // Bound the same way as tv_quanbu: one lookup serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_grouping, "field 'tv_grouping' and method 'onViewClicked'");
    target.tv_grouping = Utils.castView(view, R.id.tv_grouping, "field 'tv_grouping'", TextView.class);
    tvGroupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_names = Utils.findRequiredViewAsType(source, R.id.tv_names, "field 'tv_names'", TextView.class);
    target.ll_samecity = Utils.findRequiredViewAsType(source, R.id.ll_samecity, "field 'll_samecity'", LinearLayout.class);
    target.ll_nobirthday = Utils.findRequiredViewAsType(source, R.id.ll_nobirthday, "field 'll_nobirthday'", LinearLayout.class);
    target.ll_birthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    target.ll_person = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'll_person'", LinearLayout.class);
    target.ll_rqi = Utils.findRequiredViewAsType(source, R.id.ll_rqi, "field 'll_rqi'", LinearLayout.class);
    target.ll_tixing = Utils.findRequiredViewAsType(source, R.id.ll_tixing, "field 'll_tixing'", LinearLayout.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_jintian = Utils.findRequiredViewAsType(source, R.id.tv_jintian, "field 'tv_jintian'", TextView.class);
    target.tv_todayisbirthday = Utils.findRequiredViewAsType(source, R.id.tv_todayisbirthday, "field 'tv_todayisbirthday'", TextView.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    // The field mWebView binds the layout id webview.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // From here on, the views are click targets only and have no fragment field; their references
    // live just in this binding.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next and previous arrows share onViewClicked with every other button, so each needs its
    // own case there for its id.
    view = Utils.findRequiredView(source, R.id.im_next, "method 'onViewClicked'");
    imNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pre, "method 'onViewClicked'");
    imgPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the others, this view must appear in the layout even if its handler case is empty, or
    // binding throws.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "method 'onViewClicked'");
    tvSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids ll_l1 and ll_l2 also appear in other layouts; this binding resolves them only inside
    // this fragment's source view.
    view = Utils.findRequiredView(source, R.id.ll_l1, "method 'onViewClicked'");
    llL1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_l2, "method 'onViewClicked'");
    llL2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_track, "method 'onViewClicked'");
    tvTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click target; a new button needs a lookup here, a reference field above and a matching
    // detach step in unbind.
    view = Utils.findRequiredView(source, R.id.ll_fenxiang, "method 'onViewClicked'");
    llFenxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Throws on a second unbind, which also keeps the view references below from being
    // dereferenced after they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; the order does not matter to the
    // fragment, because this binding's own references still reach the views.
    target.calendarView = null;
    target.mCalendarLayout = null;
    target.mRecyclerView = null;
    target.RecyclerView_group = null;
    target.RecyclerView_person = null;
    target.rv_who = null;
    target.rl_date = null;
    target.tv_date = null;
    target.tv_first_date = null;
    target.tv_second_date = null;
    target.tv_myborthday = null;
    target.tv_second_day = null;
    target.tv_first_day = null;
    target.tv_study = null;
    target.tv_nation_number = null;
    target.tv_flower = null;
    target.tv_cake = null;
    target.tv_quanbu = null;
    target.img_1 = null;
    target.img_group_title = null;
    target.img_heads = null;
    target.tv_tianhous = null;
    target.tv_tianhou = null;
    target.tv_city = null;
    target.tv_grouping = null;
    target.tv_names = null;
    target.ll_samecity = null;
    target.ll_nobirthday = null;
    target.ll_birthday = null;
    target.ll_person = null;
    target.ll_rqi = null;
    target.ll_tixing = null;
    target.tv_number = null;
    target.tv_jintian = null;
    target.tv_todayisbirthday = null;
    target.tv_test = null;
    target.mWebView = null;

    // Each listener captures the fragment, so it is detached before the reference is dropped. This
    // stops a retained view from keeping the fragment reachable.
    tvQuanbuView.setOnClickListener(null);
    tvQuanbuView = null;
    tvGroupingView.setOnClickListener(null);
    tvGroupingView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    imNextView.setOnClickListener(null);
    imNextView = null;
    imgPreView.setOnClickListener(null);
    imgPreView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    tvSousuoView.setOnClickListener(null);
    tvSousuoView = null;
    llL1View.setOnClickListener(null);
    llL1View = null;
    llL2View.setOnClickListener(null);
    llL2View = null;
    tvTrackView.setOnClickListener(null);
    tvTrackView = null;
    llFenxiangView.setOnClickListener(null);
    llFenxiangView = null;

    // Runs last so the base class clears its bindings only after this subclass has released its
    // own.
    super.unbind();
  }
}
