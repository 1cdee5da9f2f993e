/*
 * One entry of a top-hits list, mapped from JSON by Gson; only image_url may be null.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

data class TopHitsFeed(
    @SerializedName("name") val name: String,
    @SerializedName("artist") val artist: String,
    @SerializedName("album") val album: String,
    @SerializedName("image_url") val image_url: String?
)
