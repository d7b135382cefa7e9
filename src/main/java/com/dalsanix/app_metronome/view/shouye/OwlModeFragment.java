/*
 * Shows the owl metronome page and keeps it in step with ShouyeViewModel. initView fetches the
 * view model, binds it, observes its LiveData and installs a touch handler, in that order, because
 * each later step reads the view model. Play state 0 swings the owl around its bottom centre once
 * per beat and animates the eye views. State 1 stops the swing and snaps the owl to -40 degrees.
 * Any other state stops it, and the swing's end listener then plays a damped settle to 0 and the
 * blink drawables. Vertical drags change the BPM, and selecting page 2 checks login and VIP state.
 */
package com.dalsanix.app_metronome.view.shouye;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galdaria.lib_common.base.BaseViewModelFragment;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.databinding.FragmentOwlModeBinding;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.utils.RhythmUtils;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.dalsanix.app_metronome.wgiet.dialog.KtOpenVipDialog;
import com.dalsanix.app_metronome.wgiet.dialog.ToLoginDialog;

public class OwlModeFragment extends BaseViewModelFragment<FragmentOwlModeBinding> {
    private static final String TAG = OwlModeFragment.class.getSimpleName();

    private ShouyeViewModel viewModel;

    /**
     * The swinging animator; it is set to null once cancelled, so the next start builds a fresh
     * one.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * Raw screen coordinates of the previous touch event, used to compute the delta of each move.
     */
    private int lastRawX, lastRawY;

    /**
     * Latest swing angle, written by onRotationUpdate and used as the start angle when the owl
     * settles.
     */
    private float rotationValue;

    /**
     * Kept in fields so onDestroy can stop the blink drawables.
     */
    private AnimationDrawable leftEyeAnim, rightEyeAnim;

    private ObjectAnimator settleAnimator; // 复位动画



    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_owl_mode;
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbar) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        initViewModel();
        bindViewModel();
        observeViewModel();
        bindTouchListener();
    }

    private void initViewModel() {
        viewModel = getFragmentViewModelActivity(ShouyeViewModel.class);
    }

    private void bindViewModel() {
        dataBind.setViewModel(viewModel);
    }


    private void observeViewModel() {
        // 页面切换时检查登录和会员状态
        viewModel.getPagePosition().observe(this, this::onPageSelected);

        // 根据播放状态启动或取消旋转动画
        viewModel.getPlayState().observe(this, this::onStateChanged);

        // 更新显示的BPM和节拍图标
        viewModel.getBpm().observe(this, this::updateBpm);
        viewModel.jiezou.observe(this, this::updateBeatIcon);
        viewModel.getEffect().observe(this, this::updateEffectIcon);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindTouchListener() {
        dataBind.ivOwlBg.setOnTouchListener((view, motionEvent) -> handleTouch(motionEvent));
    }

    /**
     * Always returns true, so touches on ivOwlBg are consumed even when logged out and ignored.
     */
    private boolean handleTouch(MotionEvent event) {
        // Logged-out users can't change the BPM, but the event is still consumed.
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            // 如果未登录，不处理滑动事件
            return true;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawX = (int) event.getRawX();
                    lastRawY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Only moves that are more vertical than horizontal change the BPM, and the
                    // raw pixel delta is added as is: a move from rawY 500 to 520 adds 20 BPM,
                    // while dragging up by 20 px subtracts 20. Any range limit is left to setBpm.
                    if (Math.abs(event.getRawX() - lastRawX) < Math.abs(event.getRawY() - lastRawY)) {
                        // 垂直滑动：根据滑动方向减少或增加一个数值
                        if (viewModel.getBpm().getValue() != null) {
                            viewModel.setBpm(viewModel.getBpm().getValue() + ((int) event.getRawY() - lastRawY));
                        }
                    }
                    // 更新最后的触点位置
                    lastRawX = (int) event.getRawX();
                    // The reference point is updated on every move, vertical or not, so each event
                    // adds only its own delta rather than the whole drag distance.
                    lastRawY = (int) event.getRawY();
                    break;

                case MotionEvent.ACTION_UP:
                    break;
            }
        }

        return true;
    }


    /**
     * Only position 2 is handled. The owl view gets the current BPM. Then a logged-out user, or
     * one whose VIP state is "1" or "2", has play state set to 2, which stops the swing, and sees
     * the login dialog or the type-3 VIP dialog.
     */
    private void onPageSelected(Integer position) {
        switch (position) {
            case 2: // 切换到这个页面
                if (viewModel.getBpm().getValue() != null) {
                    dataBind.simulationOwlView.setmCurrentBpm(viewModel.getBpm().getValue());
                }

                if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
                    viewModel.setPlayState(2);
                    new ToLoginDialog.Builder(requireContext()).create().show();
                } else {
                    if (TextUtils.equals(KtSharedPrefreData.INSTANCE.getUserVipState(), "1") || TextUtils.equals(KtSharedPrefreData.INSTANCE.getUserVipState(), "2")) {
                        viewModel.setPlayState(2);
                        KtOpenVipDialog vipDialog = new KtOpenVipDialog();
                        vipDialog.setType(3);
                        if (!vipDialog.isVisible()) {
                            vipDialog.show(getParentFragmentManager(), "KtOpenVipDialog");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * States 0 and 1 only change the views when a login token exists, while any other state stops
     * the swing and eyes regardless. Cancelling the swing fires its end listener, which plays the
     * settle only when the state is 2.
     */
    private void onStateChanged(Integer playState) {
        Log.d(TAG, "state = " + playState);
        if (playState == 0) {
            if (!TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
                dataBind.ivPlayOrPause.setImageResource(R.drawable.icon_btn_zt_m);
                if (viewModel.getBpm().getValue() != null) {
                    dataBind.owlEyeViewLeft.animator02(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()));
                    dataBind.owlEyeViewRight.animator02(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()));
                }
                startRotation();
            }

        } else if (playState == 1) {
            if (!TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
                dataBind.ivPlayOrPause.setImageResource(R.drawable.icon_btn_m);
                cancelRotation();
                // Cancelling leaves the owl at whatever angle it had reached, so this snaps it
                // back to the -40 degree start within 30 ms. The end listener skips the settle
                // because the state is 1.
                dataBind.simulationOwlView.animate()
                        .rotation(-40)
                        .translationX(0)
                        .translationY(0)
                        .setDuration(30)
                        .start();
                dataBind.owlEyeViewLeft.stopAnimator();
                dataBind.owlEyeViewRight.stopAnimator();
            }

        } else {
            dataBind.ivPlayOrPause.setImageResource(R.drawable.icon_btn_m);
            cancelRotation();
            dataBind.owlEyeViewLeft.stopAnimator();
            dataBind.owlEyeViewRight.stopAnimator();
        }
    }

    private void updateBpm(Integer bpm) {
        dataBind.simulationOwlView.setmCurrentBpm(bpm);
    }

    private void updateBeatIcon(Integer jiezou) {
        dataBind.ivMusicalCharm.setImageResource(RhythmUtils.INSTANCE.jiezouToDrawableFirstSet(jiezou, 2));
    }

    private void updateEffectIcon(Integer effect) {
        dataBind.ivMenu3.setImageResource(RhythmUtils.INSTANCE.effectToDrawableFirstSet(effect, 2));
    }


    /**
     * A running animator is cancelled and dropped so a new one is built; an existing animator that
     * never started is reused.
     */
    private void startRotation() {
        if (rotationAnimator != null && rotationAnimator.isStarted()) {
            cancelRotation();
        }
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(dataBind.simulationOwlView, "rotation", -40, 40);
        }
        // A pivot at the bottom centre makes the owl swing from its base like a pendulum.
        dataBind.simulationOwlView.setPivotX(dataBind.simulationOwlView.getWidth() * 0.5f);
        dataBind.simulationOwlView.setPivotY(dataBind.simulationOwlView.getHeight());
        // Each pass from -40 to 40 lasts one beat interval for the current BPM, and REVERSE repeat
        // sends the next pass back, so the owl reaches an end on every beat.
        if (viewModel.getBpm().getValue() != null) {
            rotationAnimator.setDuration(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()));
        }
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        rotationAnimator.setStartDelay(20);
        rotationAnimator.addUpdateListener(this::onRotationUpdate);
        rotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With infinite repeats this runs only after a cancel. In state 2 the owl turns
                // from its last recorded angle to -10, and then the settle animator wobbles it to
                // 0. The set's 500 ms duration applies to each of the two animators, so the whole
                // move takes about a second while the eyes start blinking.
                if (viewModel.getPlayState().getValue() != null && viewModel.getPlayState().getValue() == 2) {
                    ObjectAnimator oneWayAnimator = ObjectAnimator.ofFloat(dataBind.simulationOwlView, "rotation", rotationValue, -10);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.play(getSettleAnimator()).after(oneWayAnimator); // 顺序执行
                    animatorSet.setDuration(500);
                    animatorSet.start();
                    loadLeftEye().start();
                    loadRightEye().start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        rotationAnimator.start();
    }

    private void onRotationUpdate(ValueAnimator animation) {
        rotationValue = (float) animation.getAnimatedValue();
    }


    /**
     * Only a started animator is cancelled and nulled. Its cancel calls onAnimationEnd before the
     * field is cleared, so the settle decision sees the current play state.
     */
    private void cancelRotation() {
        if (rotationAnimator != null && rotationAnimator.isStarted()) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // The swing is cancelled, and the eye drawables are stopped here as well, since they can
        // still be running after the settle animation.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (leftEyeAnim != null) {
            if (leftEyeAnim.isRunning()) {
                leftEyeAnim.stop();
            }
            leftEyeAnim = null;
        }
        if (rightEyeAnim != null) {
            if (rightEyeAnim.isRunning()) {
                rightEyeAnim.stop();
            }
            rightEyeAnim = null;
        }
    }


    /**
     * Loads a fresh blink drawable on each call, shows it in the eye view and stores it for
     * onDestroy; the caller has to start it.
     */
    public AnimationDrawable loadLeftEye() {
        dataBind.ivAnimLeftEyes.clearAnimation();
        leftEyeAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_blink_eyes);
        dataBind.ivAnimLeftEyes.setImageDrawable(leftEyeAnim);
        return leftEyeAnim;
    }

    public AnimationDrawable loadRightEye() {
        dataBind.ivAnimRightEyes.clearAnimation();
        rightEyeAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_blink_eyes);
        dataBind.ivAnimRightEyes.setImageDrawable(rightEyeAnim);
        return rightEyeAnim;
    }


    /**
     * Created once and reused. The keyframes switch sides with shrinking amplitude, -10, 9, -8
     * down to 1 and 0, so the owl wobbles to rest upright.
     */
    public ObjectAnimator getSettleAnimator() {
        if (settleAnimator == null) {
            settleAnimator = ObjectAnimator.ofFloat(dataBind.simulationOwlView, "rotation",
                    -10, 9, -8, 7, -6, 5, -4, 3, -2, 1, 0);
        }

        return settleAnimator;
    }
}
