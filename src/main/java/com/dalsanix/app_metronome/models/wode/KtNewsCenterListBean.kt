package com.dalsanix.app_metronome.models.wode

/**
 * One message of the news centre; hasRead 1 = read. feedbackId names the feedback a reply belongs to.
 */
data class KtNewsCenterListBean(
    val id: String = "",
    val feedbackId: String = "",
    val title: String = "",
    val content: String = "",
    val sendTime: String = "",
    var hasRead: Int = 0
)
