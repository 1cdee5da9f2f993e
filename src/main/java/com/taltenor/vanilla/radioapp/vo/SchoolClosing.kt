package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * The school closings notice; it is shown only while status is true, and url opens the details.
 */
data class SchoolClosing(
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("closingsMessage") val closingsMessage: String,
    @SerializedName("url") val url: String?
)
