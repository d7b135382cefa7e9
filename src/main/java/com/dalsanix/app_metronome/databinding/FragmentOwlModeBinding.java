/*
 * Declares the owl-mode screen's binding: sixteen view references from fragment_owl_mode plus a
 * bindable ShouyeViewModel that a subclass stores through the abstract setViewModel. The protected
 * constructor takes the views in a fixed order and assigns each to its field. The static inflate
 * and bind overloads all lead to ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_owl_mode, and fall back to DataBindingUtil's default component when none is
 * passed. getViewModel returns mViewModel, which stays null until a subclass writes it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.dalsanix.app_metronome.wgiet.OwlEyeView;
import com.dalsanix.app_metronome.wgiet.SimulationView;

/**
 * 猫头鹰模式的 页面
 */
public abstract class FragmentOwlModeBinding extends ViewDataBinding {
    @Bindable
    protected ShouyeViewModel mViewModel;
    @NonNull
    public final Button btnAdd;
    @NonNull
    public final Button btnSubtract;
    @NonNull
    public final ImageView ivAnimLeftEyes;
    @NonNull
    public final ImageView ivAnimRightEyes;
    @NonNull
    public final ImageView ivMenu3;
    @NonNull
    public final ImageView ivMenu4;
    @NonNull
    public final ImageView ivMenu5;
    @NonNull
    public final ImageView ivMusicalCharm;
    @NonNull
    public final ImageView ivOwlBg;
    @NonNull
    public final ImageView ivPlayOrPause;
    @NonNull
    public final OwlEyeView owlEyeViewLeft;
    @NonNull
    public final OwlEyeView owlEyeViewRight;
    @NonNull
    public final SimulationView simulationOwlView;
    @NonNull
    public final TextView tvBpm;
    @NonNull
    public final TextView tvBpmText;
    @NonNull
    public final TextView tvMenu1;

    /**
     * The arguments are positional and must follow this order. Two parameter spellings differ from
     * their fields: ivPlayorpause goes to ivPlayOrPause and tvBpmtext goes to tvBpmText.
     */
    protected FragmentOwlModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAdd, Button btnSubtract, ImageView ivAnimLeftEyes,
            ImageView ivAnimRightEyes, ImageView ivMenu3, ImageView ivMenu4, ImageView ivMenu5,
            ImageView ivMusicalCharm, ImageView ivOwlBg, ImageView ivPlayorpause,
            OwlEyeView owlEyeViewLeft, OwlEyeView owlEyeViewRight, SimulationView simulationOwlView,
            TextView tvBpm, TextView tvBpmtext, TextView tvMenu1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnSubtract = btnSubtract;
        this.ivAnimLeftEyes = ivAnimLeftEyes;
        this.ivAnimRightEyes = ivAnimRightEyes;
        this.ivMenu3 = ivMenu3;
        this.ivMenu4 = ivMenu4;
        this.ivMenu5 = ivMenu5;
        this.ivMusicalCharm = ivMusicalCharm;
        this.ivOwlBg = ivOwlBg;
        this.ivPlayOrPause = ivPlayorpause;
        this.owlEyeViewLeft = owlEyeViewLeft;
        this.owlEyeViewRight = owlEyeViewRight;
        this.simulationOwlView = simulationOwlView;
        this.tvBpm = tvBpm;
        this.tvBpmText = tvBpmtext;
        this.tvMenu1 = tvMenu1;
    }
    /**
     * Abstract: this class only declares it, so all handling of a new view model lives in the
     * subclass.
     */
    public abstract void setViewModel(@Nullable ShouyeViewModel viewModel);
    @Nullable
    public ShouyeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; the deprecated overload below accepts an explicit one.
     */
    @NonNull
    public static FragmentOwlModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOwlModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOwlModeBinding>inflateInternal(inflater, R.layout.fragment_owl_mode, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentOwlModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentOwlModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root is returned unattached.
        return ViewDataBinding.<FragmentOwlModeBinding>inflateInternal(inflater, R.layout.fragment_owl_mode, null, false, component);
    }
    public static FragmentOwlModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOwlModeBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_owl_mode.
        return (FragmentOwlModeBinding)bind(component, view, R.layout.fragment_owl_mode);
    }
}
