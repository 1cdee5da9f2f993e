/*
 * Bridges the UI and a media session connection. It exposes connection state and navigation events
 * as LiveData, and turns user actions into transport-control calls. Each play method reads the
 * current nowPlaying metadata and playbackState. It then either acts on the item already loaded or
 * starts playback from the given media id. browseToItem swaps the LocalExoPlayer singleton's media
 * source for a JsonSource that loads a radio or podcast feed on a main-thread coroutine. onCleared
 * disconnects the session.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.player.extensions.MediaSessionConnection
import com.taltenor.vanilla.radioapp.player.library.JsonSource
import com.taltenor.vanilla.radioapp.utils.Event
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.vo.MediaItemData
import com.taltenor.vanilla.radioapp.vo.MusicTrack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

class MusicPlayerViewModel(
    private val mediaSessionConnection: MediaSessionConnection,
    private val mContext: Context?
)
: ViewModel() {

    /**
     * With a SupervisorJob, a failing feed load does not cancel the scope or other loads launched
     * in it.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * Emits null while disconnected, and otherwise the connection's root id read at the moment
     * isConnected changes.
     */
    val rootMediaId: LiveData<String> = Transformations.map(mediaSessionConnection.isConnected) { isConnected ->
        if (isConnected) {
            mediaSessionConnection.rootMediaId
        } else {
            null
        }
    }

    /**
     * Without the JvmName, this property's getter and the function below would both compile to
     * isMusicServiceConnected() and clash on the JVM.
     */
    @get:JvmName("isMusicServiceConnectedLiveData")
    val isMusicServiceConnected: LiveData<Boolean> = Transformations.map(mediaSessionConnection.isConnected) { it }

    // Callers read this in accessor form.
    fun isMusicServiceConnected() = isMusicServiceConnected

    /**
     * Media item the UI should navigate to, wrapped in an [Event].
     */
    val navigateToMediaItem: LiveData<Event<String>>
        get() = _navigateToMediaItem
    /**
     * Only this class writes the backing value, and observers get it through navigateToMediaItem.
     */
    private val _navigateToMediaItem = MutableLiveData<Event<String>>()

    /**
     * Used to notify the UI when something would like the view to display some content.
     */
    val navigateToFragment: LiveData<Event<FragmentNavigationRequest>>
        get() = _navigateToFragment
    private val _navigateToFragment = MutableLiveData<Event<FragmentNavigationRequest>>()


    /* ======================================
     * TYPES
     * ====================================== */

    data class FragmentNavigationRequest(
        val fragment: Fragment,
        val backStack: Boolean = false,
        val tag: String? = null
    )


    /* ======================================
     * LIFECYCLE
     * ====================================== */

    override fun onCleared() {
        super.onCleared()

        // Disconnect the media session connection when this viewModel is finished.
        mediaSessionConnection.disconnect()
    }


    /* ======================================
     * public fun
     * ====================================== */

    fun mediaItemClicked(clickedItem: MediaItemData) {
        // pauseAllowed is false, so clicking the item that is already buffering or playing leaves
        // it playing.
        playMedia(clickedItem, pauseAllowed = false)
    }

    fun showFragment(fragment: Fragment, backStack:Boolean = true, tag: String? = null) {
        // LiveData.value may only be set on the main thread, so this must be called from there.
        _navigateToFragment.value = Event(FragmentNavigationRequest(fragment, backStack, tag))
    }

    fun browseToItem(mediaId: String, context: Context, shouldFetch:Boolean = false) {
        val localExoPlayer = LocalExoPlayer.getInstance()
        Timber.d("browseToItem mediaId before - ${mediaId}")
        // The feed is fetched only if forced or if the singleton has no audio records for this id
        // yet. Otherwise the existing source is kept.
        if ( shouldFetch || !localExoPlayer.audioRecords.containsKey(mediaId) ) {
            Timber.d("browseToItem mediaId after - ${mediaId}")
            var isRadio = true
            // The system property radioapp.backendUrl, when set, replaces site_url as the base.
            // Radio is assumed until the id check below.
            var feedUrl = "${System.getProperty("radioapp.backendUrl", context.getString(R.string.site_url))}${context.getString(R.string.app_feed_url)}"
            // use the podcast feed unless this is the radio root mediaId
            if(mediaId != "__RADIO__") {
                isRadio = false
                feedUrl = "${System.getProperty("radioapp.backendUrl", context.getString(R.string.site_url))}${context.getString(R.string.podcast_feed_url)}?id=${mediaId}&episodeCount=" +
                        "${context.getString(R.string.episode_counts)}"
            }
            Timber.d("browseToItem feedUrl  - ${feedUrl}")
            // The current source is handed to the new JsonSource before it is replaced.
            val jAudio = localExoPlayer.mediaSource
            val jSource = JsonSource(context, feedUrl, jAudio,isRadio)
            // load runs asynchronously, so mediaSource is reassigned on the next line before the
            // feed has finished loading.
            serviceScope.launch {
                jSource.load()
            }
            localExoPlayer.mediaSource = jSource
        }
    }

    fun playMediaById(id : String, pauseAllowed: Boolean = true) {
        val nowPlaying = mediaSessionConnection.nowPlaying.value
        val transportControls = mediaSessionConnection.transportControls

        val playbackState = mediaSessionConnection.playbackState.value
        // Only buffering, playing or paused counts as an active state for the same-item check. A
        // null state is never active.
        val enabled =
            playbackState != null &&
                    (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                    playbackState.state == PlaybackStateCompat.STATE_PAUSED)

        // Repeating the null test lets Kotlin smart-cast playbackState inside the branch. The
        // Boolean enabled alone does not.
        if (enabled &&
            id == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) &&
            playbackState != null
        ) {
            // This branch has no pause case. For the loaded item it calls play() whenever
            // ACTION_PLAY is set, or when paused with ACTION_PLAY_PAUSE set. Otherwise it only
            // logs.
            when {
                (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                        ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        playbackState.state == PlaybackStateCompat.STATE_PAUSED) ->{
                    transportControls?.play()
                }
                else -> {
                    Timber.w(
                        "Playable item clicked but neither play nor pause are enabled!" +
                                " (mediaId=$id)"
                    )
                }
            }
        } else {
            // Reached when the id differs from the loaded item or the state is inactive. For
            // example, id "b" while "a" plays restarts playback from "b".
            transportControls?.playFromMediaId(id, null)
        }
    }

    /**
     * Applies the same decision as playMediaById, with no pause case.
     */
    fun playRadio(id : String) {
        val nowPlaying = mediaSessionConnection.nowPlaying.value
        val transportControls = mediaSessionConnection.transportControls

        val playbackState = mediaSessionConnection.playbackState.value
        val enabled =
            playbackState != null &&
                    (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                    playbackState.state == PlaybackStateCompat.STATE_PAUSED)

        if (enabled &&
            id == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) &&
            playbackState != null
        ) {
            when {
                (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                        ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        playbackState.state == PlaybackStateCompat.STATE_PAUSED) ->{
                    transportControls?.play()
                }
                else -> {
                    Timber.w("Playable item clicked but neither play nor pause are enabled! (mediaId=$id)")
                }
            }
        } else {
            transportControls?.playFromMediaId(id, null)
        }
    }

    fun stopPlayer(){
        val transportControls = mediaSessionConnection.transportControls
        val currentTrack: MusicTrack? = mContext?.getCurrentTrack()

        // Pauses when the current track is unknown or is an episode. Any other track gets stop().
        if(currentTrack == null || currentTrack.isEpisode){
            transportControls?.pause()
        }else{
            transportControls?.stop()
        }
    }

    /* ======================================
     * private fun
     * ====================================== */

    /**
     * Internal function that calls the [MediaSessionConnection] to change playback
     * state, depending on the instance's current playback state.
     */
    private fun playMedia(mediaItem: MediaItemData, pauseAllowed: Boolean = true) {
        val nowPlaying = mediaSessionConnection.nowPlaying.value
        val transportControls = mediaSessionConnection.transportControls

        val playbackState = mediaSessionConnection.playbackState.value
        val enabled =
            playbackState != null &&
                    (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                    playbackState.state == PlaybackStateCompat.STATE_PAUSED)

        // Only a click on the item already loaded and active takes the pause or resume path. Every
        // other click starts playback from the clicked id.
        if (enabled &&
            mediaItem.mediaId == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) &&
            playbackState != null
        ) {
            // Buffering or playing is checked first, so a playing item is never resumed or
            // restarted; with pauseAllowed false the click does nothing.
            when {
                // 目前正在播放，如果允許暫停 則暫停播放
                playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                    if (pauseAllowed) transportControls?.pause() else Unit
                // 如果目前播放的是Podcast 則繼續播放
                (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                        ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> {
                    // When resuming, a track that is not an episode is started again from its
                    // media id, while an episode continues with play(). A null context or null
                    // track also takes play().
                    val currentTrack = mContext?.getCurrentTrack()
                    if(currentTrack != null && !currentTrack.isEpisode) {
                        transportControls?.playFromMediaId(mediaItem.mediaId, null)
                    }else{
                        transportControls?.play()
                    }
                }
                else -> {
                    Timber.w(
                        "Playable item clicked but neither play nor pause are enabled!" +
                                " (mediaId=${mediaItem.mediaId})"
                    )
                }
            }
        } else {
            // 重新撥放新的播放項目
            transportControls?.playFromMediaId(mediaItem.mediaId, null)
        }
    }

    /**
     * Toggles the loaded item: pause while buffering or playing, resume when paused. Any other id
     * starts playback from that id.
     */
    fun playMediaId(mediaId : String) {
        val nowPlaying = mediaSessionConnection.nowPlaying.value
        val transportControls = mediaSessionConnection.transportControls

        val playbackState = mediaSessionConnection.playbackState.value
        val enabled =
            playbackState != null &&
                    (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                    playbackState.state == PlaybackStateCompat.STATE_PAUSED)

        if (enabled &&
            mediaId == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) &&
            playbackState != null
        ) {
            when {
                // 目前正在播放 則暫停播放
                playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                    transportControls?.pause()
                // 可以播放 則繼續播放
                (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                        ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> {
                    transportControls?.play()
                }
                else -> {
                    Timber.w(
                        "Playable item clicked but neither play nor pause are enabled!" +
                                " (mediaId=${mediaId})"
                    )
                }
            }
        } else {
            // 重新撥放新的播放項目
            transportControls?.playFromMediaId(mediaId, null)
        }
    }

    /**
     * Supplies the non-null Context and the connection that the default no-argument factory cannot
     * pass.
     */
    class Factory(
        private val mediaSessionConnection: MediaSessionConnection,
        private val mContext: Context
    ): ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: every request yields a MusicPlayerViewModel, cast unchecked
            // to T.
            return MusicPlayerViewModel(mediaSessionConnection, mContext) as T
        }
    }
}
