package com.dalsanix.app_metronome.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dalsanix.app_metronome.view.CommonWebViewActivity;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The mine tab's banner: one image per banner; a tap reports through the click listener and opens
 * the banner's link (same index as its image) in the web screen.
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<String> {

    public interface OnBannerClickListener {
        void onBannerClick();
    }

    private OnBannerClickListener onBannerClickListener;

    public BannerImageAdapter(Context context, List<String> imageUrls, List<String> links) {
        super(imageUrls);
        setOnBannerListener((data, position) -> {
            if (onBannerClickListener != null) {
                onBannerClickListener.onBannerClick();
            }
            if (context instanceof Activity && position < links.size() && !TextUtils.isEmpty(links.get(position))) {
                CommonWebViewActivity.startUI(context, "", links.get(position));
            }
        });
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
    }

    @Override
    public void onBindView(BannerImageHolder holder, String imageUrl, int position, int size) {
        Glide.with(holder.imageView).load(imageUrl).into(holder.imageView);
    }
}
