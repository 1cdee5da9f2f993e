package com.taltenor.vanilla.radioapp

import android.Manifest
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taltenor.vanilla.radioapp.receivers.VolumeKeyReceiver
import com.taltenor.vanilla.radioapp.utils.MyLocation
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.S3TransferUtility
import com.taltenor.vanilla.radioapp.utils.UploadJobsLoadsAsyncTask
import com.taltenor.vanilla.radioapp.utils.UploadJobsQueue
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.getUploadJobs
import com.taltenor.vanilla.radioapp.utils.manipulateColor
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import dagger.android.support.HasSupportFragmentInjector
import java.util.Locale
import timber.log.Timber

class MainActivity : AppCompatActivity(),
    HasSupportFragmentInjector, VolumnChangedCallback {

    private lateinit var mainActivityViewModel: MainActivityViewModel
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel

    private var uploadJobQueue: UploadJobsQueue? = null

    private var locationResult: MyLocation.LocationResult? = null
    /**
     * Stays null until setMainTheme runs. The player bar colouring checks this field.
     */
    private var primaryColor: String? = null
    private var toolBarCancel: TextView? = null
    private var toolBarTitle: TextView? = null
    private var isStreamLayoutLarge: Boolean = false
    private var keyReceiver: BroadcastReceiver? = null
    private var playerLayout: CoordinatorLayout? = null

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
                // A "text" notification with a link opens it in a custom tab and still falls
                // through to navigate home below, so the app is left on the home screen behind the
                // tab.
                if (notification.type.toString() == "text" && !notification.link.isNullOrEmpty()) {
                    redirectUsingCustomTab(notification.link)
                }
                Timber.d("Text Notification")
                val bundle = bundleOf("ads" to true)
                navHostFragment.findNavController()
                    .navigate(R.id.navigation_home, bundle)
            }
        }
        // The pending notification is cleared only after it has been routed, so it is handled
        // once. The early return above leaves it untouched when there is none.
        radioAppApplication.notification = null
    }

    fun loadEpisodeDetail(itemId: String, categoryId: String = "", categoryName: String = "", ads: Boolean = false) {
        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment
        ) as NavHostFragment
        mainActivityViewModel.loadEpisode(itemId)
        mainActivityViewModel.episodeItem.observe(this) { episodeResource ->
            Timber.d("episodeResource")
            Timber.d(episodeResource.toString())
            // The observer detaches on the first non-loading result, so each call navigates at
            // most once. A SUCCESS with null data detaches without navigating anywhere.
            if (episodeResource.status != Status.LOADING) {
                mainActivityViewModel.episodeItem.removeObservers(this)
            }
            if (episodeResource.status == Status.SUCCESS) {
                val episode = episodeResource.data
                if (episode != null) {
                    // Only episodes tied to a podcast open the episode screen. Otherwise the same
                    // id is opened as a news post, carrying the caller's category and ads values.
                    if (episode.podcast_id != null && episode.podcast_id != "") {
                        // The player is pointed at the episode's podcast before the detail screen
                        // opens.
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

    private fun uploadJobQueueInitialize() {
        uploadJobQueue = UploadJobsQueue.getInstance()
        val jobs = this.getUploadJobs()
        Timber.d("jobs $jobs" )
        // Stored jobs are loaded into the shared queue before the transfer task starts. A null
        // result leaves the queue as it was.
        jobs?.let { uploadJobQueue?.loadJobs(it) }

        val transferUtility = S3TransferUtility().getTransferUtility(this)
        UploadJobsLoadsAsyncTask(transferUtility).execute()
    }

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
        // Must run after primaryColor is assigned above, or the bar keeps its old colour.
        setPlayerBarColorWhenNotPlaying()
        toolBar.setBackgroundColor(Color.parseColor(primaryColor))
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
        // Matching ignores case: "Large" or "LARGE" gives the large layout, while null, "" or any
        // other value gives the default layout.
        isStreamLayoutLarge = !layoutSettings?.playerLayout.isNullOrEmpty() && layoutSettings?.playerLayout?.lowercase(Locale.getDefault()) == "large"

        // Only the controls of the active layout are tinted; the other layout's views keep their
        // current colours.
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
            // The first spec, the negated state_checked, matches unchecked items. Unchecked items
            // use the description colour, and the selected item is white in the dark theme.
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
            // In the light theme the selected item takes the primary colour instead of white.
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
        // Skips the update when no theme has been applied yet, so the layout's own colour stays.
        if (primaryColor == null)
            return
        // Both states map to the same colour, so the bar keeps one solid colour whatever its
        // checked state.
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(Color.parseColor(primaryColor), Color.parseColor(primaryColor))
        )
        findViewById<LinearLayout>(R.id.player_bar).setBackgroundColor(Color.parseColor(primaryColor))
        findViewById<LinearLayout>(R.id.player_bar).backgroundTintList = colorStateList
    }

    private fun saveUserLocation() {
        // The location request is made only when permission checks pass. Without permission
        // nothing is requested and nothing is shown.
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

    private fun registerVolumnKeyReceiver() {
        // Once a receiver exists, later calls return early, so the receiver is never registered
        // twice and volume changes are not reported twice.
        keyReceiver?.let {
            return
        }
        keyReceiver = VolumeKeyReceiver(this)
        val filter = IntentFilter()
        // System broadcast sent when a stream's volume changes. The receiver passes it on through
        // this activity's VolumnChangedCallback.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        this.registerReceiver(keyReceiver, filter)
    }

}
