package com.taltenor.vanilla.radioapp

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedUpdate
import com.taltenor.vanilla.radioapp.utils.ShowsUpdate
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.updateSocialIcons
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.AutoPlayData
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import dagger.android.support.HasSupportFragmentInjector
import timber.log.Timber

class MainActivity : AppCompatActivity() , HasSupportFragmentInjector, VolumnChangedCallback {
    private val subTitleRadioText: String
    private var bottomSheetExpended = false
    private var isPlayerPlaying = false
    private var showsUpdateListener: ShowsUpdate? = null
    private var currentTrack: MusicTrack? = null
    private var recentlyPlayedItem: RecentlyPlayedFeed? = null
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private lateinit var nowPlayingViewModel: NowPlayingViewModel
    private var streams : List<AppSettings.Streams>?= null


    private fun autoPlayRadio() {
        val oneTimeRunUtil = OneTimeRunUtil.getInstance()

        musicPlayerViewModel.isMusicServiceConnected().observe(this, Observer { isConnected ->
            // Auto-play once, as soon as the music service is connected
            if (isConnected) {
                val autoPlayData = AutoPlayData(applicationContext)
                if (autoPlayData.getAutoPlay() && !oneTimeRunUtil.getRunnedAutoPlay()) {
                    // A null playing state counts as not playing, so auto-play starts.
                    if (nowPlayingViewModel.isPlaying().value != null) {
                        val isPlaying: Boolean = nowPlayingViewModel.isPlaying().value!!
                        if (!isPlaying) {
                            callPlayerPlay(true)
                        }
                    } else {
                        callPlayerPlay(true)

                    }
                }
                // Set even when auto-play is off or playback was already running, so auto-play is
                // tried on the first connection only and never on later reconnects.
                oneTimeRunUtil.setRunnedAutoPlay(true)
                // Stops observing after the first connected emission. This removes every observer
                // this activity holds on that LiveData, not only this one.
                musicPlayerViewModel.isMusicServiceConnected().removeObservers(this)
            }
        })
    }

    /**
     * The recently played listener is always notified. The shows listener is notified only when
     * there is more than one stream.
     */
    fun stationChanged(streams: List<AppSettings.Streams>, mediaId: String?) {

        val listener: RecentlyPlayedUpdate? = getRecentlyPlayedUpdateListener()
        if (listener != null) {
            listener!!.onRecentlyPlayedUpdate(streams, mediaId)
        }

        if (streams.isNotEmpty()) {
            if (streams!!.size > 1) {
                val showUpdateListener: ShowsUpdate? = getShowsUpdateListener()
                if (showUpdateListener != null) {
                    showUpdateListener!!.onShowsUpdate(streams, mediaId)
                }

            }
        }
        // Cleared after every station change, so the next updatePlayerUI call builds the UI from
        // metadata instead of a stale recently played item.
        recentlyPlayedItem = null
    }


    fun updatePlayerUI(metadata: NowPlayingViewModel.NowPlayingMetadata) {

        val localExoPlayer = LocalExoPlayer.getInstance()
        val oneTimeRunUtil = OneTimeRunUtil.getInstance()

        currentTrack = getCurrentTrack(applicationContext)
        Timber.d(" localExoPlayer.exoPlayer.totalBufferedDuration- %s", localExoPlayer.exoPlayer?.totalBufferedDuration)

        Timber.d("Getting UpdayePlayerUi currentTrack")
        Timber.d(currentTrack.toString())
        Timber.d(currentTrack?.title)
        Timber.d(currentTrack?.album)
        Timber.d(currentTrack?.albumArtwork)
        Timber.d(currentTrack?.duration.toString())
        val isEpisode = currentTrack?.isEpisode ?: false
        if (!isEpisode && oneTimeRunUtil.getAppHasStream() && !oneTimeRunUtil.getHideSocialLinks()) {
            updateSocialIcons(this, streams)
        }

        // update current playing track
        if (!isEpisode && recentlyPlayedItem != null) {
            // When a recently played item is set and playback is on, the UI is drawn from that
            // item and this method returns here, so title, art, seek bar and reaction buttons
            // below are not updated.
            if (nowPlayingViewModel.isPlaying().value != null) {
                if (nowPlayingViewModel.isPlaying().value!!) {
                    updateUIForTrack(recentlyPlayedItem!!)
                    return
                }
            }
        }

        // The title falls back to the app name only when metadata has no title. When it has one,
        // currentTrack's title takes precedence.
        var title: String? = getString(R.string.app_name)
        if (metadata.title != null && metadata.title != "") {
            title = metadata.title.toString()
            if (currentTrack != null) {
                title = currentTrack!!.title
            }
        }

        var subtitle: String
        // The error text stops the player and is still shown. Any other radio subtitle is replaced
        // by the title plus subTitleRadioText.
        if (metadata.subtitle == getString(R.string.error_in_playing_stream)) {
            callPlayerStop()
            subtitle = metadata.subtitle!!
        } else if (metadata.subtitle != null && isEpisode
                || metadata.subtitle == getString(R.string.loading)) {
            subtitle = metadata.subtitle!!
        } else {
            subtitle = title + subTitleRadioText
        }
        val miniPlayerTrackTitle = findViewById<View>(R.id.miniPlayerTrackTitle) as TextView
        miniPlayerTrackTitle.text = title
        val fullPlayerTrackTitle = findViewById<View>(R.id.fullPlayerTrackTitle) as TextView
        fullPlayerTrackTitle.text = title

        val miniPlayerTrackInfo = findViewById<View>(R.id.miniPlayerTrackInfo) as TextView
        miniPlayerTrackInfo.text = subtitle
        val fullPlayerTrackInfo = findViewById<View>(R.id.fullPlayerTrackInfo) as TextView
        fullPlayerTrackInfo.text = subtitle

        val miniPlayerAlbumArt = findViewById<View>(R.id.miniPlayerAlbumArt) as ImageView
        // Resource id 0 clears the previous art before the new image loads.
        miniPlayerAlbumArt.setImageResource(0)

        val fullPlayerAlbumArt = findViewById<View>(R.id.fullPlayerAlbumArt) as ImageView
        fullPlayerAlbumArt.setImageResource(0)

        Timber.d("Station metadata")
        Timber.d(metadata.toString())

        // A track whose album is "__RADIO__" never uses its own artwork here and falls through to
        // the metadata URI branches.
        if (currentTrack?.album != "__RADIO__" && currentTrack?.albumArtwork != null) {
            Timber.d("metadata.bitmapIcon %s", metadata.id)

            Glide.with(applicationContext).load(currentTrack?.albumArtwork)
                    .error(R.mipmap.placeholder)
                    .into(findViewById<ImageView>(R.id.miniPlayerAlbumArt))

            Glide.with(applicationContext).load(currentTrack?.albumArtwork)
                    .error(R.mipmap.placeholder)
                    .into(findViewById<ImageView>(R.id.fullPlayerAlbumArt))
            if (bottomSheetExpended) {
                Glide.with(applicationContext).load(currentTrack?.albumArtwork)
                        .error(R.mipmap.placeholder)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                findViewById<LinearLayout>(R.id.player_bar).background = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
            }
        } else if (metadata.albumArtUri == Uri.EMPTY) {
            findViewById<ImageView>(R.id.miniPlayerAlbumArt).setImageResource(R.mipmap.placeholder)
            findViewById<ImageView>(R.id.fullPlayerAlbumArt).setImageResource(R.mipmap.placeholder)
            if (bottomSheetExpended) {
                findViewById<LinearLayout>(R.id.player_bar).background = resources.getDrawable(R.mipmap.placeholder)
            }
        } else {
                Timber.d("metadata.albumArtUri %s", metadata.albumArtUri)
                if (currentTrack != null) {
                    Glide.with(applicationContext).load(currentTrack!!.albumArtwork)
                            .error(R.mipmap.placeholder)
                            .into(findViewById<ImageView>(R.id.miniPlayerAlbumArt))

                    Glide.with(applicationContext).load(currentTrack!!.albumArtwork)
                            .error(R.mipmap.placeholder)
                            .into(findViewById<ImageView>(R.id.fullPlayerAlbumArt))
                } else {
                    Glide.with(applicationContext).load(metadata.albumArtUri)
                            .error(R.mipmap.placeholder)
                            .into(findViewById<ImageView>(R.id.miniPlayerAlbumArt))

                    Glide.with(applicationContext).load(metadata.albumArtUri)
                            .error(R.mipmap.placeholder)
                            .into(findViewById<ImageView>(R.id.fullPlayerAlbumArt))

                }
                // The player bar background always comes from the metadata URI, even when the
                // thumbnails above used currentTrack's artwork.
                if (bottomSheetExpended) {

                    Glide.with(applicationContext).load(metadata.albumArtUri)
                            .error(R.mipmap.placeholder)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    findViewById<LinearLayout>(R.id.player_bar).background = resource
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {

                                }
                            })
            }
        }
        if (bottomSheetExpended) {
            findViewById<LinearLayout>(R.id.player_bar).setBackgroundTintList(ContextCompat.getColorStateList(applicationContext, R.color.player_transparent_color))
        } else {
            this@MainActivity.setPlayerBarColorWhenNotPlaying()
        }
        // With no current track, the seek bar, reactions and controls keep their previous state.
        if (currentTrack != null) {
            if (isEpisode) {
                localExoPlayer.exoPlayer?.let { exoPlayer ->
                    Timber.d("TOTAL EPISODE DURATION " + currentTrack!!.duration)
                    // Both durations are divided by 1000 to give whole seconds for the seek bar.
                    // If the player reports no positive duration, the track's own duration is
                    // used, e.g. 185000 becomes 185. With neither available, the max is 0.
                    val duration = (exoPlayer.duration/1000).toInt()
                    val durationSec = if (duration > 0) duration else (currentTrack?.duration ?: 0)/1000
                    findViewById<SeekBar>(R.id.seekBarPlayer).max = durationSec
                }
                setPullLayoutVisibilityForEpisode()
            } else {
                findViewById<TextView>(R.id.playerTitle).text = currentTrack!!.title
                setPullLayoutVisibilityForRadio()
                val streamsList = getStreams()
                val recentPlayedStation = RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streamsList)

                // Both thumbs start disabled. They are re-enabled only when playing with no
                // recorded reaction.
                findViewById<ImageView>(R.id.thumbDown).isEnabled = false
                findViewById<ImageView>(R.id.thumbUp).isEnabled = false

                val reactionStatus = recentPlayedStation?.reactionStatus
                when (reactionStatus) {
                    // A null status, when there is no recent station, falls to the else branch.
                    1 -> { // both are disabled when reacted The value is 1
                        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
                        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_sel)
                    }
                    // Status 2 marks thumbs up as selected and disables thumbs down.
                    2 -> {
                        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_sel)
                        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
                    }
                    else -> {
                        if (isPlayerPlaying) {
                            findViewById<ImageView>(R.id.thumbDown).isEnabled = true
                            findViewById<ImageView>(R.id.thumbUp).isEnabled = true
                            findViewById<ImageView>(R.id.thumbDown).setTag(R.string.tag_key_1, "")

                            findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up)
                            findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down)
                        } else {
                            findViewById<ImageView>(R.id.thumbDown).isEnabled = false
                            findViewById<ImageView>(R.id.thumbUp).isEnabled = false

                            findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
                            findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
                        }
                    }
                }
            }
             // Only an episode with no preroll playing passes false. Radio tracks and prerolls
             // pass true.
             if (isEpisode && !currentTrack!!.prerollPlaying()) {

                 disablePlayerControlsOnPreroll(false)

            } else {

                 disablePlayerControlsOnPreroll(true)

            }
        }
    }

    companion object {
        /**
         * Held in the companion, so the flag is shared by every instance for the life of the
         * process. It starts as true.
         */
        private var settingSongReactionConst = true

        fun getSettingSongReactionConst(): Boolean {
            return settingSongReactionConst
        }
        fun setSettingSongReactionConst(value: Boolean) {
            settingSongReactionConst = value
        }
    }
}
