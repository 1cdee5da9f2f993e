package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A single hosted video. A non-empty error means the video cannot be shown. Only the first entry
 * of ad_tag_urls is used.
 */
data class VideoDetail(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("playlist_slug") val playlist_slug: String,
    @SerializedName("link_url") val link_url: String,
    @SerializedName("video_url") val video_url: String?,
    @SerializedName("published_at") val published_at: String,
    @SerializedName("error") val error: String?,
    @SerializedName("ad_tag_urls") val ad_tag_urls: List<AdTagUrl>
) {
    data class AdTagUrl(
        @SerializedName("id") val id: String?,
        @SerializedName("url") val url: String?
    )
}
