package com.dalsanix.app_metronome.vm.wode

import android.app.Application
import com.dalsanix.app_metronome.news.FeedBackLoader
import com.galdaria.lib_common.base.BaseViewModel

/**
 * 消息中心详情: the feedback and its reply, loaded by request once the ids are set.
 */
class KtNewsCenterDetailsViewModel(application: Application) : BaseViewModel(application) {
    val request = FeedBackLoader()
}
