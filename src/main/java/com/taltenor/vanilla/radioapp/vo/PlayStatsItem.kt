/*
 * Wraps one PlayStatsData as the record's single data field.
 */
package com.taltenor.vanilla.radioapp.vo

data class PlayStatsItem(
    val data: PlayStatsData
)
