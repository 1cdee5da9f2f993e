package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A Twitter user found by the mention search.
 */
data class TwitterMentions(
    @SerializedName("id") val id: String,
    @SerializedName("screen_name") val screen_name: String
)
