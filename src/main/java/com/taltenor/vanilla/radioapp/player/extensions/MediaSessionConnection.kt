/*
 * Keeps one app-wide link to MusicService and mirrors its session as LiveData that screens
 * observe. Construction connects the browser at once; onConnected then builds a controller from
 * the browser's session token and registers a callback that posts every playback state and
 * metadata change, with nulls replaced by EMPTY_PLAYBACK_STATE or NOTHING_PLAYING. Every LiveData
 * write uses postValue, so the values are safe to set from callbacks on any thread. Get it through
 * getInstance; the context and component given on the first call are the ones kept.
 */
package com.taltenor.vanilla.radioapp.player.extensions

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * The app's connection to MusicService: a MediaBrowserCompat connects to the service and a
 * MediaControllerCompat on the service's session passes its playback state and now playing
 * metadata on as LiveData. transportControls is null until the connection is made.
 */
class MediaSessionConnection(context: Context, serviceComponent: ComponentName) {
    /**
     * Starts false; only onConnected sets it to true, and disconnect, suspension, failure and a
     * destroyed session set it back.
     */
    val isConnected = MutableLiveData<Boolean>().apply { postValue(false) }

    /**
     * The browser only has a root while connected, so read this after isConnected turns true.
     */
    val rootMediaId: String get() = mediaBrowser.root

    /**
     * Seeded with the empty state, so observers get a value before the session publishes one.
     */
    val playbackState = MutableLiveData<PlaybackStateCompat>().apply { postValue(EMPTY_PLAYBACK_STATE) }
    val nowPlaying = MutableLiveData<MediaMetadataCompat>().apply { postValue(NOTHING_PLAYING) }

    val transportControls: MediaControllerCompat.TransportControls?
        get() = mediaController?.transportControls

    private var mediaController: MediaControllerCompat? = null

    /**
     * Declared before mediaBrowser because the browser constructor takes this callback; with the
     * order swapped it would be read before it is set.
     */
    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback(context)
    private val mediaBrowser = MediaBrowserCompat(
        context,
        serviceComponent,
        mediaBrowserConnectionCallback, null
    ).apply { connect() }

    fun disconnect() {
        mediaBrowser.disconnect()
        isConnected.postValue(false)
    }

    private inner class MediaBrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            // The token is the one the service handed over on this connection, so a reconnect
            // builds a new controller with a new callback.
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(MediaControllerCallback())
            }
            isConnected.postValue(true)
        }

        override fun onConnectionSuspended() {
            isConnected.postValue(false)
        }

        override fun onConnectionFailed() {
            isConnected.postValue(false)
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            nowPlaying.postValue(metadata ?: NOTHING_PLAYING)
        }

        override fun onSessionDestroyed() {
            // Reuses the suspended path so observers see isConnected go false.
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }
    }

    companion object {
        @Volatile
        private var instance: MediaSessionConnection? = null

        /**
         * The volatile field lets later callers skip the lock, and the second check inside the
         * lock stops two threads from each building a connection.
         */
        fun getInstance(context: Context, serviceComponent: ComponentName) =
            instance ?: synchronized(this) {
                instance ?: MediaSessionConnection(context, serviceComponent).also { instance = it }
            }
    }
}

/** The state before the session has published one. */
val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
    .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
    .build()

/** Metadata without a media id: nothing is playing. */
val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder().build()
