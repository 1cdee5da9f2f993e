package com.taltenor.vanilla.radioapp.player.library

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat

/** The states a music source goes through. */
const val STATE_CREATED = 1
const val STATE_INITIALIZING = 2
const val STATE_INITIALIZED = 3
const val STATE_ERROR = 4

/**
 * A source of playable items: it is loaded once, then iterated and searched.
 */
interface MusicSource : Iterable<MediaMetadataCompat> {

    /** Fetches the items. The state is STATE_INITIALIZED or STATE_ERROR afterwards. */
    suspend fun load()

    /**
     * Runs performAction with true once the source has loaded, or with false if loading failed.
     * Returns true if it ran at once, false if it waits for the load to finish.
     */
    fun whenReady(performAction: (Boolean) -> Unit): Boolean

    /** The items whose title, artist or album contains the query, ignoring case. */
    fun search(query: String, extras: Bundle): List<MediaMetadataCompat>
}

/** Keeps the state and the actions waiting for the load; subclasses set state as they load. */
abstract class AbstractMusicSource : MusicSource {
    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()

    var state: Int = STATE_CREATED
        set(value) {
            field = value
            if (value == STATE_INITIALIZED || value == STATE_ERROR) {
                onReadyListeners.forEach { listener -> listener(value == STATE_INITIALIZED) }
                onReadyListeners.clear()
            }
        }

    override fun whenReady(performAction: (Boolean) -> Unit): Boolean =
        when (state) {
            STATE_CREATED, STATE_INITIALIZING -> {
                onReadyListeners += performAction
                false
            }
            else -> {
                performAction(state == STATE_INITIALIZED)
                true
            }
        }

    override fun search(query: String, extras: Bundle): List<MediaMetadataCompat> =
        filter { item ->
            listOf(
                MediaMetadataCompat.METADATA_KEY_TITLE,
                MediaMetadataCompat.METADATA_KEY_ARTIST,
                MediaMetadataCompat.METADATA_KEY_ALBUM
            ).any { key -> item.getString(key)?.contains(query, ignoreCase = true) == true }
        }
}
