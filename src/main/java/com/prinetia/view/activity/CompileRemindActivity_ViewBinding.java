/*
 * Connects the activity's views to its fields and click handler. The constructor looks up each
 * required view in the source, stores the text views in the target's fields, keeps every clickable
 * view, and attaches a debouncing listener that forwards to target.onViewClicked. unbind undoes
 * this in reverse: it clears the target fields, detaches the listeners and then calls the base
 * unbind. unbind must run only once, because a second call throws.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

/**
 * Extends the base binding, so super binds the inherited views first and super.unbind releases
 * them last.
 */
public class CompileRemindActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private CompileRemindActivity target;

    /**
     * Each clickable view is kept only so unbind can detach its listener.
     */
    private View tvRemindView;
    private View tvRepeatView;
    private View tvGroupingView;
    private View tvBirthdayView;
    private View tvThemenameView;
    private View tvLeftView;
    private View llDeleteView;
    private View tvAddBirthdayView;
    private View ll1View;
    private View ll2View;
    private View ll3View;
    private View tvBaocunView;
    private View ll4View;

    public CompileRemindActivity_ViewBinding(CompileRemindActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public CompileRemindActivity_ViewBinding(final CompileRemindActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string is used in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tv_remind' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before assigning it to the target.
        target.tv_remind = Utils.castView(view, R.id.tv_remind, "field 'tv_remind'", TextView.class);
        tvRemindView = view;
        // The debouncing listener drops a click that arrives while an earlier click's re-enable is
        // still pending, and then forwards to the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_repeat gets a forwarding listener like the others, even though the handler has no
        // branch for it.
        view = Utils.findRequiredView(source, R.id.tv_repeat, "field 'tv_repeat' and method 'onViewClicked'");
        target.tv_repeat = Utils.castView(view, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
        tvRepeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grouping, "field 'tv_grouping' and method 'onViewClicked'");
        target.tv_grouping = Utils.castView(view, R.id.tv_grouping, "field 'tv_grouping'", TextView.class);
        tvGroupingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onViewClicked'");
        target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        tvBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_themename, "field 'tv_themename' and method 'onViewClicked'");
        target.tv_themename = Utils.castView(view, R.id.tv_themename, "field 'tv_themename'", TextView.class);
        tvThemenameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // et_name is bound as a field only, with no click listener.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        // tv_left and the views after it are bound only for clicks, with no field in the target.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'onViewClicked'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onViewClicked'");
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_birthday, "method 'onViewClicked'");
        tvAddBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
        ll1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_2, "method 'onViewClicked'");
        ll2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_3, "method 'onViewClicked'");
        ll3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_baocun, "method 'onViewClicked'");
        tvBaocunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_4, "method 'onViewClicked'");
        ll4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompileRemindActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_remind = null;
        target.tv_repeat = null;
        target.tv_grouping = null;
        target.tv_birthday = null;
        target.tv_themename = null;
        target.et_name = null;

        // Removing each listener drops the anonymous class that holds the target, so the view no
        // longer keeps the activity reachable.
        tvRemindView.setOnClickListener(null);
        tvRemindView = null;
        tvRepeatView.setOnClickListener(null);
        tvRepeatView = null;
        tvGroupingView.setOnClickListener(null);
        tvGroupingView = null;
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        tvThemenameView.setOnClickListener(null);
        tvThemenameView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
        tvAddBirthdayView.setOnClickListener(null);
        tvAddBirthdayView = null;
        ll1View.setOnClickListener(null);
        ll1View = null;
        ll2View.setOnClickListener(null);
        ll2View = null;
        ll3View.setOnClickListener(null);
        ll3View = null;
        tvBaocunView.setOnClickListener(null);
        tvBaocunView = null;
        ll4View.setOnClickListener(null);
        ll4View = null;

        // Called last, so the base releases its own bindings after this class's bindings.
        super.unbind();
    }
}
