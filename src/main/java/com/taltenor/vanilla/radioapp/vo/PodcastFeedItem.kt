package com.taltenor.vanilla.radioapp.vo

import android.view.View
import com.google.gson.annotations.SerializedName

data class PodcastFeedItem(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val image_url: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("last_updated") val last_updated: String
) {
    /**
     * Visibility of the category label: GONE when the podcast has no category.
     */
    val visibilityCategory: Int
        get() = if (category.isNullOrEmpty()) View.GONE else View.VISIBLE
}
