package com.dalsanix.app_metronome.models.wode

/**
 * Payload of feedbackDetails: the user's feedback and the reply; image urls are comma-separated.
 */
data class KtFeedBackDetailsBean(
    val content: String = "",
    val createTime: String = "",
    val imageUrl: String = "",
    val replyContent: String = "",
    val replyCreateTime: String = "",
    val replyImageUrl: String = ""
)
