package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * One show of a day's schedule.
 */
data class ShowScheduleDay(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("show_time") val show_time: String,
    @SerializedName("image_url") val image_url: String?
)
