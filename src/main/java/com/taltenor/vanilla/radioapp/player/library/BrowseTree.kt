package com.taltenor.vanilla.radioapp.player.library

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import com.taltenor.vanilla.radioapp.player.extensions.toUri
import java.net.URLEncoder
import java.nio.charset.Charset
import timber.log.Timber

/**
 * Represents a tree of media.
 *
 * [BrowseTree] maps a media id to a [MutableList] of [MediaMetadataCompat] objects, which are
 * descriptions of the items contained under that node in the media hierarchy.
 */

class BrowseTree (
    musicSource: MusicSource?) {

    private val mediaIdToChildren = mutableMapOf<String, MutableList<MediaMetadataCompat>>()

    /**
     * We don't care who the caller is and just return true to allow any caller to search.
     */
    val searchableByUnknownCaller = true

    init {
        musicSource?.forEach { mediaItem ->

            val title = mediaItem.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
            // Album titles are URL-encoded to serve as media ids. buildAlbumRoot repeats the same
            // encoding, and the two must stay identical.
            val albumMediaId = if (Charset.isSupported("UTF-8"))
                        URLEncoder.encode(title?:"", "UTF-8") else
                                        URLEncoder.encode(title?:"")
            Timber.d("albumMediaId $albumMediaId")
            Timber.d("mediaItem id  ${mediaItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)}")

            // Radio items skip album grouping and all collect directly under the "__RADIO__" node.
            if(mediaItem.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == "__RADIO__"){
                val radioTracks = mediaIdToChildren["__RADIO__"] ?: mutableListOf()
                radioTracks.add(mediaItem)
                mediaIdToChildren["__RADIO__"] = radioTracks
            }else{
                val albumChildren = mediaIdToChildren[albumMediaId]
                    ?: buildAlbumRoot(mediaItem)
                albumChildren.add(mediaItem)
            }
        }
    }

    /**
     * Returns null for an unknown id. The returned list is the tree's own, so changing it alters
     * the tree.
     */
    operator fun get(mediaId: String): MutableList<MediaMetadataCompat>? {
        return mediaIdToChildren[mediaId]
    }
    /**
     * Builds a node that represents a browsable album in the tree and returns the [MutableList]
     * that leads to its' children. This also adds the album to the "__PODCASTS__" node.
     */
    private fun buildAlbumRoot(mediaItem: MediaMetadataCompat): MutableList<MediaMetadataCompat> {
        val metadata= MediaMetadataCompat.Builder()

        val title = mediaItem.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
        val albumMediaId = if (Charset.isSupported("UTF-8"))
            URLEncoder.encode(title?:"", "UTF-8") else
            URLEncoder.encode(title?:"")

        metadata.putString(
            MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
            albumMediaId
        )
        metadata.putString(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            mediaItem.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
        metadata.putString(
            MediaMetadataCompat.METADATA_KEY_ARTIST,
            mediaItem.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        metadata.putBitmap(
            MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
            mediaItem.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART))
        metadata.putString(
            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
            mediaItem.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).toUri().toString())

        metadata.putLong("com.taltenor.vanilla.radioapp.media.METADATA_KEY_APP_FLAGS", MediaBrowserCompat.MediaItem.FLAG_BROWSABLE.toLong())

        val newRoot = metadata.build()
        // Runs once per album, because init calls this only when no node exists yet under that
        // album id.
        val podcastTracks = mediaIdToChildren["__PODCASTS__"] ?: mutableListOf()
        podcastTracks.add(newRoot)
        mediaIdToChildren["__PODCASTS__"] = podcastTracks

        // Insert the album's root with an empty list for its children, and return the list.
        return mutableListOf<MediaMetadataCompat>().also {
            // Keyed by the same encoded album title that init looks up, so later tracks of this
            // album reuse this list instead of building another root.
            mediaIdToChildren[newRoot.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!] = it
        }
    }

}
