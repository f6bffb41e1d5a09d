/*
 * Wires NoGroupActivity's views by id and routes clicks on the back and submit views to
 * onViewClicked. The one-argument constructor binds against the window's decor view, and the other
 * binds against a given root. unbind nulls every field, detaches both click listeners, and then
 * lets the base class clear its own bindings.
 */
package com.prinetia.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;

public class NoGroupActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only until unbind; a null target marks the bindings as already cleared.
     */
    private NoGroupActivity target;
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view7f0902c9;
    private View view7f0902fa;

    public NoGroupActivity_ViewBinding(NoGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoGroupActivity_ViewBinding(final NoGroupActivity target, View source) {
        super(target, source);

        this.target = target;
        View view;
        // findRequiredViewAsType fails fast if the id is missing or the view has another type, and
        // the given field name appears in the error.
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head,"field 'img_head'", ImageView.class);
        view = Utils.findRequiredView(source,R.id.tv_left,"field 'tv_left' and method 'onViewClicked'");
        target.tv_left = Utils.castView(view,R.id.tv_left,"field 'tv_left'",ImageView.class);
        view7f0902c9 = view;

        // ButterKnife's debouncing listener forwards one click at a time to onViewClicked, passing
        // the clicked view so the switch there can tell back from submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
        target.tv_city_person = Utils.findRequiredViewAsType(source, R.id.tv_city_person, "field 'tv_city_person'", TextView.class);
        target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
        target.tv_titles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tv_titles'", TextView.class);
        view = Utils.findRequiredView(source,R.id.tv_submit,"field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = Utils.castView(view,R.id.tv_submit,"field 'tv_submit'",TextView.class);
        view7f0902fa = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        NoGroupActivity target = this.target;

        // A second unbind throws instead of silently doing nothing.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.img_head = null;
        target.tv_left = null;
        target.tv_group_name = null;
        target.tv_city_person = null;
        target.tv_jianjie = null;
        target.tv_titles = null;
        target.tv_submit = null;

        // Listeners are removed so the views stop referencing the activity through the target.
        view7f0902c9.setOnClickListener(null);
        view7f0902c9 = null;

        view7f0902fa.setOnClickListener(null);
        view7f0902fa = null;

        super.unbind();
    }
}
