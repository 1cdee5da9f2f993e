/*
 * Wraps one stats record with a constant topic, kept out of the constructor so that equality
 * compares only the data.
 */
package com.taltenor.vanilla.radioapp.vo

data class WpbVideoStatsItem(
    val data: WpbVideoStatsData
) {
    val topic = "video_player_stats"
}
