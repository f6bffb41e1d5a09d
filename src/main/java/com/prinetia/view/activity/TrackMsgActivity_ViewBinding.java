/*
 * Connects TrackMsgActivity to its layout: the constructor looks up each required view by id,
 * stores it in the matching activity field, and routes clicks on the four tappable views to
 * onViewClicked through debouncing listeners. The clickable views are also kept here so that
 * unbind can detach their listeners and clear the activity's fields.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class TrackMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TrackMsgActivity target;

    /**
     * References kept only so that unbind can remove the click listeners; tv_sure has no activity
     * field, so this is its only reference.
     */
    private View imgButtonView;
    private View tvTimeView;
    private View llDeleteView;
    private View tvSureView;

    /**
     * Binds against the window's decor view, so every id must be present in the activity's
     * content.
     */
    public TrackMsgActivity_ViewBinding(TrackMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrackMsgActivity_ViewBinding(final TrackMsgActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the message names both the field and
        // the method that depend on it.
        view = Utils.findRequiredView(source, R.id.img_button, "field 'img_button' and method 'onViewClicked'");
        target.img_button = Utils.castView(view, R.id.img_button, "field 'img_button'", ImageView.class);
        imgButtonView = view;
        // The debouncing listener drops a tap that arrives while another bound click is still
        // being handled, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onViewClicked'");
        target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // et_msg only needs its field set; it has no click handler.
        target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        final TrackMsgActivity target = this.target;
        // A second unbind call fails fast here instead of clearing already-null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_button = null;
        target.tv_time = null;
        target.ll_delete = null;
        target.et_msg = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        imgButtonView.setOnClickListener(null);
        imgButtonView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;

        super.unbind();
    }
}
