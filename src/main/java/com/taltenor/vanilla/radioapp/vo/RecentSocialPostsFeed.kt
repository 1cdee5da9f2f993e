package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A Facebook or Twitter post. link opens the post itself.
 */
data class RecentSocialPostsFeed(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String,
    @SerializedName("image") val image: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("createdAt") val createdAt: String
)
