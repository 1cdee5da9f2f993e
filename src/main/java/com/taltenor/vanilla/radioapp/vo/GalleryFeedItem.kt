/*
 * A gallery entry read from JSON by Gson; only image_url is nullable.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

data class GalleryFeedItem(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val image_url: String?
)
