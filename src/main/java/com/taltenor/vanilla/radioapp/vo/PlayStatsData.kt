package com.taltenor.vanilla.radioapp.vo

/**
 * How long an episode was listened to; duration is in seconds.
 */
data class PlayStatsData(
    val episode_id: String,
    val station_id: String,
    val duration: Double,
    val session: String,
    val podcast_id: String,
    val launch_id: String,
    val subscriber_id: String
)
