package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * An advertisement played before an episode. source is the audio URL of the advertisement.
 */
data class Preroll(
    @SerializedName("id") val id: String?,
    @SerializedName("source") val source: String?
)
