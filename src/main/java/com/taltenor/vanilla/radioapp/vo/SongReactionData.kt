package com.taltenor.vanilla.radioapp.vo

/**
 * A pending thumbs up (reaction 1) or down (reaction 0) for the song now playing. subId is the
 * VIP subscriber id, or the device id for other users.
 */
data class SongReactionData(
    val apiKey: String,
    var songName: String,
    var streamName: String,
    var nowPlayingInfoSlug: String,
    var reaction: Int,
    var subId: String
)
