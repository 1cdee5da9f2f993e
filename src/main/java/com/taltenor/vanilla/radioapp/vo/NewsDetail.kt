package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A post with its HTML content and the ids of its related gallery and video playlist, each
 * optional.
 */
data class NewsDetail(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("categories_slug") val categories_slug: String,
    @SerializedName("link_url") val link_url: String,
    @SerializedName("content") val content: String,
    @SerializedName("gallery_id") val gallery_id: String?,
    @SerializedName("video") val video: Video?,
    @SerializedName("wpb_video") val wpb_video: WpbVideo?
) {
    /**
     * A video playlist of another provider: type names the provider, id the playlist.
     */
    data class Video(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String
    )

    /**
     * A playlist of the site's own video player.
     */
    data class WpbVideo(
        @SerializedName("player_id") val player_id: String?,
        @SerializedName("playlist_id") val playlist_id: String
    )
}
