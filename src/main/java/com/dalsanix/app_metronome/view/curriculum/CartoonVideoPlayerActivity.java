/*
 * Plays a queue of video URLs one after another on a SurfaceView with a single MediaPlayer; the
 * queue arrives as a comma-separated "videoPath" extra. initView splits the extra and calls
 * initPlayer, which installs the listeners and calls prepareVideo. Preparation is asynchronous,
 * and onPrepared attaches the surface, sets the seek bar's range to the duration, shows the
 * controls and starts playback. On completion currentIndex moves forward and the same player is
 * reset for the next entry. Two RxJava timers share the CompositeDisposable: a 500 ms progress
 * ticker tied to play and release, and a 3 s one-shot that hides the controls. Each timer is
 * guarded by its own field so only one of each runs at a time.
 */
package com.dalsanix.app_metronome.view.curriculum;

import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galdaria.lib_common.bar.Eyes;
import com.galdaria.lib_common.base.BaseViewModelActivity;
import com.galdaria.lib_common.utils.TooltipUtils;
import com.galdaria.lib_common.widget.ToolbarHelper;
import com.dalsanix.app_metronome.R;
import com.dalsanix.app_metronome.databinding.ActivityCartoonVideoPlayerBinding;
import com.dalsanix.app_metronome.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * @Description:视频播放页面
 */
public class CartoonVideoPlayerActivity extends BaseViewModelActivity<ActivityCartoonVideoPlayerBinding> {

    /**
     * Null until initPlayer runs and null again after release; the play button uses that null
     * state to decide whether to rebuild the player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Entries from splitting the intent extra, indexed by currentIndex.
     */
    private String[] videoPaths;

    /**
     * Index of the entry being played; it only moves forward, in onCompletion.
     */
    private int currentIndex;

    /**
     * Stays non-null after the timer fires, and scheduleHideControls does nothing while it is set,
     * so callers cancel it first to get a fresh 3 s countdown.
     */
    private Disposable hideTimer;
    /**
     * Holds both timers so that onDestroy can dispose any that are still running.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    private final String TAG = "Cartoon视频播放页面";

    /**
     * 拖动进度条
     */
    private void seekTo(int position) {
        // Positions are milliseconds. With a 60000 ms video, 70000 seeks to 60000 and -5 seeks to
        // 0; neither of these calls play. Only an in-range position seeks and resumes.
        if (mediaPlayer != null) {
            if (position < 0) {
                mediaPlayer.seekTo(0);
            } else if (position > mediaPlayer.getDuration()) {
                mediaPlayer.seekTo(mediaPlayer.getDuration());
            } else {
                mediaPlayer.seekTo(position);
                play();
            }
        }
    }

    /**
     * 按视频宽高比调整 SurfaceView 尺寸
     */
    private void adjustVideoSize(float width, float height) {
        float videoWidth = mediaPlayer.getVideoWidth();
        float videoHeight = mediaPlayer.getVideoHeight();
        //竖屏
        float max;
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            max = Math.max(videoWidth / width, videoHeight / height);
        } else {
            max = Math.max(videoWidth / width, videoHeight / height);
        }
        // Dividing both sides by the larger ratio fits the video inside the box and keeps its
        // aspect ratio. For a 1920x1080 video in a 1080x1920 surface the ratios are 1.78 and 0.56,
        // so the size becomes 1080x608 after ceil.
        videoWidth = (int) Math.ceil(videoWidth / max);
        videoHeight = (int) Math.ceil(videoHeight / max);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) dataBind.surfaceView.getLayoutParams();
        params.width = (int) videoWidth;
        params.height = (int) videoHeight;
        dataBind.surfaceView.setLayoutParams(params);
    }

    /**
     * 设置是否显示控制器
     */
    private void setControlsVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the views' layout space, so the video does not shift
        // when the controls hide.
        if (isVisible) {
            dataBind.back.setVisibility(View.VISIBLE);
            dataBind.playOrPause.setVisibility(View.VISIBLE);
            dataBind.currentTime.setVisibility(View.VISIBLE);
            dataBind.seekBar.setVisibility(View.VISIBLE);
            dataBind.totalTime.setVisibility(View.VISIBLE);
        } else {
            dataBind.back.setVisibility(View.INVISIBLE);
            dataBind.playOrPause.setVisibility(View.INVISIBLE);
            dataBind.currentTime.setVisibility(View.INVISIBLE);
            dataBind.seekBar.setVisibility(View.INVISIBLE);
            dataBind.totalTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 注册点击事件
     */
    private void initListeners() {
        dataBind.back.setOnClickListener(view -> onBackClick(view));
        // Tapping the video brings the controls back and restarts the hide countdown.
        dataBind.surfaceView.setOnClickListener(view -> onVideoClick(view));
        dataBind.playOrPause.setOnClickListener(view -> onPlayPauseClick(view));
        dataBind.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback stops while the thumb is dragged; the seek happens only when the finger
                // lifts.
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in milliseconds because onPrepared set the bar's max to the
                // duration.
                seekTo(seekBar.getProgress());
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    //显示控制器3秒钟隐藏
    private void scheduleHideControls() {
        if (hideTimer == null) {
            // One-shot timer that hides the controls on the main thread after 3 s.
            hideTimer = Observable.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            Log.d(TAG, "disControlViewHide-----------aLong = " + aLong);
                            setControlsVisible(false);
                        }
                    });
            disposables.add(hideTimer);
        }
    }

    private void cancelHideControls() {
        if (hideTimer != null) {
            // delete removes the timer from the composite without disposing it, so it is disposed
            // explicitly next.
            disposables.delete(hideTimer);
            hideTimer.dispose();
            hideTimer = null;
        }
    }

    private Disposable progressTimer;

    private void startProgressTimer() {
        Log.d(TAG, "startTimer()");
        if (progressTimer == null) {
            // Fires at once and then every 500 ms; updateProgress ignores the tick value and reads
            // the player's position each time.
            progressTimer = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                    .map(aLong -> Integer.parseInt(aLong.toString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> updateProgress(tick));
            disposables.add(progressTimer);
        }
    }

    private void stopProgressTimer() {
        Log.d(TAG, "stopTimer()");
        if (progressTimer != null) {
            // Resets the bar and both time labels to zero whenever the ticker stops.
            dataBind.seekBar.setProgress(0);
            dataBind.currentTime.setText("00:00");
            dataBind.totalTime.setText("00:00");

            if (!disposables.isDisposed()) {
                disposables.delete(progressTimer);
            }
            progressTimer.dispose();
            progressTimer = null;
        }
    }

    private void onPlayPauseClick(View view) {
        if (mediaPlayer == null) {
            // After release, for example after onPause or an error, the player is null, so this
            // builds a new one and prepares currentIndex again from the start.
            initPlayer();
        } else {
            if (mediaPlayer.isPlaying()) {
                pause();
            } else {
                play();
            }
        }
    }

    private void onVideoClick(View view) {
        setControlsVisible(true);
        cancelHideControls();
        scheduleHideControls();
    }

    private void onCompletion(MediaPlayer mp) {
        dataBind.playOrPause.setImageResource(R.drawable.cm_icon_bf);
        stopProgressTimer();

        // With three entries, finishing index 2 stops here and nothing further is prepared.
        if (currentIndex < videoPaths.length - 1) {
            currentIndex++;
            prepareVideo();
        }
    }

    private boolean onError(MediaPlayer mp, int what, int extra) {
        dataBind.playOrPause.setImageResource(R.drawable.cm_icon_bf);
        // Returning false lets MediaPlayer also call the completion listener after this.
        release();
        TooltipUtils.showToastL("视频资源损坏");
        return false;
    }

    private void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The surface's current size is the box the video is fitted into.
        adjustVideoSize(dataBind.surfaceView.getWidth(), dataBind.surfaceView.getHeight());
    }

    private void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "setOnPreparedListener()");
        // Hides the loading indicator that prepareVideo turned on.
        LiveEventBus.get("key_eventbus_show_loding").post(false);
        // The surface is attached only once the source is prepared.
        mediaPlayer.setDisplay(dataBind.surfaceView.getHolder());
        // Milliseconds, the same unit updateProgress and seekTo use for the bar.
        dataBind.seekBar.setMax(mp.getDuration());
        setControlsVisible(true);
        cancelHideControls();
        scheduleHideControls();
        play();
    }

    private void updateProgress(Integer tick) throws Exception {
        if (mediaPlayer != null) {
            //更新进度条
            dataBind.seekBar.setProgress(mediaPlayer.getCurrentPosition());
            //更新时间显示
            dataBind.currentTime.setText(TimeUtils.getTimeFormat(Math.round(mediaPlayer.getCurrentPosition() * 0.001f)));
            dataBind.totalTime.setText(TimeUtils.getTimeFormat(Math.round(mediaPlayer.getDuration() * 0.001f)));
        }
    }

    public void play() {
        if (mediaPlayer == null) {
            TooltipUtils.showToastL("播放器未初始化");
            return;
        }
        mediaPlayer.start();
        dataBind.playOrPause.setImageResource(R.drawable.cm_icon_zt);
        // Does nothing if the ticker is already running.
        startProgressTimer();
    }

    public void release() {
        if (mediaPlayer != null) {
            // stop is only called while playing, but release always runs and frees the player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                dataBind.playOrPause.setImageResource(R.drawable.cm_icon_bf);
            }
            mediaPlayer.release();
            mediaPlayer = null;
            stopProgressTimer();
        }
    }

    private void prepareVideo() {
        if (mediaPlayer == null) {
            Toast.makeText(this, "播放器未初始化", Toast.LENGTH_LONG).show();
            return;
        }

        //判断播放列表是否播放完毕
        if (videoPaths.length <= currentIndex) {
            Toast.makeText(this, "视频列表播放完毕", Toast.LENGTH_SHORT).show();
            return;
        }

        // Guards against empty entries before handing the path to setDataSource.
        if (TextUtils.isEmpty(videoPaths[currentIndex])) {
            Toast.makeText(this, "视频地址为空", Toast.LENGTH_LONG).show();
            return;
        }
        // Returns the player to its idle state so a new data source can be set when moving to the
        // next entry.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(videoPaths[currentIndex]);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "视频地址错误", Toast.LENGTH_LONG).show();
            return;
        }
        // The loading indicator stays on until onPrepared posts false.
        mediaPlayer.prepareAsync();
        LiveEventBus.get("key_eventbus_show_loding").post(true);
        mediaPlayer.setOnPreparedListener(mediaPlayer -> onPrepared(mediaPlayer));
    }

    public void initPlayer() {
        if (mediaPlayer == null) {
            // An existing player is reused; the listeners below are installed again either way.
            mediaPlayer = new MediaPlayer();
        }
        //音频类型
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Stays hidden until onPrepared makes the controls visible.
        dataBind.playOrPause.setVisibility(View.INVISIBLE);
        mediaPlayer.setOnCompletionListener(mp -> onCompletion(mp));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> onError(mp, what, extra));
        // Buffering start and end turn the shared loading indicator on and off.
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                Log.d(TAG, "what = " + what + "\textra = " + extra);
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        LiveEventBus.get("key_eventbus_show_loding").post(true);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        LiveEventBus.get("key_eventbus_show_loding")
                                .post(false);
                        break;
                }
                return false;
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> onVideoSizeChanged(mp, width, height));

        prepareVideo();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cartoon_video_player;
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Eyes.translucentStatusBar(this, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // String.split drops trailing empty strings, so the trailing comma from the list screen
        // adds no empty entry: "a,b," gives two paths.
        videoPaths = getIntent().getStringExtra("videoPath").split(",");
        Log.d(TAG, "videoPaths = " + videoPaths.length);
        initListeners();

        //初始化播放器
        if (videoPaths.length == 0) {
            //视频列表为空
            Toast.makeText(this, "视频列表为空", Toast.LENGTH_SHORT).show();
        } else {
            // Playback always begins at the first entry of the queue.
            currentIndex = 0;
            initPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player and stops the progress ticker before the remaining timers are cleared.
        release();
        if (!disposables.isDisposed()) {
            // clear disposes the remaining timers but leaves the composite usable.
            disposables.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen frees the player; when the user comes back, a tap on play rebuilds it
        // and restarts the current entry.
        release();
    }

    public void pause() {
        // When the player is not playing, the call leaves both the player and the icon as they
        // are.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            dataBind.playOrPause.setImageResource(R.drawable.cm_icon_bf);
        }
    }
}
