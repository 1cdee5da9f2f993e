package com.taltenor.vanilla.radioapp

import android.provider.Settings
import android.view.Menu
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.JoinSubscribeDialog
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.SongReactionData
import com.taltenor.vanilla.radioapp.vo.Status
import dagger.android.support.HasSupportFragmentInjector
import timber.log.Timber

class MainActivity : AppCompatActivity(),
    HasSupportFragmentInjector,
    VolumnChangedCallback {

    private lateinit var mainActivityViewModel: MainActivityViewModel
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private lateinit var playerBannerObj: Banners

    private var streams: List<AppSettings.Streams>? = null
    private var currentTrack: MusicTrack? = null
    private var playRadioGeoFence = false
    private var isMultiStream = false

    private fun changeBottomNavItems(data: AppSettings) {

        // The cast throws if the nav_host_fragment container holds anything other than a
        // NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navView = findViewById<BottomNavigationView>(R.id.navigation)
        val bottomNavMenu: Menu = navView.menu

        data.navigationLabels?.apply {
            bottomNavMenu.findItem(R.id.navigation_home)?.title = this.home
            bottomNavMenu.findItem(R.id.navigation_more)?.title = this.more
        }

        mainActivityViewModel.setBottomNav(bottomNavMenu, this, data)

        navView.setOnNavigationItemSelectedListener { menuItem ->
            menuItem.isChecked = true
            data.navigationLabels?.apply {

                // Tabs are routed by comparing the menu title with the configured labels, not by
                // item id. Branch order decides ties: if two labels are equal, the first matching
                // branch wins.
                if (menuItem.title == this.videos) {
                    val videoSettings = data.video
                    if (videoSettings != null) {
                        val videoPlaylistId = videoSettings.playlistChannelId
                        // With no playlist id nothing is navigated, but the tab is still marked
                        // checked.
                        if (videoPlaylistId != null && videoPlaylistId.isNotEmpty()) {
                            // A null or empty player id is passed as "", so the bundle always
                            // carries a string here.
                            val videoPlayerId = if (videoSettings.playerId.isNullOrEmpty()) {
                                ""
                            } else {
                                videoSettings.playerId
                            }
                            val bundle = bundleOf(
                                "videoType" to videoSettings.type,
                                "videoPlaylistId" to videoPlaylistId,
                                "videoPlayerId" to videoPlayerId,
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
                                // The link opens outside the navigation graph, so the selection is
                                // moved back to home instead of staying on this tab.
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
            // Returning false stops the view from applying its own selection, so the highlighted
            // tab comes only from the isChecked line above.
            false
        }
    }

    fun subscribeFormDiffered(origin: String? = null, autoLoad: Boolean = false) {
        val dialog = JoinSubscribeDialog()
        // Features come from the shared OneTimeRunUtil settings, while the theme comes from the
        // view model. The VIP variant below reads both from the view model.
        val appSettings = OneTimeRunUtil.getInstance().appSettings
        dialog.showDialogBox(
            this,
            mainActivityViewModel.settings.value?.data?.theme,
            appSettings?.features,
            autoLoad,
            origin
        )
        // The positive button opens uploads with fromVipRegistration false and an empty email.
        // Navigation errors are only logged, so the dialog callback never throws.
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
     * Muting stops the player through the view model rather than only lowering the volume.
     */
    override fun pausePlayerOnMute() {
        musicPlayerViewModel.stopPlayer()
    }

    override fun onPause() {
        super.onPause()
        // The banner runnable is destroyed on every pause, so it does not keep running while the
        // activity is not in front.
        playerBannerObj.destroyBannerRunnable()
    }

    /**
     * Sends the pending reaction once, then clears it so a later call cannot resend the same data.
     * A null pending value is passed through as is.
     */
    private fun sendSongReaction() {
        val songReactionData: SongReactionData? =
            OneTimeRunUtil.getInstance().songReactionData
        // Old observers are removed first, so repeated calls do not stack observers on the same
        // LiveData.
        mainActivityViewModel.songReactionData.removeObservers(this)
        mainActivityViewModel.sendSongReaction(songReactionData)
        val thumbDown = findViewById<ImageView>(R.id.thumbDown)
        // The song name is stored on the thumb down view as a tag, keyed by a string resource id.
        // It is null when nothing was pending.
        thumbDown.setTag(R.string.tag_key_1, songReactionData?.songName)
        OneTimeRunUtil.getInstance().songReactionData = null

        // The response is only logged. The success branch reads the data but does not act on it.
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

    private fun setSongReactionData(
        songName: String,
        nowPlayingStreamName: String,
        nowPlayingInfoSlug: String
    ) {
        val songReactionData: SongReactionData? =
            OneTimeRunUtil.getInstance().songReactionData
        // Fields are filled only when a pending reaction object already exists. Otherwise null is
        // written back unchanged.
        songReactionData?.apply {

            this.songName = songName
            this.streamName = nowPlayingStreamName
            this.nowPlayingInfoSlug = nowPlayingInfoSlug

            // Logged-in VIP users are identified by their subscriber id, others by the device id
            val vipUser = getVipUser(this@MainActivity)
            if (vipUser?.session_token.isNullOrEmpty()) {
                this.subId = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } else {
                this.subId = vipUser?.sub.toString()
            }

        }

        OneTimeRunUtil.getInstance().songReactionData = songReactionData

    }

    private fun subscribeFormDifferedVIP(origin: String? = null, autoLoad: Boolean = false) {
        val dialog = JoinSubscribeDialog()
        dialog.showDialogBox(
            this,
            mainActivityViewModel.settings.value?.data?.theme,
            mainActivityViewModel.settings.value?.data?.features,
            autoLoad, origin
        )
        // Unlike subscribeFormDiffered, the positive button here leads to the VIP login dialog,
        // not to uploads.
        dialog.setJoinSubscribeDialogListener(object : JoinSubscribeDialog.JoinSubscribeDialogListener {
            override fun onPositiveButtonClicked() {
                showVipLoginDialog()
            }
        })
    }

    /**
     * Episodes skip the geofence check unless playRadioGeoFence is set. Live streams are judged by
     * the canPlay flag of the top recently played station. If there are no streams, playback goes
     * ahead with no check.
     */
    private fun actionOnCanPlayStream() {

        if (currentTrack?.isEpisode() == true && !playRadioGeoFence) {
            afterGeoFenceCheck();
        } else if (!streams.isNullOrEmpty()) {
            val topRecentlyPlayedStation: AppSettings.Streams? =
                streams?.let { RecentlyPlayedStationsHelper.getInstance()
                    .getTopRecentlyPlayedStation(it) }
            when {
                // A null canPlay means the station has not been checked yet, so the user location
                // is saved to decide it.
                topRecentlyPlayedStation == null || topRecentlyPlayedStation.canPlay == null -> {
                    saveUserLocationGeoFence()
                }
                topRecentlyPlayedStation.canPlay == true -> {
                    afterGeoFenceCheck()
                }
                topRecentlyPlayedStation.canPlay == false -> {
                    val nowPlayingTitle =
                        findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text.toString()
                    // Compared ignoring case. The station picker is offered only while the mini
                    // player still shows the listen live title and more than one stream exists.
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
     * Only an explicit false shows the dialog. A null station or an unknown canPlay does nothing.
     */
    private fun backGroundCheckOnCanPlayStream(currentStation: AppSettings.Streams? = null) {
        if (currentStation?.canPlay == false) {
            showGeoFencingRestrictionDialog()
        }
    }

    companion object {
        /**
         * This lives in the companion object, so one value is shared by every MainActivity
         * instance for the life of the process.
         */
        var settingSongReactionConst = false
    }

}
