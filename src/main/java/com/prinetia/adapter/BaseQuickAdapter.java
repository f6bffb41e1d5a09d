package com.prinetia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: holds the rows' data (the caller's own list, not a copy), the item click
 * listener, the highlighted position and an optional view shown in place of the rows while there
 * are none. Making and binding the rows is left to subclasses.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * View type of the single row that shows the empty view.
     */
    static final int EMPTY_VIEW = Integer.MIN_VALUE;

    List<T> data;
    View emptyView;
    OnItemClickListener<T> onItemClickListener;
    /**
     * The highlighted position; -1 highlights nothing.
     */
    protected int currentItem = -1;

    public interface OnItemClickListener<T> {
        void onItemClick(BaseQuickAdapter adapter, View view, int position, T item);
    }

    BaseQuickAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Shows the given list itself, so later changes to it show after a notify; null shows no rows.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    /**
     * The list shown, never null; changes made to it show after a notify.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Shows emptyView as the only row while there is no data.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return emptyView != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : super.getItemViewType(position);
    }

    /**
     * A full-size row holding the empty view, taken out of any row it sat in before.
     */
    RecyclerViewHolder createEmptyViewHolder(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        row.addView(emptyView);
        return new RecyclerViewHolder(row);
    }
}
