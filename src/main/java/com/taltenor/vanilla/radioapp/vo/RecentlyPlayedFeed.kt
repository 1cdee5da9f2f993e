package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A song in a station's recently played list. spotifyTrackId is null when the song is not on
 * Spotify.
 */
data class RecentlyPlayedFeed(
    @SerializedName("sid") val sid: String,
    @SerializedName("name") val name: String,
    @SerializedName("artist") val artist: String,
    @SerializedName("album") val album: String,
    @SerializedName("image_url") val image_url: String?,
    @SerializedName("spotifyTrackId") val spotifyTrackId: String?
)
