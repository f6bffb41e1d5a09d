package com.prinetia.adapter;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages that each show one drawable, given by its resource id. Banner's own image adapter
 * makes the full-size ImageView of each page.
 */
public class BannerAdapter extends BannerImageAdapter<Integer> {

    public BannerAdapter(List<Integer> drawableResIds) {
        super(drawableResIds);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer drawableResId, int position, int size) {
        holder.imageView.setImageResource(drawableResId);
    }
}
