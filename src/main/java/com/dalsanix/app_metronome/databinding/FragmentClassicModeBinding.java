/*
 * Gives typed access to the classic dial page's buttons, indicator images, custom dial view and
 * count text, plus the ShouyeViewModel the layout reads. The static inflate and bind methods
 * create or attach a binding for fragment_classic_mode through DataBindingUtil's default
 * component. A subclass supplies setViewModel and the rebinding.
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
import com.dalsanix.app_metronome.wgiet.ClassicCustomView;

/**
 * Binding for R.layout.fragment_classic_mode (the classic dial page).
 */
public abstract class FragmentClassicModeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAdd;
    @NonNull
    public final Button btnPlay;
    @NonNull
    public final Button btnSubtract;
    @NonNull
    public final ClassicCustomView customSimulation;
    @NonNull
    public final ImageView ivFlashLamp;
    @NonNull
    public final ImageView ivShock;
    /**
     * btnPractice and btnTuning are typed ImageView, not Button like the other btn fields.
     */
    @NonNull
    public final ImageView btnPractice;
    @NonNull
    public final ImageView btnTuning;
    @NonNull
    public final TextView tvRhythmNum;
    @NonNull
    public final View viewLine;

    /**
     * Null until setViewModel is called; getViewModel returns it as stored.
     */
    @Bindable
    protected ShouyeViewModel mViewModel;

    protected FragmentClassicModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnAdd, Button btnPlay, Button btnSubtract, ClassicCustomView customSimulation,
            ImageView ivFlashLamp, ImageView ivShock, ImageView btnPractice, ImageView btnTuning,
            TextView tvRhythmNum, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.btnPlay = btnPlay;
        this.btnSubtract = btnSubtract;
        this.customSimulation = customSimulation;
        this.ivFlashLamp = ivFlashLamp;
        this.ivShock = ivShock;
        this.btnPractice = btnPractice;
        this.btnTuning = btnTuning;
        this.tvRhythmNum = tvRhythmNum;
        this.viewLine = viewLine;
    }

    public abstract void setViewModel(@Nullable ShouyeViewModel viewModel);

    @Nullable
    public ShouyeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentClassicModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentClassicModeBinding>inflateInternal(inflater, R.layout.fragment_classic_mode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentClassicModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view already inflated from fragment_classic_mode instead of inflating a new one,
     * using the default binding component.
     */
    public static FragmentClassicModeBinding bind(@NonNull View view) {
        return (FragmentClassicModeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_classic_mode);
    }
}
