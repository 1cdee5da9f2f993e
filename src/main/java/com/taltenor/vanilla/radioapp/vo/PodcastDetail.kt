package com.taltenor.vanilla.radioapp.vo

import com.google.gson.annotations.SerializedName

/**
 * A podcast with its episodes. subscriber_links are the places to subscribe to it, social_links
 * its social accounts.
 */
data class PodcastDetail(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("slug") val slug: String,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val image_url: String?,
    @SerializedName("link_url") val link_url: String?,
    @SerializedName("vast_url") val vast_url: String,
    @SerializedName("episodes") val episodes: List<Episode>,
    @SerializedName("subscriber_links") val subscriber_links: List<SubscriberLinks>,
    @SerializedName("social_links") val social_links: List<SubscriberLinks>
)
