package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A show with the ids of its related news category, gallery and video playlist, each optional.
 */
data class ShowFeedDetail(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("image_url") val image_url: String?,
    @SerializedName("show_time") val show_time: String?,
    @SerializedName("link_url") val link_url: String,
    @SerializedName("category_id") val category_id: String?,
    @SerializedName("gallery_id") val gallery_id: String?,
    @SerializedName("video") val video: Video?,
    @SerializedName("wpb_video") val wpb_video: WpbVideo?,
    @SerializedName("social_links") val social_links: List<SubscriberLinks>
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
