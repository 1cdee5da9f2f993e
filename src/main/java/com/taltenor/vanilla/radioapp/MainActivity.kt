package com.taltenor.vanilla.radioapp

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.Window
import android.webkit.URLUtil
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdSize
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import com.onesignal.OneSignal
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.player.VideoPlayerManager
import com.taltenor.vanilla.radioapp.receivers.VolumeKeyReceiver
import com.taltenor.vanilla.radioapp.ui.interstitialAds.InterstitialAdsFragment
import com.taltenor.vanilla.radioapp.ui.stations.DialogStationsFragment
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.GeoFencingRestrictionDialog
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.JoinSubscribeDialog
import com.taltenor.vanilla.radioapp.utils.MultiStreamDialogUtil
import com.taltenor.vanilla.radioapp.utils.MyLocation
import com.taltenor.vanilla.radioapp.utils.NowPlayingInfoUpdate
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedUpdate
import com.taltenor.vanilla.radioapp.utils.S3TransferUtility
import com.taltenor.vanilla.radioapp.utils.ShowsUpdate
import com.taltenor.vanilla.radioapp.utils.SleepTimeUpdate
import com.taltenor.vanilla.radioapp.utils.SubscriberUpdate
import com.taltenor.vanilla.radioapp.utils.UploadJobsLoadsAsyncTask
import com.taltenor.vanilla.radioapp.utils.UploadJobsQueue
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.appendQueryStringToVastUrl
import com.taltenor.vanilla.radioapp.utils.convertSPToPixel
import com.taltenor.vanilla.radioapp.utils.defaultSocialIcons
import com.taltenor.vanilla.radioapp.utils.endcodeQueryString
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.getLatitudePreferences
import com.taltenor.vanilla.radioapp.utils.getLongitudePreferences
import com.taltenor.vanilla.radioapp.utils.getSavedLocation
import com.taltenor.vanilla.radioapp.utils.getSecureUrl
import com.taltenor.vanilla.radioapp.utils.getUploadJobs
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.isLoggedIn
import com.taltenor.vanilla.radioapp.utils.isValidEmail
import com.taltenor.vanilla.radioapp.utils.manipulateColor
import com.taltenor.vanilla.radioapp.utils.saveLatitudePreferences
import com.taltenor.vanilla.radioapp.utils.saveLocationPreferences
import com.taltenor.vanilla.radioapp.utils.saveLongitudePreferences
import com.taltenor.vanilla.radioapp.utils.saveUploadJobsPrefernces
import com.taltenor.vanilla.radioapp.utils.setKinesisRecorder
import com.taltenor.vanilla.radioapp.utils.storeVipUserLocally
import com.taltenor.vanilla.radioapp.utils.toSlug
import com.taltenor.vanilla.radioapp.utils.trackLoginEvent
import com.taltenor.vanilla.radioapp.utils.trackSubscribeEvent
import com.taltenor.vanilla.radioapp.utils.updateSocialIcons
import com.taltenor.vanilla.radioapp.viewmodel.AlarmRingViewModel
import com.taltenor.vanilla.radioapp.viewmodel.AuthUserViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.AutoPlayData
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.PlayerStateDetail
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.SongReactionData
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.VipUser
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

/**
 * Hosts the navigation fragments and the bottom-sheet music player, and adjusts the fragment
 * area's margins as the player bar and navigation bar are shown or hidden. It also switches
 * toolbar and bottom bar visibility for fragments, handles the geofence permission flow and runs
 * the VIP login and lookup requests.
 */
class MainActivity : AppCompatActivity(), HasSupportFragmentInjector,
    VolumnChangedCallback {

    /**
     * Handed back by supportFragmentInjector, which is how fragments under this activity obtain
     * their Dagger injector.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Factory for MainActivityViewModel and AuthUserViewModel; it must be injected before onCreate
     * reaches the first ViewModelProvider call, or the lateinit read throws. The music player and
     * now-playing view models use InjectorUtils factories instead.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Callback slots that fragments fill through the setters below. Each slot holds one listener,
     * so a later set replaces the earlier one, and null means nobody is told. The subscriber slot
     * fires after a VIP user is stored, the sleep-time slot on every timer tick, the
     * recently-played and shows slots from stationChanged, and the now-playing slot after each
     * poll request.
     */
    private var subscriberUpdateListener: SubscriberUpdate? = null
    private var sleepTimeUpdateListener: SleepTimeUpdate? = null
    private var recentlyPlayedUpdateListener: RecentlyPlayedUpdate? = null
    private var showsUpdateListener: ShowsUpdate? = null
    private var nowPlayingInfoUpdateListener: NowPlayingInfoUpdate? = null
    /**
     * Assigned once in onCreate from setKinesisRecorder; as a lateinit, any read before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var recorder: KinesisRecorder

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it
     * posts to the main looper. It runs updateNowPlayingTimedTask, which reschedules itself;
     * removeCallbacks in the isPlaying observer and in onDestroy is the only thing that stops it.
     */
    var updateNowPlayingHandler: Handler = Handler()

    /**
     * True while the player bottom sheet is expanded, set by openPlayerBottomSheet and the sheet
     * callback. The artwork methods read it to decide whether the artwork also becomes the
     * player_bar background.
     */
    private var bottomSheetExpended = false
    private var playerBehavior: BottomSheetBehavior<View>? = null
    /**
     * Streams the player may use. It is replaced with settings.playableStreams() whenever settings
     * load and is null until then. The play paths pick the station through
     * RecentlyPlayedStationsHelper from this list, and the geofence code writes canPlay onto its
     * items.
     */
    var streams: List<AppSettings.Streams>? = null
    /**
     * Last value read from getCurrentTrack(). Most decisions re-read it first, because isEpisode,
     * trackId and duration choose between episode and radio handling.
     */
    private var currentTrack: MusicTrack? = null
    private var toolBarLogo: ImageView? = null
    private var toolbar: Toolbar? = null
    private var toolBarTitle: TextView? = null
    private var toolBarCancel: TextView? = null
    private var toolBarIconUser: LinearLayout? = null
    /**
     * Volume-change receiver. It is non-null only between registerVolumnKeyReceiver and onDestroy,
     * and that null check makes registration happen once.
     */
    private var keyReceiver: BroadcastReceiver? = null
    /**
     * True when settings ask for the "large" player layout. It picks which mini-player button
     * group is visible, and it lets the large-layout button toggle playback instead of opening the
     * PlayerBarFragment dialog.
     */
    private var isStreamLayoutLarge: Boolean = false
    /**
     * Latest now-playing song from the recently-played request. While it is non-null and radio is
     * playing, it overrides the track title, info and artwork. It is cleared on a station change,
     * when the polled station has no slug, and before each new result.
     */
    private var recentlyPlayedItem: RecentlyPlayedFeed? = null
    private var blogId: String? = null
    private var primaryColor: String? = null
    private var playerLayout: CoordinatorLayout? = null
    /**
     * Mirror of the last isPlaying emission. updatePlayerUI reads it to decide whether the
     * reaction thumbs are enabled when no reaction is stored.
     */
    private var isPlayerPlaying: Boolean = false
    private lateinit var authUserViewModel: AuthUserViewModel
    /**
     * True when settings give two or more playable streams. With it, the station buttons show and
     * some play taps open the station picker.
     */
    private var isMultiStream: Boolean = false
    /**
     * The running sleep timer. It is kept so that a new timer, cancelSleeperModeOnForPlayer or
     * onDestroy can cancel it.
     */
    private var sleepCountDown: CountDownTimer? = null
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private lateinit var nowPlayingViewModel: NowPlayingViewModel
    private lateinit var mainActivityViewModel: MainActivityViewModel
    /**
     * Set only when uploadJobQueueInitialize runs in this activity instance. onStop persists its
     * items; since the load runs once per process, a later instance leaves this null and saves
     * nothing here.
     */
    private var uploadJobQueue: UploadJobsQueue? = null
    /**
     * Single-thread scheduler, shut down in onDestroy.
     */
    private var mExecutorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Appended to station or track names in radio subtitles; for example, "Morning Show" becomes
     * "Morning Show - Live".
     */
    private val subTitleRadioText = " - Live"

    companion object {
        const val LOCATION_PERMISSION_REQUEST_CODE = 1001 // Request code for location permissions
        const val STATION_REQUEST_CODE = 1002 // Request code for the station picked in StationActivity
        /**
         * Lives in the companion object, so one value is shared by every MainActivity instance in
         * the process. It decides whether the reaction thumbs show for radio.
         */
        @JvmField
        var settingSongReactionConst = false

        /**
         * The same flag; HomeFragment and RecentlyPlayedListFragment set it this way.
         */
        fun setSettingSongReactionConst(settingReactionConst: Boolean) {
            settingSongReactionConst = settingReactionConst
        }
    }

    /**
     * Set by every callPlayerPlay call. True forces the top recently played station to play even
     * when the current track is an episode; false lets a loaded track resume by its trackId.
     */
    private var playRadioGeoFence: Boolean = false
    /**
     * Banner helper for the expanded player's medium-rectangle ad. loadPlayerBanner fills it, and
     * its runnable is destroyed on collapse and in onPause.
     */
    private var playerBannerObj: Banners = Banners()
    /**
     * Last query string sent with the player banner, built from the current track's slug.
     */
    private var playerBannerQueryString: String = ""
    /**
     * A single dialog instance is reused, so showGeoFencingRestrictionDialog can tell whether it
     * is already on screen.
     */
    private val geoFencingRestrictionDialog = GeoFencingRestrictionDialog()
    /**
     * The two location permissions. saveUserLocationGeoFence, initStreamsWithCanPlayGeoFence and a
     * retry after a denial all request them together under GEOFENCE_LOCATION_REQUEST_CODE.
     */
    private val permissionListGeoFence = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Same value as LOCATION_PERMISSION_REQUEST_CODE, 1001, so results for either code go through
     * the geofence branch of onRequestPermissionsResult.
     */
    private val GEOFENCE_LOCATION_REQUEST_CODE = 1001

    /**
     * Polls now-playing info for the top recently played station. It joins nowPlayingInfoUrl with
     * the station's slug and asks the ViewModel to load it; the recentlyPlayedItems observer then
     * updates the UI, and the now-playing listener is told. It always reposts itself 30 seconds
     * later, even with no streams or no slug.
     */
    private val updateNowPlayingTimedTask: Runnable = object : Runnable {
        override fun run() {
            // Local copy, so the null check holds for the smart cast even if the field changes.
            val streams = streams
            if (streams != null) {
                val topRecentlyPlayedStationObj: AppSettings.Streams? =
                    RecentlyPlayedStationsHelper.getInstance()
                        .getTopRecentlyPlayedStation(streams)

                // Only a station with a non-empty slug has a feed to poll. Otherwise the previous
                // song is dropped, so the station info shows instead of a stale title.
                if (topRecentlyPlayedStationObj?.nowPlayingInfoSlug != null && topRecentlyPlayedStationObj.nowPlayingInfoSlug != "") {
                    // The slug is appended with no separator, so the base template must end
                    // exactly where the slug begins.
                    val baseUrl =
                        mainActivityViewModel.settings.value?.data?.contentTemplateUrls?.nowPlayingInfoUrl
                    val nowPlayingInfoUrl =
                        "$baseUrl${topRecentlyPlayedStationObj.nowPlayingInfoSlug}"

                    mainActivityViewModel.setRecentlyPlayedRequest(nowPlayingInfoUrl, true)
                    nowPlayingInfoUpdateListener?.onNowPlayingInfoUpdate()
                } else {
                    recentlyPlayedItem = null
                }
            }
            // Rescheduled on every run: a poll at 0 s is followed by ones at 30 s, 60 s and so on
            // until removeCallbacks.
            updateNowPlayingHandler.postDelayed(this, 30000) // Update every 30 secs
        }
    }

    /**
     * Callback for the plain location lookup started by saveUserLocation. A fix is stored as
     * latitude, longitude and a string set, then canPlay is recomputed for all streams. No fix
     * clears only the set.
     */
    private var locationResult: MyLocation.LocationResult = object : MyLocation.LocationResult() {
        override fun gotLocation(location: Location?) {
            if (location != null) {
                val latitude = location.latitude
                val longitude = location.longitude
                // Longitude is added before latitude, and toSet keeps that insertion order.
                val locationStringData = ArrayList<String>()
                locationStringData.add(longitude.toString())
                locationStringData.add(latitude.toString())

                // Save preferences
                this@MainActivity.saveLatitudePreferences(location.latitude.toString())
                this@MainActivity.saveLongitudePreferences(location.longitude.toString())
                this@MainActivity.saveLocationPreferences(locationStringData.toSet())
                // false selects the all-streams branch, so every stream's canPlay is recalculated
                // against the new position.
                initStreamsWithCanPlayGeoFence(false)
            } else {
                // This call writes null for the set only; the latitude and longitude preferences
                // are not written here.
                this@MainActivity.saveLocationPreferences(null)
            }
        }
    }

    /**
     * Callback for the lookup a play request starts through saveUserLocationGeoFence. After
     * storing the fix it runs checkGeoFence, which plays the top station or shows the restriction
     * dialog, then refreshes canPlay for all streams.
     */
    private var locationResultGeoFence: MyLocation.LocationResult =
        object : MyLocation.LocationResult() {
            override fun gotLocation(location: Location?) {
                if (location != null) {
                    val latitude = location.latitude
                    val longitude = location.longitude
                    val locationStringData = ArrayList<String>()
                    locationStringData.add(longitude.toString())
                    locationStringData.add(latitude.toString())

                    // Save preferences
                    this@MainActivity.saveLatitudePreferences(location.latitude.toString())
                    this@MainActivity.saveLongitudePreferences(location.longitude.toString())
                    this@MainActivity.saveLocationPreferences(locationStringData.toSet())
                    // checkGeoFence reads the preferences written just above, so the save calls
                    // must come first.
                    checkGeoFence()
                    initStreamsWithCanPlayGeoFence(false)
                } else {
                    this@MainActivity.saveLocationPreferences(null)
                    // With no fresh fix, the check uses the last saved latitude and longitude
                    // preferences.
                    checkGeoFence()
                }
            }
        }

    /**
     * Fragments register themselves through these setters and getters, and the activity calls them
     * back at the points described on the fields.
     */
    fun setSubscriberUpdateListener(subscriberUpdateListener: SubscriberUpdate) {
        this.subscriberUpdateListener = subscriberUpdateListener
    }

    fun getSubscriberUpdateListener(): SubscriberUpdate? {
        return subscriberUpdateListener
    }

    fun getSleepTimeUpdateListener(): SleepTimeUpdate? {
        return sleepTimeUpdateListener
    }

    fun setSleepTimeUpdateListener(sleepTimeUpdateListener: SleepTimeUpdate) {
        this.sleepTimeUpdateListener = sleepTimeUpdateListener
    }

    fun getRecentlyPlayedUpdateListener(): RecentlyPlayedUpdate? {
        return recentlyPlayedUpdateListener
    }

    fun setRecentlyPlayedUpdateListener(recentlyPlayedUpdateListener: RecentlyPlayedUpdate) {
        this.recentlyPlayedUpdateListener = recentlyPlayedUpdateListener
    }

    fun setNowPlayingInfoUpdateListener(nowPlayingInfoUpdateListener: NowPlayingInfoUpdate) {
        this.nowPlayingInfoUpdateListener = nowPlayingInfoUpdateListener
    }

    fun getShowsUpdateListener(): ShowsUpdate? {
        return showsUpdateListener
    }

    fun setShowsUpdateListener(showsUpdateListener: ShowsUpdate) {
        this.showsUpdateListener = showsUpdateListener
    }

    /**
     * Builds the screen in a fixed order: views and toolbar, navigation, the view models and their
     * observers, click listeners, the bottom sheet, then one-time startup work (upload queue,
     * silent login, auto-play) and the location lookup. The observers are attached before setLoad
     * is called, and initPersistentBottomsheet must run before anything that reads playerBehavior.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        toolbar = findViewById(R.id.toolbar)
        toolBarTitle = findViewById(R.id.toolbarTitle)
        toolBarLogo = findViewById(R.id.toolbarLogo)
        toolBarCancel = findViewById(R.id.cancelPage)
        toolBarIconUser = findViewById(R.id.iconUser)

        // The toolbar becomes the action bar with its built-in title hidden, because toolbarTitle
        // and toolbarLogo are switched by the helper methods further down.
        setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)

        playerLayout = findViewById(R.id.playerLayout)

        // Process-wide singleton holding settings, one-shot flags and the pending song reaction;
        // it outlives this activity.
        val onceRunUtil = OneTimeRunUtil.instance

        /**
         * SETUP NAVIGATION BAR
         */
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Wires the bottom navigation to the NavController. changeBottomNavItems later installs
        // its own item listener in place of the one set here.
        findViewById<BottomNavigationView>(R.id.navigation)?.let {
            NavigationUI.setupWithNavController(it, navHostFragment.navController)
        }
        // The player bar of the older flow, which the mini player's play buttons look up.
        if (supportFragmentManager.findFragmentByTag("PlayerBar") == null) {
            // Looking up the tag first keeps a single PlayerBarFragment when the activity is
            // recreated and the fragment manager restores the old one.
            supportFragmentManager.beginTransaction().add(PlayerBarFragment(), "PlayerBar").commit()
        }

        // Labels always show. setMainTheme later replaces this bar colour with the dark-theme
        // colour when the dark theme is chosen.
        findViewById<BottomNavigationView>(R.id.navigation).run {
            labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
            setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.bottomNavBarColor))
        }

        recorder = setKinesisRecorder(this)

        /**
         * SETUP VIEWMODELS
         */

        mainActivityViewModel = ViewModelProvider(this, viewModelFactory).get(MainActivityViewModel::class.java)

        // Unlike the main view model, these two come from InjectorUtils factories, and the
        // now-playing one is built from the application context.
        musicPlayerViewModel = ViewModelProvider(this, InjectorUtils.provideMusicPlayerViewModel(this)).get(MusicPlayerViewModel::class.java)

        nowPlayingViewModel = ViewModelProvider(this, InjectorUtils.provideNowPlayingViewModel(applicationContext)).get(NowPlayingViewModel::class.java)

        // Each result first clears recentlyPlayedItem, so a failed or empty response leaves the
        // radio info on screen instead of an old song. Only a successful, non-empty list sets its
        // first entry and redraws the title and artwork.
        mainActivityViewModel.recentlyPlayedItems.observe(this, Observer {
            if (it != null) {
                recentlyPlayedItem = null
                if (it.status == Status.SUCCESS && it.data != null && it.data.isNotEmpty()) {
                    recentlyPlayedItem = it.data[0]
                    updateUIForTrackWithNowPlaying(it.data[0])
                }
            }
        })

        // Runs on every settings emission and applies them in order: store them process-wide,
        // configure the player, navigation and toolbar, then decide single or multi stream and the
        // first now-playing item. Non-success results are ignored, so the screen keeps the
        // previous settings while loading or after an error.
        mainActivityViewModel.settings.observe(this, Observer { settings ->
            Timber.d("LOGGING SETTINGS Main")

            if (settings != null) {
                if (settings.status == Status.SUCCESS && settings.data != null) {

                    // Stored process-wide, so other screens and later activity instances can read
                    // the settings without observing them.
                    onceRunUtil.appSettings = settings.data
                    
                    blogId = settings.data.info.blogId
                    // Hands the station id to the player singleton used for playback.
                    LocalExoPlayer.getInstance().stationId = blogId
                    
                    // registerVolumnKeyReceiver returns early once a receiver exists, so repeated
                    // emissions do not register it twice.
                    if (settings.data.playerSettings?.pausePlayerOnMute == true) {
                        registerVolumnKeyReceiver()
                    }

                    // UPDATE BOTTOM NAV ITEMS
                    changeBottomNavItems(settings.data)

                    //UPDATE TOOLBAR LOGO
                    if (toolBarLogo != null) {
                        // Loaded with the application context, so the request is not tied to this
                        // activity's lifecycle.
                        Glide.with(applicationContext).load(settings.data.info.headerLogo).into(toolBarLogo!!)
                    }

                    //PUT STREAM ITEMS INTO LOCAL VARIABLE
                    streams = settings.data.streams

                    // Runs after streams is set from settings.data.streams, so the bottom margin
                    // already reflects whether streams exist.
                    showActionBarWithBottomLayout()

                    //------------------------------//
                    //        Update Settings       //
                    //------------------------------//

                    settingSongReactionConst = settings.data.features.songReaction

                    // The shared flag set just above decides thumb visibility here;
                    // setPullLayoutVisibilityForRadio reads the same flag later.
                    if (settingSongReactionConst) {
                        findViewById<ImageView>(R.id.thumbDown).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.thumbUp).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.thumbDown).visibility = View.GONE
                        findViewById<ImageView>(R.id.thumbUp).visibility = View.GONE
                    }

                    // The check ignores case: "Large" or "LARGE" lowercase to "large" and give
                    // true, while a null or empty layout gives false.
                    isStreamLayoutLarge = settings.data.playerSettings?.playerLayout != null && settings.data.playerSettings!!.playerLayout.isNotEmpty() && settings.data.playerSettings!!.playerLayout.lowercase(Locale.getDefault()) == "large"

                    // The same branch is repeated in setPullLayoutVisibilityForRadio, so both
                    // places must change together.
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

                        // playableStreams() is read twice: the local drives the layout choice
                        // below, and the field is what playback and geofencing use.
                        var playStreams = settings.data.playableStreams()

                        //PUT ALL THE STREAMS INTO VARIABLE
                        streams = settings.data.playableStreams()

                        // Recomputes canPlay for every stream from the saved location. Without
                        // permission, it marks only the streams that have no fence as playable.
                        initStreamsWithCanPlayGeoFence(false)


                        // Zero or one playable stream counts as single-stream, so the station
                        // buttons and stream title hide. Two or more show them with the "other
                        // streams" title.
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

                        // appHasStream is only ever set to true in this class; nothing here resets
                        // it.
                        if (playStreams != null && playStreams.isNotEmpty()) {
                            onceRunUtil.appHasStream = true

                            if (playStreams.first().id != null) {

                                //IF NOTHING IS PLAYING, INIT THE PLAYER WITH FIRST STREAM AS PLAYING
                                if (nowPlayingViewModel.mediaMetadata.value == null || nowPlayingViewModel.mediaMetadata.value?.id == "") {
                                    // Seeds the now-playing item only when nothing is loaded (null
                                    // metadata or an empty id), so a settings reload does not
                                    // replace the current track.
                                    nowPlayingViewModel.setNowPlaying(streams!!)
                                }

                                if (!onceRunUtil.hideSocialLinks) {
                                    updateSocialIcons(streams)
                                }
                            }
                        } else {
                            //NO STREAM TO PLAY
                            disablePlayerBar()
                        }
                    } else {
                        isMultiStream = false
                        //NO STREAM TO PLAY
                        disablePlayerBar()
                    }

                    // Default social links show only when no emission so far found a playable
                    // stream and the feature flag does not hide them.
                    if (!onceRunUtil.appHasStream && !settings.data.features.hideSocialLinks) {
                        defaultSocialIcons(settings.data.defaultSocialLinks)
                    }
                }
            }

        })

        // Called after the observers above are attached, so they receive whatever setLoad leads
        // to.
        mainActivityViewModel.setLoad("true")

        authUserViewModel = ViewModelProvider(this, viewModelFactory).get(AuthUserViewModel::class.java)

        // First read of the track; updatePlayerUI and the play paths read it again before they use
        // it.
        currentTrack = applicationContext.getCurrentTrack()

        /**
         * OBSERVE CURRENT AUDIO
         */
        nowPlayingViewModel.mediaMetadata.observe(this, Observer {
            // Metadata with an empty id is the placeholder state and is skipped.
            if (it.id != "") {
                updatePlayerUI(it)
            }
        })

        // The same image goes to both the mini player's button and the full player's button.
        nowPlayingViewModel.mediaButtonRes.observe(this, Observer {
            findViewById<ImageButton>(R.id.miniPlayerPlayPauseButton).setImageResource(it)
            findViewById<ImageButton>(R.id.playerPlayPauseButton).setImageResource(it)
        })

        nowPlayingViewModel.mediaButtonResMiniPlayer.observe(this, Observer { defaultRep ->

            findViewById<TextView>(R.id.tvMiniPlayerBtnLargeTitle).text = defaultRep.label.replace(resources.getString(R.string.rep), resources.getString(R.string.defRep))

            // The emitted value is a PlayerStateDetail: its label is the text template and its
            // icon id the image one. The rep placeholder is swapped for defRepPlay, and the result
            // must parse as an Int drawable id, or toInt() throws NumberFormatException.
            findViewById<ImageButton>(R.id.miniPlayerPlayPauseButton).setImageResource(defaultRep.iconBtn.toString().replace(resources.getString(R.string.rep), resources.getString(R.string.defRepPlay)).toInt())
            findViewById<ImageButton>(R.id.playerPlayPauseButton).setImageResource(defaultRep.iconBtn.toString().replace(resources.getString(R.string.rep), resources.getString(R.string.defRepPlay)).toInt())
        })

        /**
         * OBSERVE PLAYING PROGRESS (POSITION)
         */
        nowPlayingViewModel.mediaPosition.observe(this, Observer {
            // Progress is set as given, unlike seekBarPlayer, which receives seconds through
            // updateSeekbarProgress.
            findViewById<SeekBar>(R.id.playerSeekBar)?.progress = it.toInt()
        })

        /**
         * OBSERVE AUDIO IS PLAYING
         */
        nowPlayingViewModel.isPlaying().observe(this, Observer { isPlaying ->
            findViewById<ImageButton>(R.id.miniPlayerPlayPauseButton).setImageResource(if (!isPlaying) resources.getString(R.string.playBtn).toInt() else resources.getString(R.string.pauseBtn).toInt())
            // Like the line above: the playBtn and pauseBtn string resources hold drawable ids as
            // text. toInt() turns them back into ids and throws NumberFormatException if they do
            // not parse.
            findViewById<ImageButton>(R.id.playerPlayPauseButton).setImageResource(if (!isPlaying) resources.getString(R.string.playBtn).toInt() else resources.getString(R.string.pauseBtn).toInt())

        })

        /**
         * PLAY BUTTON IN MINI PLAYER
         */

        findViewById<RelativeLayout>(R.id.rlMiniPlayStreamLarge).setOnClickListener { item ->

            if (recentlyPlayedItem?.spotifyTrackId == null || !isMultiStream || isStreamLayoutLarge) {

                // Reaching this branch means the tap toggles playback: the layout is large, there
                // is a single stream, or the song has no spotifyTrackId. A null playback state
                // makes the tap do nothing.
                val playbackState = nowPlayingViewModel.playbackState.value

                if (playbackState != null) {
                    // The states are checked in order. Playing pauses, prepared plays, and final
                    // playback only resets the button image. Any other state loads the streams as
                    // now playing; the play call is skipped only when the state is STATE_STOPPED.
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
                // This is the fragment added under the "PlayerBar" tag in onCreate; the cast
                // throws if no such fragment is found.
                val playBarFragment = supportFragmentManager!!.fragments!!.find { it is PlayerBarFragment} as PlayerBarFragment
                playBarFragment.launchDialog()
            }
        }

        /**
         * PLAY BUTTON IN MINI PLAYER
         */

        findViewById<LinearLayout>(R.id.llMiniPlayerPlayBtnDefault).setOnClickListener { item ->

            if (recentlyPlayedItem?.spotifyTrackId == null || !isMultiStream || isStreamLayoutLarge) {

                // Same decision tree as the large-layout button above, so the two listeners must
                // be kept in step.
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

        // Positions arrive in milliseconds and updateSeekbarProgress divides them by 1000; for
        // example, 65400 ms sets progress 65.
        nowPlayingViewModel.playbackSeekBarChanges.observe(this, Observer { progression ->
            updateSeekbarProgress(progression.toInt())
        })


        // Drawable id for the full player's play button.
        nowPlayingViewModel.playbackMediaState.observe(this, Observer { imageRes ->
          updatePlayerImages(imageRes)
        })

        // Icon for both mini-player buttons and, with the large layout, the button label.
        nowPlayingViewModel.playbackLoadState.observe(this, Observer { playerStateDetail ->
            updateMiniPlayerPlayerImages(playerStateDetail)
        })

        // Reaction buttons and stream title follow the playing state
        nowPlayingViewModel.isPlaying.observe(this, Observer { isPlaying ->
            findViewById<ImageView>(R.id.thumbDown).isEnabled = false
            // Both thumbs start disabled on every emission. They are re-enabled below only for a
            // playing radio station that has a now-playing slug.
            findViewById<ImageView>(R.id.thumbUp).isEnabled = false
            findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
            findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)

            // Stored before updatePlayerUI can be reached, since that method reads this value for
            // the thumbs.
            isPlayerPlaying = isPlaying

            if (isPlaying) {
                if (nowPlayingViewModel.mediaMetadata.value != null) {
                    // Re-read, because the track may have changed along with the playing state.
                    currentTrack = applicationContext.getCurrentTrack()
                    // No track, or a track that is not an episode, counts as radio: polling starts
                    // and reactions may be enabled. Episodes take the else branch.
                    if (currentTrack == null || !currentTrack!!.isEpisode) {
                        // Posting starts the now-playing polling on the handler's thread, reading
                        // the streams at run time rather than now.
                        updateNowPlayingHandler.post(updateNowPlayingTimedTask)
                        val streams = streams
                        if(streams != null){
                            var recentlyStation = RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams)
                            // Thumbs are enabled only for stations with a now-playing slug. The
                            // empty tag marks that no song has been reacted to yet.
                            if(recentlyStation?.nowPlayingInfoSlug != null && recentlyStation.nowPlayingInfoSlug.isNotEmpty()){
                                findViewById<ImageView>(R.id.thumbDown).isEnabled = true
                                findViewById<ImageView>(R.id.thumbUp).isEnabled = true

                                findViewById<ImageView>(R.id.thumbDown).setTag(R.string.tag_key_1, "")
                                findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up)
                                findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down)
                            }

                            // Background geofence check of the playing station. With permission, a
                            // false canPlay shows the restriction dialog, which also stops
                            // playback. Without permission, a fenced station triggers a new
                            // permission request and a stop.
                            initStreamsWithCanPlayGeoFence(true, recentlyStation, true)
                        }

                        // With more than one stream the title invites switching stations; with one
                        // or none it is hidden.
                        if(streams != null && streams!!.size > 1){
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text = resources.getString(R.string.title_other_streams)
                        }else{
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.GONE
                        }
                    } else {
                        // Episode playback: reactions stay off and the radio poll is removed,
                        // since an episode has no now-playing feed.
                        findViewById<ImageView>(R.id.thumbDown).isEnabled = false
                        findViewById<ImageView>(R.id.thumbUp).isEnabled = false
                        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
                        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
                        //remove existing
                        updateNowPlayingHandler.removeCallbacks(updateNowPlayingTimedTask)

                        // Redraws from the current metadata, so episode info replaces any radio
                        // info.
                        val metaData = nowPlayingViewModel.mediaMetadata.value
                        if(metaData != null && !metaData.id.equals("")){
                            updatePlayerUI(metaData)

                        }

                        // While an episode plays, any configured stream makes the title offer a
                        // way back to live radio.
                        if(streams != null && streams!!.isNotEmpty()){
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text = resources.getString(R.string.title_listen_live)
                        }else{
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.GONE
                        }
                    }
                }
            } else {
                // Not playing: thumbs off and polling stopped. The redraw uses only the metadata,
                // because updatePlayerUI applies the now-playing song only while playing.
                findViewById<ImageView>(R.id.thumbDown).isEnabled = false
                findViewById<ImageView>(R.id.thumbUp).isEnabled = false
                findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
                findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
                //remove existing
                updateNowPlayingHandler.removeCallbacks(updateNowPlayingTimedTask)

                val metaData = nowPlayingViewModel.mediaMetadata.value
                if(metaData != null && !metaData.id.equals("")){
                    updatePlayerUI(metaData)

                }
            }
        })

        // Handle Mini Player Click Events Stuff
        findViewById<ImageView>(R.id.miniPlayerPlayButton).setOnClickListener {
            // The image and the layout around it share one handler, so either tap area works.
            callMiniPlayButtonClick()
        }

        findViewById<View>(R.id.miniPlayerPlayButtonLayout).setOnClickListener {
            callMiniPlayButtonClick()
        }

        findViewById<ImageView>(R.id.thumbUp).setOnClickListener {
            // With the VIP feature on, only a logged-in user with a stored VIP record may react;
            // everyone else gets the join dialog, which leads to the VIP email login. With the
            // feature off, anyone may react.
            if(onceRunUtil.appSettings != null && onceRunUtil.appSettings!!.features != null &&
                onceRunUtil.appSettings!!.features!!.vipSubscriber == true){

                if (getVipUser() != null && this.isLoggedIn()) {
                    thmubUpActionFun(onceRunUtil)
                }else{
                    subscribeFormDifferedVIP()
                }
            }else{
                thmubUpActionFun(onceRunUtil)
            }
        }

        // Same gate as the thumbs-up listener.
        findViewById<ImageView>(R.id.thumbDown).setOnClickListener {
            if(onceRunUtil.appSettings != null && onceRunUtil.appSettings!!.features != null &&
                    onceRunUtil.appSettings!!.features!!.vipSubscriber == true){

                if (getVipUser() != null && this.isLoggedIn()) {
                    thmubDownActionFun(onceRunUtil)
                }else{
                    subscribeFormDifferedVIP()
                }
            }else{
                thmubDownActionFun(onceRunUtil)
            }
        }

        // playerPlayButton
        findViewById<ImageView>(R.id.playerPlayButton).setOnClickListener {
            // Re-reads the track so the choice matches what is loaded now. Radio with several
            // streams opens the station picker; anything else starts playback with playRadio true,
            // which forces the top station even over a loaded episode.
            val currentTrack = applicationContext.getCurrentTrack()
            this.currentTrack = currentTrack
            if ((currentTrack == null || !currentTrack.isEpisode) && isMultiStream) {
                loadStationDialogFragment()
            } else {
                callPlayerPlay(true)
            }
        }

        // Opens the station picker directly, without the geofence or playback checks.
        findViewById<TextView>(R.id.miniStationsSelect).setOnClickListener {
            loadStationDialogFragment()
        }

        // Both labels open the full player sheet.
        findViewById<TextView>(R.id.player_controller).setOnClickListener {
            openPlayerBottomSheet()
        }
        findViewById<TextView>(R.id.place_the_first_text).setOnClickListener {
            openPlayerBottomSheet()
        }
        // Must run after setContentView and before any code that reads playerBehavior or the
        // sheet's buttons.
        initPersistentBottomsheet()
        //upload job queue initialization
        if (!onceRunUtil.runnedUploadJobsLoad) {
           // Runs once per process: the flag is set right after, so later activity instances skip
           // it.
           uploadJobQueueInitialize()
        }

        onceRunUtil.runnedUploadJobsLoad = true
        // Does anything only when a user is logged in with a non-empty session token.
        silentLogin()

        // Prompt geo location
        OneSignal.promptLocation()
        // Plays once, when the music service first connects, if auto-play is enabled.
        autoPlayRadio()

        findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).setOnClickListener { item ->
            val intent = Intent(this, StationActivity::class.java)
            // The picked station comes back in onActivityResult under STATION_REQUEST_CODE.
            startActivityForResult(intent, STATION_REQUEST_CODE)
            overridePendingTransition(R.anim.slide_from_right, R.anim.silent)
        }

        findViewById<ConstraintLayout>(R.id.stationButtons).setOnClickListener { item ->
            val intent = Intent(this, StationActivity::class.java)
            startActivityForResult(intent, STATION_REQUEST_CODE)
            overridePendingTransition(R.anim.slide_from_right, R.anim.silent)
        }

        findViewById<ImageView>(R.id.miniPlayerAlbumArt).setOnClickListener {item ->
            val playbackState = nowPlayingViewModel.playbackState.value

            // The artwork opens the full player only when the first stream has recordedTracks and
            // the current song has a spotifyTrackId.
            if (playbackState != null && streams != null) {
                if (streams!!.first().recordedTracks == true && recentlyPlayedItem?.spotifyTrackId != null) {
                    showFullPlayerDialog()
                }
            }
        }

        findViewById<LinearLayout>(R.id.playerInfo).setOnClickListener {item ->
            val playbackState = nowPlayingViewModel.playbackState.value

            if (playbackState != null && streams != null) {
                if (streams!!.first().recordedTracks == true && recentlyPlayedItem?.spotifyTrackId != null) {
                    showFullPlayerDialog()
                }
            }
        }
        // Collapsed height of the scroll area, in pixels. The sheet callback restores 200 on
        // collapse and uses the screen height when expanded.
        findViewById<NestedScrollView>(R.id.playBarScroll).layoutParams.height = 200

        // Starts a location lookup only when permission is already granted; it never prompts.
        saveUserLocation()
    }

    /**
     * Records a thumbs-down. Both thumbs lock with the down one shown selected, and the top
     * station's reaction status becomes 1, which updatePlayerUI maps back to the same look. The
     * payload gets reaction 0 and is created if none is pending. It is filled and sent only when
     * streams, a top station and its slug exist.
     */
    private fun thmubDownActionFun(oneTimeRunUtil: OneTimeRunUtil){
        findViewById<ImageView>(R.id.thumbDown).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_sel)

        val stationsHelper = RecentlyPlayedStationsHelper.getInstance()
        stationsHelper.setTopRecentlyPlayedStationReaction(streams, 1)

        if(oneTimeRunUtil.songReactionData != null){
            oneTimeRunUtil.songReactionData?.reaction = 0
        }else{
            oneTimeRunUtil.songReactionData = SongReactionData(getString(R.string.api_key), "", "", "", 0, "")
        }

        if(streams != null){
            val recentlyStation = RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams!!)
            if(oneTimeRunUtil.songReactionData != null && recentlyStation != null){
                val nowPlayingSlug = recentlyStation.nowPlayingInfoSlug

                // The song name is "artist - name" from the current now-playing item; for example,
                // artist "Band" and name "Song" give "Band - Song".
                nowPlayingSlug?.let {
                    setSongReactionData("${recentlyPlayedItem?.artist} - ${recentlyPlayedItem?.name}", recentlyStation.name, nowPlayingSlug)
                    sendSongReaction()
                }
            }
        }
    }

    /**
     * Mirror of thmubDownActionFun: status 2 and reaction 1, with the up thumb shown selected.
     */
    private fun thmubUpActionFun(oneTimeRunUtil: OneTimeRunUtil){
        findViewById<ImageView>(R.id.thumbDown).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_sel)
        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)

        val stationsHelper = RecentlyPlayedStationsHelper.getInstance()
        stationsHelper.setTopRecentlyPlayedStationReaction(streams, 2)

        if(oneTimeRunUtil.songReactionData != null){
            oneTimeRunUtil.songReactionData?.reaction = 1//thumbs up
        }else{
            oneTimeRunUtil.songReactionData = SongReactionData(getString(R.string.api_key), "", "", "", 1, "")
        }

        if(streams != null){
            val recentlyStation = RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams!!)
            if(oneTimeRunUtil.songReactionData != null && recentlyStation != null){
                val nowPlayingSlug = recentlyStation.nowPlayingInfoSlug

                nowPlayingSlug?.let {
                    setSongReactionData("${recentlyPlayedItem?.artist} - ${recentlyPlayedItem?.name}", recentlyStation.name, nowPlayingSlug)
                    sendSongReaction()
                }
            }
        }
    }

    //send tap event in mini;
    private fun callMiniPlayButtonClick(){
        // A tap while playing locks the thumbs and stops playback. Otherwise, for a loaded radio
        // track with several streams and the dialog setting on, the station picker opens; playback
        // then starts in every case with playRadio false, so a loaded episode resumes.
        if(nowPlayingViewModel.isPlaying.value != null && nowPlayingViewModel.isPlaying.value!!){
            findViewById<ImageView>(R.id.thumbDown).isEnabled = false
            findViewById<ImageView>(R.id.thumbUp).isEnabled = false
            findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
            findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
            musicPlayerViewModel.stopPlayer()
        }else{
            // to check multi stream option from setting
            if(isMultiStream){
                val multiStreamDialogUtil =  MultiStreamDialogUtil(applicationContext)

                if(currentTrack != null && !currentTrack!!.isEpisode){
                    if(multiStreamDialogUtil.getMultiStreamDialogSetting()){
                        loadStationDialogFragment()
                    }
                }

            }

            callPlayerPlay()
        }
    }

    //station selection
    private fun loadStationDialogFragment() {
        // The dialog gets an empty argument bundle; the "Stations" tag names it in the fragment
        // manager.
        val bundle = Bundle()
        val stationsDialogFragment = DialogStationsFragment()
        stationsDialogFragment.arguments = bundle
        stationsDialogFragment.show(this.supportFragmentManager, "Stations")

    }

    /**
     * Acts on the first true value of the service connection. If auto-play is enabled and has not
     * yet run in this process, playback starts with the top station unless something is already
     * playing. The flag is set and the observers removed even when auto-play is off, so later
     * connections do nothing; onDestroy clears the flag.
     */
    private fun autoPlayRadio() {
        val oneTimeRunUtil = OneTimeRunUtil.getInstance()

        musicPlayerViewModel.isMusicServiceConnected().observe(this, Observer { isConnected ->
            // Auto-play once, as soon as the music service is connected
            if (isConnected) {
                val autoPlayData = AutoPlayData(applicationContext)
                if (autoPlayData.getAutoPlay() && !oneTimeRunUtil.runnedAutoPlay) {
                    if (nowPlayingViewModel.isPlaying().value != null) {
                        val isPlaying: Boolean = nowPlayingViewModel.isPlaying().value!!
                        if (!isPlaying) {
                            callPlayerPlay(true)
                        }
                    } else {
                        callPlayerPlay(true)

                    }
                }
                oneTimeRunUtil.runnedAutoPlay = true
                musicPlayerViewModel.isMusicServiceConnected().removeObservers(this)
            }
        })
    }

    /**
     * Tells the recently-played listener about the new station and, with more than one stream, the
     * shows listener too. recentlyPlayedItem is cleared so the old station's song does not stay on
     * screen until the next poll.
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
        recentlyPlayedItem = null
    }


    /**
     * Redraws the mini and full players from now-playing metadata and the current track. For a
     * playing radio stream with a known song, it hands off to updateUIForTrack and returns.
     * Otherwise it sets the title, subtitle, artwork, player bar background, episode or radio
     * controls, reaction thumbs from the stored status, and whether the seek controls are enabled.
     */
    fun updatePlayerUI(metadata: NowPlayingViewModel.NowPlayingMetadata) {

        val localExoPlayer = LocalExoPlayer.getInstance()
        val oneTimeRunUtil = OneTimeRunUtil.getInstance()

        currentTrack = applicationContext.getCurrentTrack()
        Timber.d(" localExoPlayer.exoPlayer.totalBufferedDuration- %s", localExoPlayer.exoPlayer?.totalBufferedDuration)

        Timber.d("Getting UpdayePlayerUi currentTrack")
        Timber.d(currentTrack.toString())
        Timber.d(currentTrack?.title)
        Timber.d(currentTrack?.album)
        Timber.d(currentTrack?.albumArtwork)
        Timber.d(currentTrack?.duration.toString())
        // A missing track counts as radio.
        val isEpisode = currentTrack?.isEpisode ?: false
        if (!isEpisode && oneTimeRunUtil.appHasStream && !oneTimeRunUtil.hideSocialLinks) {
            updateSocialIcons(streams)
        }

        // update current playing track
        if (!isEpisode && recentlyPlayedItem != null) {
            // While radio is playing with a known song, the song view wins and the rest of this
            // method is skipped.
            if (nowPlayingViewModel.isPlaying().value != null) {
                if (nowPlayingViewModel.isPlaying().value!!) {
                    updateUIForTrack(recentlyPlayedItem!!)
                    return
                }
            }
        }

        // The title falls back to the app name when the metadata has no title; when a track is
        // loaded, its title replaces the metadata title.
        var title: String? = getString(R.string.app_name)
        if (metadata.title != null && metadata.title != "") {
            title = metadata.title.toString()
            if (currentTrack != null) {
                title = currentTrack!!.title
            }
        }

        var subtitle: String
        // A stream error stops the player and shows the error text. The loading text, and any
        // subtitle during an episode, show as given. Every other case gets the title plus " -
        // Live".
        if (metadata.subtitle == getString(R.string.error_in_playing_stream)) {
            callPlayerStop()
            subtitle = metadata.subtitle!!
        } else if (metadata.subtitle != null && isEpisode
                || metadata.subtitle == getString(R.string.loading)) {
            subtitle = metadata.subtitle!!
        } else {
            subtitle = title + subTitleRadioText
        }
        val miniPlayerTrackTitle = findViewById<TextView>(R.id.miniPlayerTrackTitle)
        miniPlayerTrackTitle.text = title
        val fullPlayerTrackTitle = findViewById<TextView>(R.id.fullPlayerTrackTitle)
        fullPlayerTrackTitle.text = title

        val miniPlayerTrackInfo = findViewById<TextView>(R.id.miniPlayerTrackInfo)
        miniPlayerTrackInfo.text = subtitle
        val fullPlayerTrackInfo = findViewById<TextView>(R.id.fullPlayerTrackInfo)
        fullPlayerTrackInfo.text = subtitle

        val miniPlayerAlbumArt = findViewById<ImageView>(R.id.miniPlayerAlbumArt)
        // Clearing the image first keeps the previous artwork from showing while Glide loads the
        // new one.
        miniPlayerAlbumArt.setImageResource(0)

        val fullPlayerAlbumArt = findViewById<ImageView>(R.id.fullPlayerAlbumArt)
        fullPlayerAlbumArt.setImageResource(0)

        Timber.d("Station metadata")
        Timber.d(metadata.toString())

        // Tracks whose album is "__RADIO__" skip this branch and use the metadata artwork further
        // down.
        if (currentTrack?.album != "__RADIO__" && currentTrack?.albumArtwork != null) {
            Timber.d("metadata.bitmapIcon %s", metadata.id)

            Glide.with(applicationContext).load(currentTrack?.albumArtwork)
                    .error(R.mipmap.placeholder)
                    .into(findViewById<ImageView>(R.id.miniPlayerAlbumArt))

            Glide.with(applicationContext).load(currentTrack?.albumArtwork)
                    .error(R.mipmap.placeholder)
                    .into(findViewById<ImageView>(R.id.fullPlayerAlbumArt))
            // Only the expanded sheet also shows the artwork as the bar background.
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
            // An empty art URI means no artwork: the placeholder fills both views and, when
            // expanded, the bar background.
            findViewById<ImageView>(R.id.miniPlayerAlbumArt).setImageResource(R.mipmap.placeholder)
            findViewById<ImageView>(R.id.fullPlayerAlbumArt).setImageResource(R.mipmap.placeholder)
            if (bottomSheetExpended) {
                findViewById<LinearLayout>(R.id.player_bar).background = resources.getDrawable(R.mipmap.placeholder)
            }
        } else {
                Timber.d("metadata.albumArtUri %s", metadata.albumArtUri)
                // A loaded track's artwork takes priority over the metadata URI; the expanded
                // background below still uses the metadata URI.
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
        // Expanded sheets get a transparent tint over the artwork background; collapsed ones get
        // the theme colour.
        if (bottomSheetExpended) {
            findViewById<LinearLayout>(R.id.player_bar).setBackgroundTintList(ContextCompat.getColorStateList(applicationContext, R.color.player_transparent_color))
        } else {
            this@MainActivity.setPlayerBarColorWhenNotPlaying()
        }
        if (currentTrack != null) {
            if (isEpisode) {
                localExoPlayer.exoPlayer?.let { exoPlayer ->
                    Timber.d("TOTAL EPISODE DURATION " + currentTrack!!.duration)
                    // The seek bar max is in seconds: the player's duration in ms divided by 1000,
                    // or the track's duration when that is zero or less. For example, 1800000 ms
                    // gives 1800.
                    val duration = (exoPlayer.duration/1000).toInt()
                    val durationSec = if (duration > 0) duration else (currentTrack?.duration ?: 0)/1000
                    findViewById<SeekBar>(R.id.seekBarPlayer).max = durationSec
                }
                setPullLayoutVisibilityForEpisode()
            } else {
                findViewById<TextView>(R.id.playerTitle).text = currentTrack!!.title
                setPullLayoutVisibilityForRadio()
                val streamsList = streams
                // The reaction status stored on the top station restores the thumbs: 1 means a
                // dislike was sent, 2 a like, and anything else means no reaction yet.
                val recentPlayedStation = RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streamsList)

                // Both thumbs are locked first; only the playing, unreacted case enables them
                // again.
                findViewById<ImageView>(R.id.thumbDown).isEnabled = false
                findViewById<ImageView>(R.id.thumbUp).isEnabled = false

                val reactionStatus = recentPlayedStation?.reactionStatus
                when (reactionStatus) {
                    1 -> { // both are disabled when reacted The value is 1
                        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
                        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_sel)
                    }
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
             // Seek controls are enabled only for an episode that is not playing a preroll; radio
             // and prerolls keep them disabled.
             if (isEpisode && !currentTrack!!.prerollPlaying()) {

                 disablePlayerControlsOnPreroll(false)

            } else {

                 disablePlayerControlsOnPreroll(true)

            }
        }
    }

    /***
     * Updating the Player UI elements with the active song.
     * Using the active song artwork as the player bar background when the bottom sheet is expanded
     */
    fun updatePlayerUIWithoutNowPlaying() {
        // Like updatePlayerUI, but driven only by the current track. It is used right after a play
        // request, before new metadata arrives, and does nothing when no track is loaded.
        val localPlayer = LocalExoPlayer.instance
        val oneTimeRunUtil = OneTimeRunUtil.instance
        currentTrack = applicationContext.getCurrentTrack()
        currentTrack?.let {
            var trackName = it.title
            val isPodcast = it.isEpisode
            // Default radio subtitle. It is replaced by the artist for episodes, when the app has
            // no stream, or when social links are hidden; otherwise the social icons are
            // refreshed.
            var artistName: String? = trackName + subTitleRadioText
            // Showing the social icons for streams, otherwise the artist as track info
            when {
                isPodcast || !oneTimeRunUtil.appHasStream || oneTimeRunUtil.hideSocialLinks -> {
                    artistName = it.artist
                }
                else -> updateSocialIcons(streams)
            }
            // While a radio stream is playing, the now playing item takes precedence
            // over the current track information

            if (!isPodcast && recentlyPlayedItem != null) {
                // A playing radio stream with a known song hands off to updateUIForTrack, as in
                // updatePlayerUI.
                if (nowPlayingViewModel.isPlaying().value != null) {
                    if (nowPlayingViewModel.isPlaying().value == true) {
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
            // The track artwork loads into both views, with the placeholder as Glide's error
            // image.
            Glide.with(applicationContext).load(it.albumArtwork).error(R.mipmap.placeholder)
                .into(findViewById<ImageView>(R.id.miniPlayerAlbumArt))
            Glide.with(applicationContext).load(it.albumArtwork).error(R.mipmap.placeholder)
                .into(findViewById<ImageView>(R.id.fullPlayerAlbumArt))
            /**
             * When the bottom sheet is expanded, the artwork is set as background of the player bar
             */
            if (bottomSheetExpended) {
                Glide.with(applicationContext).load(it.albumArtwork)
                    .error(R.mipmap.placeholder).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        findViewById<LinearLayout>(R.id.player_bar).background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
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
                    // Seconds. For example, a player duration of 0 with a track duration of
                    // 2400000 ms gives 2400.
                    duration = when {
                        duration > 0 -> duration
                        else -> it.duration / 1000
                    }
                    findViewById<SeekBar>(R.id.seekBarPlayer).max = duration
                }
                setPullLayoutVisibilityForEpisode()
            } else {
                findViewById<TextView>(R.id.playerTitle).text = it.title
                setPullLayoutVisibilityForRadio()
            }
            // Same rule as in updatePlayerUI: only an episode without a preroll gets usable seek
            // controls.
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
        // Both button variants get the icon even though only one is visible, so switching layouts
        // needs no redraw.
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
        // true, the default, disables the seek bar and skip buttons and tints the skip icons
        // black; false enables them with a white tint.
        findViewById<SeekBar>(R.id.seekBarPlayer).isEnabled = !disable
        findViewById<ImageView>(R.id.rewindPlayer).isEnabled = !disable
        findViewById<ImageView>(R.id.forwardPlayer).isEnabled = !disable
        when (disable) {
            true -> {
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
        duration?.let {
            // Null is ignored; for example, 1200 seconds shows as "20:00".
            findViewById<TextView>(R.id.endDuration).text = DateUtils.formatElapsedTime(it.toLong())
        }
    }

    /***
     * Adjusting the Pull Layout visibility options specifically for Radio
     */
    private fun setPullLayoutVisibilityForRadio() {
        // Radio layout: the seek and episode controls hide, the thumbs follow the shared reaction
        // flag, and the station buttons show only for multi-stream. The mini-player button group
        // and stream title follow the layout size, as in the settings observer.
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
            findViewById<ConstraintLayout>(R.id.stationButtons).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.stationButtons).visibility = View.GONE
        }

        if(isStreamLayoutLarge){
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
        // The play-radio button shows only when there is at least one stream to switch back to.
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
        // Starts a countdown that ticks each second, updating the switch, an "m:ss" label and the
        // sleep-time listener, and stops playback at the end. Minutes are converted with Int
        // arithmetic before widening; for example, 15 gives 900000 ms. Any earlier timer is
        // cancelled first, so only one runs.
        val timeInMilliSeconds: Long = ((minutes * 60) * 1000).toLong()//converted into ms
        //=> creating a new timer object
        sleepCountDown?.cancel() // ### canceling the previous timer as new time been set
        val timer = object : CountDownTimer(timeInMilliSeconds, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks change the UI only while the sleep switch is in the current layout; the
                // countdown itself keeps running either way.
                if (findViewById<Switch>(R.id.setSleepTime) != null) {
                    /**
                     * using this attempt to not cause override with other events controlled on the switch
                     */
                    findViewById<Switch>(R.id.setSleepTime).setOnCheckedChangeListener(null)
                    // The listener was removed just above, so this programmatic check does not
                    // reach the switch's own handler.
                    findViewById<Switch>(R.id.setSleepTime).isChecked = true

                    // Seconds left within the current minute. For example, 125000 ms is 125 s
                    // minus 2 min × 60 s, which is 5, padded to "05", so the label reads "2:05".
                    var seconds = ((TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished))
                            - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )).toString()

                    seconds = if (seconds.length == 1) "0$seconds" else seconds
                    findViewById<TextView>(R.id.sleeperCountDown).text = String.format(
                        "%d:%s",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        seconds
                    )
                    findViewById<TextView>(R.id.sleeperCountDown).visibility = View.VISIBLE
                    // The listener is told on every tick, so anything it does runs once per
                    // second.
                    getSleepTimeUpdateListener()?.onSleepTimeUpdate()
                }
            }

            override fun onFinish() {
                Timber.d(" I AM Finished ")
                // Playback stops first; the switch and label are reset only if they are in the
                // layout.
                callPlayerStop()
                if (findViewById<Switch>(R.id.setSleepTime) != null) {
                    findViewById<Switch>(R.id.setSleepTime).isChecked = false
                    findViewById<TextView>(R.id.sleeperCountDown).visibility = View.GONE
                }
            }
        }
        // Stored before start, so a cancel request can always reach the running timer.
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
        // The thumbs lock before stopping, since no reaction can be sent without playback.
        musicPlayerViewModel.stopPlayer()
    }

    /***
     * Sleep timer count cancel existing one
     * this will called when you tap on sleeper mode switch
     */
    fun cancelSleeperModeOnForPlayer() {
        // The label is hidden only if it is in the current layout; the timer is cancelled in
        // either case.
        if (findViewById<TextView>(R.id.sleeperCountDown) != null)
            findViewById<TextView>(R.id.sleeperCountDown).visibility = View.GONE
        sleepCountDown?.cancel()
    }

    /**
     * Entry point for every play request: it records whether radio is forced, refreshes the track
     * and runs the geofence check that leads to playback.
     */
    fun callPlayerPlay(playRadio: Boolean = false) {
        playRadioGeoFence = playRadio
        currentTrack = applicationContext.getCurrentTrack()
        actionOnCanPlayStream()
    }

    fun callPlayerPlayById(mediaId: String) {
        if (nowPlayingViewModel.mediaMetadata != null && nowPlayingViewModel.mediaMetadata.value is NowPlayingViewModel.NowPlayingMetadata) {
            val prevId =
                (nowPlayingViewModel.mediaMetadata.value as NowPlayingViewModel.NowPlayingMetadata).id
            // A request for the id already loaded does nothing, so the station that is playing is
            // not restarted.
            if (prevId == mediaId) {
                return
            }
        }
        // The sheet opens before playback, so the player is visible while an ad or the stream
        // loads, and the UI is then drawn from the track.
        openPlayerBottomSheet()
        playAfterInterstitialAds(mediaId)
        updatePlayerUIWithoutNowPlaying()
    }

    /**
     * Plays a stream or track by id, possibly behind an interstitial ad. For a known stream with a
     * non-blank VAST URL, the ad fragment is shown and the method returns after starting playback.
     * Ids not in streams, such as episode track ids, skip ads. Every other path falls through to
     * plain playback at the end.
     */
    private fun playAfterInterstitialAds(id: String) {
        OneTimeRunUtil.getInstance()
        if (streams != null) {
            var indexOfCurrentSelected = -1
            // Linear search for the first stream with this id; -1 means the id is not a stream.
            for ((index, value) in streams!!.withIndex()) {
                if (value.id == id) {
                    indexOfCurrentSelected = index
                    break
                }
            }
            if (indexOfCurrentSelected >= 0) {
                val selectedStream = streams!![indexOfCurrentSelected]
                val appSettingsResource = mainActivityViewModel.settings.value
                val appSettings: AppSettings? = appSettingsResource?.data
                val adBanner = appSettings?.adBanner
                if (adBanner != null) {
                    // The query string carries the stream's slugged name into the ad request.
                    val queryString = getString(R.string.vast_query_string_stream, selectedStream.name.toSlug())
                    val vastUrl = adBanner.vastUrl
                    if (!vastUrl.isNullOrEmpty() && vastUrl.trim() != "") {
                        // getSecureUrl is applied first; if appending the query throws or returns
                        // null, the URL without the query is used.
                        var playerVastUrl = getSecureUrl(vastUrl)
                        try {
                            playerVastUrl = appendQueryStringToVastUrl(playerVastUrl, endcodeQueryString(queryString)) ?: playerVastUrl
                        } catch (ex: Exception) {
                            Timber.d("Not able to append query to vast url")
                        }
                        Timber.d("vastUrl $playerVastUrl")
                        val bundle = Bundle()
                        bundle.putString("vastUrl", playerVastUrl)
                        bundle.putBoolean("resumePlayerWithId", true)
                        bundle.putString("queryString", queryString)
                        bundle.putString("mediaId", id)
                        bundle.putString("adUnitId", adBanner.adUnitId)

                        // Back fill Interstitial Ads
                        if (adBanner.bannerType == getString(R.string.add_banner_type_wpb)) {
                            // The wpb banner type gets no DFP backfill; every other type gets
                            // backfill.
                            bundle.putBoolean("backFillDFP", false)
                        } else {
                            bundle.putBoolean("backFillDFP", true)
                        }
                        bundle.putString("secondaryAdUnitId", adBanner.secondaryAdUnitId)

                        // Playback starts before the ad fragment is shown; the bundle also carries
                        // the id under mediaId with resumePlayerWithId true.
                        musicPlayerViewModel.playMediaById(id)

                        val interstitialAdFragment = InterstitialAdsFragment()
                        interstitialAdFragment.arguments = bundle
                        interstitialAdFragment.show(supportFragmentManager, "InterstitialAds")
                        // Returns without the plain play call below, which would start the same id
                        // a second time.
                        return
                    }
                    // Without a VAST URL, a non-wpb banner shows a DFP interstitial, and the code
                    // still falls through to the plain play call below.
                    if (adBanner.bannerType != getString(R.string.add_banner_type_wpb)) {
                        val banners = Banners()
                        banners.showInterstitialAdDFP(
                            musicPlayerViewModel,
                            applicationContext,
                            adBanner.adUnitId,
                            adBanner.secondaryAdUnitId,
                            supportFragmentManager,
                            id,
                            true,
                            queryString
                        )
                    }
                }
            }
        }
        musicPlayerViewModel.playMediaById(id)
        updatePlayerUIWithoutNowPlaying()
    }

    /**
     * Shows a now-playing song. The title is "artist - name". The info is the station name plus "
     * - Live" when streams are known, otherwise the album. The artwork comes from the song image,
     * with the station image as Glide's error fallback.
     */
    private fun updateUIForTrack(
        recentlyPlayedItem: RecentlyPlayedFeed
    ) {
        findViewById<TextView>(R.id.miniPlayerTrackTitle).text =
            "${recentlyPlayedItem.artist} - ${recentlyPlayedItem.name}"
        findViewById<TextView>(R.id.fullPlayerTrackTitle).text =
            "${recentlyPlayedItem.artist} - ${recentlyPlayedItem.name}"
        Log.e("track-- Title", "${recentlyPlayedItem.artist} - ${recentlyPlayedItem.name}")
        findViewById<TextView>(R.id.miniPlayerTrackInfo).text = recentlyPlayedItem.album
        findViewById<TextView>(R.id.fullPlayerTrackInfo).text = recentlyPlayedItem.album

        var currentStationImage: String? = null

        // The top recently played station supplies both the fallback image and the name shown as
        // track info.
        if (streams != null) {
            val currentStation: AppSettings.Streams? =
                RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams!!)
            currentStationImage = currentStation?.imageUrl
            Timber.d("currentStationImage $currentStationImage")

            findViewById<TextView>(R.id.miniPlayerTrackInfo).text =
                "${currentStation?.name}${subTitleRadioText}"
            findViewById<TextView>(R.id.fullPlayerTrackInfo).text =
                "${currentStation?.name}${subTitleRadioText}"
        }

        Log.e(
            "track-- thumbDown",
            "${findViewById<ImageView>(R.id.thumbDown).getTag(R.string.tag_key_1)}"
        )
        // The thumbDown tag holds the name of the last song reacted to. A different song unlocks
        // both thumbs and clears the tag; the same song keeps them as the reaction left them.
        if (findViewById<ImageView>(R.id.thumbDown)
                .getTag(R.string.tag_key_1).toString() != "${recentlyPlayedItem.artist} - ${recentlyPlayedItem.name}"
        ) {
            findViewById<ImageView>(R.id.thumbDown).isEnabled = true
            findViewById<ImageView>(R.id.thumbUp).isEnabled = true
            findViewById<ImageView>(R.id.thumbUp)
                .setImageResource(R.drawable.ic_reaction_up)
            findViewById<ImageView>(R.id.thumbDown)
                .setImageResource(R.drawable.ic_reaction_down)
            findViewById<ImageView>(R.id.thumbDown).setTag(R.string.tag_key_1, "")
        }

        // If the song image fails, Glide loads the station image instead; a null station image
        // leaves the view empty.
        Glide.with(applicationContext).load(recentlyPlayedItem.image_url)
            .error(Glide.with(applicationContext).load(currentStationImage))
            .into(findViewById<ImageView>(R.id.miniPlayerAlbumArt))

        Glide.with(applicationContext).load(recentlyPlayedItem.image_url)
            .error(Glide.with(applicationContext).load(currentStationImage))
            .into(findViewById<ImageView>(R.id.fullPlayerAlbumArt))

        // With the sheet expanded, the song image becomes the bar background under a transparent
        // tint; otherwise the bar gets the theme colour.
        if (bottomSheetExpended) {
            Glide.with(applicationContext).load(recentlyPlayedItem.image_url).into(
                object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        findViewById<LinearLayout>(R.id.player_bar).backgroundTintList = ContextCompat.getColorStateList(
                            applicationContext,
                            R.color.player_transparent_color
                        )
                        findViewById<LinearLayout>(R.id.player_bar).background = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                }
            )
        } else {
            this.setPlayerBarColorWhenNotPlaying()
        }
    }

    /**
     * Null results are ignored.
     */
    private fun updateUIForTrackWithNowPlaying(staticInfoResource: RecentlyPlayedFeed?) {
        staticInfoResource?.let {
            updateUIForTrack(it)
        }
    }

    private fun collapsePlayerBottomSheet() {
        if (playerBehavior != null) {
            playerBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * The full player is the expanded player bottom sheet.
     */
    private fun showFullPlayerDialog() {
        openPlayerBottomSheet()
    }

    /**
     * Expands the sheet. The mini player hides, the scroll area takes the screen height in pixels,
     * and bottomSheetExpended is set before the state change, so artwork updates already treat the
     * sheet as open.
     */
    fun openPlayerBottomSheet() {
        val metrics: DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenHeight = metrics.heightPixels

        // Hidden here as well as in the expanded callback, so the mini player is gone even before
        // the sheet finishes moving.
        findViewById<LinearLayout>(R.id.sub_player).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.playBarScroll).layoutParams.height = screenHeight
        bottomSheetExpended = true

        if (playerBehavior != null) {
            playerBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Binds the bottom-sheet behaviour to player_bar and wires every full-player control. The
     * non-null assertion fails if playerLayout or its player_bar is missing. Sheet state changes
     * drive navigation visibility, scroll height, artwork background and the player banner.
     */
    private fun initPersistentBottomsheet() {
        val playerBar: LinearLayout? = playerLayout?.findViewById(R.id.player_bar)

        playerBehavior = BottomSheetBehavior.from(playerBar!!)

        val playerCollapseBtn: ImageView = findViewById(R.id.collapsePlayerBtn)
        playerCollapseBtn.setOnClickListener { collapsePlayerBottomSheet() }

        val playRadioButton: Button = findViewById(R.id.playerPlayRadio)
        // Always forces the radio station, even when an episode is loaded.
        playRadioButton.setOnClickListener { callPlayerPlay(playRadio = true) }

        val playerEpisodeLearnMoreBtn : ImageView = findViewById(R.id.playerEpisodeDetail)
        // Collapses the sheet and opens the podcast's detail page for the loaded episode; this
        // needs a non-empty id and podcastId.
        playerEpisodeLearnMoreBtn.setOnClickListener {
            playerBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            val metaData: NowPlayingViewModel.NowPlayingMetadata? = nowPlayingViewModel.mediaMetadata.value
            metaData?.let {
                if((it.id != "" && it.podcastId != null) && it.podcastId != "") {
                    val navHostFragment: NavHostFragment =
                        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    navHostFragment.findNavController().navigate(R.id.podcast_detail_Fragment, bundleOf("id" to it.podcastId))

                }
            }
        }

        val playerEpisodeShareBtn : ImageView = findViewById(R.id.playerEpisodeShare)
        // Shares the episode's link through the system chooser; nothing happens without a link.
        playerEpisodeShareBtn.setOnClickListener {
            val metaData: NowPlayingViewModel.NowPlayingMetadata? = nowPlayingViewModel.mediaMetadata.value
            metaData?.let {
                if(it.id != "" && it.linkUrl != null && it.linkUrl != "") {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = this@MainActivity.getString(R.string.share_type)
                        putExtra(Intent.EXTRA_SUBJECT, this@MainActivity.getString(R.string.sharing_url_label))
                        putExtra(
                            Intent.EXTRA_TEXT,
                            it.linkUrl
                        )
                    }

                    val shareIntent = Intent.createChooser(sendIntent, this@MainActivity.getString(R.string.share_via_label))
                    startActivity(shareIntent)
                }
            }
        }

        val rewindPlayerBtn: ImageView = findViewById(R.id.rewindPlayer)
        rewindPlayerBtn.setOnClickListener {
            val localPlayer: LocalExoPlayer = LocalExoPlayer.getInstance()
            if (localPlayer.getExoPlayer() != null) {
                // Seeks 10000 ms back from the current position.
                localPlayer.getExoPlayer()!!.seekTo(localPlayer.getExoPlayer()!!.currentPosition - 10_000L)
            }
        }

        val forwardPlayerBtn: ImageView = findViewById(R.id.forwardPlayer)
        forwardPlayerBtn.setOnClickListener {
            val localPlayer: LocalExoPlayer = LocalExoPlayer.getInstance()
            if (localPlayer.getExoPlayer() != null) {
                val FORWARD_SEEK_MS = 30_000
                // Seeks 30000 ms forward from the current position.
                localPlayer.getExoPlayer()!!.seekTo(localPlayer.getExoPlayer()!!.currentPosition + FORWARD_SEEK_MS)

            }
        }

        val seekBarPlayer: SeekBar = findViewById(R.id.seekBarPlayer)
        // Progress is in seconds. Touching the bar stops playback; releasing it seeks to progress
        // × 1000 ms and plays again without forcing radio, so the loaded episode continues.
        seekBarPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.startDuration).setText(DateUtils.formatElapsedTime(progress.toLong()))

                val localExoPlayer = LocalExoPlayer.getInstance()
                if (localExoPlayer.getExoPlayer() != null) {
                    val duration: Long = localExoPlayer.getExoPlayer()!!.duration

                    // Fall back to the track's own duration while the player reports none
                    val track: MusicTrack? = this@MainActivity.currentTrack
                    // Duration in ms from the player, or the track's own duration when the player
                    // reports zero or less.
                    val durationMs: Int = if(duration > 0) { duration.toInt() } else if(track != null) { track.duration } else duration.toInt()
                    // Remaining seconds. For example, 1800000 ms at progress 600 gives 1800 - 600
                    // = 1200, shown as "20:00".
                    val endDuration = durationMs / 1000 - progress

                    updateDuration(endDuration)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                callPlayerStop()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val localExoPlayer: LocalExoPlayer = LocalExoPlayer.getInstance()
                if (localExoPlayer.getExoPlayer() != null) {
                    localExoPlayer.getExoPlayer()!!.seekTo(seekBar.progress * 1000L)
                }
                callPlayerPlay()
            }
        })

        playerBehavior?.run {
            // Only the collapsed and expanded states change anything; dragging and settling are
            // just logged.
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val height = displayMetrics.heightPixels

                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {

                            // Collapse: the banner stops, navigation returns, the scroll area
                            // shrinks back to 200 px and the mini player shows again.
                            playerBannerObj.destroyBannerRunnable()
                            findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.VISIBLE
                            findViewById<NestedScrollView>(R.id.playBarScroll).layoutParams.height = 200
                            bottomSheetExpended = false
                            var metaData: NowPlayingViewModel.NowPlayingMetadata? =
                                nowPlayingViewModel.mediaMetadata.value
                            metaData?.let {
                                if (it.id != "") {
                                    updatePlayerUI(metaData!!)
                                } else {
                                    setPlayerBarColorWhenNotPlaying()
                                }
                            }
                            // An upload UGC layout on screen keeps the bottom navigation hidden
                            // after the collapse.
                            val uploadUGCLalayout : View? = findViewById(R.id.uploadUGCLayoutMain)
                            if(uploadUGCLalayout != null) {
                                disableBottomNavigation()
                            }
                            findViewById<LinearLayout>(R.id.sub_player).visibility = View.VISIBLE
                            // Runs after updatePlayerUI, so the collapsed bar always ends on the
                            // theme colour.
                            setPlayerBarColorWhenNotPlaying()
                        }
                        BottomSheetBehavior.STATE_DRAGGING -> Timber.d("DRAGGING")
                        BottomSheetBehavior.STATE_SETTLING -> Timber.d("STATE_SETTLING")
                        // Expand: the mini player and navigation hide, the scroll area takes the
                        // screen height, the artwork or the placeholder becomes the background,
                        // and the player banner loads.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            findViewById<LinearLayout>(R.id.sub_player).visibility = View.GONE
                            findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.GONE
                            findViewById<NestedScrollView>(R.id.playBarScroll).layoutParams.height =
                                height
                            bottomSheetExpended = true
                            val metaData: NowPlayingViewModel.NowPlayingMetadata? =
                                nowPlayingViewModel.mediaMetadata.value
                            metaData?.let {
                                if (it.id != "") {
                                    updatePlayerUI(it)
                                } else {
                                    findViewById<LinearLayout>(R.id.player_bar).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            applicationContext,
                                            R.color.player_transparent_color
                                        )
                                    findViewById<LinearLayout>(R.id.player_bar).background =
                                        resources.getDrawable(R.mipmap.placeholder)
                                }
                            }
                            // Loaded on every expand; collapse and onPause destroy the banner
                            // again.
                            loadPlayerBanner()
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        val play_pauseBtn: ImageView = findViewById(R.id.fullPlayerPlayBtn)
        // The full player's button stops playback while playing; otherwise it takes the normal
        // play path without forcing radio.
        play_pauseBtn.setOnClickListener {
            if (nowPlayingViewModel.isPlaying().value != null && nowPlayingViewModel.isPlaying().value!!) {
                musicPlayerViewModel.stopPlayer()
            } else {
                callPlayerPlay()
            }
        }
    }



    /**
     * Loads the medium-rectangle ad for the current track, using the podcast query string for
     * episodes and the stream one otherwise; nothing loads without a track.
     */
    private fun loadPlayerBanner() {
        val currentTrack = this.currentTrack
        if(currentTrack != null) {
            playerBannerQueryString = if(currentTrack.isEpisode()) {
                    this@MainActivity.getString(R.string.vast_query_string_podcast, currentTrack.slug)
                } else {
                    this@MainActivity.getString(R.string.vast_query_string_stream, currentTrack.slug)
                }
            Timber.d("slug stream podcast ${playerBannerQueryString}")
            playerBannerObj.loadAds(
                applicationContext, findViewById(R.id.playerAdView), AdSize.MEDIUM_RECTANGLE, playerBannerQueryString
            )

        }
    }

    /**
     * Hides the player bar and sets the fragment area's bottom margin to 50, converted by
     * convertSPToPixel, which leaves room for the navigation bar only.
     */
    fun disablePlayerBar() {
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        fragLineaLayoutParams.bottomMargin = convertSPToPixel(50)
        if(playerLayout != null) {
            playerLayout!!.visibility = View.GONE
        }
    }

    /**
     * Shows the player bar and sets the bottom margin to 100, room for both the player and the
     * navigation bar.
     */
    fun enablePlayerBar() {
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        fragLineaLayoutParams.bottomMargin = convertSPToPixel(100)
        if(playerLayout != null) {
            playerLayout!!.visibility = View.VISIBLE
        }
    }


    /**
     * Hides the navigation bar and uses the 50 margin; the player bar's visibility is not changed.
     */
    fun disableBottomNavigation() {
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        fragLineaLayoutParams.bottomMargin = convertSPToPixel(50)
        findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.GONE
    }

    /**
     * Shows the navigation bar with the 100 margin.
     */
    fun enableBottomNavigation() {
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        fragLineaLayoutParams.bottomMargin = convertSPToPixel(100)
        findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.VISIBLE
    }



    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector


    /**
     * Switches the toolbar from the logo to a text title; the non-null assertion needs
     * toolbarTitle in the layout.
     */
    fun setActionBarTitle(title: String) {
        this.toolBarTitle?.visibility = View.VISIBLE
        this.toolBarLogo?.visibility = View.GONE
        this.toolBarTitle!!.text = title

    }

    /**
     * Full-screen mode: the toolbar and bottom layout hide and the fragment margins become zero.
     */
    fun hideActionBarWithBottomLayout() {
        supportActionBar?.hide()
        findViewById<LinearLayout>(R.id.bottomMainLayout).visibility = View.GONE
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        fragLineaLayoutParams.bottomMargin = 0
        fragLineaLayoutParams.topMargin = 0
    }

    /**
     * Undoes hideActionBarWithBottomLayout; the top margin of 55 leaves room for the toolbar.
     */
    fun showActionBarWithBottomLayout() {
        val oneTimeRunUtil = OneTimeRunUtil.getInstance()
        supportActionBar?.show()
        findViewById<LinearLayout>(R.id.bottomMainLayout).visibility = View.VISIBLE
        // The bottom margin is 100 when streams exist or a podcast has played, which is when the
        // player bar shows, and 50 otherwise.
        val params =
            findViewById<LinearLayout>(R.id.fragmentLineaLayout)?.layoutParams as ConstraintLayout.LayoutParams
        // Leave room for the player bar when streams exist or a podcast has been played
        val bottomMarginSize =
            if (!streams.isNullOrEmpty() || oneTimeRunUtil.podcastPlayed) 100 else 50
        params.bottomMargin = convertSPToPixel(bottomMarginSize)
        params.topMargin = convertSPToPixel(55)
    }

    /**
     * These toolbar helpers only switch visibility between the cancel label, the user icon and the
     * title.
     */
    fun showCancelButtonWithUserIcon() {
        toolBarCancel?.visibility = View.VISIBLE
        toolBarIconUser?.visibility = View.VISIBLE
        toolBarTitle?.visibility = View.GONE
    }

    fun hideCancelButtonWithUserIcon() {
        toolBarCancel?.visibility = View.GONE
        toolBarIconUser?.visibility = View.GONE
        toolBarTitle?.visibility = View.VISIBLE
    }

    fun showCancelButton() {
        toolBarCancel?.visibility = View.VISIBLE
        toolBarIconUser?.visibility = View.GONE
        toolBarTitle?.visibility = View.GONE
    }

    fun hideCancelButton() {
        toolBarCancel?.visibility = View.GONE
    }

    fun setActionBarLogo() {
        toolBarTitle?.visibility = View.GONE
        toolBarLogo?.visibility = View.VISIBLE
    }

    /**
     * Up navigation goes through the nav host's controller.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        return navController.navigateUp()
    }

    /**
     * The observer is attached before the request is sent, and it only logs the result.
     */
    private fun sendNotificationStats(notificationId: String) {
        applicationContext?.let { context ->
            mainActivityViewModel.notificationStatsResult.observe(this) {
                Timber.d("sendNotificationStats OUTPUT")
                Timber.d(it.toString())
            }
            mainActivityViewModel.sendNotificationStats(notificationId, context)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The station picked in StationActivity plays as a pick in the stations dialog does.
        val stream = streams?.find { it.id == data?.getStringExtra("id") }
        // A result counts only for the station request, with RESULT_OK, and an id found in the
        // streams. The station is then played, reported through stationChanged, and its social
        // icons shown unless they are hidden.
        if (requestCode == STATION_REQUEST_CODE && resultCode == Activity.RESULT_OK && stream != null) {
            callPlayerPlayById(stream.id!!)
            stationChanged(streams!!, stream.id)
            if (OneTimeRunUtil.getInstance().hideSocialLinks.not()) {
                updateSocialIcons(stream)
            }
        }
    }

    /**
     * Geofence results either start both location lookups, show the restriction dialog in its
     * location-permission form, or ask again. Other request codes run PermissionsManager's
     * callback only when every permission was granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result, from a cancelled request, returns before super is called.
        if (grantResults.isEmpty()) {
            return
        }
        // grantResults[i] is matched to permissionListGeoFence[i], so that array must keep the
        // order it was requested in.
        if (requestCode == GEOFENCE_LOCATION_REQUEST_CODE) {
            // allAllowed drops to false on any denial. somePermissionPermanentlyDenied becomes
            // true once a denied permission no longer needs a rationale.
            var allAllowed = true
            var somePermissionPermanentlyDenied = false
            grantResults.indices.forEach { i ->
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allAllowed = false
                    // Once one denied permission has no rationale, the rest are not asked about
                    if (!somePermissionPermanentlyDenied) {
                        somePermissionPermanentlyDenied =
                            !shouldShowRequestPermissionRationale(permissionListGeoFence[i])
                    }
                }
            }
            // Both lookups run: the plain one refreshes canPlay for all streams, and the geofence
            // one checks the top station and then plays or shows the dialog.
            if (allAllowed) {
                //All Requested permissions granted. Proceed your work
                saveUserLocation()
                saveUserLocationGeoFence()
            } else if (somePermissionPermanentlyDenied) {
                // A permanent denial cannot be asked again, so the dialog's permission form is
                // shown instead.
                showGeoFencingRestrictionDialog(true)
            } else {
                // Request for Permission again
                requestPermissions(permissionListGeoFence, GEOFENCE_LOCATION_REQUEST_CODE)
            }
        } else {
            // Any denied permission returns before the callback and before super is called.
            val array = grantResults.toTypedArray()
            for (i in array) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            // A cancelled request gives no results and runs no callback.
            if (array.isNotEmpty()) {
                PermissionsManager.runCallback(requestCode)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Null or invalid links are ignored. Valid ones open in a Custom Tab with the back-arrow close
     * icon and the app's primary colours.
     */
    fun redirectUsingCustomTab(link: String?) {
        if (link == null || !URLUtil.isValidUrl(link)) {
            return
        }
        val icon = BitmapFactory.decodeResource(resources, R.drawable.ic_arrow_back_white_24dp)
        val url = Uri.parse(link)
        val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
        builder.setCloseButtonIcon(icon)
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        builder.setSecondaryToolbarColor(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            )
        )
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, url)
    }

    /**
     * Shows the alarm time and its status text and saves the time. It then unchecks the alarm
     * switch and cancels any scheduled alarm, so a new time stays off until the switch is turned
     * on again.
     */
    fun setTime(hours: Int, minute: Int) {
        val time = mainActivityViewModel.getTimeStatus(hours)
        val timeText = findViewById<TextView>(R.id.setTime)
        val timeStatus = findViewById<TextView>(R.id.alarmTimeStatus)
        val theswitch = findViewById<Switch>(R.id.setAlarmCall)
        val mainScreenRemainingTimeSet = mainActivityViewModel.getHoursText(hours, minute)
        timeText.text = mainScreenRemainingTimeSet
        timeStatus.text = time
        val viewModel = AlarmRingViewModel(applicationContext)
        viewModel.saveAlarmTime(hours, minute)
        theswitch.isChecked = false
        viewModel.cancelAlarm()
    }

    /**
     * Refreshes the stored VIP user from the session token when someone is logged in. A response
     * with code 200 and user status 200 stores the user and tells the subscriber listener; other
     * results are ignored. This observer stays attached for the activity's life.
     */
    private fun silentLogin() {
        applicationContext?.let { context ->
            if (context.isLoggedIn()) {
                val user = context.getVipUser()
                if (user?.session_token == null || user.session_token == "") {
                    return
                }
                mainActivityViewModel.silentLoginVipUser.observe(this) { result ->
                    Timber.d("VIP USER REQUEST")
                    Timber.d(result.toString())
                    when (result?.status) {
                        Status.SUCCESS -> {
                            val vipUser = result.data
                            if (vipUser?.code == 200) {
                                if (vipUser.userData.status == 200) {
                                    context.storeVipUserLocally(vipUser.userData.userInfo)

                                    val listener = getSubscriberUpdateListener()
                                    listener?.onSubscriberChange()
                                }
                            }
                        }
                        Status.ERROR,
                        Status.LOADING, null -> {
                        }
                    }
                }
                // The observer is attached before the request, so the response reaches it.
                mainActivityViewModel.sendSilentVipLogin(
                    getString(R.string.api_key),
                    user.session_token
                )
            }
        }
    }

    /**
     * Email prompt for VIP login. Submit gets its real handler in the show listener, so an invalid
     * email shows the error label and keeps the dialog open instead of dismissing it. A valid
     * email is lowercased, looked up, and the dialog closes.
     */
    fun showVipLoginDialog() {
        val inflater = LayoutInflater.from(this)

        val vipSignUpDialogView: View =
            inflater.inflate(R.layout.dialog_vip_sign_in, null)

        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)

        dialogBuilder.setView(vipSignUpDialogView)

        val emailInput = vipSignUpDialogView.findViewById<EditText>(R.id.email)
        val errorLabel = vipSignUpDialogView.findViewById<TextView>(R.id.emailError)
        errorLabel.visibility = View.GONE

        // Both buttons start with null listeners. Cancel then only dismisses, and Submit is
        // rewired once the dialog shows.
        dialogBuilder.setCancelable(false).setPositiveButton("Submit", null)
            .setNegativeButton(
                "Cancel",
                null
            )

        val alertDialog = dialogBuilder.create()

        val settings = mainActivityViewModel.settings.value?.data

        val theme = settings?.theme
        if (theme != null) {
            val joinText = vipSignUpDialogView.findViewById<TextView>(R.id.joinNowTitle)
            // The title reads "join" with the VIP feature on and "register" otherwise; both
            // colours and title are set only when a theme is loaded.
            val vipStreamAvailable = mainActivityViewModel.settings.value?.data?.features?.vipSubscriber ?: false
            if (vipStreamAvailable) {
                joinText.text = resources.getString(R.string.title_join)
            } else {
                joinText.text = resources.getString(R.string.title_register)
            }
            // Dark and light themes only change colours here; the accent colour of the buttons is
            // applied after the dialog is shown.
            if (theme.appTheme == getString(R.string.dark_theme)) {
                alertDialog.window?.setBackgroundDrawableResource(R.color.dark_card_bg_color)
                joinText.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.more_light_gray
                    )
                )
                emailInput.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.more_light_gray
                    )
                )
                emailInput.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.more_light_gray
                    )
                )
            } else {
                alertDialog.window?.setBackgroundDrawableResource(android.R.color.background_light)
                joinText.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.list_text_title_color
                    )
                )
                emailInput.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.black
                    )
                )
                emailInput.setTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.black
                    )
                )
            }
        }
        alertDialog.setOnShowListener {
            val submitButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            if (theme != null) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor(theme.accentColor))
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor(theme.accentColor))
            }
            // Overriding the positive button's click removes AlertDialog's default dismiss, so
            // only a valid email closes the dialog.
            submitButton.setOnClickListener {
                if (isValidEmail(emailInput.text)) {
                    // Lowercased with the default locale before the lookup.
                    val email = emailInput.text.toString().lowercase(Locale.getDefault())
                    sendVipUserObserver(email)
                    alertDialog.dismiss()
                } else {
                    errorLabel.visibility = View.VISIBLE
                }
            }
        }
        alertDialog.show()
    }

    /**
     * Continues a VIP registration: when the bundle marks one and carries a non-empty email, that
     * email is looked up as a sign-up.
     */
    fun forwardToFragmentAfterRegister(args: Bundle?) {
        var fromVipRegistration = false
        var email = ""

        args?.let {
            fromVipRegistration = it.getBoolean("fromVipRegistration")
            email = it.getString("email")?.lowercase(Locale.getDefault()) ?: ""
        }

        if (fromVipRegistration && email != "") {
            sendVipUserObserver(email, fromVipRegistration)
        }
    }


    /**
     * A lookup after registration is a sign-up; otherwise it is a login.
     */
    private fun sendVipUserObserverResult(
        activity: MainActivity,
        fromVipRegistration: Boolean,
        email: String,
        result: Resource<VipUser>
    ) {
        // Passes the lookup result on with its sign-up flag and email.
        activity.handleVipUserResponse(fromVipRegistration, email, result)
    }

    /**
     * Sends the lookup, then attaches an observer for each result; handleVipUserResponse detaches
     * it after the first result that is not loading.
     */
    private fun sendVipUserObserver(email: String, fromVipRegistration: Boolean = false) {
        Timber.d("vip email $email")
        val apiKey = getString(R.string.api_key)
        mainActivityViewModel.sendVipUser(apiKey, email)
        mainActivityViewModel.vipUser.observe(this) { result ->
            sendVipUserObserverResult(this, fromVipRegistration, email, result)
        }
    }

    /**
     * Success needs code 200 and user status 200: the user is stored, the subscriber listener is
     * told, and a sign-up gets a toast and a subscribe event while a login gets a login event. A
     * failed response or an error shows an error toast for a sign-up, or the registration form
     * prefilled with the email for a login.
     */
    private fun handleVipUserResponse(
        isSignUp: Boolean,
        email: String,
        vipUserResponse: Resource<VipUser>,
    ) {
        Timber.d("VIP USER REQUEST First")
        Timber.d(vipUserResponse.toString())
        // Loading emissions keep the observer attached; the first success or error detaches it.
        if (vipUserResponse.status !== Status.LOADING) {
            mainActivityViewModel.vipUser.removeObservers(this)
        }
        if (vipUserResponse.status === Status.SUCCESS) {
            val data = vipUserResponse.data
            if (data != null) {
                if (data.code == 200 && data.userData.status == 200) {
                    applicationContext?.let {
                        it.storeVipUserLocally(
                            data.userData.userInfo
                        )
                    }
                    subscriberUpdateListener?.onSubscriberChange()
                    if (isSignUp) {
                        trackSubscribeEvent()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.dialog_vip_sign_in_success_message),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        trackLoginEvent()
                    }
                } else {
                    if (isSignUp) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.vip_register_registration_error_msg),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        showRegistrationForm(email)
                    }
                }
            }
        } else if (vipUserResponse.status === Status.ERROR) {
            if (isSignUp) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.vip_register_registration_error_msg),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                showRegistrationForm(email)
            }
        }
    }


    /**
     * The email is lowercased again before it is passed to the registration dialog.
     */
    private fun showRegistrationForm(email: String, fromUploadFrag: Boolean = false) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val bundle = bundleOf("email" to email.lowercase(Locale.getDefault()), "fromUploadFrag" to fromUploadFrag)
        navHostFragment.findNavController()
            .navigate(R.id.vipRegistrationDialogFragment, bundle)
    }

    /**
     * Verifies a VIP user's email with a code. The code email is sent once per process, then a
     * dialog takes the code: Verify sends it, the negative button closes, and Resend asks for
     * another email. Nothing shows when no VIP user is stored.
     */
    fun showEmailCodeVerifiedDialog() {
        mainActivityViewModel.verifyEmail.observe(
            this
        ) { result: Resource<VipUser>? ->
            if (result?.status === Status.SUCCESS) {
                Timber.d("VIP USER CODE REQUEST SUCCESS")
                Timber.d(result.toString())
            }
        }

        val userInfo = getVipUser()
        if (userInfo != null) {
            val oneTimeRunUtil = OneTimeRunUtil.getInstance()
            // The flag is set even when sending is skipped, so reopening the dialog never emails
            // again; Resend is how the user gets another code.
            if (!oneTimeRunUtil.runnedSendEmailVerifyCode) {
                // Send Email
                sendEmailCode(userInfo.session_token)
            }
            oneTimeRunUtil.runnedSendEmailVerifyCode = true

            // Show Dialog
            val inflater = LayoutInflater.from(this)
            val verifyEmailCodeView: View = inflater.inflate(R.layout.dialog_verify_email_code, null)
           val verifyDialogBuilder = AlertDialog.Builder(this)

            verifyDialogBuilder.setView(verifyEmailCodeView)

            val verifyEmailContent: TextView =
                verifyEmailCodeView.findViewById(R.id.verifyEmailContent)
            verifyEmailContent.setText(
                getString(
                    R.string.dialog_is_valid_staff_password,
                    userInfo.email
                )
            )

            val verifyMainTitle: TextView = verifyEmailCodeView.findViewById(R.id.verifyMainTitle)
            val password: EditText = verifyEmailCodeView.findViewById(R.id.password)
            // setCancelable(false) blocks back presses and outside taps, so only the buttons close
            // the dialog.
            verifyDialogBuilder.setCancelable(false)
                .setPositiveButton(
                    getString(R.string.verify_email),
                    DialogInterface.OnClickListener { dialog: DialogInterface, id: Int ->
                        // When the user taps OK, send the entered code to the server for verification
                        sendEmailCodeVerifiedRequest(userInfo, password.getText().toString())
                        dialog.cancel()
                    })
                 .setNegativeButton(
                    getString(R.string.negative_button_title),
                    DialogInterface.OnClickListener { dialog: DialogInterface, id: Int -> dialog.cancel() })
                  .setNeutralButton(
                      getString(R.string.resend_email_verify_code),
                      null
                  )

            // Created before the theme block, because the window background and button colours
            // must be set on this instance.
            val verifyDialog = verifyDialogBuilder.create()
            val settings =
                if ((mainActivityViewModel.settings.value != null)) mainActivityViewModel.settings.value!!
                    .data else null

            // The show listener below, which gives Resend its sending handler and keeps the dialog
            // open, is attached only inside this check, when settings with a theme are loaded.
            if (settings != null && settings.theme != null) {
                if (settings.theme!!.appTheme !== null && settings.theme!!.appTheme == getString(
                        R.string.dark_theme
                    )
                ) {
                    val window: Window? = verifyDialog.getWindow()
                    window?.setBackgroundDrawableResource(R.color.dark_card_bg_color)

                    verifyMainTitle.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.more_light_gray
                        )
                    )

                    verifyEmailContent.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.list_text_desc_color
                        )
                    )

                    password.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.more_light_gray
                        )
                    )
                    password.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.more_light_gray
                        )
                    )
                } else {
                    val window: Window? = verifyDialog.getWindow()
                    window?.setBackgroundDrawableResource(android.R.color.background_light)


                    verifyMainTitle.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.list_text_title_color
                        )
                    )

                    verifyEmailContent.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.list_text_desc_color
                        )
                    )

                    password.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.black
                        )
                    )
                    password.setTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.black
                        )
                    )
                }
                verifyDialog.setOnShowListener(DialogInterface.OnShowListener { dialogInterface: DialogInterface? ->
                    val neutralButton = verifyDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                    val currentSettings =
                        if ((mainActivityViewModel.settings.value != null)) mainActivityViewModel.settings.value!!
                            .data else null
                    val theme = currentSettings?.theme
                    if (theme != null) {
                        neutralButton.setTextColor(
                            Color.parseColor(
                                theme.accentColor
                            )
                        )
                        verifyDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(Color.parseColor(theme.accentColor))
                        verifyDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(Color.parseColor(theme.accentColor))
                    }
                    // Replacing the neutral button's click handler removes the default dismiss, so
                    // the user can resend and still type the code.
                    neutralButton.setOnClickListener { v: View? ->
                        sendEmailCode(
                            userInfo.session_token
                        )
                    }
                })
            }

            verifyDialog.show()
        }

    }

    /**
     * The request body is a JSON object with apiKey and session fields.
     */
    private fun sendEmailCode(sessionToken: String) {
        val emailVerifyJson = JSONObject()
        emailVerifyJson.put("apiKey", getString(R.string.api_key))
        emailVerifyJson.put("session", sessionToken)
        val requestData = emailVerifyJson.toString()
        mainActivityViewModel.emailVerify(requestData)
    }

    private fun sendEmailCodeVerifiedRequest(user: VipUser.UserData.UserInfo, code: String) {
        // Empty or whitespace-only codes, such as "   ", show a toast and send nothing.
        if (code.isEmpty() || code.trim().isEmpty()) {
            Toast.makeText(
                applicationContext,
                getString(R.string.dialog_is_valid_staff_password_message),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        val emailVerifiedJson = JSONObject()
        emailVerifiedJson.put("apiKey", getString(R.string.api_key))
        emailVerifiedJson.put("session", user.session_token)
        emailVerifiedJson.put("code", code)

        Timber.d("emailVerifiedJson CODE")
        val requestData = emailVerifiedJson.toString()
        mainActivityViewModel.isEmailVerified(requestData)

        // The request is sent before the observer is attached, as in sendVipUserObserver, so a
        // retry does not receive the last code's result. It removes itself on SUCCESS or ERROR.
        mainActivityViewModel.isEmailVerified.observe(
            this
        ) { emailVerifiedCodeResponse: Resource<VipUser?> ->
            Timber.d("VIP USER REQUEST")
            Timber.d(emailVerifiedCodeResponse.toString())
            // Code 200 stores the verified user and tells the subscriber listener; any other code
            // shows the server's message.
            if (emailVerifiedCodeResponse.status === Status.SUCCESS) {
                val data = emailVerifiedCodeResponse.data
                if (data != null) {
                    if (data.code == 200) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.dialog_verify_success_message),
                            Toast.LENGTH_LONG
                        ).show()

                        applicationContext?.let {
                            it.storeVipUserLocally(
                                data.userData.userInfo
                            )
                        }
                        subscriberUpdateListener?.onSubscriberChange()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            data.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                mainActivityViewModel.isEmailVerified.removeObservers(this)
            } else if (emailVerifiedCodeResponse.status === Status.ERROR) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.dialog_is_valid_staff_error_message),
                    Toast.LENGTH_LONG
                ).show()
                mainActivityViewModel.isEmailVerified.removeObservers(this)
            }
        }
    }

    /**
     * Handles a pending notification and reloads the player banner when the sheet is open, since
     * onPause destroys it. It also retries the location lookup in case permission was granted in
     * the meantime.
     */
    override fun onResume() {
        super.onResume()
        handleOpenNav()
        if (playerBehavior?.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            loadPlayerBanner()
        }
        saveUserLocation()
    }

    /**
     * Upload jobs are saved on every stop, so they are written before the process can end.
     */
    override fun onStop() {
        super.onStop()
        uploadJobQueue?.let {
            saveUploadJobsPrefernces(it.items)
        }

    }

    /**
     * Releases what belongs to this instance: the poll, the sleep timer, the executor and the
     * volume receiver. Clearing runnedAutoPlay lets the next MainActivity auto-play again.
     */
    override fun onDestroy() {
        Timber.d("CALLING MAINACTIVITY ONDESTROY")
        super.onDestroy()
        // Clear on destroy
        OneTimeRunUtil.getInstance().runnedAutoPlay = false

        updateNowPlayingHandler.removeCallbacks(updateNowPlayingTimedTask)
        sleepCountDown?.cancel()
        sleepCountDown = null
        mExecutorService.shutdown()

        // The null check pairs with registerVolumnKeyReceiver, so the receiver is never
        // unregistered twice.
        if (keyReceiver != null) {
            unregisterReceiver(keyReceiver)
            keyReceiver = null
        }
    }

    /**
     * Handles a notification stored on the application: it reports the open, navigates by type,
     * and clears the notification so the next resume does not handle it again. With none stored it
     * returns at once.
     */
    private fun handleOpenNav() {
        val radioAppApplication = application.applicationContext as RadioAppApplication
        val notification = radioAppApplication.notification
        if (notification == null) {
            Timber.d("no notifications bailing")
            return
        }
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment
        ) as NavHostFragment

        Timber.d("notification.type " + notification.type)
        Timber.d("notification $notification")
        sendNotificationStats(notification.notificationId)
        // Posts, videos, wpb videos and galleries open their detail screens with ads on; episodes
        // load through loadEpisodeDetail; every other type goes to home.
        when (notification.type) {
            RadioAppNotificationType.post -> {
                val bundle = bundleOf(
                    "postId" to notification.id,
                    "ads" to true,
                    "categoryId" to "",
                    "categoryName" to ""
                )
                navHostFragment.findNavController()
                    .navigate(R.id.show_news_detail_fragment, bundle)
            }
            RadioAppNotificationType.video -> {
                val bundle = bundleOf("id" to notification.id,
                    "type" to "youtube_video",
                    "index" to 0,
                    "ads" to true)
                navHostFragment.findNavController()
                    .navigate(R.id.youtube_video_detail_Fragment, bundle)
            }
            RadioAppNotificationType.wpb_video -> {
                val bundle = bundleOf("id" to notification.id,
                    "videoPlayerID" to "",
                    "videoPlaylistId" to notification.playlistID,
                    "ads" to true)
                navHostFragment.findNavController()
                    .navigate(R.id.wpb_video_detail_Fragment, bundle)
            }
            RadioAppNotificationType.gallery -> {
                val bundle = bundleOf("id" to notification.id, "ads" to true)
                navHostFragment.findNavController()
                    .navigate(R.id.gallery_grid_Fragment, bundle)
            }
            RadioAppNotificationType.episode -> {
                loadEpisodeDetail(notification.id, "", "", true)
            }
            else -> {
                // A text notification with a link also opens it in a Custom Tab; navigation to
                // home happens in every case of this branch.
                if (notification.type.toString() == "text" && !notification.link.isNullOrEmpty()) {
                    redirectUsingCustomTab(notification.link)
                }
                Timber.d("Text Notification")
                val bundle = bundleOf("ads" to true)
                navHostFragment.findNavController()
                    .navigate(R.id.navigation_home, bundle)
            }
        }
        // Cleared only after handling, so an exception in navigation leaves the notification for
        // the next resume.
        radioAppApplication.notification = null
    }

    /**
     * Loads an item and opens the episode screen when it belongs to a podcast, or the news detail
     * screen for the same id otherwise; a load error also falls back to news. The observer removes
     * itself after the first result that is not loading.
     */
    fun loadEpisodeDetail(itemId: String, categoryId: String = "", categoryName: String = "", ads: Boolean = false) {
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment
        ) as NavHostFragment
        mainActivityViewModel.loadEpisode(itemId)
        mainActivityViewModel.episodeItem.observe(this) { episodeResource ->
            Timber.d("episodeResource")
            Timber.d(episodeResource.toString())
            if (episodeResource.status != Status.LOADING) {
                mainActivityViewModel.episodeItem.removeObservers(this)
            }
            if (episodeResource.status == Status.SUCCESS) {
                val episode = episodeResource.data
                if (episode != null) {
                    if (episode.podcast_id != null && episode.podcast_id != "") {
                        // The player is pointed at the podcast with browseToItem before the
                        // episode screen opens.
                        musicPlayerViewModel.browseToItem(episode.podcast_id, this.applicationContext)
                        val bundle = bundleOf("id" to episode.id, "ads" to ads)
                        navHostFragment.findNavController().navigate(R.id.episodeDetailFragment, bundle)
                    } else {
                        val bundle = bundleOf(
                            "postId" to itemId,
                            "ads" to ads,
                            "categoryId" to categoryId,
                            "categoryName" to categoryName
                        )
                        navHostFragment.findNavController().navigate(R.id.show_news_detail_fragment, bundle)
                    }
                }
            } else if (episodeResource.status == Status.ERROR) {
                val bundle = bundleOf(
                    "postId" to itemId,
                    "ads" to ads,
                    "categoryId" to categoryId,
                    "categoryName" to categoryName
                )
                navHostFragment.findNavController().navigate(R.id.show_news_detail_fragment, bundle)
            }
        }
    }

    /**
     * Restores persisted upload jobs into the shared queue, then starts the upload task with the
     * transfer utility from S3TransferUtility.
     */
    private fun uploadJobQueueInitialize() {
        uploadJobQueue = UploadJobsQueue.getInstance()
        val jobs = this.getUploadJobs()
        Timber.d("jobs $jobs" )
        // A null job list leaves the queue as it was.
        jobs?.let { uploadJobQueue?.loadJobs(it) }

        val transferUtility = S3TransferUtility().getTransferUtility(this)
        UploadJobsLoadsAsyncTask(transferUtility).execute()
    }

    /**
     * Applies theme colours to the status bar, toolbar, mini player, bottom navigation and
     * background. primaryColor is stored for setPlayerBarColorWhenNotPlaying, and Color.parseColor
     * throws if a colour string is not valid. It also re-derives isStreamLayoutLarge with the same
     * case-insensitive check as the settings observer.
     */
    fun setMainTheme(appSettings: AppSettings) {
        val theme = appSettings.theme
        primaryColor = theme.primaryColor
        val secondaryColor: String = theme.primaryTextColor
        val bottomNav: BottomNavigationView = findViewById(R.id.navigation)
        val toolBar: Toolbar = findViewById(R.id.toolbar)

        /*
        * Change Status Bar Color
         */
        window.statusBarColor = manipulateColor(Color.parseColor(primaryColor), 0.8f)
        // Needs primaryColor, which is stored at the start of this method.
        setPlayerBarColorWhenNotPlaying()
        toolBar.setBackgroundColor(Color.parseColor(primaryColor))
        // Selects the mini-player texts; a TextView with marquee ellipsizing scrolls only while it
        // is selected.
        findViewById<TextView>(R.id.miniPlayerTrackTitle).isSelected = true
        findViewById<TextView>(R.id.miniPlayerTrackInfo).isSelected = true
        findViewById<TextView>(R.id.miniPlayerTrackTitle).setTextColor(Color.parseColor(secondaryColor))
        findViewById<TextView>(R.id.miniPlayerTrackInfo).setTextColor(Color.parseColor(secondaryColor))

        findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).setTextColor(Color.parseColor(primaryColor))
        findViewById<TextView>(R.id.tvMiniPlayerBtnLargeTitle).setTextColor(Color.parseColor(primaryColor))
        findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(secondaryColor));

        // Player layout for streams
        val layoutSettings = appSettings.playerSettings
        // Only the group matching this flag is tinted; the other group keeps its current colours.
        isStreamLayoutLarge = !layoutSettings?.playerLayout.isNullOrEmpty() && layoutSettings?.playerLayout?.lowercase(Locale.getDefault()) == "large"

        if (isStreamLayoutLarge) {
            findViewById<RelativeLayout>(R.id.rlMiniPlayStreamLarge).backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(secondaryColor))

            findViewById<LinearLayout>(R.id.llMiniPlayerPlayBtn).backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(primaryColor))

            findViewById<ImageButton>(R.id.miniPlayerPlayBtn).imageTintList =
                ColorStateList.valueOf(Color.parseColor(secondaryColor))
        } else {
            findViewById<LinearLayout>(R.id.llMiniPlayerPlayBtnDefault).backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(secondaryColor))

            findViewById<ImageButton>(R.id.miniPlayerPlayBtnDefault).imageTintList =
                ColorStateList.valueOf(Color.parseColor(primaryColor))
        }


        //toolbar
        toolBarTitle?.setTextColor(Color.parseColor(secondaryColor))
        // The back arrow is tinted with the text colour using SRC_ATOP.
        val upArrow: Drawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
        upArrow.setColorFilter(
            Color.parseColor(secondaryColor),
            PorterDuff.Mode.SRC_ATOP
        )
        supportActionBar?.setHomeAsUpIndicator(upArrow)
        toolBarCancel?.setTextColor(Color.parseColor(secondaryColor))

        toolBarCancel?.setTextColor(Color.parseColor(secondaryColor))
        val customTitle = findViewById<TextView>(R.id.customTitle)
        customTitle?.setTextColor(Color.parseColor(secondaryColor))
        findViewById<ImageView>(R.id.loggedInUserIcon)?.imageTintList =
            ColorStateList.valueOf(Color.parseColor(secondaryColor))


        //bottomNavTextColor
        if (theme.appTheme == getString(R.string.dark_theme)) {
            // The first matching state wins: unchecked items use the description colour, and the
            // checked one is white in dark themes or the primary colour in light ones.
            val colorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(getColor(R.color.list_text_desc_color), getColor(R.color.white))
            )
            bottomNav.itemIconTintList = colorStateList
            bottomNav.itemTextColor = colorStateList
            findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(ContextCompat.getColor(applicationContext, R.color.black))
            findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(
                ContextCompat.getColor(applicationContext, R.color.dark_bottom_nav_color))
        } else {
            val colorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(getColor(R.color.list_text_desc_color), Color.parseColor(primaryColor))
            )
            bottomNav.itemIconTintList = colorStateList
            bottomNav.itemTextColor = colorStateList
            findViewById<ConstraintLayout>(R.id.container).setBackgroundColor(
                ContextCompat.getColor(applicationContext, R.color.pale_gray))
            findViewById<BottomNavigationView>(R.id.navigation).setBackgroundColor(
                ContextCompat.getColor(applicationContext, R.color.bottomNavBarColor))
        }
    }

    /***
     * Sets the player bar color when no song is playing
     */
    private fun setPlayerBarColorWhenNotPlaying() {
        // Returns until setMainTheme has stored a primary colour. Both the checked and unchecked
        // states use that colour, so the tint matches the background.
        if (primaryColor == null)
            return
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(Color.parseColor(primaryColor), Color.parseColor(primaryColor))
        )
        findViewById<LinearLayout>(R.id.player_bar).setBackgroundColor(Color.parseColor(primaryColor))
        findViewById<LinearLayout>(R.id.player_bar).backgroundTintList = colorStateList
    }

    /**
     * Runs only with both location permissions; a failure to start the lookup shows a toast
     * instead of crashing.
     */
    private fun saveUserLocation() {
        if (PermissionsManager.isPermissionsGranted(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Timber.d("Location permission is granted!")
            val context = this.applicationContext
            context?.let {
                try {
                    val myLocation = MyLocation()
                    myLocation.getLocation(context, locationResult)
                } catch (e: Exception) {
                    Toast.makeText(context, "Error while sending location $e", Toast.LENGTH_SHORT).show()
                    Timber.d("Error while sending location $e")
                }
            }
        }
    }

    /**
     * Listens for the system volume-change broadcast. VolumeKeyReceiver receives this activity as
     * its VolumnChangedCallback, whose pausePlayerOnMute stops the player. It is registered at
     * most once and unregistered in onDestroy.
     */
    private fun registerVolumnKeyReceiver() {
        keyReceiver?.let {
            return
        }
        keyReceiver = VolumeKeyReceiver(this)
        val filter = IntentFilter()
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        this.registerReceiver(keyReceiver, filter)
    }

    /**
     * Renames the home and more items, lets the view model build the menu, then routes taps by
     * title. Titles are compared in a fixed order, so two tabs with the same label both take the
     * first matching branch.
     */
    private fun changeBottomNavItems(data: AppSettings) {

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navView = findViewById<BottomNavigationView>(R.id.navigation)
        val bottomNavMenu: Menu = navView.menu

        // Without navigation labels the menu titles stay as built, and the tap listener below does
        // no routing at all.
        data.navigationLabels?.apply {
            bottomNavMenu.findItem(R.id.navigation_home)?.title = this.home
            bottomNavMenu.findItem(R.id.navigation_more)?.title = this.more
        }

        // Called after the renaming, so the view model works on the renamed menu.
        mainActivityViewModel.setBottomNav(bottomNavMenu, this, data)

        // Replaces the listener set by NavigationUI.setupWithNavController. The item is checked by
        // hand and the listener returns false, so the view does not select it a second time.
        navView.setOnNavigationItemSelectedListener { menuItem ->
            menuItem.isChecked = true
            data.navigationLabels?.apply {

                // Videos open only when a playlist or channel id exists; a missing player id is
                // sent as an empty string.
                if (menuItem.title == this.videos) {
                    val videoSettings = data.video
                    if (videoSettings != null) {
                        val videoPlaylistId = videoSettings.playlistChannelId
                        if (videoPlaylistId != null && videoPlaylistId.isNotEmpty()) {
                            val videoPlayerId = if (videoSettings.playerId.isNullOrEmpty()) {
                                ""
                            } else {
                                videoSettings.playerId
                            }
                            val bundle = bundleOf(
                                "videoType" to videoSettings.type,
                                "videoPlaylistId" to videoPlaylistId,
                                "videoPlayerID" to videoPlayerId,
                                "title" to getString(R.string.title_videos),
                                "isBackButtonNeed" to false
                            )
                            navHostFragment.findNavController()
                                .navigate(R.id.videoListFragment, bundle)
                        }
                    }
                } else if (menuItem.title == this.galleries) {
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.galleryFragment, bundle)
                } else if (menuItem.title == this.uploads) {
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.navigation_uploads, bundle)
                } else if (data.news?.category != null && this.news == menuItem.title) {
                    // News opens only when settings carry a news category, whose id is passed as a
                    // string.
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false,
                        "newsCatTitle" to this.news,
                        "newsCatID" to data.news.category.id.toString()
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.newsListFragment, bundle)
                } else if (menuItem.title == this.home) {
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.navigation_home, bundle)
                } else if (menuItem.title == this.more) {
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.navigation_more, bundle)
                } else if (menuItem.title == this.showSchedule) {
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.navigation_shows, bundle)
                } else if (menuItem.title == this.podcasts) {
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.navigation_podcasts, bundle)
                } else if (menuItem.title == this.events) {
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.eventsFragment, bundle)
                } else if (menuItem.title == this.recentlyPlayed) {
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.show_recently_played_list_fragment, bundle)
                } else if (menuItem.title == this.recentSocialPosts) {
                    val bundle = bundleOf(
                        "isBackButtonNeed" to false
                    )
                    navHostFragment.findNavController()
                        .navigate(R.id.recentSocialPostsFragment, bundle)
                } else if (data.customTabs != null) {
                    // Each custom tab opens in the in-app web view unless openInAppBrowser is
                    // true; then it opens in a Custom Tab and the home item is selected again.
                    data.customTabs.customTab1?.apply {
                        if (menuItem.title == this.title) {
                            if (!this.openInAppBrowser) {
                                val bundle = bundleOf(
                                    "link" to this.url,
                                    "title" to this.title,
                                    "isBackButtonNeed" to false
                                )
                                navHostFragment.findNavController()
                                    .navigate(R.id.webviewFragment, bundle)
                            } else {
                                redirectUsingCustomTab(this.url)
                                navView.selectedItemId = R.id.navigation_home
                            }
                        }
                    }
                    data.customTabs.customTab2?.apply {
                        if (menuItem.title == this.title) {
                            if (!this.openInAppBrowser) {
                                val bundle = bundleOf(
                                    "link" to this.url,
                                    "title" to this.title,
                                    "isBackButtonNeed" to false
                                )
                                navHostFragment.findNavController()
                                    .navigate(R.id.webviewFragment, bundle)
                            } else {
                                redirectUsingCustomTab(this.url)
                                navView.selectedItemId = R.id.navigation_home
                            }
                        }
                    }
                    data.customTabs.customTab3?.apply {
                        if (menuItem.title == this.title) {
                            if (!this.openInAppBrowser) {
                                val bundle = bundleOf(
                                    "link" to this.url,
                                    "title" to this.title,
                                    "isBackButtonNeed" to false
                                )
                                navHostFragment.findNavController()
                                    .navigate(R.id.webviewFragment, bundle)
                            } else {
                                redirectUsingCustomTab(this.url)
                                navView.selectedItemId = R.id.navigation_home
                            }
                        }
                    }
                }
            }
            // Returning false leaves selection to the isChecked line at the top of this listener.
            false
        }
    }

    /**
     * Join dialog whose positive button opens the uploads screen with empty registration
     * arguments; navigation errors are logged, not thrown.
     */
    fun subscribeFormDiffered(origin: String? = null, autoLoad: Boolean = false) {
        val dialog = JoinSubscribeDialog()
        val appSettings = OneTimeRunUtil.getInstance().appSettings
        dialog.showDialogBox(
            this,
            mainActivityViewModel.settings.value?.data?.theme,
            appSettings?.features,
            autoLoad,
            origin
        )
        dialog.setJoinSubscribeDialogListener(object : JoinSubscribeDialog.JoinSubscribeDialogListener {
            override fun onPositiveButtonClicked() {
                try {
                    val navHostFragment =
                        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    val bundle = bundleOf(
                        "fromVipRegistration" to false,
                        "email" to ""
                    )
                    navHostFragment.findNavController().navigate(R.id.navigation_uploads, bundle)
                } catch (e: Exception) {
                    Timber.e("error $e")
                }
            }
        })
    }

    /**
     * The VolumnChangedCallback hook, which stops playback.
     */
    override fun pausePlayerOnMute() {
        musicPlayerViewModel.stopPlayer()
    }

    /**
     * Stops the banner while the activity is paused; onResume reloads it if the sheet is still
     * expanded.
     */
    override fun onPause() {
        super.onPause()
        playerBannerObj.destroyBannerRunnable()
    }

    /**
     * Sends the pending reaction and clears it. Old observers are removed first, so each send has
     * a single observer. The song name goes into the thumbDown tag, which updateUIForTrack
     * compares to keep the thumbs locked for that song.
     */
    private fun sendSongReaction() {
        val songReactionData: SongReactionData? =
            OneTimeRunUtil.getInstance().songReactionData
        mainActivityViewModel.songReactionData.removeObservers(this)
        mainActivityViewModel.sendSongReaction(songReactionData)
        val thumbDown = findViewById<ImageView>(R.id.thumbDown)
        thumbDown.setTag(R.string.tag_key_1, songReactionData?.songName)
        OneTimeRunUtil.getInstance().songReactionData = null

        mainActivityViewModel.songReactionData.observe(
            this,
            { songReactionResource ->
                songReactionResource?.let {
                    Timber.d("songReactionResource $songReactionResource")
                    if (it.status == Status.SUCCESS) {
                        val data: JsonObject? = it.data
                    }
                }
            })
    }

    /**
     * Fills the pending reaction with the song, stream and slug, and identifies the sender: the
     * VIP subscriber id when a session token exists, or the device's ANDROID_ID otherwise. Nothing
     * is filled when no reaction is pending.
     */
    private fun setSongReactionData(
        songName: String,
        nowPlayingStreamName: String,
        nowPlayingInfoSlug: String
    ) {
        val songReactionData: SongReactionData? =
            OneTimeRunUtil.getInstance().songReactionData
        songReactionData?.apply {

            this.songName = songName
            this.streamName = nowPlayingStreamName
            this.nowPlayingInfoSlug = nowPlayingInfoSlug

            // Logged-in VIP users are identified by their subscriber id, others by the device id
            val vipUser = this@MainActivity.getVipUser()
            if (vipUser?.session_token.isNullOrEmpty()) {
                this.subId = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } else {
                this.subId = vipUser?.sub.toString()
            }

        }

        // Writes the same object back, so the pending reaction stays null if none existed.
        OneTimeRunUtil.getInstance().songReactionData = songReactionData

    }

    /**
     * The same join dialog, but its positive button opens the VIP email login, and its features
     * come from the loaded settings instead of OneTimeRunUtil.
     */
    private fun subscribeFormDifferedVIP(origin: String? = null, autoLoad: Boolean = false) {
        val dialog = JoinSubscribeDialog()
        dialog.showDialogBox(
            this,
            mainActivityViewModel.settings.value?.data?.theme,
            mainActivityViewModel.settings.value?.data?.features,
            autoLoad, origin
        )
        dialog.setJoinSubscribeDialogListener(object : JoinSubscribeDialog.JoinSubscribeDialogListener {
            override fun onPositiveButtonClicked() {
                showVipLoginDialog()
            }
        })
    }

    /**
     * Decides whether playback may start. An episode plays unless radio is forced. Otherwise the
     * top station's canPlay decides: null, meaning not yet checked, starts a location check; true
     * plays; false shows the station picker for a multi-stream app whose title reads listen-live,
     * or else the restriction dialog. With no streams it plays directly.
     */
    private fun actionOnCanPlayStream() {

        if (currentTrack?.isEpisode() == true && !playRadioGeoFence) {
            afterGeoFenceCheck();
        } else if (!streams.isNullOrEmpty()) {
            val topRecentlyPlayedStation: AppSettings.Streams? =
                streams?.let { RecentlyPlayedStationsHelper.getInstance()
                    .getTopRecentlyPlayedStation(it) }
            when {
                // A null canPlay means no fence result yet, so the location lookup runs and its
                // callback decides.
                topRecentlyPlayedStation == null || topRecentlyPlayedStation.canPlay == null -> {
                    saveUserLocationGeoFence()
                }
                topRecentlyPlayedStation.canPlay == true -> {
                    afterGeoFenceCheck()
                }
                topRecentlyPlayedStation.canPlay == false -> {
                    val nowPlayingTitle =
                        findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text.toString()
                    // The title is compared with the listen_live string, ignoring case.
                    if (nowPlayingTitle.equals(resources.getString(R.string.listen_live), true)) {
                        if (isMultiStream) {
                            loadStationDialogFragment()
                        } else {
                            showGeoFencingRestrictionDialog()
                        }
                    } else {
                        showGeoFencingRestrictionDialog()
                    }

                }
                else -> {
                    afterGeoFenceCheck()
                }
            }
        } else {
            afterGeoFenceCheck()
        }
    }

    /**
     * Shows the restriction dialog, which also stops playback, only when the station is known to
     * be out of range.
     */
    private fun backGroundCheckOnCanPlayStream(currentStation: AppSettings.Streams? = null) {
        if (currentStation?.canPlay == false) {
            showGeoFencingRestrictionDialog()
        }
    }

    /**
     * Returns true when the given position is inside the stream's fence; the config's latitude,
     * longitude and radius strings are parsed as doubles.
     */
    private fun updateGeoFencing(
        streams: AppSettings.Streams,
        cLatitude: Double = 0.0,
        cLongitude: Double = 0.0
    ): Boolean {
        return isUserUnderGeoFence(
            cLatitude,
            cLongitude,
            streams.geoFenceConfig?.latitude?.let { java.lang.Double.parseDouble(it) }!!,
            streams.geoFenceConfig?.longitude?.let { java.lang.Double.parseDouble(it) }!!,
            streams.geoFenceConfig?.radius?.let { java.lang.Double.parseDouble(it) }!!
        )
    }

    /**
     * Checks the saved position against the top station's fence, then plays or shows the
     * restriction dialog. It needs a top station and a complete fence config.
     */
    private fun checkGeoFence() {
        val data =
            RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams)!!

        val DLStationGPSlatitude =
            data.geoFenceConfig?.latitude?.let { java.lang.Double.parseDouble(it) }
        val DLStationGPSlongitude =
            data.geoFenceConfig?.longitude?.let { java.lang.Double.parseDouble(it) }
        val DLStationGPSradius = data.geoFenceConfig?.radius?.let {
            java.lang.Double.parseDouble(it)
        }



        val locationValue = getSavedLocation()
        if (locationValue != null && locationValue.size == 2) {
            locationValue.forEachIndexed { index, it ->
                if (index == 0) it.toDouble() else it.toDouble()
            }
        }

        // The position comes from the separate latitude and longitude preferences, not from the
        // string set.
        val cLatitude: Double = java.lang.Double.parseDouble(getLatitudePreferences())
        val cLongitude: Double = java.lang.Double.parseDouble(getLongitudePreferences())

        if (isUserUnderGeoFence(
                cLatitude,
                cLongitude,
                DLStationGPSlatitude!!,
                DLStationGPSlongitude!!,
                DLStationGPSradius!!
            )
        ) {
            afterGeoFenceCheck()
        } else {
            showGeoFencingRestrictionDialog(false)
        }
    }

    /**
     * Plays once the checks pass. The sheet opens; the id is the top station's, or the loaded
     * track's when radio is not forced, as when an episode resumes.
     */
    private fun afterGeoFenceCheck() {
        openPlayerBottomSheet()
        var mediaIdToPlay =
            if (streams?.isNotEmpty() == true)RecentlyPlayedStationsHelper.getInstance()
                .getTopRecentlyPlayedStationId(streams!!) else null
        // Only a loaded track with a trackId replaces the station id.
        if (!playRadioGeoFence && currentTrack?.trackId != null) {
            mediaIdToPlay = currentTrack?.trackId!!
        }
        // When audio is not playing, a video player that is not showing ads has playWhenReady
        // cleared, so it stays paused while the audio starts.
        val isPlaying: Boolean? = nowPlayingViewModel.isPlaying().value
        if (isPlaying != null) {
            if (!isPlaying) {
                val videoPlayerManager = VideoPlayerManager.instance
                if (videoPlayerManager != null && !videoPlayerManager.isPlayingAds()) {
                    videoPlayerManager.player?.playWhenReady = false
                }
            }
        }
        // No id, meaning no streams and no track, plays nothing, but the UI is still refreshed.
        mediaIdToPlay?.let {
            playAfterInterstitialAds(it)
        }
        updatePlayerUIWithoutNowPlaying()
    }


    /**
     * Measures the distance in metres between the user and the fence centre with
     * Location.distanceBetween and compares it with the radius in miles × 1609. For example, a
     * radius of 5 allows up to 8045 m.
     */
    private fun isUserUnderGeoFence(
        cLatitude: Double,
        cLongitude: Double,
        dLatitude: Double = 0.0,
        dLongitude: Double = 0.0,
        radius: Double = 0.0
    ): Boolean {
        Log.e("cLatitude", cLatitude.toString())
        Log.e("cLongitude", cLongitude.toString())
        Log.e("dLatitude", dLatitude.toString())
        Log.e("dLongitude", dLongitude.toString())
        val distance = FloatArray(1)
        Location.distanceBetween(cLatitude, cLongitude, dLatitude, dLongitude, distance)
        // radius is in miles, distance in metres
        return radius * 1609 >= distance[0]
    }

    /**
     * If the dialog is already showing, only playback stops. Otherwise the dialog is shown, in its
     * permission form when asked, and playback stops.
     */
    private fun showGeoFencingRestrictionDialog(isLocationPermission: Boolean = false) {
        if (geoFencingRestrictionDialog.alertDialog != null && geoFencingRestrictionDialog.alertDialog!!.isShowing)
            callPlayerStop()
        else {
            geoFencingRestrictionDialog.showDialogBox(
                this,
                mainActivityViewModel.settings.value?.data?.theme,
                isLocationPermission
            )
            callPlayerStop()
        }
    }

    /**
     * Starts the fence lookup when both permissions are granted, or requests them otherwise; the
     * result arrives in onRequestPermissionsResult, which calls this again once both are granted.
     */
    private fun saveUserLocationGeoFence() {
        val hasFineLocationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val hasCoarseLocationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum is 0 only when
        // both are granted; a single denial gives -1.
        val isLocationGranted: Boolean =
            (hasFineLocationPermissionGranted + hasCoarseLocationPermissionGranted) == PackageManager.PERMISSION_GRANTED

        if (isLocationGranted) {
            Timber.d("Location permission is granted!")
            applicationContext?.let { context ->
                try {
                    MyLocation().getLocation(context, locationResultGeoFence)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // request permission
            requestPermissions(permissionListGeoFence, GEOFENCE_LOCATION_REQUEST_CODE)
        }
    }

    /**
     * Sets canPlay from the saved position. With isSingleStream, only currentStation is updated
     * (true when it has no fence) and a false result shows the dialog; otherwise every stream is
     * updated. Without permission, a background check of a fenced station requests permission and
     * stops playback, and the all-streams mode marks only the streams without a fence as playable,
     * leaving fenced ones as they were.
     */
    private fun initStreamsWithCanPlayGeoFence(
        isSingleStream: Boolean,
        currentStation: AppSettings.Streams? = null,
        isBackGround: Boolean = false
    ) {

        val hasFineLocationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val hasCoarseLocationPermissionGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        val isLocationGranted: Boolean =
            (hasFineLocationPermissionGranted + hasCoarseLocationPermissionGranted) == PackageManager.PERMISSION_GRANTED

        if (isLocationGranted) {
            val locationValue = getSavedLocation()
            if (locationValue != null && locationValue.size == 2) {
                locationValue.forEachIndexed { index, it ->
                    if (index == 0) it.toDouble() else it.toDouble()
                }
            }

            // The position comes from the latitude and longitude preferences that the location
            // callbacks write.
            val cLatitude: Double = java.lang.Double.parseDouble(getLatitudePreferences())
            val cLongitude: Double = java.lang.Double.parseDouble(getLongitudePreferences())

            if (isSingleStream) {
                if (currentStation?.geoFenceConfig != null) {
                    currentStation.canPlay = updateGeoFencing(currentStation, cLatitude, cLongitude)
                }
                else if (currentStation != null)
                    currentStation.canPlay = true
                // Applies in the single-station mode even when no station was passed; a null
                // station shows nothing.
                backGroundCheckOnCanPlayStream(currentStation)
            } else {
                streams?.forEach {
                    if (it.geoFenceConfig != null) {
                        it.canPlay = updateGeoFencing(it, cLatitude, cLongitude)
                    }
                    else
                        it.canPlay = true
                }

            }

        } else {
            // request permission
            if (isBackGround && currentStation?.geoFenceConfig != null) {
                // The stop follows the request at once, so a fenced station does not keep playing
                // while permission is pending.
                requestPermissions(permissionListGeoFence, GEOFENCE_LOCATION_REQUEST_CODE)
                callPlayerStop()
            } else if (!isSingleStream) {
                // Fenced streams keep whatever canPlay they had, which is null until a check with
                // permission has run.
                streams?.forEach {
                    if (it.geoFenceConfig == null)
                        it.canPlay = true
                }
            }
        }
    }
}
