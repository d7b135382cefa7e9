/*
 * Declares the typed handle for the activity_guideview layout: one public final field per view
 * with an id, plus a bindable KtGuideViewModel. The static inflate and bind methods build an
 * instance for that layout id, and ActivityGuideviewBindingImpl is the concrete type they return.
 * That subclass fills these fields through the protected constructor and keeps them in step with
 * the view model's current step. Callers inflate or bind first, then hand a model to setViewModel.
 * The view references never change after construction.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.shouye.KtGuideViewModel;

/**
 * Subclassed by ActivityGuideviewBindingImpl, which supplies setViewModel and the update logic
 * that drives the Group fields below.
 */
public abstract class ActivityGuideviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnAdd;
    @NonNull
    public final ImageView btnPlayorpause;
    @NonNull
    public final ImageView btnSubtract;
    /**
     * The five public Group fields, groupFourGuide through groupTwoGuide, are the views whose
     * visibility ActivityGuideviewBindingImpl switches from the view model's step. A
     * ConstraintLayout Group passes its visibility to every view it references, so hiding a group
     * hides its members.
     */
    @NonNull
    public final Group groupFourGuide;
    @NonNull
    public final Group groupOne;
    @NonNull
    public final Group groupOneGuide;
    @NonNull
    public final Group groupThreeGuide;
    @NonNull
    public final Group groupTwoGuide;
    @NonNull
    public final Guideline guideHor;
    @NonNull
    public final ImageView ivAddwdjpGuide;
    @NonNull
    public final ImageView ivBfjpGuide;
    @NonNull
    public final ImageView ivCklyGuide;
    @NonNull
    public final ImageView ivDjcsGuide;
    @NonNull
    public final ImageView ivDjqhGuide;
    @NonNull
    public final ImageView ivHgdz;
    /**
     * The only view here typed as Button. ActivityGuideviewBindingImpl attaches the click listener
     * that forwards taps on it to the view model's onIknowClick.
     */
    @NonNull
    public final Button ivIknow;
    @NonNull
    public final ImageView ivJksdGuide;
    @NonNull
    public final ImageView ivJmsuGuide;
    @NonNull
    public final ImageView ivLyGuide;
    @NonNull
    public final ImageView ivMenu3;
    @NonNull
    public final ImageView ivMenu3Center;
    @NonNull
    public final ImageView ivMenu3Guide;
    @NonNull
    public final ImageView ivMenu4;
    @NonNull
    public final ImageView ivMenu4Center;
    @NonNull
    public final ImageView ivMenu4Guide;
    @NonNull
    public final ImageView ivMenu5;
    @NonNull
    public final ImageView ivMenu5Center;
    @NonNull
    public final ImageView ivMenu5Guide;
    @NonNull
    public final ImageView ivMrhg;
    @NonNull
    public final ImageView ivMusicalCharm;
    @NonNull
    public final ImageView ivMusicalCharmCenter;
    @NonNull
    public final ImageView ivMusicalCharmGuide;
    @NonNull
    public final ImageView ivMyrecord;
    @NonNull
    public final ImageView ivNumGuide;
    @NonNull
    public final ImageView ivOpenAudioRecorder;
    @NonNull
    public final ImageView ivRecorde;
    @NonNull
    public final ImageView ivShouye;
    @NonNull
    public final ImageView ivWdjqGuide;
    @NonNull
    public final ImageView ivWode;
    @NonNull
    public final ImageView ivZhongbg;
    @NonNull
    public final TextView tvBpm;
    @NonNull
    public final TextView tvBpmText;
    @NonNull
    public final TextView tvDwcs;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvRecorde;
    @NonNull
    public final TextView tvShouye;
    @NonNull
    public final TextView tvWode;
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewRecorde;
    @NonNull
    public final View viewShouye;
    @NonNull
    public final View viewWode;
    /**
     * Written only by setViewModel in the subclass and null until then. It is read again on every
     * rebind and on every click in ActivityGuideviewBindingImpl.
     */
    @Bindable
    protected KtGuideViewModel mViewModel;

    /**
     * The view arguments must arrive in exactly this order, because ActivityGuideviewBindingImpl
     * passes them by position from its bindings array. _localFieldCount is the number of
     * observable slots the subclass registers; it passes 1.
     */
    protected ActivityGuideviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnAdd, ImageView btnPlayorpause, ImageView btnSubtract, Group groupFourGuide
        , Group groupOne, Group groupOneGuide, Group groupThreeGuide, Group groupTwoGuide
        , Guideline guideHor, ImageView ivAddwdjpGuide, ImageView ivBfjpGuide, ImageView ivCklyGuide
        , ImageView ivDjcsGuide, ImageView ivDjqhGuide, ImageView ivHgdz, Button ivIknow
        , ImageView ivJksdGuide, ImageView ivJmsuGuide, ImageView ivLyGuide, ImageView ivMenu3
        , ImageView ivMenu3Center, ImageView ivMenu3Guide, ImageView ivMenu4, ImageView ivMenu4Center
        , ImageView ivMenu4Guide, ImageView ivMenu5, ImageView ivMenu5Center, ImageView ivMenu5Guide
        , ImageView ivMrhg, ImageView ivMusicalCharm, ImageView ivMusicalCharmCenter
        , ImageView ivMusicalCharmGuide, ImageView ivMyrecord, ImageView ivNumGuide
        , ImageView ivOpenAudioRecorder, ImageView ivRecorde, ImageView ivShouye
        , ImageView ivWdjqGuide, ImageView ivWode, ImageView ivZhongbg, TextView tvBpm
        , TextView tvBpmText, TextView tvDwcs, TextView tvNum, TextView tvRecorde
        , TextView tvShouye, TextView tvWode, View viewLine, View viewRecorde, View viewShouye
        , View viewWode) {
        // Must run before any field is set; the superclass sizes its listener slots from
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnPlayorpause = btnPlayorpause;
        this.btnSubtract = btnSubtract;
        this.groupFourGuide = groupFourGuide;
        this.groupOne = groupOne;
        this.groupOneGuide = groupOneGuide;
        this.groupThreeGuide = groupThreeGuide;
        this.groupTwoGuide = groupTwoGuide;
        this.guideHor = guideHor;
        this.ivAddwdjpGuide = ivAddwdjpGuide;
        this.ivBfjpGuide = ivBfjpGuide;
        this.ivCklyGuide = ivCklyGuide;
        this.ivDjcsGuide = ivDjcsGuide;
        this.ivDjqhGuide = ivDjqhGuide;
        this.ivHgdz = ivHgdz;
        this.ivIknow = ivIknow;
        this.ivJksdGuide = ivJksdGuide;
        this.ivJmsuGuide = ivJmsuGuide;
        this.ivLyGuide = ivLyGuide;
        this.ivMenu3 = ivMenu3;
        this.ivMenu3Center = ivMenu3Center;
        this.ivMenu3Guide = ivMenu3Guide;
        this.ivMenu4 = ivMenu4;
        this.ivMenu4Center = ivMenu4Center;
        this.ivMenu4Guide = ivMenu4Guide;
        this.ivMenu5 = ivMenu5;
        this.ivMenu5Center = ivMenu5Center;
        this.ivMenu5Guide = ivMenu5Guide;
        this.ivMrhg = ivMrhg;
        this.ivMusicalCharm = ivMusicalCharm;
        this.ivMusicalCharmCenter = ivMusicalCharmCenter;
        this.ivMusicalCharmGuide = ivMusicalCharmGuide;
        this.ivMyrecord = ivMyrecord;
        this.ivNumGuide = ivNumGuide;
        this.ivOpenAudioRecorder = ivOpenAudioRecorder;
        this.ivRecorde = ivRecorde;
        this.ivShouye = ivShouye;
        this.ivWdjqGuide = ivWdjqGuide;
        this.ivWode = ivWode;
        this.ivZhongbg = ivZhongbg;
        this.tvBpm = tvBpm;
        this.tvBpmText = tvBpmText;
        this.tvDwcs = tvDwcs;
        this.tvNum = tvNum;
        this.tvRecorde = tvRecorde;
        this.tvShouye = tvShouye;
        this.tvWode = tvWode;
        this.viewLine = viewLine;
        this.viewRecorde = viewRecorde;
        this.viewShouye = viewShouye;
        this.viewWode = viewWode;
    }

    /**
     * Implemented in ActivityGuideviewBindingImpl, which marks the binding dirty and schedules a
     * rebind so the groups follow the new model. A null model is allowed and produces the step 0
     * visibilities.
     */
    public abstract void setViewModel(@Nullable KtGuideViewModel viewModel);

    @Nullable
    public KtGuideViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null if it was never called.
        return mViewModel;
    }

    @NonNull
    public static ActivityGuideviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent and no parent, going through the two-argument
        // overload, so the returned root is attached nowhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGuideviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component. root supplies layout params
        // and, when attachToRoot is true, becomes the parent of the inflated tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGuideviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_guideview and returns its binding, typed to
        // this class by the type argument.
        return ViewDataBinding.<ActivityGuideviewBinding>inflateInternal(inflater, R.layout.activity_guideview, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGuideviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToRoot false leaves the inflated tree with no parent and no
        // layout params from a container.
        return ViewDataBinding.<ActivityGuideviewBinding>inflateInternal(inflater, R.layout.activity_guideview, null, false, component);
    }

    public static ActivityGuideviewBinding bind(@NonNull View view) {
        // For a view already inflated from activity_guideview; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGuideviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by the layout id. The cast relies on that id mapping to this
        // binding type.
        return (ActivityGuideviewBinding)bind(component, view, R.layout.activity_guideview);
    }
}
