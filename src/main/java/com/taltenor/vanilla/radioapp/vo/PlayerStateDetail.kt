package com.taltenor.vanilla.radioapp.vo

/**
 * Icon resource and label of the mini player's play button.
 */
data class PlayerStateDetail(
    var iconBtn: Int = 0,
    var label: String = ""
)
