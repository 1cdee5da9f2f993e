package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * The gallery and playlist preselected for a user's uploads.
 */
data class DefaultUGCList(
    @SerializedName("gallery") val gallery: GalleryList?,
    @SerializedName("playlist") val playlist: GalleryList?
)
