package com.taltenor.vanilla.radioapp.utils

/**
 * Single-method callback with no payload; implementers refresh the now playing info in
 * onNowPlayingInfoUpdate.
 */
interface NowPlayingInfoUpdate {
    fun onNowPlayingInfoUpdate()
}
