/*
 * Turns a MediaSessionConnection's playback state and now-playing metadata into LiveData the
 * player screens observe. Two observers registered in init hold onto the latest state and,
 * whenever metadata carries a media id, call updateState to rebuild the metadata, the button icons
 * and labels, the playing flag and the playing id. A main-thread Handler loop estimates the
 * playback position every POSITION_UPDATE_INTERVAL_MILLIS from that shared state. setNowPlaying
 * fills in metadata from the recently played stations without going through the session. onCleared
 * has to undo the observeForever registrations and end the polling loop.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.player.extensions.EMPTY_PLAYBACK_STATE
import com.taltenor.vanilla.radioapp.player.extensions.MediaSessionConnection
import com.taltenor.vanilla.radioapp.player.extensions.NOTHING_PLAYING
import com.taltenor.vanilla.radioapp.player.extensions.toUri
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.getCustomStreamUrl
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.PlayerStateDetail
import timber.log.Timber
import kotlin.math.floor

/**
 * A [ViewModel] that observes a [MediaSessionConnection] and exposes the now playing
 * metadata, playback position and player button state.
 */
class NowPlayingViewModel(
    private val app: Application,
    private val mediaSessionConnection: MediaSessionConnection
) : AndroidViewModel(app) {

    // Private
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Latest session state, shared by both observers and the position loop; stays
     * EMPTY_PLAYBACK_STATE until the session reports one.
     */
    var currentPlaybackState: PlaybackStateCompat = EMPTY_PLAYBACK_STATE
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        // playbackStateData is set synchronously, so this observer must run on the main thread; it
        // is declared before init, so it already exists if observeForever delivers a value during
        // construction.
        currentPlaybackState = it ?: EMPTY_PLAYBACK_STATE
        playbackStateData.value = PlaybackState(currentPlaybackState)
        val metadata = mediaSessionConnection.nowPlaying.value ?: NOTHING_PLAYING
        // Without a media id only playbackState changes; the buttons, metadata and isPlaying keep
        // their old values.
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateState(currentPlaybackState, metadata)
        }
    }

    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        // Null or id-less metadata is ignored, so the last shown item stays on screen.
        if (it != null && it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateState(currentPlaybackState, it)
        }
    }

    // Public
    val mediaMetadata = MutableLiveData<NowPlayingMetadata>()
    /**
     * postValue applies these defaults later on the main looper, so value reads null right after
     * construction.
     */
    val mediaPosition = MutableLiveData<Long>().apply { postValue(0L) }
    val mediaButtonRes = MutableLiveData<Int>().apply { postValue(R.mipmap.play_circle_fill) }
    val mediaButtonResMiniPlayer = MutableLiveData<PlayerStateDetail>().apply {
        val playerStateDetail = PlayerStateDetail()
        playerStateDetail.iconBtn = R.drawable.ic_play_white
        playerStateDetail.label = app.getString(R.string.label_play)
        postValue(playerStateDetail)
    }
    /**
     * Empty string means nothing is buffering or playing.
     */
    val playingEpisodeId = MutableLiveData<String>().apply { postValue("") }
    /**
     * Renames the JVM getter, which would otherwise clash with the isPlaying() function below.
     */
    @get:JvmName("isPlayingLiveData")
    val isPlaying = MutableLiveData<Boolean>().apply { postValue(false) }

    // MainActivity's pieces read some of these under other names or in accessor form.
    fun isPlaying() = isPlaying
    /**
     * These aliases hand out the same LiveData objects, so writes through either name are seen by
     * observers of both.
     */
    val playbackSeekBarChanges get() = mediaPosition
    val playbackMediaState get() = mediaButtonRes
    val playbackLoadState get() = mediaButtonResMiniPlayer

    /**
     * The session's playback state as the mini player's play button reads it.
     */
    private val playbackStateData = MutableLiveData(PlaybackState(currentPlaybackState))
    /**
     * Read-only view of playbackStateData.
     */
    val playbackState: LiveData<PlaybackState>
        get() = playbackStateData

    /**
     * Any later updateState posts its own image and replaces this one.
     */
    fun setNowPlayingDefaultImage(resId: Int) {
        mediaButtonRes.value = resId
    }

    init {
        // observeForever has no lifecycle owner, so these registrations live until onCleared
        // removes them.
        mediaSessionConnection.playbackState.observeForever(playbackStateObserver)
        mediaSessionConnection.nowPlaying.observeForever(mediaMetadataObserver)
        // Starts the self-rescheduling position loop.
        checkPlaybackPosition()
    }

    /**
     * Needs the helper to return a station with non-null name, id and imageUrl; otherwise the !!
     * operators below throw NullPointerException.
     */
    fun setNowPlaying(stations: List<AppSettings.Streams>) {
        val recentlyPlayedTopStation =
                RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(stations)
        Timber.d("FIRST station " + recentlyPlayedTopStation?.name)
        val subtitle = recentlyPlayedTopStation?.name!!.trim()
        var streamUrl = recentlyPlayedTopStation?.streamUrl
        val customStreamUrl = app.getCustomStreamUrl(recentlyPlayedTopStation?.streamUrl)
        // A custom URL for the station replaces its own stream URL.
        streamUrl = if (customStreamUrl != null) {
            customStreamUrl
        } else {
            streamUrl
        }

        // The trimmed name is used as both title and subtitle, and the duration is empty. The
        // stream URL goes in linkUrl, and RADIO_KEY_ID fills podcastId and genre, the genre value
        // updateState checks to pick stop icons.
        mediaMetadata.value = NowPlayingMetadata(
            recentlyPlayedTopStation?.id!!,
            Uri.parse(recentlyPlayedTopStation?.imageUrl!!),
            subtitle,
            subtitle, "", streamUrl, null, RADIO_KEY_ID, RADIO_KEY_ID
        )
    }

    /**
     * Internal function that recursively calls itself every [POSITION_UPDATE_INTERVAL_MILLIS] ms
     * to check the current playback position and updates the corresponding LiveData object when it
     * has changed.
     */
    private fun checkPlaybackPosition(): Boolean = handler.postDelayed({
        // Example: position 5000 ms, last update 1000 ms ago, speed 1.0 gives 5000 + 1000 × 1.0 =
        // 6000 ms.
        val currPosition = currentPlaybackState.let {
            if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                // Calculate the elapsed time between the last position update and now and unless
                // paused, we can assume (delta * speed) + current position is approximately the
                // latest position.
                val timeDelta = SystemClock.elapsedRealtime() - it.lastPositionUpdateTime
                (it.position + (timeDelta * it.playbackSpeed)).toLong()
            } else {
                // When not playing, the reported position is used unchanged, so a paused item
                // posts nothing new.
                it.position
            }
        }
        // Compares against value, which can lag behind a pending postValue, so an equal position
        // may occasionally be posted twice.
        if (mediaPosition.value != currPosition)
            mediaPosition.postValue(currPosition)
        // Each run schedules the next one; clearing updatePosition lets an already queued run
        // finish and then stops the chain.
        if (updatePosition)
            checkPlaybackPosition()
    }, POSITION_UPDATE_INTERVAL_MILLIS)

    /**
     * Declared after init but first read in the delayed runnable, which runs only after
     * construction has finished.
     */
    private var updatePosition = true

    override fun onCleared() {
        super.onCleared()

        // Remove the permanent observers from the MediaSessionConnection.
        mediaSessionConnection.playbackState.removeObserver(playbackStateObserver)
        // Both removals are needed, or the connection keeps references to this cleared ViewModel.
        mediaSessionConnection.nowPlaying.removeObserver(mediaMetadataObserver)

        // Stop updating the position
        updatePosition = false
    }

    /**
     * Derives every UI value from one state and metadata pair and posts them all asynchronously.
     */
    private fun updateState(state: PlaybackStateCompat, mediaMetadata: MediaMetadataCompat) {
        // The display subtitle is trimmed, and is null when the metadata has no media id.
        var subtitle = if (mediaMetadata != null && mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            val newSubtitle =
                mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
            newSubtitle?.trim()
        } else {
            null
        }

        // overwrite subtitle while buffering or on error
        if (state.state == PlaybackStateCompat.STATE_BUFFERING) {
            // Buffering and error states show a status text in place of the subtitle.
            subtitle = app.getString(R.string.loading)
        } else if (state.state == PlaybackStateCompat.STATE_ERROR) {
            subtitle = app.getString(R.string.error_in_playing_stream)
        }

        if (mediaMetadata != null && mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            mediaMetadata.apply {
                // Duration is formatted by timestampToMSS; the album art URI goes through toUri
                // and the bitmap is passed as-is.
                val newMetadata = NowPlayingMetadata(
                    getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!,
                    getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).toUri(),
                    getString(MediaMetadataCompat.METADATA_KEY_TITLE)?.trim(),
                    subtitle,
                    NowPlayingMetadata.timestampToMSS(
                        app,
                        getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                    ),
                    getString(MediaMetadataCompat.METADATA_KEY_COMPILATION),
                    getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART),
                    getString(MediaMetadataCompat.METADATA_KEY_ALBUM),
                    getString(MediaMetadataCompat.METADATA_KEY_GENRE)
                )
                this@NowPlayingViewModel.mediaMetadata.postValue(newMetadata)

                // update playing podcast ID
                val playingPodcastId = if (state.state == PlaybackStateCompat.STATE_BUFFERING ||
                    state.state == PlaybackStateCompat.STATE_PLAYING
                ) {
                    // The media id is published only while buffering or playing; every other state
                    // clears it to "".
                    mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!
                } else {
                    ""
                }
                playingEpisodeId.postValue(playingPodcastId)
            }
        }

        // Buffering or playing shows pause for ordinary items and stop for items whose genre is
        // RADIO_KEY_ID; any other state shows play.
        val image =
            if (state.state == PlaybackStateCompat.STATE_BUFFERING || state.state == PlaybackStateCompat.STATE_PLAYING) {
                if (mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE) != RADIO_KEY_ID)
                    R.mipmap.pause_player
                else
                    R.mipmap.stop_circle_fill
            } else {
                R.mipmap.play_circle_fill
            }
        mediaButtonRes.postValue(image)

        // Same rule as the main button, with the white drawables and a matching text label for the
        // mini player.
        val playerStateDetail = if (state.state == PlaybackStateCompat.STATE_BUFFERING
            || state.state == PlaybackStateCompat.STATE_PLAYING
        ) {
            val cState = PlayerStateDetail()
            if (mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE) != RADIO_KEY_ID) {
                cState.iconBtn = R.drawable.ic_pause_white
                cState.label = app.getString(R.string.label_pause)
            } else {
                cState.iconBtn = R.drawable.ic_stop_white
                cState.label = app.getString(R.string.label_stop)
            }
            cState
        } else {
            val cState = PlayerStateDetail()
            cState.iconBtn = R.drawable.ic_play_white
            cState.label = app.getString(R.string.label_play)
            cState
        }
        mediaButtonResMiniPlayer.postValue(playerStateDetail)


        // Buffering counts as playing, matching PlaybackState.isPlaying.
        val isPlayingValue = (state.state == PlaybackStateCompat.STATE_BUFFERING
                || state.state == PlaybackStateCompat.STATE_PLAYING)
        isPlaying.postValue(isPlayingValue)

    }


    /**
     * Buffering counts as playing, as for [isPlaying]. A paused item is prepared, and a playback
     * that ended in an error is final.
     */
    inner class PlaybackState(playbackState: PlaybackStateCompat) {
        val state = playbackState.state
        val isPlaying = state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING
        val isPrepared = isPlaying || state == PlaybackStateCompat.STATE_PAUSED
        val isFinalPlayback = state == PlaybackStateCompat.STATE_ERROR
        /**
         * The safe call makes play and pause do nothing when transportControls is null.
         */
        val play: (() -> Unit)? = { mediaSessionConnection.transportControls?.play() }
        val pause: (() -> Unit)? = { mediaSessionConnection.transportControls?.pause() }
    }

    /**
     * Class representing the metadata for the now playing media item.
     */
    data class NowPlayingMetadata(
        val id: String,
        val albumArtUri: Uri,
        val title: String?,
        val subtitle: String?,
        val duration: String,
        val linkUrl: String?,
        val bitmapIcon: Bitmap?,
        val podcastId: String?,
        val genre: String?
    ) {
        companion object {
            /**
             * Formats a position in milliseconds with the duration format string, or returns
             * the unknown duration text for negative positions.
             */
            fun timestampToMSS(context: Context, position: Long): String {
                // Example: 125500 ms gives 125 s total, 2 minutes and 5 remaining seconds, passed
                // to duration_format in that order.
                val totalSeconds = floor(position / 1E3).toInt()
                val minutes = totalSeconds / 60
                val remainingSeconds = totalSeconds - (minutes * 60)
                // Negative positions return the unknown text, so the negative arithmetic above is
                // never shown.
                return if (position < 0) context.getString(R.string.duration_unknown)
                else context.getString(R.string.duration_format).format(minutes, remainingSeconds)
            }
        }
    }

    /**
     * Always builds a NowPlayingViewModel, whatever modelClass is requested.
     */
    class Factory(
        private val app: Application,
        private val mediaSessionConnection: MediaSessionConnection
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked, so asking for another ViewModel class fails only where the result
         * is used.
         */
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            NowPlayingViewModel(app, mediaSessionConnection) as T
    }


}

/**
 * Polling period of the position loop; lower values give smoother seek bar updates at the cost of
 * more main-thread work.
 */
private const val POSITION_UPDATE_INTERVAL_MILLIS = 100L
/**
 * Genre and podcast id marker that switches the player buttons from pause to stop.
 */
const val RADIO_KEY_ID: String = "__RADIO__"
