package com.prinetia.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Adapter whose rows are inflated from the layout setLayoutId gives and filled by onBind.
 */
public abstract class CommonRecyclerAdapter<T> extends BaseQuickAdapter<T> {

    public CommonRecyclerAdapter() {
        this(null);
    }

    /**
     * Shows the given list itself, not a copy.
     */
    public CommonRecyclerAdapter(List<T> data) {
        super(data);
    }

    /**
     * Fills one row. The row's item click listener is already set, so a row may replace it here.
     */
    protected abstract void onBind(RecyclerViewHolder holder, int position, T item);

    public abstract int setLayoutId(int viewType);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return createEmptyViewHolder(parent);
        }
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(setLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            return;
        }
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                int clicked = holder.getBindingAdapterPosition();
                onItemClickListener.onItemClick(this, view, clicked, data.get(clicked));
            }
        });
        onBind(holder, position, data.get(position));
    }
}
