/*
 * Holds the metronome home screen's state as LiveData: BPM, rhythm number, jiezou, effect, flash
 * lamp and shock toggles, play state, page position, a seconds counter and dialog flags. The
 * constructor restores the last play state from a JSON string in shared preferences, or uses a
 * default LastPlayStateBean when none is saved. Most controls open LoginActivity instead of acting
 * when no login token is stored; some always do, and others only on pages 2 and 3. Setters post
 * the new value and report an event through BuriedPointRequest. A BPM change moves play state to
 * 1, and tickTimer returns it to 0 after 500 ms.
 */
package com.dalsanix.app_metronome.vm.shouye;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.galdaria.lib_common.base.BaseViewModel;
import com.galdaria.lib_common.config.AppData;
import com.dalsanix.app_metronome.app.App;
import com.dalsanix.app_metronome.remote.BuriedPointRequest;
import com.dalsanix.app_metronome.remote.LogOutStore;
import com.dalsanix.app_metronome.mybeats.MyBeatsRequest;
import com.dalsanix.app_metronome.models.shouye.LastPlayStateBean;
import com.dalsanix.app_metronome.utils.KtSharedPrefreData;
import com.dalsanix.app_metronome.view.login.LoginActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ShouyeViewModel extends BaseViewModel {
    /**
     * Created eagerly, unlike the lazily built fields below. getRhythmNum fills in 2 when no value
     * has been applied yet, and getJiezou fills in 0.
     */
    public MutableLiveData<Integer> rhythmNum = new MutableLiveData<>();
    public MutableLiveData<Integer> jiezou = new MutableLiveData<>();
    /**
     * setBpm enforces the inclusive range 15 to 208 and drops anything outside it. For example,
     * increaseBpm at 208 requests 209, which is ignored.
     */
    public static final int MIN_BPM = 15;
    public static final int MAX_BPM = 208;
    public MutableLiveData<Integer> timerSeconds;
    public MyBeatsRequest shouyeRepository = new MyBeatsRequest();
    public BuriedPointRequest eventReporter = new BuriedPointRequest();
    public long startTime;
    private Disposable timerDisposable;
    public LogOutStore playerController = new LogOutStore();

    public ShouyeViewModel(@NonNull Application application) {
        super(application);

        String savedState = KtSharedPrefreData.INSTANCE.getLastPlayState();
        LastPlayStateBean bean = new LastPlayStateBean();
        if (!TextUtils.isEmpty(savedState)) {
            // The saved JSON replaces the default bean only when the stored string is non-empty.
            bean = new Gson().fromJson(savedState, LastPlayStateBean.class);
        }
        // These values are posted, so they are applied later on the main thread; a getValue call
        // made before then still sees the old value.
        getBpm().postValue(bean.getBpm());
        // The stored ints are turned into booleans: 1 means on, and any other value means off.
        getFlashLampState().postValue(bean.getFlashLampState() == 1);
        getShockState().postValue(bean.getShockState() == 1);
        // These setters also report events, so each construction reports "3", "4" and, through
        // setPagePosition, "14".
        setRhythmNum(bean.getRhythmNum());
        setJiezou(bean.getJiezou());
        getTimerRunning().postValue(false);

        getEffect().postValue(bean.getEffect());

        // Falls back to play state 0 shortly after a BPM change
        tickTimer = new CountDownTimer(500, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Goes through setPlayState, so the fallback is reported as event "18" with state
                // "1".
                setPlayState(0);
            }
        };
        setPagePosition(0);
    }

    /**
     * Adds one to the last applied count, which getTimerSeconds starts at 0. It runs on the main
     * thread because startTimer observes there.
     */
    private void onTimerTick(Long it) throws Exception {
        Log.d("-----", "----------计时---------");
        getTimerSeconds().postValue(1 + getTimerSeconds().getValue());
    }

    private MutableLiveData<Boolean> timerRunning;
    private MutableLiveData<Integer> bpm;
    private MutableLiveData<Boolean> flashLampState;
    private MutableLiveData<Boolean> shockState;
    private MutableLiveData<Integer> effect;
    private MutableLiveData<Integer> playState;
    private MutableLiveData<Boolean> playDialog;
    private MutableLiveData<Boolean> tuningDialog;
    private MutableLiveData<Boolean> practiceDialog;
    private MutableLiveData<Boolean> sessionFlag;
    private MutableLiveData<Integer> pagePosition;

    /**
     * Final and assigned in the constructor. setPlayState restarts it whenever state 1 is set.
     */
    private final CountDownTimer tickTimer;

    public void openTuning() {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            LoginActivity.start(App.getInstance().currentActivity());
        } else {
            getTuningDialog().postValue(true);
        }
    }

    public void openPlayDialog() {
        // The dialog requires login only on pages 2 and 3; on pages 0 and 1 it opens without a
        // token.
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken()) && (getPagePosition().getValue() == 2 || getPagePosition().getValue() == 3)) {
            LoginActivity.start(App.getInstance().currentActivity());
        } else {
            getPlayDialog().postValue(true);
        }
    }


    public void openPracticeDialog() {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            LoginActivity.start(App.getInstance().currentActivity());
        } else {
            getPracticeDialog().postValue(true);
        }
    }

    public void startTimer() {
        // Emits once a second, and each tick goes to onTimerTick. A timer already running is
        // disposed first, so only one counts.
        if (timerDisposable != null) timerDisposable.dispose();
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);

    }

    public void stopTimer() {
        // Seconds are reset to 0 only when a live timer is actually disposed, so calling this
        // twice posts 0 once.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            Log.d("-----", "-----结束计时-----");
            timerDisposable.dispose();
            getTimerSeconds().postValue(0);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the interval so ticks no longer reach this view model after it is cleared.
        if (timerDisposable != null) timerDisposable.dispose();
    }


    public MutableLiveData<Boolean> getTimerRunning() {
        if (timerRunning == null) {
            timerRunning = new MutableLiveData<>();
        }
        return timerRunning;
    }

    public MutableLiveData<Integer> getBpm() {
        if (bpm == null) {
            bpm = new MutableLiveData<>();
        }
        return bpm;
    }

    /**
     * Both steps go through setBpm, so the range and login checks apply. For example, at 15 a
     * decrease requests 14 and nothing changes.
     */
    public void decreaseBpm() {
        // Reads the last applied value, so a second press before a pending post lands starts from
        // the old BPM.
        setBpm(getBpm().getValue() - 1);
    }

    public void increaseBpm() {
        setBpm(getBpm().getValue() + 1);
    }

    public void setBpm(int bpm) {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken()) && (getPagePosition().getValue() == 2 || getPagePosition().getValue() == 3)) {
            LoginActivity.start(App.getInstance().currentActivity());
            return;
        }
        if (bpm < MIN_BPM || bpm > MAX_BPM) {
            return;
        }
        getBpm().postValue(bpm);
        // Play state 2 is left untouched by a BPM change. Any other state becomes 1, which starts
        // the 500 ms fallback.
        if (getPlayState().getValue() != 2) setPlayState(1);
    }

    public void setEffect(int effect) {
        getEffect().postValue(effect);
        eventReporter.reportEvent("5", String.valueOf(effect));
    }

    public void setJiezou(int jz) {
        jiezou.postValue(jz);
        eventReporter.reportEvent("4", String.valueOf(jz));
    }

    public void setPagePosition(int pagePosition) {
        getPagePosition().postValue(pagePosition);
        eventReporter.reportEvent("14", String.valueOf(pagePosition));
    }

    public void setRhythmNum(int rhy) {
        rhythmNum.postValue(rhy);
        eventReporter.reportEvent("3", String.valueOf(rhy));
    }

    public int getJiezou() {
        // Uses setValue, so this default may only be filled in from the main thread.
        if (jiezou.getValue() == null) jiezou.setValue(0);
        return jiezou.getValue();
    }

    public MutableLiveData<Integer> getPagePosition() {
        if (pagePosition == null) {
            pagePosition = new MutableLiveData<>();
        }
        return pagePosition;
    }

    public int getRhythmNum() {
        if (rhythmNum.getValue() == null) rhythmNum.setValue(2);
        return rhythmNum.getValue();
    }

    public MutableLiveData<Integer> getEffect() {
        if (effect == null) {
            effect = new MutableLiveData<>();
        }
        return effect;
    }


    public MutableLiveData<Boolean> getFlashLampState() {
        if (flashLampState == null) {
            flashLampState = new MutableLiveData<>();
        }
        return flashLampState;
    }


    public MutableLiveData<Boolean> getTuningDialog() {
        if (tuningDialog == null) {
            tuningDialog = new MutableLiveData<>();
        }
        return tuningDialog;
    }


    public MutableLiveData<Integer> getPlayState() {
        if (playState == null) {
            playState = new MutableLiveData<>();
            // Play state starts at 2, the state togglePlay moves to from 0.
            playState.setValue(2);
        }
        return playState;
    }

    public MutableLiveData<Boolean> getPlayDialog() {
        if (playDialog == null) {
            playDialog = new MutableLiveData<>();
        }
        return playDialog;
    }

    public MutableLiveData<Boolean> getShockState() {
        if (shockState == null) {
            shockState = new MutableLiveData<>();
        }
        return shockState;
    }

    public MutableLiveData<Boolean> getPracticeDialog() {
        if (practiceDialog == null) {
            practiceDialog = new MutableLiveData<>();
        }
        return practiceDialog;
    }

    public MutableLiveData<Boolean> getSessionFlag() {
        if (sessionFlag == null) {
            sessionFlag = new MutableLiveData<>();
        }
        return sessionFlag;
    }

    public MutableLiveData<Integer> getTimerSeconds() {
        if (timerSeconds == null) {
            timerSeconds = new MutableLiveData<>();
            timerSeconds.setValue(0);
        }
        return timerSeconds;
    }

    public void toggleFlashLamp() {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            LoginActivity.start(App.getInstance().currentActivity());
            return;
        }
        // Flips the current value and reports event "6" with "1" when turning on and "2" when
        // turning off. toggleShock does the same with event "7".
        if (getFlashLampState().getValue()) {
            getFlashLampState().postValue(false);
            eventReporter.reportEvent("6", "2");
        } else {
            getFlashLampState().postValue(true);
            eventReporter.reportEvent("6", "1");
        }
    }

    public void toggleShock() {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken())) {
            LoginActivity.start(App.getInstance().currentActivity());
            return;
        }
        if (getShockState().getValue()) {
            getShockState().postValue(false);
            eventReporter.reportEvent("7", "2");
        } else {
            getShockState().postValue(true);
            eventReporter.reportEvent("7", "1");
        }
    }

    public void togglePlay() {
        if (TextUtils.isEmpty(AppData.INSTANCE.getLoginToken()) && getPagePosition().getValue() != null && (getPagePosition().getValue() == 2 || getPagePosition().getValue() == 3)) {
            LoginActivity.start(App.getInstance().currentActivity());
            return;
        }

        // From state 0 the player goes to 2. From any other state, pages 2 and 3 hand the change
        // to playerController.changeState(0) without touching playState here, while other pages
        // set 0.
        if (getPlayState().getValue() != null && getPlayState().getValue() == 0) {
            setPlayState(2);
        } else {
            if (getPagePosition().getValue() != null && (getPagePosition().getValue() == 2 || getPagePosition().getValue() == 3)) {
                playerController.changeState(0);
            } else {
                setPlayState(0);
            }
        }
    }

    public void setPlayState(int stateCode) {
        getPlayState().postValue(stateCode);
        if (stateCode == 1) {
            // Cancelling before starting restarts the full 500 ms, so rapid BPM changes keep state
            // 1 until 500 ms after the last one. State 1 itself is never reported.
            tickTimer.cancel();
            tickTimer.start();
        } else {
            // Every state other than 1 is reported as event "18", with 0 sent as "1". For example,
            // setPlayState(2) sends "2" and setPlayState(0) sends "1", together with the current
            // rhythm number, jiezou, effect and BPM.
            eventReporter.reportPlayState("18", String.valueOf(stateCode == 0 ? 1 : stateCode),
                    String.valueOf(getRhythmNum()), String.valueOf(getJiezou()),
                    String.valueOf(getEffect().getValue()), String.valueOf(getBpm().getValue()));
        }
    }

    public void previousPage() {
        // Together with nextPage, this keeps paging inside 0 to 3, and neither moves while the
        // position has no value.
        if (getPagePosition().getValue() != null && getPagePosition().getValue() > 0) {
            setPagePosition(getPagePosition().getValue() - 1);
        }
    }

    public void nextPage() {
        if (getPagePosition().getValue() != null && getPagePosition().getValue() < 3) {
            setPagePosition(getPagePosition().getValue() + 1);
        }
    }
}
