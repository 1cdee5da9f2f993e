/*
 * Plays radio stations and podcast episodes through ExoPlayer and offers them to media clients
 * through a MediaSessionCompat, keeping a foreground notification in step with playback. onCreate
 * builds the session, its controller and the notification helpers, hands the player and a feed
 * source to the shared LocalExoPlayer singleton, then wires player and session together in
 * initExoplayer. Browsing runs from onGetRoot to onLoadChildren and then loadChildernSendResult,
 * which loads a JsonSource feed and answers from a BrowseTree once it is ready.
 * MediaControllerCallback moves the service in and out of the foreground as the session state
 * changes. PlayerEventListener sends play-duration stats for episodes and shows stream errors in a
 * toast.
 */
package com.taltenor.vanilla.radioapp.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.media.MediaBrowserServiceCompat

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.player.library.BrowseTree
import com.taltenor.vanilla.radioapp.player.library.JsonSource
import com.taltenor.vanilla.radioapp.player.library.PodcastProvider
import com.taltenor.vanilla.radioapp.utils.StatsRecorderAsyncTask
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.setCurrentTrack
import com.taltenor.vanilla.radioapp.utils.setKinesisRecorder
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.PlayStatsData
import com.taltenor.vanilla.radioapp.vo.PlayStatsItem
import com.taltenor.vanilla.radioapp.vo.VipUser

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

/*
 * Music Service
 * Class extending MediaBrowserService for decoupling the user interface from
 * the implementation of the media browsing and session control API.
 */

class MusicService : MediaBrowserServiceCompat() {

    /**
     * A SupervisorJob keeps a failed feed-load coroutine from cancelling its siblings; onDestroy
     * cancels it, which stops every load still running in serviceScope.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * Set only by updateNotification, so that startForeground runs once per playing spell and
     * stopForeground runs only after a matching start.
     */
    private var isForegroundService = false

    /**
     * Created in onCreate, published as sessionToken, and deactivated and released in onDestroy;
     * it must not be touched before onCreate assigns it.
     */
    protected lateinit var mediaSession: MediaSessionCompat
    private var mediaSessionConnector: MediaSessionConnector? = null
    protected lateinit var mediaController: MediaControllerCompat

    /**
     * Built once in onCreate and returned unchanged whenever a client browses the "/" root.
     */
    private lateinit var rootMediaItems: ArrayList<MediaBrowserCompat.MediaItem>
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var becomingNoisyReceiver: BecomingNoisyReceiver

    lateinit var recorder: KinesisRecorder

    protected lateinit var mPodcastProvider: PodcastProvider

    /**
     * One id serves notify, startForeground and cancel, so the foreground notification and the
     * now-playing notification are the same entry.
     */
    private val notificationId = 45881
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private var notificationBuilder: NotificationBuilder? = null

    private val appAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    private val exoPlayer: ExoPlayer by lazy {
        val loadControl =
            DefaultLoadControl
                .Builder()
                .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setBufferDurationsMs(
                    120000,
                    180000,
                    1500,
                    1500
                )
                .createDefaultLoadControl()
        val player = ExoPlayerFactory.newSimpleInstance(
            this,
            DefaultRenderersFactory(this),
            DefaultTrackSelector(),
            loadControl
        )
        player.setAudioAttributes(appAudioAttributes, true)
        return@lazy player
    }

    private lateinit var packageValidator: PackageValidator


    /**
     * startServiceOreoCondition runs first, before any field is set. notificationBuilder is still
     * null at that point, so it takes the placeholder-notification branch.
     */
    override fun onCreate() {
        super.onCreate()
        this.startServiceOreoCondition()
        rootMediaItems = getRootItems()

        val localPlayer = LocalExoPlayer.getInstance()

        val context = this
        // The radio feed is loaded early only when the singleton holds no records under
        // "__RADIO__". The new JsonSource receives the previous source, and load runs in
        // serviceScope, which onDestroy cancels.
        if (!localPlayer.audioRecords.containsKey("__RADIO__")) {
            // A "radioapp.backendUrl" system property overrides the site_url base. With the
            // property unset, the URL is site_url followed by app_feed_url.
            val radioFeedUrl =
                System.getProperty("radioapp.backendUrl", getString(R.string.site_url)) + getString(R.string.app_feed_url)
            localPlayer.mediaSource =
                JsonSource(context, radioFeedUrl, localPlayer.mediaSource, true)
            serviceScope.launch {
                localPlayer.mediaSource?.load()
            }
        }

        recorder = setKinesisRecorder(context)
        mPodcastProvider = PodcastProvider(this.applicationContext)
        // The empty callback only starts the podcast catalog loading, so a later "__PODCASTS__"
        // request can often be answered at once.
        mPodcastProvider.retrieveMedia(object : PodcastProvider.Callback {
            override fun onMusicCatalogReady(success: Boolean) {
                // Podcasts are only preloaded here; results are sent in onLoadChildren
            }
        })

        // Points at the app's launch activity; if the package has no launch intent this is null
        // and the session gets no session activity.
        val sessionActivityPendingIntent =
            packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                PendingIntent.getActivity(context, 0, sessionIntent, 0)
            }

        mediaSession = MediaSessionCompat(context, "MusicService").apply {
            setSessionActivity(sessionActivityPendingIntent)
            isActive = true
        }
        // Connected browsers receive the session through this token, so it has to be set here, in
        // onCreate, before any client binds.
        sessionToken = mediaSession.sessionToken

        // The controller watches the service's own session, and its callback drives the
        // notification and foreground state.
        mediaController = MediaControllerCompat(context, mediaSession).also {
            it.registerCallback(MediaControllerCallback())
        }

        notificationBuilder = NotificationBuilder(context)
        notificationManager = NotificationManagerCompat.from(context)
        becomingNoisyReceiver =
            BecomingNoisyReceiver(
                context,
                mediaSession.sessionToken
            )

        // Reading exoPlayer here creates the lazy player and stores it in the singleton. This must
        // come before initExoplayer, which reads it with !!.
        localPlayer.exoPlayer = exoPlayer
        initExoplayer()

        // Assigned last in onCreate; onGetRoot relies on it being set.
        packageValidator = PackageValidator(this, R.xml.allowed_media_browser_callers)
    }

    /**
     * The connector turns session transport commands into player calls. AppPlaybackPreparer gets
     * the data source factory for preparing media, AppQueueNavigator handles queue navigation, and
     * PlayerEventListener watches player events.
     */
    private fun initExoplayer() {
        val localPlayer = LocalExoPlayer.getInstance()
        val connector = MediaSessionConnector(mediaSession)

        val context = this
        val userAgent = Util.getUserAgent(context, "ITMRadioApp")
        // The HTTP factory uses the library's default connect and read timeouts and follows
        // redirects between http and https.
        val dataSourceFactory = DefaultDataSourceFactory(
            context, null /* listener */,
            DefaultHttpDataSourceFactory(
                userAgent,
                null /* listener */,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
                DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS,
                true /* allowCrossProtocolRedirects */
            )
        )

        val player = localPlayer.exoPlayer!!
        connector.setPlayer(
            localPlayer.exoPlayer, AppPlaybackPreparer(
                player,
                dataSourceFactory,
                this@MusicService.applicationContext
            )
        )
        connector.setQueueNavigator(AppQueueNavigator(mediaSession))
        localPlayer.exoPlayer?.addListener(PlayerEventListener(context))
        mediaSessionConnector = connector
    }

    /**
     * Returns without sending anything when there is no play session, when a preroll is playing,
     * or when the station id is null. The position is cut to whole seconds before it becomes a
     * Double, so 95400 ms becomes 95 and then 95.0. Without a VIP user the subscriber id is 0;
     * without a preroll the launch id is an empty string.
     */
    fun sendPlayDurationStats(track: MusicTrack) {
        val localPlayer = LocalExoPlayer.getInstance()
        if (localPlayer.playSessionId == null) {
            return
        }

        if (track.prerollPlaying()) {
            // Do not collect stats for prerolls
            return
        }

        val stationId = localPlayer.stationId
        if (stationId != null) {
            // Into seconds from milliseconds
            val duration = (exoPlayer.currentPosition / 1000).toDouble()
            val vipUser: VipUser.UserData.UserInfo? = applicationContext.getVipUser()
            val defaultSubscriberId: Int = vipUser?.sub ?: 0
            val defaultLaunchId: String = track.preroll?.id ?: ""

            Timber.i("RECEIVED SEND STATS REQUEST ${track.title},${track.trackId}} Duration $duration")
            val data = PlayStatsData(
                track.trackId,
                stationId,
                duration,
                localPlayer.playSessionId.toString(),
                track.podcastId
                , defaultLaunchId
                , defaultSubscriberId.toString()
            )
            val playStatsItem = PlayStatsItem(data)
            Timber.d("PAYLOAD EPISODE ID ${playStatsItem.data.episode_id}")
            Timber.d("PAYLOAD DURATION ${playStatsItem.data.duration}")
            Timber.d("PAYLOAD SESSION ID ${playStatsItem.data.session}")

            // The Gson JSON of the item is what StatsRecorderAsyncTask receives, after
            // recordPlayerStats appends a comma.
            val playStatsJson = Gson().toJson(playStatsItem)
            recordPlayerStats(playStatsJson)
        }
    }

    private fun recordPlayerStats(payload: String) {
        Timber.d("PLAYLOAD $payload")
        // A comma is appended after each JSON record before the task receives it.
        StatsRecorderAsyncTask(this).execute("$payload,");
    }

    /**
     * Runs when the app's task is removed. Stats are sent before stop(true), because
     * sendPlayDurationStats reads exoPlayer.currentPosition and the reset clears it.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)

        // Send duration on player stop
        val track = applicationContext.getCurrentTrack()
        if (track != null && track.isEpisode()) {
            this.sendPlayDurationStats(track)
        }

        // true resets the player and clears its playlist after stats are sent for a current
        // episode.
        exoPlayer.stop(true)
    }

    /**
     * Teardown order: the session is deactivated and released, the noisy receiver is unregistered,
     * the player is released, and then any pending coroutines are cancelled.
     */
    override fun onDestroy() {
        mediaSession.setActive(false)
        mediaSession.release()

        becomingNoisyReceiver.unregister()
        exoPlayer.release()

        serviceJob.cancel()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): MediaBrowserServiceCompat.BrowserRoot? {

        // The validator checks the caller's package name and uid against the
        // allowed_media_browser_callers XML resource.
        val isKnownCaller: Boolean = packageValidator.isKnownCaller(clientPackageName, clientUid)

        // Unknown callers get an empty hierarchy
        return if (isKnownCaller) {
            MediaBrowserServiceCompat.BrowserRoot(
                "/",
                null
            )
        } else MediaBrowserServiceCompat.BrowserRoot(
            "@empty@",
            null
        )
    }

    // Optional: IF you are managing a large collection of media items, or expect
    // the collection to change dynamically, consider calling result.detach().
    override fun onLoadChildren(
        parentMediaId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>
    ) {
        Timber.d("parentMediaId ${parentMediaId}")
        // Any id other than "/", "__RADIO__" or "__PODCASTS__" is treated as a podcast id. For id
        // "123" the URL is base + podcast_feed_url + "?id=123&episodeCount=" + episode_counts.
        when (parentMediaId) {
            "/" -> {
                result.sendResult(rootMediaItems)
            }
            "__RADIO__" -> {
                val fetchFeedUrl =
                    System.getProperty("radioapp.backendUrl", getString(R.string.site_url)) + getString(R.string.app_feed_url)
                loadChildernSendResult(parentMediaId, result, fetchFeedUrl, true)
            }
            "__PODCASTS__" -> {
                // While the provider is not ready, the result is detached and sent from the
                // callback; the list is sent whatever the success flag says.
                if (!mPodcastProvider.isInitialized()) {
                    // use result.detach to allow calling result.sendResult from another thread:
                    result.detach()
                    mPodcastProvider.retrieveMedia(object : PodcastProvider.Callback {
                        override fun onMusicCatalogReady(success: Boolean) {
                            result.sendResult(mPodcastProvider.mPodcastList)
                        }
                    })
                    return
                }

                result.detach()
                result.sendResult(mPodcastProvider.mPodcastList)
            }
            else -> {
                val fetchFeedUrl =
                    System.getProperty("radioapp.backendUrl", getString(R.string.site_url)) + getString(R.string.podcast_feed_url) + "?id=${parentMediaId}&episodeCount=" + getString(
                        R.string.episode_counts
                    )
                // Detached here because loadChildernSendResult only detaches on its own when
                // isRadio is true. A result not sent before onLoadChildren returns must already be
                // detached.
                result.detach()
                loadChildernSendResult(parentMediaId, result, fetchFeedUrl, false)
            }
        }
    }


    /**
     * Returns two browsable items, radio and then podcasts. Their ids "__RADIO__" and
     * "__PODCASTS__" match the branches of onLoadChildren, and the icons are decoded from mipmaps
     * on each call.
     */
    private fun getRootItems(): ArrayList<MediaBrowserCompat.MediaItem> {

        val rootChildren = arrayListOf<MediaBrowserCompat.MediaItem>()

        // Radio Stations root item
        val radioDescription = MediaDescriptionCompat.Builder()
            .setMediaId("__RADIO__")
            .setTitle(getString(R.string.radio_track_title))
            .setIconBitmap(BitmapFactory.decodeResource(resources, R.mipmap.radio))
            .build()

        // Podcast Episodes root item
        val podcastsDescription = MediaDescriptionCompat.Builder()
            .setMediaId("__PODCASTS__")
            .setTitle(getString(R.string.title_podcasts))
            .setIconBitmap(BitmapFactory.decodeResource(resources, R.mipmap.podcast))
            .build()

        val radioItem = MediaBrowserCompat.MediaItem(
            radioDescription,
            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        )

        val podcastItem = MediaBrowserCompat.MediaItem(
            podcastsDescription,
            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        )

        rootChildren.add(radioItem)
        rootChildren.add(podcastItem)

        return rootChildren
    }

    /**
     * When the singleton has no records for parentMediaId, a new JsonSource replaces the current
     * one and starts loading. The answer is then built when the source reports it is ready.
     */
    private fun loadChildernSendResult(
        parentMediaId: String,
        result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>,
        fetchFeedUrl: String,
        isRadio: Boolean = true
    ) {
        val localPlayer = LocalExoPlayer.getInstance()
        if (!localPlayer.audioRecords.containsKey(parentMediaId)) {
            localPlayer.mediaSource =
                JsonSource(this, fetchFeedUrl, localPlayer.mediaSource, isRadio)
            serviceScope.launch {
                localPlayer.mediaSource?.load()
            }
        }

        // The code treats a true return from whenReady as meaning the callback has already run and
        // sent the result.
        val resultsSent = localPlayer.mediaSource?.whenReady { successfullyInitialized ->
            if (successfullyInitialized) {
                val browseTree = BrowseTree(localPlayer.mediaSource)
                // This map only logs each item's id and album; its return value is discarded.
                localPlayer.mediaSource?.map {
                    Timber.d(" MEDIASOURCE ITEM id is ${it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)} album is ${it.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)}")
                }

                Timber.d("browseTree successfullyInitialized ${parentMediaId}")
                // Each child's browse flags come from the custom METADATA_KEY_APP_FLAGS long in
                // its metadata. If the tree has no entry for the id, children is null and null is
                // sent.
                val children = browseTree[parentMediaId]?.map { item ->
                    MediaBrowserCompat.MediaItem(
                        item.description,
                        item.getLong("com.taltenor.vanilla.radioapp.media.METADATA_KEY_APP_FLAGS").toInt()
                    )
                }
                result.sendResult(children)

                // Unless the session is already playing (for example, it is paused or has no
                // state), the first child is played. playFromMediaId goes through the connector to
                // AppPlaybackPreparer. An empty or null list starts nothing.
                val shouldStartPlaying =
                    mediaController.playbackState.state != PlaybackStateCompat.STATE_PLAYING
                if (shouldStartPlaying && !children.isNullOrEmpty()) {
                    // Play the first item in the list
                    mediaController.transportControls.playFromMediaId(
                        children[0].mediaId,
                        null
                    )
                }
            } else {
                // On failure, connected controllers receive a NETWORK_FAILURE session event and
                // the browser gets a null result.
                mediaSession.sendSessionEvent(
                    "com.taltenor.vanilla.radioapp.media.session.NETWORK_FAILURE",
                    null
                )
                result.sendResult(null)
            }
        }

        // If the radio results were not sent right away, detach so they
        // can be sent once the media source is ready.
        if (isRadio) {
            // A null return (no media source) or false leaves a radio result unsent, so it is
            // detached to be sent later from the whenReady callback.
            if (resultsSent == null || resultsSent == false) {
                result.detach()
            }
        }
    }

    /**
     * The notification entry is cancelled only for a missing or non-episode track.
     * stopForeground(true) runs in every case.
     */
    private fun removeNowPlayingNotification() {
        val track = getCurrentTrack()
        if (track != null && !track.isEpisode()) {
            notificationManager.cancel(notificationId)
        }
        stopForeground(true)
    }

    /**
     * Both callbacks lead to updateNotification. A metadata change reuses the controller's current
     * playback state.
     */
    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            mediaController.playbackState?.let { updateNotification(it) }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            state?.let(this::updateNotification)
        }

        /**
         * With no metadata the notification is removed and the foreground flag cleared. STATE_NONE
         * removes the notification without building a new one; any other state builds one from the
         * session token.
         */
        private fun updateNotification(state: PlaybackStateCompat) {
            val updatedState = state.state
            if (mediaController.metadata == null) {
                removeNowPlayingNotification()
                isForegroundService = false
                return
            }

            // Skip building a notification when state "none".
            var notification: Notification? = null
            when (updatedState) {
                PlaybackStateCompat.STATE_NONE -> {
                    removeNowPlayingNotification()
                }
                else -> {
                    notificationBuilder?.let { nb ->
                        notification = nb.buildNotification(mediaSession.sessionToken)
                    }
                }
            }

            // Buffering and playing register the noisy receiver and post the notification, and
            // enter the foreground only once. Any other state unregisters the receiver and leaves
            // the foreground only if the service was in it.
            when (updatedState) {
                PlaybackStateCompat.STATE_BUFFERING,
                PlaybackStateCompat.STATE_PLAYING -> {
                    becomingNoisyReceiver.register()

                    // Place the service in the foreground, ensuring that the service
                    // will continue to run until the service is explicitly stopped
                    if (notification != null) {
                        notificationManager.notify(notificationId, notification!!)
                        if (!isForegroundService) {
                            // Starting the service on itself leads to onStartCommand, which calls
                            // startServiceOreoCondition again.
                            ContextCompat.startForegroundService(
                                applicationContext,
                                Intent(applicationContext, this@MusicService.javaClass)
                            )
                            startForeground(notificationId, notification)
                            isForegroundService = true
                        }
                    }
                }
                else -> {
                    becomingNoisyReceiver.unregister()

                    if (isForegroundService) {
                        // false keeps the notification on screen after the foreground ends, so a
                        // paused session still shows its controls.
                        stopForeground(false)
                        isForegroundService = false

                        // If playback has completely ended, also stop the service.
                        if (updatedState == PlaybackStateCompat.STATE_NONE) {
                            stopSelf()
                        }

                        if (notification != null) {
                            notificationManager.notify(notificationId, notification!!)
                        } else {
                            removeNowPlayingNotification()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each start request brings the service back into the foreground through
     * startServiceOreoCondition. START_STICKY asks the system to recreate the service if it is
     * killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        this.startServiceOreoCondition()
        return Service.START_STICKY
    }

    /*
      Start service to start foreground service from Android Oreo
  */
    private fun startServiceOreoCondition() {
        // Does nothing below Android O. On O and above, it cancels all of the app's notifications
        // and then calls startForeground with either the media notification or a placeholder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification: Notification?
            val service = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            service.cancelAll()
            // notificationBuilder is checked first. During onCreate it is still null, so the check
            // stops before reading mediaSession and mediaController, which are not yet
            // initialized.
            if (notificationBuilder != null && mediaSession != null && mediaSession.sessionToken != null && mediaController != null && mediaController.metadata != null) {
                notification =
                    notificationBuilder?.buildNotification(mediaSession.sessionToken)

                startForeground(notificationId, notification)
            } else {
                val channelId = "my_service"
                // Importance 0 is NotificationManager.IMPORTANCE_NONE. The placeholder has only a
                // small icon and minimum priority.
                val channel =
                    NotificationChannel(channelId, "My Background Service", 0)
                service.createNotificationChannel(channel)
                val notificationBuilder =
                    NotificationCompat.Builder(applicationContext, channelId)
                notification = notificationBuilder.setCategory("service")
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .build()

                startForeground(notificationId, notification)
            }
        }
    }

    /**
     * Reads and updates the current track through mContext.
     */
    inner class PlayerEventListener(val mContext: Context) : Player.EventListener {
        override fun onPositionDiscontinuity(reason: Int) {
            Timber.d("onPositionDiscontinuity")
            when (reason) {
                // When a period transition happens while an episode's preroll is playing, the
                // track's streamUrl is switched to episodeStreamUrl and the track is saved before
                // stats are sent. episodeStreamUrl must not be null there.
                Player.DISCONTINUITY_REASON_PERIOD_TRANSITION -> {
                    Timber.d("onPositionDiscontinuity DISCONTINUITY_REASON_PERIOD_TRANSITION")

                    val track: MusicTrack? = mContext.getCurrentTrack()
                    if (track != null) {
                        if (track.isEpisode() && track.prerollPlaying()) {
                            // Preroll has finished, switch to the episode stream
                            track.streamUrl = track.episodeStreamUrl!!
                            mContext.setCurrentTrack(track)
                            sendPlayDurationStats(track)
                        }
                    }
                }
                // After a seek in an episode's main stream, the stats for the position are sent.
                Player.DISCONTINUITY_REASON_SEEK -> {
                    val track = mContext.getCurrentTrack()
                    if (track != null) {
                        if (track.isEpisode() && !track.prerollPlaying()) {
                            sendPlayDurationStats(track)
                        }
                    }
                    Timber.d("onPositionDiscontinuity DISCONTINUITY_REASON_SEEK")
                }
            }
        }

        /**
         * Buffering, ready and ended each send stats for an episode whose preroll is not playing;
         * radio tracks and prerolls send nothing. On ended, the player also pauses and seeks to 0,
         * so the episode stays at its start instead of playing on.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Timber.d("playbackState on exoplayer ${playbackState}")
            val localPlayer = LocalExoPlayer.getInstance()
            val currentTrack: MusicTrack? =
                mContext.getCurrentTrack()
            Timber.d("currentTrack ${currentTrack}")
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    Timber.d("playbackState state is paused ${playbackState}")

                    if (currentTrack != null) {
                        if (currentTrack.isEpisode() && !currentTrack.prerollPlaying()) {
                            Timber.d("Preroll is not playing, send state")
                            sendPlayDurationStats(currentTrack)
                        }
                    }
                }
                Player.STATE_READY -> {
                    if (currentTrack != null) {
                        if (currentTrack.isEpisode() && !currentTrack.prerollPlaying()) {
                            Timber.d("Preroll is not playing, send state")
                            sendPlayDurationStats(currentTrack)
                        }
                    }
                    Timber.d("STATE IS STATE_PLAYING")
                }

                Player.STATE_ENDED -> {
                    Timber.d("STATE IS STATE_ENDED AGAIN")
                    if (currentTrack != null) {
                        if (currentTrack.isEpisode() && !currentTrack.prerollPlaying()) {
                            Timber.d("Preroll is not playing, send state")
                            sendPlayDurationStats(currentTrack)
                            localPlayer.exoPlayer?.playWhenReady = false
                            localPlayer.exoPlayer?.seekTo(0)
                        }
                    }
                }
            }
        }

        /**
         * Each branch reads only the exception accessor that matches error.type. A source error
         * whose message contains "453" (any case) gets the location message. Other known types get
         * the error prefix followed by the exception message, and unmatched types keep the generic
         * text.
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            var errorMsg: String = getString(R.string.generic_error_stream)
            Timber.d("error while stream playing")
            Timber.d(error.cause)

            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> {
                    errorMsg = if (
                        error.sourceException.message?.contains("453", true) == true
                    ) {
                        getString(R.string.stream_error_location)
                    } else {
                        getString(R.string.stream_error_code_prefix) + " " + error.sourceException.message
                    }
                    Timber.e("TYPE_SOURCE ${errorMsg}")
                }
                ExoPlaybackException.TYPE_RENDERER -> {
                    errorMsg =
                        getString(R.string.stream_error_code_prefix) + " " + error.rendererException.message
                    Timber.e("TYPE_RENDERER ${errorMsg}")
                }
                ExoPlaybackException.TYPE_UNEXPECTED -> {
                    errorMsg =
                        getString(R.string.stream_error_code_prefix) + " " + error.unexpectedException.message
                    Timber.e("TYPE_UNEXPECTED ${errorMsg}")
                }
            }
            Toast.makeText(
                applicationContext,
                errorMsg,
                Toast.LENGTH_LONG
            ).show()
        }
    }

}
