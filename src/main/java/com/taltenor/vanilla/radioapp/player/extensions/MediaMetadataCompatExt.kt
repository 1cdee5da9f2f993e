package com.taltenor.vanilla.radioapp.player.extensions

import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DataSource

/**
 * The items as a playlist, each played from its METADATA_KEY_MEDIA_URI. Each item's tag is its
 * description with all its metadata in the extras, which AppQueueNavigator hands to the session
 * as the now playing metadata.
 */
fun List<MediaMetadataCompat>.toMediaSource(
    dataSourceFactory: DataSource.Factory
): ConcatenatingMediaSource {
    val concatenatingMediaSource = ConcatenatingMediaSource()
    forEach { item ->
        val description = item.description.also { it.extras?.putAll(item.bundle) }
        concatenatingMediaSource.addMediaSource(
            ExtractorMediaSource.Factory(dataSourceFactory)
                .setTag(description)
                .createMediaSource(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI).toUri())
        )
    }
    return concatenatingMediaSource
}
