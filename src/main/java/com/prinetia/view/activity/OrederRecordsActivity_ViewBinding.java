/*
 * Binds OrederRecordsActivity's refresh layout and recycler view by id, using the window's decor
 * view when no root is given. unbind nulls both fields before the base class unbinds.
 */
package com.prinetia.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.prinetia.R;
import com.prinetia.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrederRecordsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private OrederRecordsActivity target;


    public OrederRecordsActivity_ViewBinding(OrederRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrederRecordsActivity_ViewBinding(OrederRecordsActivity target, View source) {
        super(target, source);

        this.target = target;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,"field 'mSmartRefreshLayout'",SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.mRecyclerView,"field 'mRecyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        OrederRecordsActivity target = this.target;

        // Unbinding twice throws, since the first call clears the target.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;


        super.unbind();
    }
}
