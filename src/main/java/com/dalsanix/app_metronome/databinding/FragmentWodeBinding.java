/*
 * Declares the mine tab's view references and the KtWodeViewModel its layout reads. A subclass
 * maps the inflated views into the constructor, which stores each one in a final field, and
 * implements setViewModel. Callers reach the views through these fields instead of looking them up
 * by id. The view model stays null until setViewModel runs.
 */
package com.dalsanix.app_metronome.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalsanix.app_metronome.vm.wode.KtWodeViewModel;
import com.youth.banner.Banner;

/**
 * Views of R.layout.fragment_wode (the mine tab), in the order FragmentWodeBindingImpl passes them.
 */
public abstract class FragmentWodeBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group passes its visibility to all the views it references, so one call
     * shows or hides that whole set.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupNovip;
    @NonNull
    public final ImageView ivAboutUs;
    @NonNull
    public final ImageView ivFeedback;
    @NonNull
    public final ImageView ivFunctionIntroduction;
    @NonNull
    public final ImageView ivHeadImg;
    @NonNull
    public final ImageView ivMoreApp;
    @NonNull
    public final ImageView ivNewsCenter;
    @NonNull
    public final ImageView ivNewsCenterTop;
    @NonNull
    public final ImageView ivOpenvip;
    @NonNull
    public final ImageView ivVipEquity;
    @NonNull
    public final ImageView ivVipIcon;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvLifetimeMember;
    @NonNull
    public final TextView tvNovipContent;
    @NonNull
    public final TextView tvOpenvip;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final TextView tvVipXf;
    @NonNull
    public final View viewAboutUsClick;
    @NonNull
    public final View viewCenterBg;
    @NonNull
    public final View viewCenterOneBg;
    @NonNull
    public final View viewFeedbackClick;
    @NonNull
    public final View viewFunctionIntroductionClick;
    @NonNull
    public final View viewHeadBg;
    @NonNull
    public final View viewLine1;
    @NonNull
    public final View viewLine2;
    @NonNull
    public final View viewLine3;
    @NonNull
    public final View viewLine4;
    @NonNull
    public final View viewMoreAppClick;
    @NonNull
    public final View viewNewsCenterClick;
    /**
     * Typed ImageView, although the View fields around it share its naming, so image calls work on
     * it without a cast.
     */
    @NonNull
    public final ImageView viewNovipBg;
    @NonNull
    public final View viewOpenvipClick;
    @NonNull
    public final View viewTopBg;
    @NonNull
    public final View viewUserinfoVipBg;
    /**
     * A Banner from the com.youth.banner library; this binding only holds it and sets no adapter
     * or pages on it.
     */
    @NonNull
    public final Banner vpBanner;

    @Bindable
    protected KtWodeViewModel mViewModel;

    /**
     * Each argument is assigned to the field of the same name, so the caller must pass views in
     * this exact order. Swapping two arguments of the same type would swap the fields without any
     * error.
     */
    protected FragmentWodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.Group groupNovip,
            ImageView ivAboutUs,
            ImageView ivFeedback,
            ImageView ivFunctionIntroduction,
            ImageView ivHeadImg,
            ImageView ivMoreApp,
            ImageView ivNewsCenter,
            ImageView ivNewsCenterTop,
            ImageView ivOpenvip,
            ImageView ivVipEquity,
            ImageView ivVipIcon,
            TextView tvDate,
            TextView tvLifetimeMember,
            TextView tvNovipContent,
            TextView tvOpenvip,
            TextView tvTitle,
            TextView tvUsername,
            TextView tvVipXf,
            View viewAboutUsClick,
            View viewCenterBg,
            View viewCenterOneBg,
            View viewFeedbackClick,
            View viewFunctionIntroductionClick,
            View viewHeadBg,
            View viewLine1,
            View viewLine2,
            View viewLine3,
            View viewLine4,
            View viewMoreAppClick,
            View viewNewsCenterClick,
            ImageView viewNovipBg,
            View viewOpenvipClick,
            View viewTopBg,
            View viewUserinfoVipBg,
            Banner vpBanner) {
        // _localFieldCount tells the base class how many observable values the subclass may watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupNovip = groupNovip;
        this.ivAboutUs = ivAboutUs;
        this.ivFeedback = ivFeedback;
        this.ivFunctionIntroduction = ivFunctionIntroduction;
        this.ivHeadImg = ivHeadImg;
        this.ivMoreApp = ivMoreApp;
        this.ivNewsCenter = ivNewsCenter;
        this.ivNewsCenterTop = ivNewsCenterTop;
        this.ivOpenvip = ivOpenvip;
        this.ivVipEquity = ivVipEquity;
        this.ivVipIcon = ivVipIcon;
        this.tvDate = tvDate;
        this.tvLifetimeMember = tvLifetimeMember;
        this.tvNovipContent = tvNovipContent;
        this.tvOpenvip = tvOpenvip;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
        this.tvVipXf = tvVipXf;
        this.viewAboutUsClick = viewAboutUsClick;
        this.viewCenterBg = viewCenterBg;
        this.viewCenterOneBg = viewCenterOneBg;
        this.viewFeedbackClick = viewFeedbackClick;
        this.viewFunctionIntroductionClick = viewFunctionIntroductionClick;
        this.viewHeadBg = viewHeadBg;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
        this.viewLine4 = viewLine4;
        this.viewMoreAppClick = viewMoreAppClick;
        this.viewNewsCenterClick = viewNewsCenterClick;
        this.viewNovipBg = viewNovipBg;
        this.viewOpenvipClick = viewOpenvipClick;
        this.viewTopBg = viewTopBg;
        this.viewUserinfoVipBg = viewUserinfoVipBg;
        this.vpBanner = vpBanner;
    }

    public abstract void setViewModel(@Nullable KtWodeViewModel viewModel);

    /**
     * Returns the stored model, or null before setViewModel has run.
     */
    @Nullable
    public KtWodeViewModel getViewModel() {
        return mViewModel;
    }
}
