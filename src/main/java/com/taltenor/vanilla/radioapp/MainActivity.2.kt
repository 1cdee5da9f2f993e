package com.taltenor.vanilla.radioapp

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.defaultSocialIcons
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.setKinesisRecorder
import com.taltenor.vanilla.radioapp.utils.updateSocialIcons
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.viewmodel.AuthUserViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.Status
import com.onesignal.OneSignal
import dagger.android.support.HasSupportFragmentInjector
import java.util.Locale
import timber.log.Timber

class MainActivity : AppCompatActivity(), HasSupportFragmentInjector, VolumnChangedCallback {

    private lateinit var mainActivityViewModel: MainActivityViewModel
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private lateinit var authUserViewModel: AuthUserViewModel
    private lateinit var nowPlayingViewModel: NowPlayingViewModel

    companion object {
        var settingSongReactionConst = false
    }

    private var isStreamLayoutLarge = false
    private var isMultiStream = false

    private var toolbar: Toolbar? = null
    private var toolBarTitle: TextView? = null
    private var toolBarLogo: ImageView? = null
    private var toolBarCancel: TextView? = null
    private var toolBarIconUser: LinearLayout? = null

    private var playerLayout: CoordinatorLayout? = null

    private lateinit var blogId: String
    var streams: List<AppSettings.Streams>? = null

    private var currentTrack: MusicTrack?= null
    private var recentlyPlayedItem: RecentlyPlayedFeed?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        toolbar = findViewById(R.id.toolbar)
        toolBarTitle = findViewById(R.id.toolbarTitle)
        toolBarLogo = findViewById(R.id.toolbarLogo)
        toolBarCancel = findViewById(R.id.cancelPage)
        toolBarIconUser = findViewById(R.id.iconUser)

        setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)

        playerLayout = findViewById(R.id.playerLayout)

        val onceRunUtil = OneTimeRunUtil.instance

        /**
         * SETUP NAVIGATION BAR
         */
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        findViewById<BottomNavigationView>(R.id.navigation)?.let {
            NavigationUI.setupWithNavController(it, navHostFragment.navController)
        }

        // labelVisibilityMode LABEL_VISIBILITY_LABELED shows labels on every item, not only the
        // selected one.
        findViewById<BottomNavigationView>(R.id.navigation).run {
            labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
            setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.bottomNavBarColor))
        }

        setRecorder(setKinesisRecorder(this))

        /**
         * SETUP VIEWMODELS
         */

        mainActivityViewModel = ViewModelProvider(this, getViewModelFactory()).get(MainActivityViewModel::class.java)

        musicPlayerViewModel = ViewModelProvider(this, InjectorUtils.provideMusicPlayerViewModel(this)).get(MusicPlayerViewModel::class.java)

        nowPlayingViewModel = ViewModelProvider(this, InjectorUtils.provideNowPlayingViewModel(applicationContext)).get(NowPlayingViewModel::class.java)

        mainActivityViewModel.recentlyPlayedItems.observe(this, Observer {
            if (it != null) {
                // Cleared before the check, so a failed, empty or null-data result drops the
                // previous item. With no spotifyTrackId, the play buttons fall back to play/pause
                // instead of opening the dialog.
                recentlyPlayedItem = null
                if (it.status == Status.SUCCESS && it.data != null && it.data.isNotEmpty()) {
                    recentlyPlayedItem = it.data[0]
                    updateUIForTrackWithNowPlaying(it.data[0])
                }
            }
        })

        mainActivityViewModel.settings.observe(this, Observer { settings ->
            Timber.d("LOGGING SETTINGS Main")

            if (settings != null) {
                if (settings.status == Status.SUCCESS && settings.data != null) {

                    onceRunUtil.appSettings = settings.data
                    
                    blogId = settings.data.info.blogId
                    // The station id is set on the player before any setNowPlaying call later in
                    // this observer.
                    LocalExoPlayer.getInstance().stationId = blogId
                    
                    // A null playerSettings or a null flag counts as off, so the volume key
                    // receiver is not registered.
                    if (settings.data.playerSettings?.pausePlayerOnMute == true) {
                        registerVolumnKeyReceiver()
                    }

                    // UPDATE BOTTOM NAV ITEMS
                    changeBottomNavItems(settings.data)

                    //UPDATE TOOLBAR LOGO
                    if (toolBarLogo != null) {
                        // Loading with applicationContext ties the request to the application
                        // lifecycle rather than this activity's.
                        Glide.with(applicationContext).load(settings.data.info.headerLogo).into(toolBarLogo!!)
                    }

                    //PUT STREAM ITEMS INTO LOCAL VARIABLE
                    streams = settings.data.streams

                    showActionBarWithBottomLayout()

                    //------------------------------//
                    //        Update Settings       //
                    //------------------------------//

                    settingSongReactionConst = settings.data.features.songReaction

                    // Kept in the companion object, so the value outlives this activity instance.
                    // The thumb buttons' visibility always mirrors it.
                    if (settingSongReactionConst) {
                        findViewById<ImageView>(R.id.thumbDown).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.thumbUp).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.thumbDown).visibility = View.GONE
                        findViewById<ImageView>(R.id.thumbUp).visibility = View.GONE
                    }

                    // True only when playerLayout is present, non-empty and equals "large"
                    // ignoring case. A null playerSettings, or values like "small" or "", give the
                    // default layout.
                    isStreamLayoutLarge = settings.data.playerSettings?.playerLayout != null && settings.data.playerSettings!!.playerLayout.isNotEmpty() && settings.data.playerSettings!!.playerLayout.toLowerCase(Locale.getDefault()) == "large"

                    // Large layout shows rlMiniPlayStreamLarge and hides
                    // llMiniPlayerPlayBtnDefault, and the default layout does the reverse. Exactly
                    // one play button is visible.
                    if (isStreamLayoutLarge) {
                        findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).textSize = 13f
                        findViewById<RelativeLayout>(R.id.rlMiniPlayStreamLarge).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.llMiniPlayerPlayBtnDefault).visibility = View.GONE
                        findViewById<TextView>(R.id.tvMiniPlayerBtnLargeTitle).textSize = 13f
                    } else {
                        findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).textSize = 11f
                        findViewById<RelativeLayout>(R.id.rlMiniPlayStreamLarge).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.llMiniPlayerPlayBtnDefault).visibility = View.VISIBLE
                    }

                    //------------------------------//
                    //        Update Settings       //
                    //------------------------------//

                    if (settings.data.streams != null) {

                        // The streams field set above is overwritten with the playable subset.
                        // setNowPlaying, the social icons and the recordedTracks check then only
                        // see playable streams.
                        var playStreams = settings.data.playableStreams()

                        //PUT ALL THE STREAMS INTO VARIABLE
                        streams = settings.data.playableStreams()

                        initStreamsWithCanPlayGeoFence(false)


                        // Null, zero or one playable stream counts as single-stream. The station
                        // buttons and stream title are hidden, and the title text falls back to
                        // the live label.
                        if (playStreams == null || playStreams.size < 2) {
                            isMultiStream = false

                            findViewById<ConstraintLayout>(R.id.stationButtons).visibility = View.GONE
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.GONE

                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text = resources.getString(R.string.title_listen_live)
                        } else {
                            isMultiStream = true

                            findViewById<ConstraintLayout>(R.id.stationButtons).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.VISIBLE

                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text = resources.getString(R.string.title_other_streams)

                        }

                        // appHasStream is set once and never reset to false in this observer, so a
                        // later empty stream list does not bring back the default social links.
                        if (playStreams != null && playStreams.isNotEmpty()) {
                            onceRunUtil.appHasStream = true

                            // The player is seeded and social icons updated only when the first
                            // playable stream has an id.
                            if (playStreams.first().id != null) {

                                //IF NOTHING IS PLAYING, INIT THE PLAYER WITH FIRST STREAM AS PLAYING
                                if (nowPlayingViewModel.mediaMetadata.value == null || nowPlayingViewModel.mediaMetadata.value?.id == "") {
                                    nowPlayingViewModel.setNowPlaying(streams!!)
                                }

                                if (!onceRunUtil.hideSocialLinks) {
                                    updateSocialIcons(this, streams)
                                }
                            }
                        } else {
                            //NO STREAM TO PLAY
                            disablePlayerBar()
                        }
                    } else {
                        // With no streams at all, single-stream mode makes the play buttons toggle
                        // playback rather than open the dialog.
                        isMultiStream = false
                        //NO STREAM TO PLAY
                        disablePlayerBar()
                    }

                    // appHasStream is only set to true when playable streams exist. The default
                    // social links show only when no stream was ever found and the feature flag
                    // allows them.
                    if (!onceRunUtil.appHasStream && !settings.data.features.hideSocialLinks) {
                        defaultSocialIcons(this, settings.data.defaultSocialLinks)
                    }
                }
            }

        })

        mainActivityViewModel.setLoad("true")

        authUserViewModel = ViewModelProvider(this, getViewModelFactory()).get(AuthUserViewModel::class.java)

        currentTrack = getCurrentTrack(applicationContext)

        /**
         * OBSERVE CURRENT AUDIO
         */
        nowPlayingViewModel.mediaMetadata.observe(this, Observer {
            // Metadata with an empty id is treated as nothing loaded, the same test used when
            // seeding the player.
            if (it.id != "") {
                updatePlayerUI(it)
            }
        })

        nowPlayingViewModel.mediaButtonRes.observe(this, Observer {
            findViewById<ImageButton>(R.id.miniPlayerPlayPauseButton).setImageResource(it)
            findViewById<ImageButton>(R.id.playerPlayPauseButton).setImageResource(it)
        })

        nowPlayingViewModel.mediaButtonResMiniPlayer.observe(this, Observer { defaultRep ->

            findViewById<TextView>(R.id.tvMiniPlayerBtnLargeTitle).text = defaultRep.replace(resources.getString(R.string.rep), resources.getString(R.string.defRep))

            // The emitted value is a template string. Its rep placeholder is swapped for
            // defRepPlay, and the result must parse as an Int drawable id, or toInt() throws
            // NumberFormatException.
            findViewById<ImageButton>(R.id.miniPlayerPlayPauseButton).setImageResource(defaultRep.replace(resources.getString(R.string.rep), resources.getString(R.string.defRepPlay)).toInt())
            findViewById<ImageButton>(R.id.playerPlayPauseButton).setImageResource(defaultRep.replace(resources.getString(R.string.rep), resources.getString(R.string.defRepPlay)).toInt())
        })

        /**
         * OBSERVE PLAYING PROGRESS (POSITION)
         */
        nowPlayingViewModel.mediaPosition.observe(this, Observer {
            // SeekBar progress is an Int, so the position is truncated by toInt().
            findViewById<SeekBar>(R.id.playerSeekBar)?.progress = it.toInt()
        })

        /**
         * OBSERVE AUDIO IS PLAYING
         */
        nowPlayingViewModel.isPlaying().observe(this, Observer { isPlaying ->
            findViewById<ImageButton>(R.id.miniPlayerPlayPauseButton).setImageResource(if (!isPlaying) resources.getString(R.string.playBtn).toInt() else resources.getString(R.string.pauseBtn).toInt())
            // playBtn and pauseBtn are string resources that hold numeric drawable ids, so each
            // must parse with toInt().
            findViewById<ImageButton>(R.id.playerPlayPauseButton).setImageResource(if (!isPlaying) resources.getString(R.string.playBtn).toInt() else resources.getString(R.string.pauseBtn).toInt())

        })

        /**
         * PLAY BUTTON IN MINI PLAYER
         */

        findViewById<RelativeLayout>(R.id.rlMiniPlayStreamLarge).setOnClickListener { item ->

            if (recentlyPlayedItem?.spotifyTrackId == null || !isMultiStream || isStreamLayoutLarge) {

                // The first matching branch wins, so isPlaying is tested before isPrepared. A
                // state that is both pauses instead of calling play again.
                val playbackState = nowPlayingViewModel.playbackState.value

                if (playbackState != null) {
                    when {
                        playbackState.isPlaying -> {
                            nowPlayingViewModel.playbackState.value?.pause?.invoke()
                        }
                        playbackState.isPrepared -> {
                            nowPlayingViewModel.playbackState.value?.play?.invoke()
                        }
                        playbackState.isFinalPlayback -> {
                            nowPlayingViewModel.setNowPlayingDefaultImage(resources.getString(R.string.playBtn).toInt())
                        }
                        else -> {
                            // A stopped player with streams is only reloaded here. Every other
                            // state also reloads the streams and then starts playback.
                            if (streams != null && playbackState.state == PlaybackStateCompat.STATE_STOPPED) {
                                nowPlayingViewModel.setNowPlaying(streams!!)
                            } else {
                                nowPlayingViewModel.setNowPlaying(streams!!)
                                nowPlayingViewModel.playbackState.value?.play?.invoke()
                            }
                        }
                    }
                }
            } else {
                // This branch needs a PlayerBarFragment among the activity's fragments. The cast
                // throws if none is found.
                val playBarFragment = supportFragmentManager!!.fragments!!.find { it is PlayerBarFragment} as PlayerBarFragment
                playBarFragment.launchDialog()
            }
        }

        /**
         * PLAY BUTTON IN MINI PLAYER
         */

        findViewById<LinearLayout>(R.id.llMiniPlayerPlayBtnDefault).setOnClickListener { item ->

            if (recentlyPlayedItem?.spotifyTrackId == null || !isMultiStream || isStreamLayoutLarge) {

                // This handler mirrors the rlMiniPlayStreamLarge one. The layout setting shows
                // only one of the two buttons at a time.
                val playbackState = nowPlayingViewModel.playbackState.value

                if (playbackState != null) {
                    when {
                        playbackState.isPlaying -> {
                            nowPlayingViewModel.playbackState.value?.pause?.invoke()
                        }
                        playbackState.isPrepared -> {
                            nowPlayingViewModel.playbackState.value?.play?.invoke()
                        }
                        playbackState.isFinalPlayback -> {
                            nowPlayingViewModel.setNowPlayingDefaultImage(resources.getString(R.string.playBtn).toInt())
                        }
                        else -> {
                            if (streams != null && playbackState.state == PlaybackStateCompat.STATE_STOPPED) {
                                nowPlayingViewModel.setNowPlaying(streams!!)
                            } else {
                                nowPlayingViewModel.setNowPlaying(streams!!)
                                nowPlayingViewModel.playbackState.value?.play?.invoke()
                            }
                        }
                    }
                }
            } else {
                val playBarFragment = supportFragmentManager!!.fragments!!.find { it is PlayerBarFragment} as PlayerBarFragment
                playBarFragment.launchDialog()
            }
        }

        /**
         * THUMB DOWN BUTTON
         */
        findViewById<ImageView>(R.id.thumbDown).setOnClickListener { item ->
            postReaction(onceRunUtil, this, false)
        }

        /**
         * THUMB UP BUTTON
         */
        findViewById<ImageView>(R.id.thumbUp).setOnClickListener { item ->
            postReaction(onceRunUtil, this, true)
        }
        initPersistentBottomsheet()
        //upload job queue initialization
        if (!onceRunUtil.runnedUploadJobsLoad) {
           uploadJobQueueInitialize()
        }

        // The flag is set after the check, so the upload job queue is initialised only on the
        // first onCreate that sees it false.
        onceRunUtil.runnedUploadJobsLoad = true
        silentLogin()

        // Prompt geo location
        OneSignal.promptLocation()
        autoPlayRadio()

        findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).setOnClickListener { item ->
            val intent = Intent(this, StationActivity::class.java)
            startActivity(intent)
            // slide_from_right for StationActivity, with silent for this activity's exit.
            overridePendingTransition(R.anim.slide_from_right, R.anim.silent)
        }

        findViewById<ConstraintLayout>(R.id.stationButtons).setOnClickListener { item ->
            val intent = Intent(this, StationActivity::class.java)
            startActivity(intent)
            // Same navigation and transition as tapping the stream title.
            overridePendingTransition(R.anim.slide_from_right, R.anim.silent)
        }

        findViewById<ImageView>(R.id.miniPlayerAlbumArt).setOnClickListener {item ->
            val playbackState = nowPlayingViewModel.playbackState.value

            if (playbackState != null && streams != null) {
                // The full player dialog opens only when the first playable stream has
                // recordedTracks true and the latest recently played item carries a
                // spotifyTrackId.
                if (streams!!.first().recordedTracks == true && recentlyPlayedItem?.spotifyTrackId != null) {
                    showFullPlayerDialog()
                }
            }
        }

        findViewById<LinearLayout>(R.id.playerInfo).setOnClickListener {item ->
            val playbackState = nowPlayingViewModel.playbackState.value

            if (playbackState != null && streams != null) {
                // Same rule as the album art tap.
                if (streams!!.first().recordedTracks == true && recentlyPlayedItem?.spotifyTrackId != null) {
                    showFullPlayerDialog()
                }
            }
        }
        // layoutParams.height is in pixels, so 200 is not scaled for screen density.
        findViewById<NestedScrollView>(R.id.playBarScroll).layoutParams.height = 200

        saveUserLocation()
    }

}
