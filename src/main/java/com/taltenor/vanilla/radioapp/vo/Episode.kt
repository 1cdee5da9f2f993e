/*
 * Gson model for one episode, with its audio and image URLs, duration in a whole number, preroll
 * entries and optional podcast details.
 */
package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * preroll and podcast_slug have no SerializedName, so Gson matches them by their own names;
 * podcast_id, podcast_name and podcast_vast_url may be null.
 */
data class Episode(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("image_url") val image_url: String,
    @SerializedName("audio_url") val audio_url: String,
    @SerializedName("date") val date: String,
    @SerializedName("last_updated") val last_updated: String,
    @SerializedName("duration") val duration: Int,
    val preroll: List<Preroll>,
    @SerializedName("link_url") val link_url: String,
    @SerializedName("short_description") val short_description: String,
    @SerializedName("podcast_id") val podcast_id: String?,
    @SerializedName("podcast_name") val podcast_name: String?,
    @SerializedName("podcast_vast_url") val podcast_vast_url: String?,
    val podcast_slug: String = ""
)
