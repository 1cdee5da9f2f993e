package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * One post of a news feed. post_type decides which screen opens it, unless open_in_browser is set.
 */
data class NewsFeedItem(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("post_type") val post_type: String,
    @SerializedName("image_url") val image_url: String?,
    @SerializedName("link_url") val link_url: String?,
    @SerializedName("open_in_browser") val open_in_browser: Boolean = false
)
