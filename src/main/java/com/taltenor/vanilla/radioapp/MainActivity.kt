package com.taltenor.vanilla.radioapp

import android.Manifest
import android.content.BroadcastReceiver
import android.location.Location
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.GeoFencingRestrictionDialog
import com.taltenor.vanilla.radioapp.utils.MyLocation
import com.taltenor.vanilla.radioapp.utils.NowPlayingInfoUpdate
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedUpdate
import com.taltenor.vanilla.radioapp.utils.ShowsUpdate
import com.taltenor.vanilla.radioapp.utils.SleepTimeUpdate
import com.taltenor.vanilla.radioapp.utils.SubscriberUpdate
import com.taltenor.vanilla.radioapp.utils.UploadJobsQueue
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.saveLatitudePreferences
import com.taltenor.vanilla.radioapp.utils.saveLongitudePreferences
import com.taltenor.vanilla.radioapp.utils.saveLocationPreferences
import com.taltenor.vanilla.radioapp.viewmodel.AuthUserViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.Resource
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Inject

class MainActivity : AppCompatActivity(), HasSupportFragmentInjector,
    VolumnChangedCallback {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var subscriberUpdateListener: SubscriberUpdate? = null
    private var sleepTimeUpdateListener: SleepTimeUpdate? = null
    private var recentlyPlayedUpdateListener: RecentlyPlayedUpdate? = null
    private var showsUpdateListener: ShowsUpdate? = null
    private var nowPlayingInfoUpdateListener: NowPlayingInfoUpdate? = null
    lateinit var recorder: KinesisRecorder

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * posted runnables run there.
     */
    var updateNowPlayingHandler: Handler = Handler()

    private var bottomSheetExpended = false
    private var playerBehavior: BottomSheetBehavior<View>? = null
    var streams: List<AppSettings.Streams>? = null
    private var currentTrack: MusicTrack? = null
    private var toolBarLogo: ImageView? = null
    private var toolbar: Toolbar? = null
    private var toolBarTitle: TextView? = null
    private var toolBarCancel: TextView? = null
    private var toolBarIconUser: LinearLayout? = null
    private var keyReceiver: BroadcastReceiver? = null
    private var isStreamLayoutLarge: Boolean = false
    private var recentlyPlayedItem: RecentlyPlayedFeed? = null
    private var blogId: String? = null
    private var primaryColor: String? = null
    private var playerLayout: CoordinatorLayout? = null
    private var isPlayerPlaying: Boolean = false
    private var authUserViewModel: AuthUserViewModel? = null
    private var isMultiStream: Boolean = false
    private var sleepCountDown: CountDownTimer? = null
    private var musicPlayerViewModel: MusicPlayerViewModel? = null
    private var nowPlayingViewModel: NowPlayingViewModel? = null
    private lateinit var mainActivityViewModel: MainActivityViewModel
    private var uploadJobQueue: UploadJobsQueue? = null
    /**
     * One worker thread, so scheduled tasks never overlap and run in submission order.
     */
    private var mExecutorService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val subTitleRadioText = " - Live"

    companion object {
        const val LOCATION_PERMISSION_REQUEST_CODE = 1001 // Request code for location permissions
        /**
         * Lives in the companion object, so one value is shared by every MainActivity instance in
         * the process.
         */
        var settingSongReactionConst = false
    }

    private var playRadioGeoFence: Boolean = false
    private var playerBannerObj: Banners? = Banners()
    private var playerBannerQueryString: String = ""
    private val geoFencingRestrictionDialog = GeoFencingRestrictionDialog()
    private val permissionListGeoFence = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Reschedules itself on every run, even when streams is null or the slug is blank, so polling
     * continues until the callback is removed from updateNowPlayingHandler.
     */
    private val updateNowPlayingTimedTask: Runnable = object : Runnable {
        override fun run() {
            // Copied to a local so the null check smart-casts; the streams property is a public
            // var and could change between the check and its use.
            val streams = streams
            if (streams != null) {
                val topRecentlyPlayedStationObj: AppSettings.Streams? =
                    RecentlyPlayedStationsHelper.getInstance()
                        .getTopRecentlyPlayedStation(streams)

                // A null or empty slug means the top station has no now-playing source, so the
                // cached recently played item is cleared instead of requesting.
                if (topRecentlyPlayedStationObj?.nowPlayingInfoSlug != null && topRecentlyPlayedStationObj.nowPlayingInfoSlug != "") {
                    val baseUrl =
                        mainActivityViewModel.settings.value?.data?.contentTemplateUrls?.nowPlayingInfoUrl
                    // Plain concatenation, so baseUrl must already end where the slug begins, e.g.
                    // ".../now-playing/" + "station-1".
                    val nowPlayingInfoUrl =
                        "$baseUrl${topRecentlyPlayedStationObj.nowPlayingInfoSlug}"

                    mainActivityViewModel.setRecentlyPlayedRequest(nowPlayingInfoUrl, true)
                    // Listeners are notified right after the request is set, not when its result
                    // arrives.
                    nowPlayingInfoUpdateListener?.onNowPlayingInfoUpdate()
                } else {
                    recentlyPlayedItem = null
                }
            }
            updateNowPlayingHandler.postDelayed(this, 30000) // Update every 30 secs
        }
    }

    private var locationResult: MyLocation.LocationResult = object : MyLocation.LocationResult() {
        override fun gotLocation(location: Location?) {
            if (location != null) {
                val latitude = location.latitude
                val longitude = location.longitude
                // Longitude goes first, then latitude, so readers of the saved set must expect
                // that order; equal strings collapse into one entry.
                val locationStringData = ArrayList<String>()
                locationStringData.add(longitude.toString())
                locationStringData.add(latitude.toString())

                // Save preferences
                saveLatitudePreferences(this@MainActivity, location.latitude.toString())
                saveLongitudePreferences(this@MainActivity, location.longitude.toString())
                saveLocationPreferences(this@MainActivity, locationStringData.toSet())
                // Streams are re-initialised only after a fix is saved; with no location the
                // previous stream state is left as is.
                initStreamsWithCanPlayGeoFence(false)
            } else {
                // A missing fix clears the stored location set; the latitude and longitude
                // preferences keep their last values.
                saveLocationPreferences(this@MainActivity, null)
            }
        }
    }

    /**
     * Same as locationResult, but also re-evaluates the geo-fence, even when no location could be
     * obtained.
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
                    saveLatitudePreferences(this@MainActivity, location.latitude.toString())
                    saveLongitudePreferences(this@MainActivity, location.longitude.toString())
                    saveLocationPreferences(this@MainActivity, locationStringData.toSet())
                    // The geo-fence check runs after the new coordinates are saved and before
                    // streams are rebuilt.
                    checkGeoFence()
                    initStreamsWithCanPlayGeoFence(false)
                } else {
                    saveLocationPreferences(this@MainActivity, null)
                    checkGeoFence()
                }
            }
        }

    /**
     * Each listener slot holds one callback; a later call replaces the earlier one.
     */
    fun setSubscriberUpdateListener(subscriberUpdateListener: SubscriberUpdate) {
        this.subscriberUpdateListener = subscriberUpdateListener
    }

    /**
     * Returns null until setSleepTimeUpdateListener has been called.
     */
    fun getSleepTimeUpdateListener(): SleepTimeUpdate? {
        return sleepTimeUpdateListener
    }

    fun setSleepTimeUpdateListener(sleepTimeUpdateListener: SleepTimeUpdate) {
        this.sleepTimeUpdateListener = sleepTimeUpdateListener
    }

    fun setRecentlyPlayedUpdateListener(recentlyPlayedUpdateListener: RecentlyPlayedUpdate) {
        this.recentlyPlayedUpdateListener = recentlyPlayedUpdateListener
    }

    fun setNowPlayingInfoUpdateListener(nowPlayingInfoUpdateListener: NowPlayingInfoUpdate) {
        this.nowPlayingInfoUpdateListener = nowPlayingInfoUpdateListener
    }

    fun setShowsUpdateListener(showsUpdateListener: ShowsUpdate) {
        this.showsUpdateListener = showsUpdateListener
    }

}
