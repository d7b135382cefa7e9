package com.dalsanix.app_metronome.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two id'd views of R.layout.rv_item_cartoon: the cover and the title of one video.
 */
public abstract class RvItemCartoonBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;

    protected RvItemCartoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }
}
