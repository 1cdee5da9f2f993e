/*
 * Gson fills both lists and each check-in's fields from JSON, and any of them may be null.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * Check-in locations near the user and elsewhere.
 */
data class LocationFeeds(
    @SerializedName("near_locations") val near_locations: List<CheckInFeeds>?,
    @SerializedName("other_locations") val other_locations: List<CheckInFeeds>?
) {
    /**
     * If the JSON has no open_in_browser key, the value stays false.
     */
    data class CheckInFeeds(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("link_url") val link_url: String?,
        @SerializedName("open_in_browser") val open_in_browser: Boolean = false
    )
}
