/*
 * Each tab's view is set up in a fixed order. onAttach stores the host, then onCreateView inflates
 * setLayoutContent's layout without attaching it, binds the fragment to it, and runs initView with
 * that root before initData. onDestroyView releases the bindings, so a subclass that overrides
 * these lifecycle methods must still call super.
 */
package com.prinetia.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tabs: inflates the layout, binds it, then initView and initData.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mContext;
    protected Intent mIntent;
    protected int pageNum = 1;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutContent(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState, view);
        initData();
        return view;
    }

    protected abstract int setLayoutContent();

    protected void initView(Bundle savedInstanceState, View view) {
    }

    protected void initData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
