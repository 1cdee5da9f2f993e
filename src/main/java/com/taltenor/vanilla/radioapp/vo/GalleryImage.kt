package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * One photo of a gallery. image_url holds the photo's URLs by size.
 */
data class GalleryImage(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("share_url") val share_url: String,
    @SerializedName("image_url") val image_url: Image
) {
    data class Image(
        @SerializedName("original") val original: String,
        @SerializedName("large") val large: String,
        @SerializedName("medium") val medium: String
    )
}
