/*
 * A show entry parsed by Gson; its id is numeric and only image_url may be null.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

data class ShowDJFeed(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("show_time") val show_time: String,
    @SerializedName("image_url") val image_url: String?
)
