/*
 * Base binding of the feedback layout. It only holds the seven views, each assigned once by the
 * constructor, with no variables or inflate helpers; ActivityFeedBackBindingImpl supplies the
 * views from its mapped slots.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.activity_feed_back: rating, its words, type, text, images and submit.
 */
public abstract class ActivityFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final LinearLayout llImages;
    @NonNull
    public final RatingBar rbRating;
    @NonNull
    public final RadioGroup rgType;
    @NonNull
    public final TextView tvAddImage;
    @NonNull
    public final TextView tvRatingText;

    protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit, EditText etContent, LinearLayout llImages, RatingBar rbRating,
            RadioGroup rgType, TextView tvAddImage, TextView tvRatingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.llImages = llImages;
        this.rbRating = rbRating;
        this.rgType = rgType;
        this.tvAddImage = tvAddImage;
        this.tvRatingText = tvRatingText;
    }
}
