/*
 * Plays one recording in a MediaPlayer and mirrors its state into the view model. Launcher.start
 * passes the recording's details as intent extras. initView shows the name and time, prepares the
 * player asynchronously and wires the buttons. The play button switches between startPlayback and
 * pausePlayback based on viewModel.isPlaying, so that flag must follow every start, pause and
 * completion. While playing, ProgressTimer copies the position into the view model. The share
 * button asks the view model for share params, and the observer turns each response into a popup.
 */
package com.dalsanix.app_metronome.view.recorde

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import com.galdaria.lib_common.base.BaseViewModelActivity
import com.galdaria.lib_common.utils.TooltipUtils
import com.galdaria.lib_common.widget.ToolbarHelper
import com.dalsanix.app_metronome.R
import com.dalsanix.app_metronome.databinding.ActivityRecorderDetailKtBinding
import com.dalsanix.app_metronome.vm.recorde.KtRecorderDetailViewModel
import com.dalsanix.app_metronome.wgiet.SharePopWindow

class KtRecorderDetailActivity : BaseViewModelActivity<ActivityRecorderDetailKtBinding>() {

    /**
     * Created on first use. ProgressTimer also reads it through its activity reference.
     */
    private val viewModel: KtRecorderDetailViewModel by lazy {
        getFragmentViewModel(KtRecorderDetailViewModel::class.java)
    }

    /**
     * Held as a Lazy and read through .value. The first access, in prepareMedia, creates the
     * player.
     */
    private val mediaPlayer = lazy { MediaPlayer() }
    /**
     * Stays within 0.5 to 2 in steps of 0.5. For example, from 1 one reduce gives 0.5, and the
     * next reduce is refused because 0.5 > 0.5 is false.
     */
    private var playSpeed = 1f
    /**
     * Ticks until pause or completion cancels it, so its length (about 24 days) does not hang on
     * the recording's duration, the speed or the moment it is created.
     */
    private val countDownTimer = lazy { ProgressTimer(this, Int.MAX_VALUE.toLong()) }

    override fun getContentViewId(): Int {
        return R.layout.activity_recorder_detail_kt
    }

    override fun initToolbar(helper: ToolbarHelper?) {
        helper?.setTitle("录音")
        helper?.toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        dataBind.tvName.text = intent.getStringExtra(NAME)
        dataBind.tvTime.text = intent.getStringExtra(CREATE_TIME)
        dataBind.viewModel = viewModel
        prepareMedia()
        bindClicks()
        observeShare()
    }

    /**
     * 观察分享返回状态处理分享事件
     */
    private fun observeShare() {
        // Each response opens a new popup. The shared link is webUrl with the record id appended,
        // so an id of 42 gives webUrl + "?id=42".
        viewModel.shareHelper().recordingShareParamsResponse.observe(this) {
            SharePopWindow(this,
                it.imageUrl,
                it.title,
                it.content,
            it.webUrl + "?id=" + intent.getStringExtra(RECORD_ID)
            ).showPopupWindow()
        }
    }

    private fun bindClicks() {
        dataBind.ivPlay.setOnClickListener {
            // Decides by the view model flag, not by the player's own state.
            if (viewModel.isPlaying.get()) {
                pausePlayback()
            } else {
                startPlayback()
            }
        }
        dataBind.ivReduce.setOnClickListener {
            if (playSpeed > 0.5f) {
                playSpeed -= 0.5f
                // Speed is pushed to the player only while it is playing (a paused player gets it
                // when it starts). If pushing fails, the stored speed is reverted, and the label
                // shows the speed kept.
                if (mediaPlayer.value.isPlaying) if (!applyPlaybackSpeed()) playSpeed += 0.5f
                dataBind.tvRate.text = resources.getString(R.string.rate, playSpeed.toString())
            }
        }
        dataBind.ivAdd.setOnClickListener {
            if (playSpeed < 2f) {
                playSpeed += 0.5f
                if (mediaPlayer.value.isPlaying) if (!applyPlaybackSpeed()) playSpeed -= 0.5f
                dataBind.tvRate.text = resources.getString(R.string.rate, playSpeed.toString())
            }
        }
        dataBind.ivShare.setOnClickListener {
            viewModel.shareHelper().loadRecordingShareParams()
        }
    }

    private fun prepareMedia() {
        // The data source must be set before prepareAsync.
        mediaPlayer.value.setDataSource(intent.getStringExtra(URL))
        mediaPlayer.value.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // playSpeed is still its initial 1 here, since it only changes in click handlers bound
        // afterwards, so this call is skipped.
        if (playSpeed != 1f) applyPlaybackSpeed()
        mediaPlayer.value.prepareAsync()
        mediaPlayer.value.setOnPreparedListener {
            // Duration is in milliseconds and is known only once preparation finishes.
            viewModel.durationTime.set(mediaPlayer.value.duration)
        }
        mediaPlayer.value.setOnCompletionListener {
            viewModel.isPlaying.set(false)
            countDownTimer.value.cancel()
            // onFinish is called directly so that currentTime jumps to the full duration instead
            // of the last 500 ms sample.
            countDownTimer.value.onFinish()
        }
        // Returning false makes MediaPlayer also call the completion listener, which resets the
        // play state and progress. A player that is not playing is not started again.
        mediaPlayer.value.setOnErrorListener { _, _, _ ->
            if (viewModel.isPlaying.get()) togglePlayback()
            false
        }
    }

    /**
     * Returns false, after a toast, when the device is older than API 23 (which lacks
     * PlaybackParams) or when the player rejects the params.
     */
    private fun applyPlaybackSpeed(): Boolean {
        var success = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val playbackParams = mediaPlayer.value.playbackParams
                playbackParams.speed = playSpeed
                mediaPlayer.value.playbackParams = playbackParams
            } catch (e: Exception) {
                success = false
                Log.e("KtRecorderDetail", "setPlaySpeed: ", e)
                TooltipUtils.showToastL("速率切换失败")
            }
        } else {
            success = false
            TooltipUtils.showToastL("速率切换失败")
        }
        return success
    }

    /**
     * A playing player is rewound to 0 and keeps playing; only a stopped one is started.
     */
    private fun togglePlayback() {
        if (mediaPlayer.value.isPlaying) {
            mediaPlayer.value.seekTo(0)
        } else {
            startPlayback()
        }
    }

    private fun startPlayback() {
        mediaPlayer.value.start()
        // Speed is applied after start, because the click handlers push speed only while the
        // player is playing.
        if (playSpeed != 1f) applyPlaybackSpeed()
        viewModel.isPlaying.set(true)
        // Each start restarts the timer from its full length.
        countDownTimer.value.start()
    }

    private fun pausePlayback() {
        // The pause and the flag change happen only when the player reports playing.
        if (mediaPlayer.value.isPlaying) {
            mediaPlayer.value.pause()
            countDownTimer.value.cancel()
            viewModel.isPlaying.set(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a playing player is stopped, but release always runs.
        if (mediaPlayer.value.isPlaying) {
            mediaPlayer.value.stop()
            countDownTimer.value.cancel()
        }
        mediaPlayer.value.release()
    }

    /**
     * Keeps a reference to the activity and samples every 500 ms.
     */
    private class ProgressTimer(val activity: KtRecorderDetailActivity, millisInFuture: Long)
        : CountDownTimer(millisInFuture, 500) {
        override fun onFinish() {
            activity.viewModel.currentTime.set(activity.mediaPlayer.value.duration)
        }

        override fun onTick(millisUntilFinished: Long) {
            // currentPosition is in milliseconds, the same unit as durationTime.
            activity.viewModel.currentTime.set(activity.mediaPlayer.value.currentPosition)
        }

    }

    /**
     * These keys tie start to the extras read in initView and observeShare.
     */
    companion object Launcher {
        const val RECORD_ID = "recordId"
        const val NAME = "name"
        const val URL = "url"
        const val CREATE_TIME = "createTime"
        fun start(context: Context, recordId: String, name: String, url: String, createTime: String) {
            val intent = Intent(context, KtRecorderDetailActivity::class.java)
            intent.putExtra(RECORD_ID, recordId)
            intent.putExtra(NAME, name)
            intent.putExtra(URL, url)
            intent.putExtra(CREATE_TIME, createTime)
            context.startActivity(intent)
        }
    }
}
