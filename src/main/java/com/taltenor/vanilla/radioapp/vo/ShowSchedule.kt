/*
 * Gson fills items from the JSON object of that name, and Days maps each weekday key to its own
 * list of ShowScheduleDay.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * The week's schedule, one list of shows per weekday.
 */
data class ShowSchedule(
    @SerializedName("items") val items: Days
) {
    /**
     * Each day's list is nullable, so a weekday key missing from the JSON leaves null here, and
     * readers must handle null as well as an empty list.
     */
    data class Days(
        @SerializedName("sun") val sun: List<ShowScheduleDay>?,
        @SerializedName("mon") val mon: List<ShowScheduleDay>?,
        @SerializedName("tue") val tue: List<ShowScheduleDay>?,
        @SerializedName("wed") val wed: List<ShowScheduleDay>?,
        @SerializedName("thu") val thu: List<ShowScheduleDay>?,
        @SerializedName("fri") val fri: List<ShowScheduleDay>?,
        @SerializedName("sat") val sat: List<ShowScheduleDay>?
    )
}
