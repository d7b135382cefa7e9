/*
 * Runs a metronome screen: a ViewPager2 of four mode pages, a beat loop that plays sounds through
 * a bound SoundService, a camera torch that pulses on beats, vibration, a recording timer, and
 * beat-library and membership dialogs. Play state, BPM, time signature, rhythm pattern and sound
 * effect live in ShouyeViewModel, and the observers registered in observeViewModel react to its
 * LiveData. A play state of 0 starts an Observable.interval loop, and every play-state change
 * first disposes the previous loop. Each tick, onBeatTick picks sound indices through playSound
 * and playSoundAt and schedules one-shot subdivision timers. Torch pulses, torch-off and camera
 * release all go through one single-thread executor, so camera calls run one at a time and in the
 * order they were queued.
 */
package com.dalsanix.app_metronome.view.shouye;

import androidx.annotation.NonNull;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;


import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.base.BaseViewModelFragment;
import com.galdaria.lib_common.config.AppData;
import com.galdaria.lib_common.utils.CommonUtils;
import com.galdaria.lib_common.utils.GlobalConfig;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.adapter.MyFragmentStateAdapter;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.databinding.FragmentShouyeBinding;
import com.dalsanix.app_metronome.livebus.LiveBusKeys;
import com.dalsanix.app_metronome.models.login.KtVipDialogLD;
import com.dalsanix.app_metronome.models.login.VipInfoBean;
import com.dalsanix.app_metronome.models.shouye.MyBeatsListBean;
import com.dalsanix.app_metronome.service.RecordingService;
import com.dalsanix.app_metronome.service.SoundService;
import com.dalsanix.app_metronome.utils.GXPermissionUtils;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.utils.MyFileUtils;
import com.dalsanix.app_metronome.utils.RhythmUtils;
import com.dalsanix.app_metronome.utils.TimeUtils;
import com.dalsanix.app_metronome.view.CommonWebViewActivity;
import com.dalsanix.app_metronome.view.login.LoginActivity;
import com.dalsanix.app_metronome.vm.shouye.ShouyeViewModel;
import com.dalsanix.app_metronome.wgiet.VelocityMeasurementPop;
import com.dalsanix.app_metronome.wgiet.dialog.AddNewRecordDialog;
import com.dalsanix.app_metronome.wgiet.dialog.KtJieZouDialog;
import com.dalsanix.app_metronome.wgiet.dialog.KtMyRecordDialog;
import com.dalsanix.app_metronome.wgiet.dialog.KtOpenVipDialog;
import com.dalsanix.app_metronome.wgiet.dialog.KtRhythmDialog;
import com.dalsanix.app_metronome.wgiet.dialog.KtSoundEffectDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Settings live in the view model; this class holds only per-view machinery: the executor, camera
 * handles, reusable dialogs, the service binding and the drag state of the floating view.
 */
public class ShouyeFragment extends BaseViewModelFragment<FragmentShouyeBinding> {
    private static final String TAG = ShouyeFragment.class.getSimpleName();
    /**
     * Last raw pointer position. It is reset after every move, so each ACTION_MOVE measures the
     * step since the previous event, not since the touch began.
     */
    private int touchStartX;
    private int touchStartY;
    /**
     * Per-event drag deltas in pixels; dragY is clamped before the view is moved.
     */
    private int dragDx;
    private int dragY;
    /**
     * Set once the pointer has moved more than 3 px; it lets ACTION_UP tell a tap from a drag.
     */
    boolean isDragging = false;

    /**
     * Camera handles are read and written only inside tasks on the executor, so opening, pulsing,
     * closing and releasing never overlap.
     */
    private Camera camera;
    private Camera.Parameters cameraParams;
    private SurfaceTexture previewTexture;
    /**
     * Single worker thread for camera work; a 50 ms pulse blocks this thread, not the UI.
     */
    private ExecutorService executor;
    /**
     * One Runnable reused for every beat's flash, created in initView.
     */
    private Runnable flashTask;

    /**
     * Subscription of the running beat interval; disposed in stopMetronome before any new loop
     * starts.
     */
    private Disposable beatDisposable;

    private Vibrator vibrator;

    private KtJieZouDialog jieZouDialog;
    private KtSoundEffectDialog soundEffectDialog;
    private KtRhythmDialog rhythmDialog;
    private KtMyRecordDialog myRecordDialog;
    private KtOpenVipDialog openVipDialog;
    private ShouyeViewModel viewModel;

    /**
     * Null until the binding connects and after a disconnect; playSoundAt skips playback while it
     * is null.
     */
    private SoundService soundService;
    /**
     * Time of the previous beat, used only to log the gap between ticks.
     */
    long lastBeatTime;
    /**
     * Holds the delayed auto-start timer from a library item click, so onDestroyView can cancel
     * it.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Receives the SoundService binder asynchronously after bindService. Beats that fire before
     * the connection arrives are silent rather than failing.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SoundService.SoundBinder binder = (SoundService.SoundBinder) service;
            soundService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            soundService = null;
        }
    };

    /**
     * Bus event that sets the play state from outside this screen. Registered with observeForever,
     * so it stays active until onDestroyView removes it.
     */
    private final Observer<Integer> playStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer stateCode) {
            // A request for state 1 is dropped while the current state is 2. Example: current 2,
            // event 1 → ignored; current 0, event 1 → state becomes 1 and the loop stops.
            if (stateCode == 1 && viewModel.getPlayState().getValue() != null && viewModel.getPlayState().getValue() == 2) {
                return;
            }
            Log.d(TAG, "stateCode = " + stateCode);
            viewModel.setPlayState(stateCode);
        }
    };
    /**
     * On a logout event, stops any running recording by clearing the timer flag. toggleRecording
     * then stops the service.
     */
    private final Observer<Boolean> logoutObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean loggedOut) {
            if (loggedOut) {
                viewModel.getTimerRunning().postValue(false);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shouye;
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {

    }


    /**
     * The view model must be fetched before it is bound to the layout and before its LiveData is
     * observed. The executor and service binding are made here and ended in onDestroyView.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        //初始化fragment
        initPager();
        //初始化点击事件
        bindClickListeners();
        //初始化viewModel
        initViewModel();
        //初始化视图
        bindViewModel();
        //初始化观察者
        observeViewModel();

        executor = Executors.newSingleThreadExecutor();

        // Method reference held once so each beat posts the same task.
        flashTask = this::flashPulse;

        Intent intentService = new Intent(getContext(), SoundService.class);

        // BIND_AUTO_CREATE starts SoundService if it is not already running; soundService is
        // filled in later by serviceConnection.
        requireActivity().bindService(intentService, serviceConnection, Context.BIND_AUTO_CREATE);

        // Membership check with code 3; the vip LiveData handlers below use the same code 3 when
        // they show the membership dialog.
        viewModel.playerController.checkVipState(3);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindClickListeners() {
        dataBind.ivOpenAudioRecorder.setOnClickListener(this::onLoginClick);

        dataBind.ivRecorderCoundBg.setOnClickListener(this::onCloseClick);

        dataBind.ivMyrecord.setOnClickListener(this::onLibraryClick);

        dataBind.tvYl.setOnTouchListener(this::onFloatTouch);

        dataBind.ibClose.setOnClickListener(this::onHideFloatClick);

        dataBind.ibPop.setOnClickListener(this::showVelocityPop);

        dataBind.tvDwcs.setOnClickListener(this::onTapMeasureBpm);
    }

    /**
     * Tap tempo. The first tap only records a start time; each later tap turns the gap since the
     * previous tap into BPM and clamps it to the view model's limits. Example: taps 500 ms apart
     * give 60000 / 500 = 120; a 700 ms gap gives 85, because long division truncates.
     */
    private void onTapMeasureBpm(View view) {
        if (viewModel.startTime == 0) {
            viewModel.startTime = System.currentTimeMillis();
        } else {
            long endTime = System.currentTimeMillis();
            long durationMillis = endTime - viewModel.startTime;
            long bpm = 60000 / durationMillis;
            if (bpm < ShouyeViewModel.MIN_BPM) {
                viewModel.setBpm(ShouyeViewModel.MIN_BPM);
            } else if (bpm > ShouyeViewModel.MAX_BPM) {
                viewModel.setBpm(ShouyeViewModel.MAX_BPM);
            } else
                viewModel.setBpm((int) bpm);
            Log.d(TAG, "点我测速 bpm = " + bpm);
            // The end time becomes the next start, so repeated tapping keeps measuring tap to tap.
            viewModel.startTime = endTime;
        }
        // Reported on every tap, including the first one, which sets no BPM.
        viewModel.eventReporter.reportEvent("15", "");
    }

    private void showVelocityPop(View view) {
        new VelocityMeasurementPop(dataBind.ibPop.getContext(), CommonUtils.getWidth(getContext()), CommonUtils.getHeight(getContext())).showPopupWindow();
    }

    /**
     * Returns true for every event, so this listener consumes the whole gesture. A tap is detected
     * here at ACTION_UP and opens the web page; a drag moves the floating view.
     */
    private boolean onFloatTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) event.getRawX();
                touchStartY = (int) event.getRawY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragDx = (int) event.getRawX() - touchStartX;
                dragY = (int) event.getRawY() - touchStartY;
                Log.d(TAG, "dx = " + dragDx + "dy = " + dragY);
                // Movement of 3 px or less on both axes still counts as a tap, so small finger
                // jitter does not cancel the click.
                if (Math.abs(dragDx) > 3 || Math.abs(dragY) > 3) {
                    Log.d(TAG, "isMoving = true");
                    isDragging = true;
                }

                // 计算最小垂直偏移量
                int minDy = dataBind.viewLine.getBottom() - v.getTop();
                // 计算最大垂直偏移量
                int maxDy = dataBind.viewpager2.getBottom() - v.getHeight() - v.getTop();
                // 确保垂直方向的移动在最小和最大值之间
                dragY = Math.min(Math.max(dragY, minDy), maxDy);

                // Moves the view directly by its layout bounds, shifted by this step's deltas.
                v.layout(v.getLeft() + dragDx, v.getTop() + dragY, v.getRight() + dragDx, v.getBottom() + dragY);
                touchStartX = (int) event.getRawX();
                touchStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap that never passed the movement threshold reports event 110 and opens the
                // download page.
                if (!isDragging) {
                    viewModel.eventReporter.reportEventById(110);
                    CommonWebViewActivity.startUI(getActivity(), "", GlobalConfig.SERVER_WV_URL + "/nomalDownload.html?sourceType=9&app=true");
                }
                break;
        }
        return true;
    }

    /**
     * Hides the floating view after reporting event 113.
     */
    private void onHideFloatClick(View view) {
        viewModel.eventReporter.reportEventById(113);
        dataBind.tvYl.setVisibility(View.GONE);
    }

    /**
     * Driven by the session flag observer; it blocks or allows swiping between the mode pages.
     */
    private void setPagerEnabled(Boolean isEnabled) {
        dataBind.viewpager2.setUserInputEnabled(isEnabled);
    }

    private void observeViewModel() {
        // Tied to the view, so a view made again does not add a second set of observers.
        viewModel.getPagePosition().observe(getViewLifecycleOwner(), this::onPageIndexChanged);
        viewModel.getTimerRunning().observe(getViewLifecycleOwner(), this::toggleRecording);
        viewModel.getTimerSeconds().observe(getViewLifecycleOwner(), this::showElapsedTime);
        viewModel.getPlayState().observe(getViewLifecycleOwner(), this::onPlayStateChanged);
        viewModel.getFlashLampState().observe(getViewLifecycleOwner(), this::onCameraFlashToggled);
        viewModel.getPlayDialog().observe(getViewLifecycleOwner(), this::onRhythmToggled);
        viewModel.getTuningDialog().observe(getViewLifecycleOwner(), this::onJieZouToggled);
        viewModel.getPracticeDialog().observe(getViewLifecycleOwner(), this::onSoundEffectToggled);
        viewModel.shouyeRepository.getBeatsList().observe(getViewLifecycleOwner(), this::showMyRecordDialog);
        viewModel.shouyeRepository.getChangeResult().observe(getViewLifecycleOwner(), this::onBeatLibraryChanged);
        viewModel.shouyeRepository.getAddResult().observe(getViewLifecycleOwner(), this::onBeatLibraryAdded);
        viewModel.shouyeRepository.getRemoveResult().observe(getViewLifecycleOwner(), this::onBeatLibraryRemoved);
        viewModel.getSessionFlag().observe(getViewLifecycleOwner(), this::setPagerEnabled);
        // These two bus observers are not tied to the view lifecycle, so each is removed by hand
        // in onDestroyView.
        LiveEventBus.get(LiveBusKeys.checkPlayState, Integer.class).observeForever(playStateObserver);
        LiveEventBus.get(LiveBusKeys.logout, Boolean.class).observeForever(logoutObserver);
        viewModel.playerController.getVipInfoChanged().observe(getViewLifecycleOwner(), this::onVipInfoChanged);
        viewModel.playerController.getVipInfoLoaded().observe(getViewLifecycleOwner(), this::onVipInfoLoaded);
        viewModel.playerController.getVipDialogConfig().observe(getViewLifecycleOwner(), this::onPopupConfigChanged);
    }

    /**
     * Playback starts (state 0) only when a vip type is present and the status is neither "1" nor
     * "2". An empty or null type, or either of those statuses, shows the membership dialog with
     * code 3.
     */
    private void onVipInfoLoaded(VipInfoBean vipInfoBean) {
        if (!TextUtils.isEmpty(vipInfoBean.getVipType()) && !TextUtils.equals(vipInfoBean.getVipStatus(), "1") && !TextUtils.equals(vipInfoBean.getVipStatus(), "2")) {
            viewModel.setPlayState(0);
        } else {
            showOpenVipDialog(3);
        }
    }

    /**
     * Same rule as onVipInfoLoaded, applied when the vip info changes instead of when it first
     * loads.
     */
    private void onVipInfoChanged(VipInfoBean vipInfoBean) {
        if (!TextUtils.isEmpty(vipInfoBean.getVipType()) && !TextUtils.equals(vipInfoBean.getVipStatus(), "1") && !TextUtils.equals(vipInfoBean.getVipStatus(), "2")) {
            viewModel.setPlayState(0);
        } else {
            showOpenVipDialog(3);
        }
    }

    /**
     * The popup config either shows the membership dialog or runs the action the user asked for.
     * The type values match the requests made by onLoginClick ("1", recording) and clickAdd ("2",
     * save beat). An empty or "1" popWindow means show the dialog: type "1" shows it as 1 only
     * while this fragment is not hidden, any other type shows it as 2, and no type shows it as -1.
     */
    private void onPopupConfigChanged(KtVipDialogLD ktVipDialogLD) {
        if (TextUtils.isEmpty(ktVipDialogLD.getPopWindow()) || TextUtils.equals(ktVipDialogLD.getPopWindow(), "1")) {
            if (!TextUtils.isEmpty(ktVipDialogLD.getType())) {
                if (TextUtils.equals(ktVipDialogLD.getType(),"1")){
                    if(!isHidden()){
                        showOpenVipDialog(1);
                    }
                }else {
                    showOpenVipDialog(2);
                }
            } else {
                showOpenVipDialog(-1);
            }
        } else {
            if (!TextUtils.isEmpty(ktVipDialogLD.getType())) {
                String type = ktVipDialogLD.getType();
                switch (type) {
                    case "1":
                        // Recording needs RECORD_AUDIO. Setting the timer flag true makes
                        // toggleRecording start RecordingService and the timer; a refusal only
                        // shows a toast.
                        if (GXPermissionUtils.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)) {
                            viewModel.getTimerRunning().postValue(true);
                        } else {
                            GXPermissionUtils.applyForPermission(requireActivity(), new GXPermissionUtils.PermissionCallback() {
                                @Override
                                public void agree() {
                                    viewModel.getTimerRunning().postValue(true);
                                }

                                @Override
                                public void refuse() {
                                    TooltipUtils.showToastL("设备信息授权失败，请重试");
                                }

                                @Override
                                public void refuseAndNeverAskAgain() {
                                    TooltipUtils.showToastL("设备信息授权失败，请重试");
                                }
                            }, Manifest.permission.RECORD_AUDIO);
                        }
                        break;
                    case "2":
                        // alreadyHas carries the duplicate check done in clickAdd, so an identical
                        // beat is not offered for saving again.
                        if (ktVipDialogLD.getAlreadyHas()) {
                            TooltipUtils.showToastL("当前节拍已存在");
                            return;
                        } else {
                            // Both values are unboxed below for the dialog, so saving is skipped
                            // while either is unset.
                            if (viewModel.getBpm().getValue() == null || viewModel.getEffect().getValue() == null) {
                                return;
                            }
                            // The dialog is prefilled with the current time signature, pattern,
                            // BPM and effect; its confirm button hands the edited values to
                            // saveBeatRecord.
                            new AddNewRecordDialog.Builder(requireContext())
                                    // 设置对话框标题
                                    .setTitleName("")
                                    // 设置拍号
                                    .setRhythmNum(String.valueOf(viewModel.getRhythmNum()))
                                    // 设置节奏
                                    .setJiezouNum(viewModel.getJiezou())
                                    // 设置bpm
                                    .setBpmNum((viewModel.getBpm().getValue()).toString())
                                    // 设置音效
                                    .setYinseNum(viewModel.getEffect().getValue())
                                    // 设置确定按钮被点击的监听器
                                    .setConfirmButtonListener((dialog, beat, bpm, name, rhythmic, timbre) -> {
                                        saveBeatRecord(dialog, beat, bpm, name, rhythmic, timbre);
                                    })
                                    .create()
                                    .show();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Numeric fields are sent as strings. The repository's add result then triggers
     * onBeatLibraryAdded, which reloads the list shown in the library dialog.
     */
    private void saveBeatRecord(Dialog dialog, String beat, String bpm, String name, int rhythmic, int timbre) {
        viewModel.shouyeRepository.addBeat(beat, bpm, name, String.valueOf(rhythmic), String.valueOf(timbre));
        dialog.dismiss();
    }

    /**
     * Any change to the library (rename here, add and delete below) reloads the list; the new list
     * reaches showMyRecordDialog through the beats-list observer.
     */
    private void onBeatLibraryChanged(Object it) {
        viewModel.shouyeRepository.loadBeatsList();
    }

    private void onBeatLibraryAdded(Object it) {
        viewModel.shouyeRepository.loadBeatsList();
    }

    private void onBeatLibraryRemoved(Object it) {
        viewModel.shouyeRepository.loadBeatsList();
    }

    /**
     * Only indexes 0–3 exist as pages, so larger values are ignored. Skipping the current item,
     * together with the matching check in onPageSelected, stops the pager and the view model from
     * updating each other in a loop.
     */
    private void onPageIndexChanged(Integer position) {
        if (position < 4 && !position.equals(dataBind.viewpager2.getCurrentItem())) {
            dataBind.viewpager2.setCurrentItem(position);
        }
    }

    /**
     * true starts RecordingService with a new audio file path, starts the view model timer and
     * reports event 8 with "1". false stops both and reports "2". Both branches are driven only by
     * the timer-running LiveData.
     */
    private void toggleRecording(Boolean isRunning) {
        if (isRunning) {
            Intent intent = new Intent(getContext(), RecordingService.class);
            intent.putExtra("audioFilePath", MyFileUtils.initAudioFilePath(requireContext()));
            requireContext().startService(intent);
            viewModel.startTimer();
            viewModel.eventReporter.reportEvent("8", "1");
        } else {
            Intent intent = new Intent(getContext(), RecordingService.class);
            requireContext().stopService(intent);
            viewModel.stopTimer();
            viewModel.eventReporter.reportEvent("8", "2");
        }
    }

    private void showElapsedTime(Integer seconds) {
        // Recording is capped at one hour. Example: at 3601 s the flag is cleared, and that tick's
        // text is still shown.
        if (seconds > 60 * 60) {
            viewModel.getTimerRunning().postValue(false);
        }
        dataBind.tvTimer.setText(TimeUtils.getTimeFormat(seconds));
    }

    /**
     * Stops the current loop on every change, so two intervals never run at once; only state 0
     * starts a new one.
     */
    private void onPlayStateChanged(Integer playState) {
        stopMetronome();
        if (playState == 0) {
            startMetronome();
        }
    }

    /**
     * Turning the flash on opens no camera here: onBeatTick reads the flag and queues a torch
     * pulse each beat. This branch only asks for CAMERA permission; a refusal switches the flag
     * back off, and a grant needs no action.
     */
    private void onCameraFlashToggled(Boolean isFlashOn) {
        if (isFlashOn) {
            // 开始闪光灯
            if (!GXPermissionUtils.hasPermission(getContext(), Manifest.permission.CAMERA)) {
                GXPermissionUtils.applyForPermission(getActivity(), new GXPermissionUtils.PermissionCallback() {
                    @Override
                    public void agree() {
                    }

                    @Override
                    public void refuse() {
                        viewModel.getFlashLampState().postValue(false);
                    }

                    @Override
                    public void refuseAndNeverAskAgain() {
                        viewModel.getFlashLampState().postValue(false);
                    }
                }, Manifest.permission.CAMERA);
            }
        } else {
            // Turning the flash off releases the camera so it is reopened on the next use. The
            // release runs on the pulse executor, after any queued pulse, so none reopens it.
            executor.execute(this::releaseCamera);
        }
    }

    /**
     * These three dialog flags only open their dialogs; a false value does nothing.
     */
    private void onRhythmToggled(Boolean isOpen) {
        if (isOpen) {
            showRhythmDialog();
        }
    }

    private void onJieZouToggled(Boolean isOpen) {
        if (isOpen) {
            showJieZouDialog();
        }
    }

    private void onSoundEffectToggled(Boolean isOpen) {
        if (isOpen) {
            showSoundEffectDialog();
        }
    }

    /**
     * index counts beats from 0 at loop start. Effect 3 plays the sound at index % signature + 6,
     * plus a playSound(0) hit when a pattern is set. Example: signature 4, beat 5 → 5 % 4 = 1 →
     * sound 7. Other effects with no pattern (0) pass the beat index on for accenting. With a
     * pattern they pass 0, so each main beat takes the first-beat sound when the signature is 2 or
     * more.
     */
    private void onBeatTick(Integer index) throws Exception {
        Log.d(TAG, "---------- 时间差：" + (System.currentTimeMillis() - lastBeatTime));
        lastBeatTime = System.currentTimeMillis();
        if (viewModel.getEffect().getValue() != null && viewModel.getEffect().getValue() == 3) {// 人声音效
            if (viewModel.getRhythmNum() == 0) {
                playSound(1);
            }// 0拍
            else {
                playSoundAt(index % viewModel.getRhythmNum() + 6);
                if (viewModel.getJiezou() != 0) {
                    playSound(0);
                }
            }
            // Subdivision timers are scheduled on every beat for effect 3, even with pattern 0,
            // where scheduleBeats matches no case.
            scheduleBeats();
        } else {// 非人声音效
            if (viewModel.getJiezou() == 0) {
                playSound(index);
            }// 表示没有节奏
            else {
                if (viewModel.getRhythmNum() == 0) {
                    playSound(1);
                }// 0拍
                else {
                    playSound(0);
                }
                scheduleBeats();
            }
        }

        // The flash and vibration run only when the signature is not 0. Pulses go to the executor,
        // so each one runs after any earlier queued camera work.
        if (viewModel.getFlashLampState().getValue() != null && viewModel.getFlashLampState().getValue() && viewModel.getRhythmNum() != 0) {
            executor.execute(flashTask);// 闪灯
        }

        if (viewModel.getShockState().getValue() != null && viewModel.getShockState().getValue() && viewModel.getRhythmNum() != 0) {
            // A 50 ms vibration per main beat.
            getVibrator().vibrate(50);
        }
    }

    /**
     * Maps effect and beat position to a SoundService index. Effect 0 uses 0 (first beat) or 1,
     * effect 2 uses 4 or 5, and effects 1 and 3 use 2 or 3. A signature of 0 always takes the
     * second sound of its pair and a signature of 1 always the first. Example: effect 2, signature
     * 3, index 6 → 6 % 3 = 0 → sound 4; index 7 → sound 5. Any other effect value plays nothing.
     */
    private void playSound(int index) {
        Log.d(TAG, "playSound count = " + index);
        if (viewModel.getEffect().getValue() == null) {
            return;
        }
        switch (viewModel.getEffect().getValue()) {
            case 0: {
                if (viewModel.getRhythmNum() == 0) {
                    playSoundAt(1);
                }// 0拍
                else if (viewModel.getRhythmNum() == 1) {
                    playSoundAt(0);
                }// 1拍
                else {
                    if (index % viewModel.getRhythmNum() == 0) {
                        playSoundAt(0);// 第一拍
                    } else {
                        playSoundAt(1);// 非第一拍
                    }
                }
            }
            break;
            case 2: {
                if (viewModel.getRhythmNum() == 0) {
                    playSoundAt(5);
                }// 0拍
                else if (viewModel.getRhythmNum() == 1) {
                    playSoundAt(4);
                }// 1拍
                else {
                    if (index % viewModel.getRhythmNum() == 0) {
                        playSoundAt(4);// 第一拍
                    } else {
                        playSoundAt(5);// 非第一拍
                    }
                }
            }
            break;
            case 1:
            case 3: {
                if (viewModel.getRhythmNum() == 0) {
                    playSoundAt(3);
                }// 0拍
                else if (viewModel.getRhythmNum() == 1) {
                    playSoundAt(2);
                }// 1拍
                else {
                    if (index % viewModel.getRhythmNum() == 0) {// 第一拍
                        playSoundAt(2);
                    } else {
                        playSoundAt(3);
                    }
                }
            }
            break;
        }
    }

    /**
     * Runs on the executor: the torch is lit for about 50 ms and then turned off, with the sleep
     * blocking only the worker thread. An interrupted sleep is ignored and just ends the pulse
     * early.
     */
    private void flashPulse() {
        openFlashlight();
        try {
            Thread.sleep(50);
        } catch (Exception ignored) {
        }
        closeFlashlight();
    }

    /**
     * 执行节奏发声
     */
    private void scheduleBeats() {
        // Schedules the off-beat hits of the chosen pattern inside one beat period, the same
        // bpmToTimeInterval value that startMetronome uses as its interval. Example: with a 500 ms
        // period, pattern 2 fires at 125, 250 and 375 ms, and pattern 7 at 166 and 332 ms. The
        // division is integer, and "/ 4 * 3" divides first, so a 501 ms period gives 125 * 3 =
        // 375.
        if (viewModel.getBpm().getValue() == null) {
            return;
        }
        switch (viewModel.getJiezou()) {
            case 1:
                // These timers are not kept, so stopMetronome does not cancel them. A hit that
                // fires after playback has stopped is dropped by the play-state check in
                // playSoundAt.
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 2, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm1Half);
                break;

            case 2:
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 4, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm2Quarter);
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 2, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm2Half);
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 4 * 3, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm2ThreeQuarters);
                break;

            case 3:

                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 4, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm3Quarter);
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 2, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm3Half);
                break;

            case 4:

                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 2, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm4Half);
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 4 * 3, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm4ThreeQuarters);
                break;

            case 5:
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 4 * 3, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm5ThreeQuarters);
                break;
            case 6:
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 4, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm6Quarter);
                break;
            case 7:
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 3, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm7Third);
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 3 * 2, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm7TwoThirds);
                break;
            case 8:
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 4, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm8Quarter);
                Observable.timer(RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()) / 4 * 3, TimeUnit.MILLISECONDS)
                        .subscribe(this::onRhythm8ThreeQuarters);
                break;
        }
    }

    /**
     * Each subdivision callback plays playSound(1), the non-first-beat sound of the current effect
     * (for signatures other than 1); the tick value is unused.
     */
    private void onRhythm1Half(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm2Quarter(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm2Half(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm2ThreeQuarters(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm3Quarter(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm3Half(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm4Half(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm4ThreeQuarters(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm5ThreeQuarters(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm6Quarter(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm7Third(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm7TwoThirds(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm8Quarter(Long tick) throws Exception {
        playSound(1);
    }

    private void onRhythm8ThreeQuarters(Long tick) throws Exception {
        playSound(1);
    }


    /**
     * An initial delay of 0 makes the first beat sound at once. Ticks count up from 0 and are
     * converted to Integer for onBeatTick. Timing runs on the io scheduler, and beats are handled
     * on the main thread.
     */
    private void startMetronome() {
        // Reset so the first logged gap is close to zero instead of measuring from the previous
        // session.
        lastBeatTime = System.currentTimeMillis();
        beatDisposable = Observable.interval(0, RhythmUtils.INSTANCE.bpmToTimeInterval(viewModel.getBpm().getValue()), TimeUnit.MILLISECONDS).map(aLong -> (Integer.parseInt(aLong.toString()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onBeatTick);
    }

    /**
     * Safe to call when nothing is running, because beatDisposable is checked for null first.
     * Calling dispose on an already disposed loop has no further effect.
     */
    private void stopMetronome() {
        if (beatDisposable != null) {
            beatDisposable.dispose();
        }
        // The torch is also switched off on stop, after any queued pulse, so none leaves it lit.
        executor.execute(this::closeFlashlight);
    }

    /**
     * Opens the first back-facing camera only once; after that the torch is set on and a preview
     * started on every pulse.
     */
    private void openFlashlight() {
        try {
            if (camera == null) {
                camera = Camera.open();
            }
            // With the legacy Camera API, torch mode needs a running preview. An unused
            // SurfaceTexture, made once and freed with the camera, serves as its target. Errors
            // are swallowed, so a denied or busy camera just means no flash.
            cameraParams = camera.getParameters();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParams);
            if (previewTexture == null) {
                previewTexture = new SurfaceTexture(0);
            }
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns the torch off and stops the preview but keeps the camera open for the next pulse; only
     * releaseCamera frees it.
     */
    private void closeFlashlight() {
        try {
            if (camera != null) {
                cameraParams = camera.getParameters();
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParams);
                camera.stopPreview();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clearing the fields makes the next openFlashlight open a fresh camera and texture. The
     * texture is freed only together with a camera that was open.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
            cameraParams = null;
            if (previewTexture != null) {
                previewTexture.release();
                previewTexture = null;
            }
        }
    }

    /**
     * The dialog is created once and reused. It is preset to the current signature each time, and
     * the visibility check keeps it from being shown twice.
     */
    private void showRhythmDialog() {
        if (rhythmDialog == null) {
            rhythmDialog = new KtRhythmDialog();
            rhythmDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.myRecordDialogStyle);
            rhythmDialog.setMListener(this::onRhythmSelected);
        }
        rhythmDialog.setSelectPosition(viewModel.getRhythmNum());
        if (!rhythmDialog.isVisible()) {
            rhythmDialog.show(getParentFragmentManager(), "KtRhythmDialog");
        }
    }

    /**
     * Effect 3 cannot be paired with a signature of 0, the same pairing onSoundEffectSelected
     * refuses from the other side. On a refused pick the dialog stays open.
     */
    private void onRhythmSelected(int selectPosition) {
        if (viewModel.getEffect().getValue() != null && viewModel.getEffect().getValue() == 3 && selectPosition == 0) {
            TooltipUtils.showToastL("人声音效不支持选择节拍为0哦。");
        } else {
            viewModel.setRhythmNum(selectPosition);
            rhythmDialog.dismiss();
        }
    }

    /**
     * The selection listener is given through the constructor and kept for the dialog's whole
     * life.
     */
    private void showSoundEffectDialog() {
        if (soundEffectDialog == null) {
            soundEffectDialog = new KtSoundEffectDialog(this::onSoundEffectSelected);
            soundEffectDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.myRecordDialogStyle);
        }
        if (viewModel.getEffect().getValue() != null) {
            soundEffectDialog.setSelectPosition(viewModel.getEffect().getValue());
        }
        if (!soundEffectDialog.isVisible()) {
            soundEffectDialog.show(getParentFragmentManager(), "KtSoundEffectDialog");
        }
    }

    /**
     * Effect 3 is refused while the signature is 0; any other pick is applied and closes the
     * dialog.
     */
    private void onSoundEffectSelected(int selectPosition) {
        if (viewModel.getRhythmNum() == 0 && selectPosition == 3) {
            TooltipUtils.showToastL("节拍为0时，不支持选择人声音效哦。");
        } else {
            viewModel.setEffect(selectPosition);
            soundEffectDialog.dismiss();
        }
    }

    private void showJieZouDialog() {
        if (jieZouDialog == null) {
            jieZouDialog = new KtJieZouDialog();
            jieZouDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.myRecordDialogStyle);
            jieZouDialog.setMListener(this::onJieZouSelected);
        }
        jieZouDialog.setSelectPosition(viewModel.getJiezou());
        if (!jieZouDialog.isVisible()) {
            jieZouDialog.show(getParentFragmentManager(), "KtJieZouDialog");
        }
    }

    /**
     * Applies the pattern without dismissing its dialog, unlike the rhythm and effect pickers.
     */
    private void onJieZouSelected(int selectPosition) {
        viewModel.setJiezou(selectPosition);
    }

    /**
     * One reused instance; its type is updated before showing. If the dialog is already visible,
     * only the type changes.
     */
    private void showOpenVipDialog(int type) {
        if (openVipDialog == null) {
            openVipDialog = new KtOpenVipDialog();
        }
        openVipDialog.setType(type);
        if (!openVipDialog.isVisible()) {
            openVipDialog.show(getParentFragmentManager(), "KtOpenVipDialog");
        }
    }

    /**
     * Called on every beats-list emission. It lazily creates the dialog, loads the new list and
     * sets the listener again. An open dialog is refreshed with notifyData; otherwise the dialog
     * is shown.
     */
    private void showMyRecordDialog(List<MyBeatsListBean> list) {
        if (myRecordDialog == null) {
            myRecordDialog = new KtMyRecordDialog();
            myRecordDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.myRecordDialogStyle);
        }
        myRecordDialog.initData(list);
        myRecordDialog.setListener(new KtMyRecordDialog.SetOnMyrecordClickListener() {
            @Override
            public void clickAdd(@NonNull List<MyBeatsListBean> beatsList) {
                // A beat counts as a duplicate when its signature, BPM, pattern and effect all
                // match the current settings as strings; the name is not compared. The result goes
                // with request "2" to the vip config flow handled in onPopupConfigChanged.
                if (viewModel.getBpm().getValue() == null) {
                    return;
                }
                boolean hadSame = false;
                for (MyBeatsListBean it : beatsList) {
                    boolean isSame = TextUtils.equals(it.getBeat(), String.valueOf(viewModel.getRhythmNum())) && TextUtils.equals(it.getBpm(), (viewModel.getBpm().getValue()).toString()) && TextUtils.equals(it.getRhythmic(), String.valueOf(viewModel.getJiezou())) && TextUtils.equals(it.getTimbre(), String.valueOf(viewModel.getEffect().getValue()));
                    if (isSame) {
                        hadSame = true;
                        break;
                    }
                }
                viewModel.playerController.requestVipDialogWithState("2", hadSame);
            }

            @Override
            public void clickDel(@NonNull String beatId) {
                viewModel.shouyeRepository.deleteBeat(beatId);
            }

            @Override
            public void clickItem(int beats, int rhythmic, int timbre, int bpm) {
                // The membership dialog is shown instead only when the pager is on page 2 or 3 and
                // the stored vip state is neither "0" nor "3". Pages 0 and 1 always accept the
                // item.
                if ((dataBind.viewpager2.getCurrentItem() != 0 && dataBind.viewpager2.getCurrentItem() != 1) && (!TextUtils.equals(KtSharedPrefreData.INSTANCE.getUserVipState(), "0") && !TextUtils.equals(KtSharedPrefreData.INSTANCE.getUserVipState(), "3"))) {
                    showOpenVipDialog(3);
                    return;
                }
                viewModel.setRhythmNum(beats);
                viewModel.setJiezou(rhythmic);
                // The effect is posted and not set, so it reaches observers asynchronously.
                viewModel.getEffect().postValue(timbre);
                viewModel.setBpm(bpm);
                // Playback starts 500 ms after the new settings are applied. The timer is added to
                // compositeDisposable, so destroying the view cancels a pending start.
                Disposable timerDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(l -> {
                    viewModel.setPlayState(0);
                });
                compositeDisposable.add(timerDisposable);
            }

            @Override
            public void clickReName(@NonNull String newName, @NonNull MyBeatsListBean myBeatsListBean) {
                viewModel.shouyeRepository.renameBeat(newName, myBeatsListBean);
            }
        });
        if (myRecordDialog.isVisible()) {
            myRecordDialog.notifyData(list);
        } else {
            myRecordDialog.show(getParentFragmentManager(), "KtMyRecordDialog");
        }
    }

    /**
     * Four pages, with an offscreen limit of 3, so every page stays created once built.
     */
    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new KtSimulationModeFragment());
        fragments.add(new KtClassicModeFragment());
        fragments.add(new OwlModeFragment());
        fragments.add(new RabbitModeFragment());

        MyFragmentStateAdapter adapter = new MyFragmentStateAdapter(requireActivity(), fragments);
        dataBind.viewpager2.setOffscreenPageLimit(fragments.size() - 1);
        dataBind.viewpager2.setAdapter(adapter);
        dataBind.viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes are written back to the view model only when it already holds a different
                // position; a null position is left alone.
                if (viewModel.getPagePosition().getValue() != null && viewModel.getPagePosition().getValue() != position) {
                    viewModel.setPagePosition(position);
                }
                // The tap-tempo button gets a page-specific background on pages 2 and 3 and a
                // shared one on the others.
                if (position == 2) {
                    dataBind.tvDwcs.setBackgroundResource(R.drawable.icon_djcsmty);
                } else if (position == 3) {
                    dataBind.tvDwcs.setBackgroundResource(R.drawable.icon_rabbit_cs);
                } else {
                    dataBind.tvDwcs.setBackgroundResource(R.drawable.icon_djcs);
                }
            }
        });
    }

    /**
     * Without a login token it opens the login screen. Otherwise it sends request "1", which
     * onPopupConfigChanged turns into either the membership dialog or recording.
     */
    private void onLoginClick(View view) {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            LoginActivity.start(App.getInstance().currentActivity());
        } else {
            viewModel.playerController.requestVipDialogWithState("1", false);
        }
    }

    /**
     * Stops recording through the same timer flag that toggleRecording observes.
     */
    private void onCloseClick(View view) {
        viewModel.getTimerRunning().postValue(false);
    }

    /**
     * Loads the library only for logged-in users; the resulting list opens the dialog through
     * showMyRecordDialog.
     */
    private void onLibraryClick(View view) {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            LoginActivity.start(App.getInstance().currentActivity());
        } else {
            viewModel.shouyeRepository.loadBeatsList();
        }
    }

    /**
     * Must run before bindViewModel and observeViewModel, which both read viewModel.
     */
    private void initViewModel() {
        viewModel = getFragmentViewModelActivity(ShouyeViewModel.class);
    }

    private void bindViewModel() {
        dataBind.setViewModel(viewModel);
    }

    /**
     * Plays only while the service is bound and the play state is 0. This check is what silences
     * beats and subdivision timers that fire after playback has stopped.
     */
    private void playSoundAt(int soundIndex) {
        if (soundService != null && viewModel.getPlayState().getValue() != null) {
            if (viewModel.getPlayState().getValue() == 0) {
                soundService.playSound(soundIndex);
            }
        }
    }

    /**
     * The system vibrator is looked up once, on first use.
     */
    public Vibrator getVibrator() {
        if (vibrator == null) {
            vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Stop playback and free the camera before the view goes, then drop the pending start
        // timer and the forever observers. The executor (after its queued camera work) and the
        // service binding, both made again with the next view, end here.
        stopMetronome();
        executor.execute(this::releaseCamera);
        compositeDisposable.clear();
        LiveEventBus.get(LiveBusKeys.checkPlayState, Integer.class).removeObserver(playStateObserver);
        LiveEventBus.get(LiveBusKeys.logout, Boolean.class).removeObserver(logoutObserver);
        // shutdown still runs the stop and release tasks queued above before the worker ends.
        executor.shutdown();
        requireActivity().unbindService(serviceConnection);
    }

    /**
     * The last settings are saved only when effect, flash, vibration and BPM all have values; the
     * two flags are stored as 1 or 0.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (viewModel.getEffect().getValue() != null && viewModel.getFlashLampState().getValue() != null && viewModel.getShockState().getValue() != null && viewModel.getBpm().getValue() != null) {
            KtSharedPrefreData.INSTANCE.setLastPlayState(viewModel.getRhythmNum(), viewModel.getJiezou(), viewModel.getEffect().getValue(), viewModel.getFlashLampState().getValue() ? 1 : 0, viewModel.getShockState().getValue() ? 1 : 0, viewModel.getBpm().getValue());
        }
    }
}
