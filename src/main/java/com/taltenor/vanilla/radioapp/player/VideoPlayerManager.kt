/*
 * Runs one video player with IMA ads around its content and reports how much of the content was
 * watched. init builds the ads loader, data source factory and player, prepares the plain content
 * source, and keeps an ad-wrapped source that playVideo prepares when playback starts from the
 * beginning. The inner event listener calls sendPlayDurationStats on content track changes, pauses
 * and end of playback. That method builds a JSON stats record and hands it to an AsyncTask, which
 * saves it and submits it through the activity's recorder. reset keeps the content position so the
 * next init resumes there, and release also frees the ads loader.
 */
package com.taltenor.vanilla.radioapp.player

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.widget.Toast
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.vo.VideoDetail
import com.taltenor.vanilla.radioapp.vo.WpbVideoStatsData
import com.taltenor.vanilla.radioapp.vo.WpbVideoStatsItem
import java.lang.ref.WeakReference
import java.util.UUID
import timber.log.Timber

/**
 * Implements MediaSourceFactory so AdsMediaSource can call back here to build media sources for ad
 * media. The companion holds one shared instance, so fields such as contentPosition and
 * playSessionId carry over from one init call to the next.
 */
class VideoPlayerManager : AdsMediaSource.MediaSourceFactory {

    companion object {
        val instance = VideoPlayerManager()
    }

    var player: SimpleExoPlayer? = null
    private val mEventListener: ExoPlayerEventListener
    private var mVideoDetail: VideoDetail? = null

    /**
     * Written only by reset and read by the seek in init, so a fresh manager starts at 0.
     */
    private var contentPosition: Long = 0
    private var mediaSourceWithAds: AdsMediaSource? = null
    private var dataSourceFactory: DataSource.Factory? = null
    private var adsLoader: ImaAdsLoader? = null
    private var mPlaylerView: PlayerView? = null
    private var mContext: Context? = null
    /**
     * Set only by the CLICKED branch and never cleared here, so after the first ad click every
     * TAPPED event resumes playback.
     */
    private var clickedOnAd: Boolean = false
    /**
     * Created lazily on the first content track change. It is sent as two of the stats fields, and
     * sendPlayDurationStats does nothing while it is null.
     */
    var playSessionId: UUID? = null
    private var mActivity: MainActivity? = null
    /**
     * Stays empty until an ad ends with a tag that has an id; it is sent in every later stats
     * record.
     */
    private var prerollId: String = ""
    private var mBlogId = "0"
    private var mPlaylistId = "0"
    private var mGmtOffest = -4.5

    init {
        mEventListener = ExoPlayerEventListener()
    }

    fun init(
        context: Context,
        playerView: PlayerView,
        videoDetails: VideoDetail,
        activity: MainActivity,
        blogId: String,
        playlistId: String,
        gmtOffest: String
    ) {
        mPlaylerView = playerView
        mVideoDetail = videoDetails
        // Only the first ad tag is used. The URL falls back to an empty string when the list is
        // null or empty or its first url is null.
        val adTagUrl =
            if (videoDetails.ad_tag_urls != null && videoDetails.ad_tag_urls.isNotEmpty() && videoDetails.ad_tag_urls[0].url != null) videoDetails.ad_tag_urls[0].url else ""
        mContext = context
        mBlogId = blogId
        mActivity = activity
        mPlaylistId = playlistId
        mGmtOffest = gmtOffest.toDouble()
        Timber.d("adTag VIDEO PLAYER $adTagUrl")
        val adTagUri = Uri.parse(adTagUrl)
        // Releases the previous loader before it is replaced, so a second init does not leave the
        // old IMA loader running.
        adsLoader?.release()
        adsLoader = ImaAdsLoader(context, adTagUri)
        // Once IMA loads an ads manager, initializes it and listens for ad events: a click pauses
        // the player and sets clickedOnAd, and a later tap resumes it.
        adsLoader?.adsLoader?.addAdsLoadedListener { adsManagerLoadedEvent ->

            val adsManager = adsManagerLoadedEvent.adsManager


            // Plugin Adds AdEvent listener on AdsManager
            adsManager.init()
            adsManager.addAdEventListener { adEvent ->
                Timber.d("adEvent.type ${adEvent.type}")
                when (adEvent.type) {

                    AdEvent.AdEventType.TAPPED -> {
                        if (clickedOnAd)
                            player?.playWhenReady = true
                    }
                    AdEvent.AdEventType.CLICKED -> {
                        clickedOnAd = true
                        player?.playWhenReady = false
                    }
                    else -> {}
                }
            }
        }
        // Must be assigned before buildMediaSource runs below, because both buildMediaSource and
        // createMediaSource read this factory.
        dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, context.getString(R.string.app_subtitle))
        )

        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()

        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

        // 3. Create the player
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector)
        playerView.player = player

        val contentUri = Uri.parse(videoDetails.video_url)

        val contentSource = buildMediaSource(contentUri)
        // Only built here, not prepared; playVideo(true) prepares it, which is when the ads enter
        // playback.
        mediaSourceWithAds = AdsMediaSource(
            contentSource, this,
            adsLoader, playerView.overlayFrameLayout
        )
        // Resumes from the position saved by the last reset, or from 0 when reset has not run.
        player?.seekTo(contentPosition)

        // 4. Bind Player
        player?.prepare(contentSource)
        // The same listener object is attached to each new player, and its callbacks read the
        // current player field.
        player?.addListener(mEventListener)

    }

    fun playVideo(playingVideoFromStart: Boolean) {


        // A start from the beginning swaps in the ad-wrapped source in place of the plain content
        // source prepared by init.
        if (playingVideoFromStart)
            player?.prepare(mediaSourceWithAds)
        // Toggles instead of setting, so each call flips between playing and paused; for example,
        // two calls in a row with false pause the player again after resuming it.
        if (player != null)
            player!!.playWhenReady = !player!!.playWhenReady


    }

    fun isPlayingAds(): Boolean {
        return if (player == null) {
            false
        } else {
            player!!.isPlayingAd
        }
    }

    /**
     * Saves the content position before releasing, so the next init can seek back to it; the ads
     * loader is kept.
     */
    fun reset() {
        if (player != null) {
            contentPosition = player!!.contentPosition
            player!!.release()
            player = null

        }

    }

    fun release() {

        if (player != null) {
            player!!.release()
            player = null
        }
        if (adsLoader != null) {
            adsLoader!!.release()
        }
    }

    override fun createMediaSource(uri: Uri): MediaSource {
        return buildMediaSource(uri)
    }

    /**
     * Must list the same types that buildMediaSource handles, since any other inferred type makes
     * it throw.
     */
    override fun getSupportedTypes(): IntArray {
        return intArrayOf(
            C.TYPE_HLS,
            C.TYPE_OTHER
        )
    }

    /**
     * Picks the source from the URI's inferred type: an .m3u8 path gives HLS, a plain file such as
     * .mp4 gives TYPE_OTHER, and a .mpd path (DASH) throws IllegalStateException.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        return when (val type = Util.inferContentType(uri)) {
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_OTHER -> ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }


    private inner class ExoPlayerEventListener : Player.EventListener {

        override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
            Timber.d("timeline changes $timeline")
        }

        override fun onTracksChanged(
            trackGroups: TrackGroupArray?,
            trackSelections: TrackSelectionArray?
        ) {
            // Ad track changes are only logged. Each content track change starts the session if
            // needed and sends a stats record.
            if (player != null) {
                if (player!!.isPlayingAd) {
                    Timber.e("Player Is Playing Ads")
                } else {
                    if (playSessionId == null) {
                        playSessionId = UUID.randomUUID()
                    }
                    sendPlayDurationStats()
                    Timber.e("Player Is Playing Video $playSessionId")
                }
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            Timber.d("video playbackState $playbackState")

            when (playbackState) {
                // When an ad ends, remembers its tag id as the preroll id. When content ends after
                // playing, sends final stats, rewinds to 0 and pauses, so a replay starts from the
                // beginning without playing on its own.
                Player.STATE_ENDED -> {
                    if (player != null) {
                        if (player!!.isPlayingAd) {
                            if (mVideoDetail != null && mVideoDetail!!.ad_tag_urls.isNotEmpty() && mVideoDetail!!.ad_tag_urls[0].url != null) {
                                val adTag = mVideoDetail!!.ad_tag_urls[0]


                                if (adTag.id != null)
                                    prerollId = adTag.id
                            }
                        } else {
                            if (player!!.currentPosition > 0) {
                                sendPlayDurationStats()
                                player!!.seekTo(0)
                                player!!.playWhenReady = false
                            }
                        }
                    }
                    Timber.e("Player Ended")
                }
                // Any non-ended state with playWhenReady false is treated as a pause. Stats are
                // sent only for content that has moved past position 0.
                Player.STATE_IDLE, Player.STATE_BUFFERING, Player.STATE_READY -> {
                    // Playback was paused: report the watched duration
                    if (!playWhenReady) {
                        Timber.e("Player Paused 3")
                        if (player != null) {
                            if (!player!!.isPlayingAd) {
                                if (player!!.currentPosition > 0) {
                                    sendPlayDurationStats()
                                }
                            }
                        }
                    }
                }
            }

        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        override fun onPlayerError(error: ExoPlaybackException) {
            // Takes the message from the exception that matches the error type, falling back to
            // its toString when the message is null.
            val errorString = when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> error.sourceException.message ?: error.sourceException.toString()
                ExoPlaybackException.TYPE_RENDERER -> error.rendererException.message ?: error.rendererException.toString()
                ExoPlaybackException.TYPE_UNEXPECTED -> error.unexpectedException.message ?: error.unexpectedException.toString()
                else -> "Unknown: " + error
            }
            Timber.e("ExoPlayer error: what=$errorString")
            // The toast is shown only after init has set a context, and the error is logged either
            // way.
            if (mContext != null)
                Toast.makeText(
                    mContext,
                    mContext!!.getString(R.string.video_player_error_msg) + " " + errorString,
                    Toast.LENGTH_LONG
                ).show()

        }

        override fun onPositionDiscontinuity(reason: Int) {

        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

        }

        override fun onSeekProcessed() {

        }


    }

    /**
     * Requires init to have run, because it dereferences mContext and mActivity with !!.
     */
    fun sendPlayDurationStats() {
        if (playSessionId != null) {
            if (player != null && mVideoDetail != null) {
                var currentPosition = player!!.currentPosition.toDouble()
                // Clamps the reported position to the duration; with a duration of 120000 ms and a
                // position of 120500 ms, it sends 120.0 seconds.
                if (player!!.duration != C.TIME_UNSET && currentPosition > player!!.duration) currentPosition = player!!.duration.toDouble()
                val vipUser = if (mContext == null) null else mContext!!.getVipUser()
                val subId = vipUser?.sub ?: "0"
                // An empty playlist id or "latest_videos" is reported as user id "0", and any
                // other playlist id is sent as it is.
                val userId = if (mPlaylistId.isEmpty() || mPlaylistId == "latest_videos") {
                    "0"
                } else {
                    mPlaylistId
                }
                val data = WpbVideoStatsData(
                    mContext!!.getString(R.string.wpb_video_stats_topic),
                    mVideoDetail!!.id,
                    playSessionId.toString(),
                    playSessionId.toString(),
                    mBlogId,
                    mContext!!.getString(R.string.wpb_video_stats_action),
                    "video",
                    prerollId,
                    userId,
                    if (player!!.duration == C.TIME_UNSET) 0.0 else player!!.duration.toDouble() / 1000,
                    subId.toString(),
                    mGmtOffest.toString(),
                    1,
                    currentPosition / 1000,
                    1
                )
                val stats = WpbVideoStatsItem(data)
                val json = Gson().toJson(stats)
                Timber.d("WPB Video Stats Data $json")
                // The record is sent as the JSON text followed by a comma.
                StatsRecorderAsyncTask(mActivity!!).execute("$json,")

            }
        }

    }

    /**
     * Holds the activity only weakly, so a pending task does not keep it alive; if the activity is
     * gone, the record is dropped without error.
     */
    class StatsRecorderAsyncTask(context: MainActivity) : AsyncTask<String, String, String>() {
        private val activityReference: WeakReference<MainActivity> = WeakReference(context)
        /**
         * Saves the record under the "iap-stats-pipeline" name and then submits every pending
         * record. Any exception is logged and swallowed, and the result is always "done".
         */
        override fun doInBackground(vararg params: String?): String {

            try {
                val activity = activityReference.get()
                val json = params[0]
                activity?.recorder?.saveRecord(json!!.toByteArray(Charsets.UTF_8), "iap-stats-pipeline")
                val response = activity?.recorder?.submitAllRecords()
                Timber.d("KINESIS RESP")
                Timber.d(response.toString())
            } catch (e: java.lang.Exception) {
                Timber.e("StatsRecorderAsyncTask ERROR $e")
            }
            return "done"
        }

    }
}
