package com.taltenor.vanilla.radioapp

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.SleepTimeUpdate
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.updateSocialIcons
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.PlayerStateDetail
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import dagger.android.support.HasSupportFragmentInjector
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MainActivity : AppCompatActivity(), HasSupportFragmentInjector,
    VolumnChangedCallback {
    companion object {

        /**
         * This is shared by every instance. It decides whether the reaction thumbs show for radio.
         */
        var settingSongReactionConst: Boolean = false
    }

    /**
     * Only the latest timer is kept, so cancelling only ever reaches that one.
     */
    private var sleepCountDown: CountDownTimer? = null
    private var sleepTimeUpdateListener: SleepTimeUpdate? = null
    private lateinit var nowPlayingViewModel: NowPlayingViewModel
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private val subTitleRadioText: String
    private var recentlyPlayedItem: RecentlyPlayedFeed? = null
    private var streams: List<AppSettings.Streams>? = null
    private var isMultiStream = false
    private var isStreamLayoutLarge = false
    private var currentTrack: MusicTrack? = null
    /**
     * When this is true, the artwork becomes the player bar background. Otherwise the not-playing
     * colour is used.
     */
    private var bottomSheetExpended = false

    /***
     * Updating the Player UI elements with the active song.
     * Using the active song artwork as the player bar background when the bottom sheet is expanded
     */
    fun updatePlayerUIWithoutNowPlaying() {
        val localPlayer = LocalExoPlayer.instance
        val oneTimeRunUtil = OneTimeRunUtil.instance
        currentTrack = getCurrentTrack(applicationContext)
        currentTrack?.let {
            var trackName = it.title
            val isPodcast = it.isEpisode
            // This is the default subtitle for streams that show social icons. It is the title
            // followed by subTitleRadioText.
            var artistName: String? = trackName + subTitleRadioText
            // Showing the social icons for streams, otherwise the artist as track info
            when {
                // Episodes, apps without a stream, and hidden social links show the track's artist
                // instead.
                isPodcast || !oneTimeRunUtil.appHasStream || oneTimeRunUtil.hideSocialLinks -> {
                    artistName = it.artist
                }
                else -> updateSocialIcons(this, getStreams())
            }
            // While a radio stream is playing, the now playing item takes precedence
            // over the current track information

            if (!isPodcast && recentlyPlayedItem != null) {
                // A null value means the playing state is not known yet. Then the track info below
                // is shown.
                if (nowPlayingViewModel.isPlaying().value != null) {
                    if (nowPlayingViewModel.isPlaying().value == true) {
                        // While the stream plays, the now playing item replaces everything below:
                        // labels, artwork, seek bar and controls are all left to updateUIForTrack.
                        updateUIForTrack(recentlyPlayedItem!!)
                        return
                    }
                }
            }

            // Updating the UI for the Mini and Bottom Player UI elements
            findViewById<TextView>(R.id.miniPlayerTrackTitle).text = trackName
            findViewById<TextView>(R.id.fullPlayerTrackTitle).text = trackName
            findViewById<TextView>(R.id.miniPlayerTrackInfo).text = artistName
            findViewById<TextView>(R.id.fullPlayerTrackInfo).text = artistName
            // Loading Track Artwork in the UI
            findViewById<ImageView>(R.id.miniPlayerAlbumArt).setImageResource(0)
            findViewById<ImageView>(R.id.fullPlayerAlbumArt).setImageResource(0)
            Glide.with(applicationContext).load(it.albumArtwork).error(R.mipmap.placeholder)
                .into(findViewById<ImageView>(R.id.miniPlayerAlbumArt))
            Glide.with(applicationContext).load(it.albumArtwork).error(R.mipmap.placeholder)
                .into(findViewById<ImageView>(R.id.fullPlayerAlbumArt))
            /**
             * When the bottom sheet is expanded, the artwork is set as background of the player bar
             */
            if (bottomSheetExpended) {
                // A CustomTarget is needed because the artwork goes into a LinearLayout
                // background, not an ImageView.
                Glide.with(applicationContext).load(it.albumArtwork)
                    .error(R.mipmap.placeholder).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        findViewById<LinearLayout>(R.id.player_bar).background = resource
                    }

                    // There is nothing to release here. The background already set stays in place.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
                // The tint is applied over the artwork background.
                findViewById<LinearLayout>(R.id.player_bar).backgroundTintList = ContextCompat.getColorStateList(
                    applicationContext,
                    R.color.player_transparent_color
                )
            } else {
                setPlayerBarColorWhenNotPlaying()
            }
            // Episodes get a seek bar sized to their duration in seconds
            if (isPodcast) {
                localPlayer.exoPlayer?.also { exoPlayer ->
                    Timber.d("TOTAL EPISODE DURATION ${it.duration}")
                    // local player total duration, falling back to the track's duration
                    var duration = (exoPlayer.duration / 1000).toInt()
                    duration = when {
                        duration > 0 -> duration
                        else -> it.duration / 1000
                    }
                    // The seek bar counts in seconds, matching updateSeekbarProgress, which
                    // divides milliseconds by 1000.
                    findViewById<SeekBar>(R.id.seekBarPlayer).max = duration
                }
                setPullLayoutVisibilityForEpisode()
            } else {
                findViewById<TextView>(R.id.playerTitle).text = it.title
                setPullLayoutVisibilityForRadio()
            }
            // Movement controls are enabled only for an episode with no preroll playing. Radio
            // always gets them disabled.
            if (isPodcast && !it.prerollPlaying()) {
                disablePlayerControlsOnPreroll(false)
            } else {
                disablePlayerControlsOnPreroll(true)
            }
        }
    }

    /***
     * Following method updates the seek bar progress
     * @param pos time in MilliSeconds
     */
    private fun updateSeekbarProgress(pos: Int) =
        findViewById<SeekBar>(R.id.seekBarPlayer).setProgress((pos / 1000))

    /***
     *
     * @param image R.drawable.xxxxx
     * Changing the Large Player play button image
     */
    private fun updatePlayerImages(image: Int) {
        findViewById<ImageView>(R.id.fullPlayerPlayBtn).setImageResource(image)
    }

    /***
     *
     * @param playerStateDetail icon and label of the current player state
     * Changing mini Player image buttons
     */
    private fun updateMiniPlayerPlayerImages(playerStateDetail: PlayerStateDetail) {
        findViewById<ImageButton>(R.id.miniPlayerPlayBtn)
            .setImageResource(playerStateDetail.iconBtn)
        findViewById<ImageButton>(R.id.miniPlayerPlayBtnDefault)
            .setImageResource(playerStateDetail.iconBtn)
        if (isStreamLayoutLarge) {
            findViewById<TextView>(R.id.tvMiniPlayerBtnLargeTitle).text = playerStateDetail.label
        }
    }

    /***
     *
     * @param disable Boolean set to disable or enable player movement controls on preroll
     * Disabling/Enabling Player movement controls if the current campaign is a preroll
     */
    private fun disablePlayerControlsOnPreroll(disable: Boolean = true) {
        findViewById<SeekBar>(R.id.seekBarPlayer).isEnabled = !disable
        findViewById<ImageView>(R.id.rewindPlayer).isEnabled = !disable
        findViewById<ImageView>(R.id.forwardPlayer).isEnabled = !disable
        when (disable) {
            true -> {
                // A black filter marks the buttons as disabled, and white marks them as enabled.
                findViewById<ImageView>(R.id.forwardPlayer).setColorFilter(Color.argb(255, 0, 0, 0))
                findViewById<ImageView>(R.id.rewindPlayer).setColorFilter(Color.argb(255, 0, 0, 0))
            }
            else -> {
                findViewById<ImageView>(R.id.forwardPlayer).setColorFilter(Color.argb(255, 255, 255, 255))
                findViewById<ImageView>(R.id.rewindPlayer).setColorFilter(Color.argb(255, 255, 255, 255))
            }
        }
    }

    /***
     *
     * @param duration duration in seconds
     * Shows the end duration for Podcast files
     */
    fun updateDuration(duration: Int?) {
        // A null duration leaves the previous text in place.
        duration?.let {
            // Formats seconds as elapsed time, for example 125 gives "02:05" and 3725 gives
            // "1:02:05".
            findViewById<TextView>(R.id.endDuration).text = DateUtils.formatElapsedTime(it.toLong())
        }
    }

    /***
     * Adjusting the Pull Layout visibility options specifically for Radio
     */
    private fun setPullLayoutVisibilityForRadio() {
        findViewById<LinearLayout>(R.id.radioPlayingTitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.podcastPlayingTitle).visibility = View.GONE
        findViewById<Button>(R.id.playerPlayRadio).visibility = View.GONE
        findViewById<SeekBar>(R.id.seekBarPlayer).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.podcastPlayerDuration).visibility = View.GONE
        findViewById<ImageView>(R.id.rewindPlayer).visibility = View.GONE
        findViewById<ImageView>(R.id.forwardPlayer).visibility = View.GONE
        if (settingSongReactionConst) { // [Enable : Disable] React Thumbs
            findViewById<ImageView>(R.id.thumbDown).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.thumbUp).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.thumbDown).visibility = View.GONE
            findViewById<ImageView>(R.id.thumbUp).visibility = View.GONE
        }
        findViewById<ConstraintLayout>(R.id.podcastEpisodeButtons).visibility = View.GONE
        /***
         * The station buttons are shown only when more than one stream is available.
         */
        if (isMultiStream) {
            // Station buttons appear only when more than one stream is flagged.
            findViewById<ConstraintLayout>(R.id.stationButtons).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.stationButtons).visibility = View.GONE
        }

        if(isStreamLayoutLarge){
            // TextView.textSize is set in sp. The large layout uses 13 and the default uses 11.
            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).textSize = 13f
            findViewById<RelativeLayout>(R.id.rlMiniPlayStreamLarge).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llMiniPlayerPlayBtnDefault).visibility = View.GONE
            findViewById<TextView>(R.id.tvMiniPlayerBtnLargeTitle).textSize = 13f
        }else{
            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).textSize = 11f
            findViewById<RelativeLayout>(R.id.rlMiniPlayStreamLarge).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llMiniPlayerPlayBtnDefault).visibility = View.VISIBLE
        }

        if(isMultiStream){
            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text =
                resources.getString(R.string.title_other_streams)
        }else{
            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text =
                resources.getString(R.string.title_listen_live)
        }
    }

    /***
     * Adjusting the Pull Layout visibility options specifically for Podcast
     */
    private fun setPullLayoutVisibilityForEpisode() {
        findViewById<LinearLayout>(R.id.radioPlayingTitle).visibility = View.GONE
        findViewById<TextView>(R.id.podcastPlayingTitle).visibility = View.VISIBLE
        // The radio button becomes visible only for a non-empty stream list. When the list is null
        // or empty, its visibility is left unchanged.
        streams?.let {
            if (it.isNotEmpty()) findViewById<Button>(R.id.playerPlayRadio).visibility = View.VISIBLE
        }
        findViewById<SeekBar>(R.id.seekBarPlayer).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.podcastPlayerDuration).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.rewindPlayer).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.forwardPlayer).visibility = View.VISIBLE
        /**
         * Reaction buttons are not visible in case of Podcasts
         */
        findViewById<ImageView>(R.id.thumbDown).visibility = View.GONE
        findViewById<ImageView>(R.id.thumbUp).visibility = View.GONE
        // The thumbs are disabled and given the disabled icons, not just hidden. They stay that
        // way until something else enables them.
        findViewById<ImageView>(R.id.thumbDown).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
        findViewById<ConstraintLayout>(R.id.podcastEpisodeButtons).visibility = View.VISIBLE
        /**
         * In case the episode is playing, the stations option
         * should not be visible on the bottom sheet.
         */
        findViewById<ConstraintLayout>(R.id.stationButtons).visibility = View.GONE
        findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text =
            resources.getString(R.string.title_listen_live)
    }

    /***
     *
     * @param minutes time in minutes
     * Sleep timer count down implementation
     */
    fun sleeperModeOnForPlayer(minutes: Int) {
        // Converts minutes to milliseconds, for example 15 minutes is 15 * 60 * 1000 = 900000 ms.
        // The product is worked out in Int before it is widened to Long.
        val timeInMilliSeconds: Long = ((minutes * 60) * 1000).toLong()//converted into ms
        //=> creating a new timer object
        sleepCountDown?.cancel() // ### canceling the previous timer as new time been set
        // Ticks every 1000 ms. The first onTick fires right after start, so the countdown shows up
        // at once.
        val timer = object : CountDownTimer(timeInMilliSeconds, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // The switch may be absent from the current layout. Then the whole tick is
                // skipped, including the listener callback.
                if (findViewById<Switch>(R.id.setSleepTime) != null) {
                    /**
                     * using this attempt to not cause override with other events controlled on the switch
                     */
                    findViewById<Switch>(R.id.setSleepTime).setOnCheckedChangeListener(null)
                    findViewById<Switch>(R.id.setSleepTime).isChecked = true

                    // This is the seconds left within the current minute. For example, 125000 ms
                    // is 125 s minus 2 * 60, which gives 5.
                    var seconds = ((TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                            - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )).toString()

                    // Pads single digits so 125000 ms shows as "2:05" and not "2:5".
                    seconds = if (seconds.length == 1) "0$seconds" else seconds
                    findViewById<TextView>(R.id.sleeperCountDown).text = String.format(
                        "%d:%s",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        seconds
                    )
                    findViewById<TextView>(R.id.sleeperCountDown).visibility = View.VISIBLE
                    // The listener is notified only on ticks where the switch exists.
                    getSleepTimeUpdateListener()?.onSleepTimeUpdate()
                }
            }

            // The player stops whether or not the switch is in the layout. Only the UI reset
            // depends on it.
            override fun onFinish() {
                Timber.d(" I AM Finished ")
                callPlayerStop()
                if (findViewById<Switch>(R.id.setSleepTime) != null) {
                    findViewById<Switch>(R.id.setSleepTime).isChecked = false
                    findViewById<TextView>(R.id.sleeperCountDown).visibility = View.GONE
                }
            }
        }
        sleepCountDown = timer
        timer.start()
    }

    /**
     * Disabling Player buttons as player stops
     */
    fun callPlayerStop() {
        /**
         * Disabling the react buttons as player stops, in case the stream supports reactions
         */
        findViewById<ImageView>(R.id.thumbDown).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
        // The reaction buttons are reset before the player is told to stop.
        musicPlayerViewModel.stopPlayer()
    }

    /***
     * Sleep timer count cancel existing one
     * this will called when you tap on sleeper mode switch
     */
    fun cancelSleeperModeOnForPlayer() {
        // The countdown view may be missing from the layout. The timer is cancelled in either
        // case.
        if (findViewById<TextView>(R.id.sleeperCountDown) != null)
            findViewById<TextView>(R.id.sleeperCountDown).visibility = View.GONE
        // Cancelling means onFinish never runs, so a cancelled timer never stops the player.
        sleepCountDown?.cancel()
    }
}
