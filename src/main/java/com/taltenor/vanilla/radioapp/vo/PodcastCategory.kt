package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A podcast category; category is its name and is also used as the filter value.
 */
data class PodcastCategory(
    @SerializedName("category") val category: String?
)
