package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A named link, shown as one row of a links sheet.
 */
data class SubscriberLinks(
    @SerializedName("name") val name: String?,
    @SerializedName("link") val link: String
)
