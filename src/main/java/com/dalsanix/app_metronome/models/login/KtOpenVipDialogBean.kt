package com.dalsanix.app_metronome.models.login

/**
 * Payload of checkVipDialog: popWindow "1" (or empty) means the open-VIP window is shown instead of
 * the action.
 */
data class KtOpenVipDialogBean(val popWindow: String = "")
