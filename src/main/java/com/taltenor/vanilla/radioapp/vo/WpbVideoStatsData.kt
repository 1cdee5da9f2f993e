/*
 * Holds one video player statistics record as flat fields. Every field must be given when it is
 * built, except sub_id, which defaults to "0".
 */
package com.taltenor.vanilla.radioapp.vo

data class WpbVideoStatsData(
    val topic :String,
    val video_id :String,
    val session :String,
    val uuid_vid :String,
    val blogid :String,
    val action :String,
    val type :String,
    val preroll_id :String,
    val playlist_id :String,
    val total_duration :Double,
    val sub_id :String = "0",
    val gmt_offset_site :String,
    val ajax_simple :Int,
    val duration :Double,
    val log_chk :Int
)
