package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * The show on air now; id is the show's id in the schedule.
 */
data class OnAirNow(
    @SerializedName("id") val id: Int
)
