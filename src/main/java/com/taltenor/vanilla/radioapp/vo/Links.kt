package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A link of the More screen.
 */
data class Links(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?
)
