package com.dalsanix.app_metronome.vm.recorde

import android.app.Application
import com.galdaria.lib_common.base.BaseViewModel
import com.dalsanix.app_metronome.models.recorder.RecordListItemBean
import com.dalsanix.app_metronome.request.recording.RecordingRequest

/**
 * Record tab: the user's recordings (list, rename, delete) through RecordingRequest; results come
 * back on its recordinglistResponse, modifyResponse and delResponse.
 */
class KtRecordeViewModel(application: Application) : BaseViewModel(application) {

    val recordingRequest = RecordingRequest()

    fun loadRecordings() {
        recordingRequest.loadRecordingList()
    }

    fun rename(position: Int, item: RecordListItemBean, name: String) {
        recordingRequest.modifyRecording(position, item.id, item.createTime, item.duration, name, item.url)
    }

    fun delete(position: Int, item: RecordListItemBean) {
        recordingRequest.deleteRecording(position, item.id)
    }
}
