/*
 * Shows the detail page for one video: it loads the video record and the app settings through a
 * view model, fills a data-bound layout, starts a shared player, and handles fullscreen, banner
 * and interstitial ads, analytics and sharing. onCreateView inflates the binding.
 * onActivityCreated then creates the view models, registers the two observers and the player click
 * listeners, and only after that calls load. The player needs both the video and the settings,
 * which can arrive in either order, so whichever observer sees both first starts it. Fullscreen
 * state is switched by the player's button and by orientation changes.
 */
package com.taltenor.vanilla.radioapp.ui.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdSize
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentWpbVideoDetailBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.player.VideoPlayerManager
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.FullScreenManager
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.callInterstitialAds
import com.taltenor.vanilla.radioapp.utils.trackPlayVideoEvent
import com.taltenor.vanilla.radioapp.utils.trackSelectVideoContentEvent
import com.taltenor.vanilla.radioapp.utils.trackShareVideoEvent
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.WpbVideoDetailViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.VideoDetail

import javax.inject.Inject

import timber.log.Timber

class WpbVideoDetailFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: WpbVideoDetailViewModel
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    /**
     * Assigned in onActivityCreated, but the retry callback set in onCreateView reads it lazily,
     * so a retry before that point would hit an uninitialized lateinit.
     */
    private lateinit var videoFeedViewModel: WpbVideoDetailViewModel
    private val videoDetailPageTitle = "onecmsvideo"
    /**
     * Delegated to autoCleared, so observers and listeners that read it depend on the fragment's
     * view still existing.
     */
    var binding by autoCleared<FragmentWpbVideoDetailBinding>()
    /**
     * Null until a player has been initialized for this page; the settings observer starts the
     * player only while this is null, so it does not initialize it a second time.
     */
    private var wpbVideoplayer: VideoPlayerManager? = null
    private var fullScreenManager: FullScreenManager? = null
    /**
     * True while fullscreen is open; the fullscreen button reads it to choose between opening and
     * closing.
     */
    private var mExoPlayerFullscreen = false
    /**
     * Last successfully loaded video, kept for the settings observer, the play button and the
     * share action.
     */
    private var wpbVideoFeed: VideoDetail? = null

    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    /**
     * Passed to the player's init; it stays "0" until a successful settings result replaces it.
     */
    private var mBlogId = "0"
    /**
     * Cached settings; the video observer starts the player only when this is already set.
     */
    private var appSettingData : AppSettings? = null

    /**
     * True until the first play click. It is passed to playVideo, and only that first click
     * records a play event.
     */
    private var playingVideoFromStart = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<FragmentWpbVideoDetailBinding>(
            inflater,
            R.layout.fragment_wpb_video_detail,
            container,
            false,
            dataBindingComponent
        )

        // The callback reads videoFeedViewModel at click time, not at binding time.
        dataBinding.retryCallback =
            object : RetryCallback {
                override fun retry() = videoFeedViewModel.retry()
            }

        binding = dataBinding

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fullScreenManager = FullScreenManager(activity)
        // Casting to MainActivity throws ClassCastException if the fragment is hosted by any other
        // activity.
        var actionBar = (activity as MainActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        (activity as MainActivity).setActionBarTitle("Video")

        // First call, without ad parameters; the video observer calls it again with a banner size
        // and VAST link when an ad banner is configured.
        initBaseFragment(Screen.VIDEO_DETAIL)

        // If context or arguments are null, nothing is observed or loaded and the page stays
        // empty.
        context?.let { mContext ->

            arguments?.let { args ->
                val videoId = arguments?.getString("id")
                // Missing arguments become null here, and the later toString() calls turn them
                // into the text "null".
                val videoPlayerId = arguments?.getString("videoPlayerID")
                val playlistId = arguments?.getString("videoPlaylistId")

                // Scoped to this fragment, so the view model survives configuration changes for as
                // long as the fragment does.
                videoFeedViewModel = ViewModelProvider(this, viewModelFactory)
                    .get(WpbVideoDetailViewModel::class.java)

                musicPlayerViewModel = ViewModelProvider(
                    this,
                    InjectorUtils.provideMusicPlayerViewModel(mContext)
                ).get(MusicPlayerViewModel::class.java)


                binding.videoView.visibility = View.VISIBLE

                // Only SUCCESS with non-null data is handled; loading and error results are
                // ignored.
                videoFeedViewModel.appSettings.observe(viewLifecycleOwner, Observer {
                    Timber.d("LOGGING SETTINGS Main")
                    when {
                        it?.status == Status.SUCCESS -> {
                            if (it.data != null) {
                                val settingsData = it.data
                                appSettingData =  settingsData
                                binding.isDarkTheme =
                                    settingsData.theme.appTheme == getString(R.string.dark_theme)
                                mBlogId = settingsData.info.blogId
                                val feed = wpbVideoFeed
                                // Starts the player from this side only when the video has already
                                // arrived with a non-empty URL and no error text, and no player
                                // exists yet. This covers the case where the video loaded before
                                // the settings.
                                if (wpbVideoplayer == null && feed != null && feed.video_url != null && feed.video_url != "" && (feed.error == null || feed.error == "")) {
                                    wpbVideoplayer = VideoPlayerManager.instance
                                    wpbVideoplayer?.init(
                                        mContext,
                                        binding.videoView,
                                        feed,
                                        (activity as MainActivity),
                                        mBlogId,
                                        playlistId.toString(),
                                        settingsData.info.gmtOffset
                                    )
                                }

                            }
                        }
                    }
                })

               // The loader is cleared, then shown again for any status other than SUCCESS,
               // including a null resource.
               videoFeedViewModel.wpbVideoItems.observe(viewLifecycleOwner, Observer {
                   binding.showLoader = false

                   if(it?.status != Status.SUCCESS){
                       binding.showLoader = true
                   }
                   Timber.d("VIDEO DEATILS 1")
                   Timber.d(it?.data?.toString())

                   when {
                       it?.status == Status.SUCCESS -> {
                           binding.showLoader = false
                           if (it.data != null) {
                               val data = it.data
                               Timber.d("VIDEO DEATILS 2")
                               Timber.d(data.toString())
                               binding.videoFeedResource = it
                               wpbVideoFeed = data
                               // A non-empty error string shows the error view instead of the
                               // content, the menu and the player.
                               if (data.error != null && data.error != "") {
                                   binding.videoError.visibility = View.VISIBLE
                                   binding.error = data.error
                               } else {

                                   // The share menu is enabled only for a video without an error.
                                   setHasOptionsMenu(true)
                                   var title = data.title
                                   // The current settings value is read directly; if settings have
                                   // not arrived yet it is null and the whole ad block is skipped.
                                   val settings = videoFeedViewModel?.appSettings

                                   val config = settings?.value?.data

                                   config?.let {
                                       var videoTitle = appSettingData?.navigationLabels?.videos

                                       // Ads are set up only when the settings contain an ad
                                       // banner; the VAST link is built from the video's playlist
                                       // slug and slug.
                                       config.adBanner?.let { adBanner ->

                                           val vastLink = getString(
                                               R.string.vast_query_string_video,
                                               data.playlist_slug,
                                               data.slug
                                           )

                                           // Interstitial ads are only requested when the fragment was opened with the "ads" flag
                                           if(arguments?.getBoolean("ads")==true) {
                                               Timber.d("WPB Video Push Notification $vastLink")
                                               // Every "=" is percent-encoded before the
                                               // interstitial call, for example "x=1" becomes
                                               // "x%3D1"; the banner below receives the unencoded
                                               // link.
                                               val mVastLink = vastLink.replace(
                                                   "=",
                                                   "%3D",
                                                   ignoreCase = false
                                               )
                                               mContext.callInterstitialAds(
                                                   adBanner,
                                                   mVastLink,
                                                   fragmentManager,
                                                   musicPlayerViewModel
                                               )
                                           }

                                           // Re-initializes the base fragment with a banner size
                                           // and the VAST link so that loadBanner can use them.
                                           initBaseFragment(
                                               Screen.VIDEO_DETAIL,
                                               AdSize.BANNER,
                                               vastLink
                                           )

                                           loadBanner()
                                       }
                                   }

                                   if (data.video_url != null && data.video_url != "") {

                                       // Needs the settings for gmtOffset and mBlogId. If they
                                       // arrive later, the settings observer starts the player.
                                       appSettingData?.let { settings ->
                                       wpbVideoplayer = VideoPlayerManager.instance
                                       // This path runs when settings arrived first; otherwise
                                       // appSettingData is null here and the settings observer
                                       // starts the player later. It does not test wpbVideoplayer,
                                       // so a second SUCCESS result with settings present
                                       // initializes the player again.
                                       wpbVideoplayer?.init(
                                           mContext,
                                           binding.videoView,
                                           data,
                                           (activity as MainActivity),
                                           mBlogId,
                                           playlistId.toString(),
                                           settings.info.gmtOffset
                                       )
                                       }

                                   }

                                   (activity as MainActivity).setActionBarTitle(title)
                                   // Records a content-selection event each time a valid video
                                   // result is delivered.
                                   mContext.trackSelectVideoContentEvent(
                                       data.id,
                                       data.link_url,
                                       data.title
                                   )

                                   binding.title = data.title
                                   binding.desc = data.description
                                   binding.publishDate = data.published_at
                                   // Allows sensor rotation, so onConfigurationChanged can switch
                                   // fullscreen when the device is turned.
                                   activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)

                               }
                           }
                       }

                   }
               })

               // The same button toggles fullscreen, chosen by mExoPlayerFullscreen.
               binding.videoView.findViewById<FrameLayout>(R.id.exo_fullscreen_button).setOnClickListener {
                   Timber.d("Entering Full Screen")
                   if (!mExoPlayerFullscreen) {
                       openFullscreenDialog()

                   } else {
                       closeFullscreenDialog()
                   }
               }


               // Tells the host activity to stop its own player before the video plays.
               binding.videoView.findViewById<ImageView>(R.id.exo_play).setOnClickListener {
                   (activity as MainActivity).callPlayerStop()
                   wpbVideoplayer?.playVideo(playingVideoFromStart)
                   if(playingVideoFromStart){
                       wpbVideoFeed?.let { wpbVideoFeed ->
                           activity?.let { activity ->
                               activity.trackPlayVideoEvent(
                                   wpbVideoFeed.id,
                                   wpbVideoFeed.link_url,
                                   wpbVideoFeed.title
                               )
                           }
                       }
                   }
                   // From here on, clicks call playVideo with false and record no further play
                   // event.
                   playingVideoFromStart = false
               }


                // Runs after both observers are registered, so the first results are handled by
                // them.
                videoFeedViewModel.load(
                    videoId.toString(),
                    videoPlayerId.toString(),
                    true
                )
            }
        }
    }

    /**
     * Forces landscape, hides the action bar, bottom layout, detail text and banner, and stretches
     * the player to fill its parent.
     */
    private fun openFullscreenDialog() {
        fullScreenManager?.enterFullScreen()
        (activity as MainActivity).hideActionBarWithBottomLayout()
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        val exoFullScreen = binding.videoView
            .findViewById<ImageView>(R.id.exo_fullscreen_icon)
        Glide.with(this).load(R.drawable.ic_fullscreen_expand).into(exoFullScreen)

        mExoPlayerFullscreen = true
        binding.videoDetailView.visibility = View.GONE
        // Changes the existing layout params in place; closeFullscreenDialog restores a fixed
        // height.
        binding.videoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.bannerLayout.visibility = View.GONE
    }

    /**
     * Forces portrait and restores the player to 250dp with the detail view and banner visible; it
     * also runs from onDestroy.
     */
    private fun closeFullscreenDialog() {
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // When the view is gone the layout restore is skipped, but full screen is still exited and
        // the action bar is still shown.
        view?.let {
            // Converts 250dp to pixels using the screen density; at density 2.0 this gives 500.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                250.0.toFloat(),
                context!!.resources.displayMetrics
            ).toInt()

            it.findViewById<PlayerView>(R.id.videoView).apply {

                val exoFullScreen =
                    this.findViewById<ImageView>(R.id.exo_fullscreen_icon)
                Glide.with(this@WpbVideoDetailFragment).load(R.drawable.ic_fullscreen_skrink)
                    .into(exoFullScreen)

                it.findViewById<NestedScrollView>(R.id.videoDetailView).visibility = View.VISIBLE
                layoutParams.height = px
            }

            it.findViewById<LinearLayout>(R.id.bannerLayout).visibility = View.VISIBLE

        }

        // Runs whether or not the view exists, so the activity leaves fullscreen even during
        // teardown.
        fullScreenManager?.exitFullScreen()
        (activity as MainActivity).showActionBarWithBottomLayout()

        mExoPlayerFullscreen = false
    }

    /**
     * Landscape opens fullscreen and portrait closes it; any other orientation value leaves the
     * state unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            openFullscreenDialog()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            closeFullscreenDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses the player and resets fullscreen and orientation only if a player was started.
        if(wpbVideoplayer?.player!=null) {
            wpbVideoplayer?.player?.playWhenReady = false
        closeFullscreenDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_share, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // The share icon is tinted with the theme's primary text colour when settings are loaded.
        // Color.parseColor throws IllegalArgumentException on a malformed colour string.
        val wrappedIcon = DrawableCompat.wrap(menu.findItem(R.id.sharePost).icon);
        val settings = videoFeedViewModel?.appSettings?.value?.data
        settings?.let { settingsData ->

            settingsData.theme?.let {
                it.primaryTextColor?.let {
                    DrawableCompat.setTint(wrappedIcon, Color.parseColor(it));

                }
            }
        }

        // Puts the wrapped, possibly tinted drawable back on the menu item.
        menu.findItem(R.id.sharePost).icon = wrappedIcon;

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.sharePost) {
            // Does nothing if no video has loaded yet.
            wpbVideoFeed?.let { post ->

                val link_url = post.link_url
                activity?.let { activity ->
                    activity.trackShareVideoEvent(
                        post.id,
                        post.link_url,
                        post.title
                    )
                }
                shareLink(link_url)
            }
            // The share item counts as handled even when no video was available to share.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the link as plain intent text through a system chooser, with subject, MIME type and
     * chooser title taken from string resources.
     */
    private fun shareLink(link: String) {
        val mIntent = Intent(Intent.ACTION_SEND)
        mIntent.type = getString(R.string.share_type)
        mIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharing_url_label))
        mIntent.putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(mIntent, getString(R.string.share_via_label)))
    }
}
