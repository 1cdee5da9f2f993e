package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A video playlist that uploaded videos can go to. It is shown in a spinner, so toString gives
 * the name.
 */
data class PlaylistList(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String
) {
    override fun toString(): String = name
}
