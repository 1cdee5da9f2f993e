package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * Events of the event feed: those of today, and upcoming ones grouped by month in display order.
 */
data class ITMEvents(
    @SerializedName("today") val today: List<ITMEvent>?,
    @SerializedName("month") val month: List<EventMonth>?
) {
    /**
     * month is the heading shown above the month's events.
     */
    data class EventMonth(
        @SerializedName("month") val month: String,
        @SerializedName("events") val events: List<ITMEvent>?
    )

    data class ITMEvent(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String,
        @SerializedName("date") val date: String,
        @SerializedName("imageUrl") val imageUrl: String?,
        @SerializedName("linkUrl") val linkUrl: String,
        @SerializedName("recurring") val recurring: Boolean = false
    )
}
