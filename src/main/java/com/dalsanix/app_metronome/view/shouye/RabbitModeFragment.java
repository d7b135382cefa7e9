package com.dalsanix.app_metronome.view.shouye;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.galdaria.lib_common.base.BaseViewModelFragment;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.databinding.FragmentRabbitModeBinding;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.utils.RhythmUtils;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.dalsanix.app_metronome.wgiet.dialog.KtOpenVipDialog;
import com.dalsanix.app_metronome.wgiet.dialog.ToLoginDialog;

/**
 * Rabbit-themed metronome page (page 3): the head nods and the body hops once per beat, the carrot
 * slider shows the BPM, and a vertical drag on touchView changes it. Login and VIP gated like the
 * owl page.
 */
public class RabbitModeFragment extends BaseViewModelFragment<FragmentRabbitModeBinding> {

    private ShouyeViewModel viewModel;

    private ObjectAnimator headAnimator, bodyAnimator;

    private int lastRawX, lastRawY;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rabbit_mode;
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbar) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        viewModel = getFragmentViewModelActivity(ShouyeViewModel.class);
        dataBind.setViewModel(viewModel);

        viewModel.getPagePosition().observe(this, this::onPageSelected);
        viewModel.getPlayState().observe(this, this::onStateChanged);
        viewModel.getBpm().observe(this, bpm -> dataBind.carrotView.setmCurrentBpm(bpm));
        viewModel.jiezou.observe(this, jiezou ->
                dataBind.musicalCharmImage.setImageResource(RhythmUtils.INSTANCE.jiezouToDrawableFirstSet(jiezou, 3)));
        viewModel.getEffect().observe(this, effect ->
                dataBind.menu3Image.setImageResource(RhythmUtils.INSTANCE.effectToDrawableFirstSet(effect, 3)));

        dataBind.touchView.setOnTouchListener((v, event) -> handleTouch(event));
    }

    /**
     * Same drag as the owl page: a mostly vertical move adds its raw pixel delta to the BPM
     * (down raises it). Logged out, touches are consumed and ignored.
     */
    private boolean handleTouch(MotionEvent event) {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - lastRawX) < Math.abs(event.getRawY() - lastRawY)
                        && viewModel.getBpm().getValue() != null) {
                    viewModel.setBpm(viewModel.getBpm().getValue() + ((int) event.getRawY() - lastRawY));
                }
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
        }
        return true;
    }

    private void onPageSelected(Integer position) {
        if (position != 3) {
            return;
        }
        if (viewModel.getBpm().getValue() != null) {
            dataBind.carrotView.setmCurrentBpm(viewModel.getBpm().getValue());
        }
        // Logged out: stop and ask to log in. VIP state "1" or "2": stop and offer VIP (type 3).
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            viewModel.setPlayState(2);
            new ToLoginDialog.Builder(requireContext()).create().show();
        } else if (TextUtils.equals(KtSharedPrefreData.INSTANCE.getUserVipState(), "1") || TextUtils.equals(KtSharedPrefreData.INSTANCE.getUserVipState(), "2")) {
            viewModel.setPlayState(2);
            KtOpenVipDialog vipDialog = new KtOpenVipDialog();
            vipDialog.setType(3);
            vipDialog.show(getParentFragmentManager(), "KtOpenVipDialog");
        }
    }

    /** 0 (logged in) starts the nod and hop; any other state stops them and settles the rabbit. */
    private void onStateChanged(Integer playState) {
        cancelAnimators();
        if (playState == 0 && !TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            dataBind.playPauseImage.setImageResource(R.drawable.icon_btn_zt_m);
            long interval = RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue() != null ? viewModel.getBpm().getValue() : 15);
            // The head pivots at its neck (bottom centre) and nods one way per beat.
            dataBind.headImage.setPivotX(dataBind.headImage.getWidth() * 0.5f);
            dataBind.headImage.setPivotY(dataBind.headImage.getHeight());
            headAnimator = repeat(ObjectAnimator.ofFloat(dataBind.headImage, "rotation", -15, 15), interval);
            // The body hops up and lands once per beat.
            bodyAnimator = repeat(ObjectAnimator.ofFloat(dataBind.bodyImage, "translationY", 0, -20), interval / 2);
        } else {
            dataBind.playPauseImage.setImageResource(R.drawable.icon_btn_m);
            dataBind.headImage.animate().rotation(0).setDuration(300).start();
            dataBind.bodyImage.animate().translationY(0).setDuration(300).start();
        }
    }

    private ObjectAnimator repeat(ObjectAnimator animator, long duration) {
        animator.setDuration(duration);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start();
        return animator;
    }

    private void cancelAnimators() {
        if (headAnimator != null) headAnimator.cancel();
        if (bodyAnimator != null) bodyAnimator.cancel();
        headAnimator = null;
        bodyAnimator = null;
    }

    @Override
    public void onDestroyView() {
        cancelAnimators();
        super.onDestroyView();
    }
}
