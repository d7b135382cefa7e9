package com.dalsanix.app_metronome.models.login

/**
 * What LogOutStore hands the home page after a window check: the server's popWindow, the type that
 * was asked for ("1" record, "2" add a beat) and whether the beat to add already exists.
 */
data class KtVipDialogLD(val popWindow: String, val type: String, val alreadyHas: Boolean)
