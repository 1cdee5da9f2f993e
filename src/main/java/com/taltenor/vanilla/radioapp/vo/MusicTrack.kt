package com.taltenor.vanilla.radioapp.vo

/**
 * The track the player is on, kept in preferences as JSON. For a radio station album is
 * "__RADIO__" and episodeStreamUrl is empty. While an episode's preroll plays, streamUrl holds the
 * preroll's source; it is set to episodeStreamUrl once the preroll ends.
 */
data class MusicTrack(
    val title: String,
    val slug: String?,
    val artist: String,
    var streamUrl: String,
    val albumArtwork: String,
    val album: String,
    @get:JvmName("getIsEpisode") val isEpisode: Boolean,
    val description: String,
    val duration: Int,
    val compilation: String,
    val podcastId: String,
    val episodeStreamUrl: String?,
    val trackId: String,
    val preroll: Preroll? = null
) {
    /**
     * Same as the isEpisode property; callers use both forms.
     */
    fun isEpisode(): Boolean = isEpisode

    /**
     * True while the preroll of this track is playing instead of its own stream.
     */
    fun prerollPlaying(): Boolean = preroll != null && streamUrl != episodeStreamUrl
}
