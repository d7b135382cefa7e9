package com.dalsanix.app_metronome.vm.recorde

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.galdaria.lib_common.base.BaseViewModel
import com.dalsanix.app_metronome.request.recording.RecordingShareRequest

/**
 * Playing one recording: play state, duration and position (ms) for the binding, and the share
 * parameters request.
 */
class KtRecorderDetailViewModel(application: Application) : BaseViewModel(application) {

    val isPlaying = ObservableBoolean(false)
    val durationTime = ObservableInt(0)
    val currentTime = ObservableInt(0)

    private val shareRequest = RecordingShareRequest()

    fun shareHelper(): RecordingShareRequest {
        return shareRequest
    }
}
