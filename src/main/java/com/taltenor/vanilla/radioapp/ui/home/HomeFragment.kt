/*
 * Builds the home screen and keeps it up to date: a news slider, up to five news category blocks,
 * breaking and alert lines, a school closing notice, video, gallery, event and social rows, a
 * recently played widget, check-in and message buttons, and ad banners. onActivityCreated wires
 * the navigation clicks, registers one observer per HomeViewModel LiveData, and ends by calling
 * loadAppSetting(false). The appSettings observer is the hub: it stores the settings here and in
 * the OneTimeRunUtil instance, applies the theme, copies layout flags (homePageTemplate,
 * hideSliderTitle, autoSlide, video arguments) into fields that other observers and click handlers
 * read, and hands the settings to viewModel.load. The showBannerN flags set by those observers let
 * onResume reload the ads that onPause stopped. A swipe refresh reloads the settings with noLoader
 * set to true, and it stays true until the next onResume.
 */
package com.taltenor.vanilla.radioapp.ui.home

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentHomeBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.common.EventHorizontalAdapter
import com.taltenor.vanilla.radioapp.ui.common.FacebookHorizontalAdapter
import com.taltenor.vanilla.radioapp.ui.common.GalleryHorizontalAdapter
import com.taltenor.vanilla.radioapp.ui.common.NewsHorizontalAdapter
import com.taltenor.vanilla.radioapp.ui.common.NewsHorizontalSliderAdapterHome
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.ui.common.TwitterHorizontalAdapter
import com.taltenor.vanilla.radioapp.ui.common.VideoHorizontalAdapter
import com.taltenor.vanilla.radioapp.ui.home.slider.PageCarouselAdapter
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.callInterstitialAds
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.changeDrawableShapeColor
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.isLoggedIn
import com.taltenor.vanilla.radioapp.utils.getSubscribeDoNotAskInfo
import com.taltenor.vanilla.radioapp.utils.normalImages
import com.taltenor.vanilla.radioapp.utils.roundImages
import com.taltenor.vanilla.radioapp.utils.NewsCategories
import com.taltenor.vanilla.radioapp.utils.NowPlayingInfoUpdate
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.PermissionsManager
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedUpdate
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.updateSocialIcons
import com.taltenor.vanilla.radioapp.utils.defaultSocialIcons
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.utils.trackMessageTheStationEvent
import com.taltenor.vanilla.radioapp.utils.trackPageView
import com.taltenor.vanilla.radioapp.viewmodel.HomeViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.GalleryFeedItem
import com.taltenor.vanilla.radioapp.vo.ITMEvents
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.VideoFeed

import javax.inject.Inject

import timber.log.Timber

/**
 * The HomeFragment will display all the home view of the app.
 *
 */
class HomeFragment : Fragment(), Injectable, RecentlyPlayedUpdate,
    NowPlayingInfoUpdate {

    /**
     * Field-injected through Injectable. It is only passed on to each NewsListAdapter built in the
     * list template, so it must be set before any category feed arrives.
     */
    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Injected factory for HomeViewModel. It is used once in onActivityCreated, with this fragment
     * as the ViewModel owner, so the view model outlives view recreation but not the fragment.
     */
    @Inject
    lateinit
    var viewModelFactory: ViewModelProvider.Factory

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The same component is given to the layout inflation in onCreateView and to every
     * NewsListAdapter, so the layout and the list rows resolve binding adapters the same way.
     */
    var dataBindingComponent: DataBindingComponent =
        FragmentDataBindingComponent(this)

    /**
     * Set in onCreateView and held through the autoCleared delegate. Every observer, listener and
     * helper below reads the view through this property rather than holding its own reference.
     */
    var binding by autoCleared<FragmentHomeBinding>()

    /**
     * Assigned in onActivityCreated before any observer is registered. The retry callback and the
     * swipe refresh read it only when they run.
     */
    private lateinit var viewModel: HomeViewModel

    /**
     * Replaced with a new adapter every time the events feed emits a non-empty list.
     */
    private var eventHorizontalAdapter: EventHorizontalAdapter? = null

    /**
     * One horizontal adapter per category block, used when homePageTemplate is not "list". This
     * one belongs to category1Layout, which shows newsCategories[0]; category2 to category5 follow
     * at indexes 1 to 4.
     */
    private var newsHorizontalAdapter: NewsHorizontalAdapter? = null
    private var category2HorizontalAdapter: NewsHorizontalAdapter? = null
    private var category3HorizontalAdapter: NewsHorizontalAdapter? = null
    private var category4HorizontalAdapter: NewsHorizontalAdapter? = null
    private var category5HorizontalAdapter: NewsHorizontalAdapter? = null

    /**
     * Both player view models are created from InjectorUtils factories in onActivityCreated,
     * scoped to this fragment. musicPlayerViewModel is also passed to the interstitial call and
     * used by the swipe refresh.
     */
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private lateinit var nowPlayingViewModel: NowPlayingViewModel

    /**
     * Set to true in onActivityCreated and reset at the end of every onResume. The first onResume
     * after onActivityCreated therefore skips the banner reload, because the observers load
     * banners themselves. Later resumes, for example coming back from another screen, reload them.
     */
    private var isFragmentInitialized = false

    /**
     * True only when the fragment arguments carry "ads" = true. The settings observer shows one
     * interstitial while it is true and then clears it, so later settings emissions do not show
     * another.
     */
    private var openedUsingNotification: Boolean = false

    /**
     * Each flag records that its banner has been loaded, so onResume knows which of the four to
     * reload. Flags 1 to 3 are set whenever their observer runs. showBanner4 comes from
     * viewModel.displayLastBanner.
     */
    private var showBanner1: Boolean = false
    private var showBanner2: Boolean = false
    private var showBanner3: Boolean = false
    private var showBanner4: Boolean = false

    /**
     * One ad holder per banner slot. loadAds is called from the observers and from onResume, and
     * destroyBannerRunnable is called from onPause for all four.
     */
    private val banner1 = Banners()
    private val banner2 = Banners()
    private val banner3 = Banners()
    private val banner4 = Banners()

    /**
     * Rebuilt each time the video feed emits a non-empty item list.
     */
    private var videoHorizontalAdapter: VideoHorizontalAdapter? = null

    /**
     * Rebuilt each time the gallery feed emits a non-empty list. Its click lambda opens the
     * gallery grid for the tapped id.
     */
    private var galleryHorizontalAdapter: GalleryHorizontalAdapter? =
        null

    /**
     * Set to true by the swipe refresh and passed to viewModel.load on the next settings success.
     * onResume sets it back to false.
     */
    private var noLoader: Boolean = false
    /**
     * Copied from appSettings.slider by the settings observer and read by the slider observer.
     * Until settings arrive, both slider flags keep their false defaults.
     */
    private var autoSlide: Boolean = false
    private var hideSliderTitle: Boolean = false
    /**
     * Replaced by viewControllers.homeNewsLayout on each settings success. Only the exact value
     * "list" makes a category block use the vertical big-block layout. Any other value, including
     * this default, gives the horizontal row.
     */
    private var homePageTemplate = "carousel"

    /**
     * Image URL of the top recently played station. It is set in the settings observer and by
     * onRecentlyPlayedUpdate, and passed as the extra argument to roundImages for the widget
     * slots.
     */
    private var currentStationImage: String? = null

    /**
     * The last successful AppSettings, null until the first one arrives. Big-block and slider
     * click handlers read it at click time, so they see whatever settings are current when tapped.
     */
    internal var appSettingData: AppSettings? = null

    /**
     * Shared by all five category blocks in the list template. Each category observer overwrites
     * it with a new adapter, while each RecyclerView keeps the adapter it was given.
     */
    private var newsListAdapter: NewsListAdapter? = null

    /**
     * Computed in setTheme and read when a NewsListAdapter is created. A list adapter built before
     * setTheme runs receives the default false.
     */
    private var isDarkTheme = false

    /**
     * Arguments for the video see-more navigation. They keep these defaults unless features.video
     * is on and the settings carry a video block. The click reads them at tap time.
     */
    internal var videoType = "wpb_video"
    internal var videoPlayerId = ""
    internal var videoPlaylistID = ""

    /**
     * Only reads the launch arguments. All view work waits for onCreateView and onActivityCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Bundle.getBoolean returns false for a missing key, so a launch without "ads" leaves
            // openedUsingNotification false.
            if (bundle.getBoolean("ads")) {
                openedUsingNotification = true
            }
        }

    }

    /**
     * Inflates with the fragment's DataBindingComponent and attachToParent false, because the
     * fragment machinery adds the returned root to the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val viewFragment =
            DataBindingUtil.inflate<FragmentHomeBinding>(
                inflater,
                R.layout.fragment_home,
                container,
                false,
                dataBindingComponent
            )

        // viewModel is read when retry runs, not when the callback is created. It therefore only
        // needs to be assigned, in onActivityCreated, before the first retry.
        viewFragment.retryCallback = object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        }

        // Stored through the autoCleared delegate before the root is returned. onActivityCreated
        // depends on it being set.
        binding = viewFragment

        return viewFragment.root
    }

    /**
     * All setup runs inside context?.let, so nothing is wired if the fragment has no context.
     * Setup casts the host to MainActivity in several places, so it must be hosted by MainActivity
     * or a ClassCastException is thrown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        context?.let { context ->

            (activity as MainActivity).setActionBarLogo()
            // The home screen is a top-level destination, so the up arrow is turned off.
            val actionBar = (activity as MainActivity).supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(false)
            (activity as MainActivity).showActionBarWithBottomLayout()

            // Marks the first resume after setup; see the field and onResume.
            isFragmentInitialized = true

            // Process-wide holder shared with other screens. This method reads and writes its
            // appSettings, runnedLoginPopup, podcastPlayed, appHasStream and hideSocialLinks.
            val instance = OneTimeRunUtil.getInstance()

            // Created with this fragment as owner, so these instances are separate from any the
            // activity holds.
            musicPlayerViewModel =
                ViewModelProvider(this, InjectorUtils.provideMusicPlayerViewModel(context))
                    .get(MusicPlayerViewModel::class.java)

            nowPlayingViewModel =
                ViewModelProvider(this, InjectorUtils.provideNowPlayingViewModel(context))
                    .get(NowPlayingViewModel::class.java)

            // Listeners and observers are only attached when the fragment has a view. The swipe
            // setup further down runs either way.
            view?.let { view ->

                binding.galleryLayout.navigationFragment.setOnClickListener {
                    // Goes through Navigation.findNavController(view), unlike the other see-more
                    // links, which use navController().
                    Navigation.findNavController(view)
                        .navigate(R.id.show_gallery)
                }

                // videoType, videoPlaylistID and videoPlayerId are read when the link is tapped,
                // so values written later by the settings observer are the ones sent.
                binding.videoLayout.navigationFragment.setOnClickListener {
                    navController().navigate(
                        HomeFragmentDirections.showVideoList(
                            videoType,
                            videoPlaylistID,
                            videoPlayerId
                        )
                    )
                }

                binding.eventLayout.navigationFragment.setOnClickListener {
                    navController().navigate(
                        HomeFragmentDirections.eventsFragment()
                    )
                }

                binding.navigateToRecentlyPlayedList.setOnClickListener {
                    navController().navigate(HomeFragmentDirections.showRecentlyPlayedList())

                }

                // Opens the social posts list at position 0. The row adapters below pass the
                // tapped position instead.
                binding.facebookLayout.navigationFragment.setOnClickListener {
                    navController().navigate(
                        HomeFragmentDirections.recentSocialPostsFragment(
                            getString(R.string.facebook), 0
                        )
                    )
                }

                // Same destination as the Facebook link, told apart only by the label string
                // passed as the first argument.
                binding.twitterLayout.navigationFragment.setOnClickListener {
                    navController().navigate(
                        HomeFragmentDirections.recentSocialPostsFragment(
                            getString(R.string.twitter), 0
                        )
                    )
                }

                // The tap is tracked before any gating. When vipSubscriber is on, only a logged-in
                // VIP user navigates and everyone else gets the subscribe form titled for this
                // feature. When the feature is off, or no settings are loaded yet (null compares
                // unequal to true), everyone navigates.
                binding.tellUsLayout.setOnClickListener {
                    activity?.let {
                        it.trackMessageTheStationEvent()
                    }
                    if (instance.appSettings?.features?.vipSubscriber == true) {
                        if (context.getVipUser() != null && context.isLoggedIn()) {
                            navController().navigate(HomeFragmentDirections.messageTheStationFragment())
                        } else {
                            (activity as MainActivity).subscribeFormDiffered(getString(R.string.message_the_station_title))
                        }
                    } else {
                        navController().navigate(HomeFragmentDirections.messageTheStationFragment())
                    }
                }

                // Default titles shown before settings arrive. The settings observer replaces
                // three of them when navigationLabels is present.
                binding.galleryTitle = getString(R.string.title_gallery)
                binding.videoTitle = getString(R.string.title_recent_videos)
                binding.eventTitle = getString(R.string.title_events)
                binding.facebookTitle = getString(R.string.recent_facebook_posts)
                binding.twitterTitle = getString(R.string.recent_twitter_posts)

                // Must be assigned before the observers below register on it.
                viewModel = ViewModelProvider(
                    this,
                    viewModelFactory
                ).get(HomeViewModel::class.java)

                // Hub observer for the app settings. On SUCCESS with data it rebuilds most of the
                // screen. On ERROR it switches the slider area to the loader. Every emission,
                // LOADING included, stops the swipe refresh indicator at the end.
                viewModel.appSettings.observe(viewLifecycleOwner) { res ->

                    if (res?.status == Status.SUCCESS) {
                        // SUCCESS with null data changes nothing except stopping the refresh
                        // indicator.
                        val appSettings = res.data

                        if (appSettings != null) {
                            // Kept both here, for click handlers and other observers, and in the
                            // shared instance, which the banner code in the category observers and
                            // the tell-us click read.
                            this.appSettingData = appSettings
                            instance.appSettings = appSettings
                            Timber.d("appSettingData ")
                            Timber.d(appSettingData.toString())
                            // Pushes the song reaction feature flag into a static setting on
                            // MainActivity.
                            MainActivity.setSettingSongReactionConst(appSettings.features.songReaction)

                            //setup theme
                            setTheme(appSettings)

                            //set navigation menu labels names
                            appSettings.navigationLabels?.let {
                                binding.galleryTitle = it.galleries
                                binding.videoTitle = it.videos
                                binding.eventTitle = it.events
                            }

                            // The sign-up popup is scheduled only when user-generated content is
                            // on, the user is logged out, the popup has not run yet in this
                            // process, and the user has not asked to stop being prompted. The !!
                            // throws if that preference comes back null.
                            if (appSettings.features.ugc && !context.isLoggedIn() && !instance.runnedLoginPopup && !context.getSubscribeDoNotAskInfo()!!) {
                                showSignUpModel()
                            }

                            // Set after every successful load, whether or not the popup was shown,
                            // so the popup is considered once per process at most.
                            instance.runnedLoginPopup = true

                            // With no streams, or none playable, the player bar is disabled,
                            // unless a podcast has already been played.
                            val validStreams = appSettingData?.playableStreams()
                            if (appSettingData?.streams.isNullOrEmpty() || validStreams.isNullOrEmpty()) {
                                if (!instance.podcastPlayed) {
                                    (activity as MainActivity).disablePlayerBar()
                                }
                            }

                            // Declared here so the recently played visibility check further down
                            // can see what the stream block found. It stays null when there are no
                            // playable streams.
                            var topRecentlyPlayed: AppSettings.Streams? = null

                            // MainActivity.streams is set to the playable list even when empty. The
                            // flags and recently-played lookups that follow need at least one
                            // stream.
                            validStreams?.let{
                                (activity as MainActivity).streams = it

                                if (validStreams.isNotEmpty()) {
                                    instance.appHasStream = true

                                    // Now playing data is only refreshed from the streams when the
                                    // current track exists and is not a podcast episode, so a
                                    // playing episode keeps its own metadata.
                                    val currentTrack = context.getCurrentTrack()
                                    if (currentTrack != null && !currentTrack.isEpisode) {
                                        nowPlayingViewModel.setNowPlaying(validStreams)
                                        nowPlayingViewModel.mediaMetadata.value?.let {
                                            (activity as MainActivity).updatePlayerUI(
                                                it
                                            )
                                        }
                                    }

                                    // The station image is copied only into widget slots that
                                    // already hold a feed item. Empty slots get their image later,
                                    // from the recently played observer, through
                                    // currentStationImage.
                                    topRecentlyPlayed =
                                        RecentlyPlayedStationsHelper.getInstance()
                                            .getTopRecentlyPlayedStation(validStreams)
                                    if (topRecentlyPlayed?.nowPlayingInfoSlug != null) {
                                        currentStationImage = topRecentlyPlayed?.imageUrl
                                        binding.recentlyPlayedFirst?.recentlyPlayedItemImage?.let {
                                            if (binding.recentlyPlayedFirst?.feedItem != null) {
                                                context.roundImages(currentStationImage, it)
                                            }
                                        }

                                        binding.recentlyPlayedSecond?.recentlyPlayedItemImage?.let {
                                            if (binding.recentlyPlayedSecond?.feedItem != null)
                                                context.roundImages(currentStationImage, it)
                                        }
                                    }

                                    // Social icons come from the raw streams list of this
                                    // response, not from the playable subset, unless the shared
                                    // instance hides social links.
                                    if (!instance.hideSocialLinks)
                                        (activity as MainActivity).updateSocialIcons(
                                            binding,
                                            res.data?.streams
                                        )
                                } else
                                    topRecentlyPlayed = null

                            }

                            // Falls back to the default social links when no stream was ever
                            // found. appHasStream is only ever set to true here, so once a stream
                            // is seen, the defaults are not applied again in this process.
                            if (!instance.appHasStream && !appSettings.features.hideSocialLinks && !instance.hideSocialLinks) {
                                (activity as MainActivity).defaultSocialIcons(
                                    appSettings.defaultSocialLinks
                                )
                            }

                            // The check-in background image is loaded only for a non-empty URL.
                            // The label and the visibility follow features.checkIn on every load.
                            if (appSettings.features.checkIn) {

                                this.appSettingData?.checkIn?.checkInBtnBg?.let {
                                    if (it != "") {
                                        Glide.with(context)
                                            .load(it)
                                            .into(binding.checkInImage)
                                    }
                                }

                                binding.checkInButton.text = appSettings.navigationLabels?.checkIn

                                binding.checkInButtonLayout.visibility = View.VISIBLE
                            } else {
                                binding.checkInButtonLayout.visibility = View.GONE
                            }

                            // Registers this fragment with MainActivity as the now playing
                            // listener, so onNowPlayingInfoUpdate is called back.
                            if (appSettings.features.recentlyPlayed) {
                                (activity as MainActivity).setNowPlayingInfoUpdateListener(
                                    this
                                )
                                binding.recentlyPlayedWidgetTitle.text =
                                    appSettings.navigationLabels?.recentlyPlayed
                            }

                            // Hands the settings and the current noLoader value to the view model.
                            // The feed observers below react to whatever it publishes.
                            viewModel.load(appSettings, noLoader)

                            // Visibility depends only on whether the category is configured. The
                            // breaking news observer hides the line again and shows it only when
                            // it has at least one item.
                            if (appSettings.breakingNewsCategory?.id != null) {
                                binding.breakingNews.visibility = View.VISIBLE
                            } else {
                                binding.breakingNews.visibility = View.GONE
                            }

                            if (appSettings.alertCategory?.id != null) {
                                binding.alertNews.visibility = View.VISIBLE
                            } else {
                                binding.alertNews.visibility = View.GONE
                            }

                            // Read by the four category observers when they choose between the
                            // vertical list and the horizontal row.
                            homePageTemplate = appSettings.viewControllers.homeNewsLayout
                            binding.homePageTemplate = homePageTemplate

                            //get video details

                            appSettingData?.let {
                                // The video arguments are overwritten only when the feature is on
                                // and a video block exists. A null playlist or player id leaves
                                // the previous value in place.
                                if (it.features.video) {
                                    appSettingData?.video?.let { video ->
                                        videoType = video.type
                                        video.playlistChannelId?.let {
                                            videoPlaylistID = it
                                        }
                                        video.playerId?.let {
                                            videoPlayerId = it
                                        }
                                    }
                                }
                            }


                            //get Hide Slider Title

                            appSettings.slider?.let {
                                // Only set when a slider block exists. Otherwise the previous
                                // values stay.
                                hideSliderTitle = it.hideTitle
                                autoSlide = it.autoSlide
                            }

                            // Wires the titles and see-more links for at most five categories:
                            // index 0 goes to category1Layout, up to index 4 for category5Layout,
                            // and any category past the fifth is ignored. With three categories,
                            // for example, layouts 1 to 3 are wired and 4 and 5 keep their
                            // defaults.
                            if (appSettings.newsCategories != null && appSettings.newsCategories.isNotEmpty()) {

                                binding.category1Layout.categoryTitle.setText(appSettings.newsCategories[0].name)

                                // Both the see-more label and the list's more link open the same
                                // full category list. navigateCategorySeeMore picks the
                                // destination by taxonomy.
                                binding.category1Layout.categorySeeMore.setOnClickListener {
                                    navigateCategorySeeMore(appSettings.newsCategories[0])
                                }

                                binding.category1Layout.categoryNewsListMore.setOnClickListener {
                                    navigateCategorySeeMore(appSettings.newsCategories[0])
                                }

                                // Each further block is guarded by a size check, so a short list
                                // never reads past its end.
                                if (appSettings.newsCategories.size > 1) {
                                    val category2Name = appSettings.newsCategories[1].name

                                    binding.category2Layout.categorySeeMore.setOnClickListener {
                                        navigateCategorySeeMore(appSettings.newsCategories[1])
                                    }

                                    binding.category2Layout.categoryTitle.setText(category2Name)

                                    binding.category2Layout.categoryNewsListMore.setOnClickListener {
                                        navigateCategorySeeMore(appSettings.newsCategories[1])
                                    }

                                }

                                if (appSettings.newsCategories.size > 2) {
                                    val category3Name = appSettings.newsCategories[2].name

                                    binding.category3Layout.categorySeeMore.setOnClickListener {
                                        navigateCategorySeeMore(appSettings.newsCategories[2])
                                    }

                                    binding.category3Layout.categoryTitle.setText(category3Name)

                                    binding.category3Layout.categoryNewsListMore.setOnClickListener {
                                        navigateCategorySeeMore(appSettings.newsCategories[2])
                                    }

                                }

                                if (appSettings.newsCategories.size > 3) {
                                    val category4Name = appSettings.newsCategories[3].name

                                    binding.category4Layout.categorySeeMore.setOnClickListener {
                                        navigateCategorySeeMore(appSettings.newsCategories[3])
                                    }

                                    binding.category4Layout.categoryTitle.setText(category4Name)

                                    binding.category4Layout.categoryNewsListMore.setOnClickListener {
                                        navigateCategorySeeMore(appSettings.newsCategories[3])
                                    }

                                }

                                if (appSettings.newsCategories.size > 4) {
                                    val category5Name = appSettings.newsCategories[4].name

                                    binding.category5Layout.categorySeeMore.setOnClickListener {
                                        navigateCategorySeeMore(appSettings.newsCategories[4])
                                    }

                                    binding.category5Layout.categoryTitle.setText(category5Name)

                                    binding.category5Layout.categoryNewsListMore.setOnClickListener {
                                        navigateCategorySeeMore(appSettings.newsCategories[4])
                                    }

                                }
                            }

                            // Called again by the recently played observer, so the margin follows
                            // the latest value the view model reports.
                            setFollowUsLayoutMargin()

                            // Only shows the message block; nothing here hides it again when the
                            // feature is off.
                            if (appSettings.features.messageTheStation) {
                                binding.tellUsLayout.visibility = View.VISIBLE
                                appSettings.navigationLabels?.messageTheStation?.let {
                                    binding.tellUs.text = it
                                }
                            }

                            // The widget is hidden when the feature is off or the top station has
                            // a null or empty now-playing slug. Otherwise the recently played
                            // observer decides.
                            if (appSettings.features.recentlyPlayed) {
                                if (topRecentlyPlayed?.nowPlayingInfoSlug.isNullOrEmpty()) {
                                    binding.recentlyPlayedLayout.visibility = View.GONE
                                }
                            } else {
                                binding.recentlyPlayedLayout.visibility = View.GONE
                            }

                            // A non-null adBanner enables banners 1 and 4 and the optional
                            // interstitial. Banner 4 is loaded first, and its container is then
                            // shown or hidden by displayLastBanner.
                            appSettings.adBanner?.let {
                                showBanner1 = true
                                banner1.loadAds(
                                    context,
                                    binding.bannerLayout1,
                                    AdSize.BANNER,
                                    getString(R.string.vast_query_string_home,getString(R.string.banner_position_1))
                                )

                                banner4.loadAds(
                                    context,
                                    binding.bannerLayout4,
                                    AdSize.BANNER,
                                    getString(R.string.vast_query_string_home,getString(R.string.banner_position_4))
                                )

                                // Runs only for a launch marked with "ads", and only once, because
                                // the flag is cleared at the end of this branch.
                                if (openedUsingNotification) {
                                    context.callInterstitialAds(
                                        appSettings.adBanner,
                                        "",
                                        fragmentManager,
                                        musicPlayerViewModel
                                    )
                                }

                                // Keeps the page at the top after new content is laid out. The
                                // feed observers below do the same after each update.
                                binding.homeScrollView.scrollTo(0, 0)

                                showBanner4 = viewModel.displayLastBanner()

                                binding.bannerLayout4.visibility =
                                    if (showBanner4) View.VISIBLE else View.GONE
                            }

                            // The promotional banner is shown only when it is enabled and has both
                            // a non-empty image URL and a non-empty link URL. The link is captured
                            // in a local for the click.
                            appSettings?.promotionalGraphic?.let { promotionalGraphic ->
                                if (promotionalGraphic.enabled && promotionalGraphic.imageUrl != null && promotionalGraphic.imageUrl != "" && promotionalGraphic.linkUrl != null && promotionalGraphic.linkUrl != "") {
                                    val linkUrl = promotionalGraphic.linkUrl
                                    binding.promotionalBanner.setOnClickListener {
                                        (activity as MainActivity).redirectUsingCustomTab(
                                            linkUrl
                                        )
                                    }
                                    Glide.with(context)
                                        .load(promotionalGraphic.imageUrl)
                                        .into(binding.promotionalBanner)
                                    binding.promotionalBanner.visibility = View.VISIBLE
                                }
                            }

                            // Cleared on every successful load, whether or not adBanner was
                            // present.
                            openedUsingNotification = false
                        }
                    } else if (res?.status == Status.ERROR) {
                        // On error the slider area shows the loader, and the error resource is
                        // handed to the same binding variable the slider observer sets.
                        binding.showLoader = true
                        binding.sliderNewsResource = res
                    }
                    // Ends the pull-to-refresh animation for every status.
                    binding.swipeContainer.isRefreshing = false
                }

                //School closing notices

                viewModel.schoolClosing.observe(viewLifecycleOwner) { result ->

                    binding.schoolCLosing.visibility = View.GONE

                    if (result?.status == Status.SUCCESS) {
                        result.data?.let {

                            // The notice shows only when the payload's status is true. The tap
                            // opens the given URL in a custom tab, and only while home is still
                            // the current destination.
                            if (it.status) {

                                binding.schoolCLosing.text = it.closingsMessage
                                binding.schoolCLosing.visibility = View.VISIBLE

                                binding.schoolCLosing.setOnClickListener { _ ->

                                    val destinationId = navController().currentDestination?.id
                                    if (destinationId != null && destinationId == R.id.navigation_home) {
                                        (activity as MainActivity).redirectUsingCustomTab(
                                            it.url
                                        )
                                    }
                                }
                            }

                        }
                    }

                }

                //end school closing notices

                //Breaking news view model
                viewModel.breakingNewsItems.observe(viewLifecycleOwner, { result ->

                    binding.breakingNews.visibility = View.GONE

                    if (result?.status == Status.SUCCESS) {
                        result.data?.let {

                            if (it.isNotEmpty()) {

                                val news = it[0]

                                binding.breakingNews.text =
                                    getString(R.string.breaking_news_title) + " " + news.title
                                binding.breakingNews.visibility = View.VISIBLE

                                binding.breakingNews.setOnClickListener { _ ->
                                    redirectToNativeView(
                                        news, NewsCategories.BREAKING.categoryId,
                                        NewsCategories.BREAKING.categoryName
                                    )
                                }

                            }
                        }
                    }
                })

                //end breaking news view model

                //Alert news view model
                viewModel.alertNewsItems.observe(viewLifecycleOwner, { result ->

                    binding.alertNews.visibility = View.GONE

                    if (result?.status == Status.SUCCESS) {
                        result.data?.let {

                            if (it.isNotEmpty()) {

                                val alert = it[0]

                                binding.alertNews.text =
                                    getString(R.string.alert_news_title) + " " + alert.title
                                binding.alertNews.visibility = View.VISIBLE

                                binding.alertNews.setOnClickListener { _ ->
                                    redirectToNativeView(
                                        alert, NewsCategories.ALERT.categoryId,
                                        NewsCategories.ALERT.categoryName
                                    )
                                }

                            }
                        }
                    }

                })

                //end alert news view model

                //second news view model
                viewModel.category2NewsItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<NewsFeedItem>?> ->
                    Timber.d("LOGGING category2Resource NEWS FEEDS Main")
                    // Category 2 block, fed from newsCategories[1]. It is hidden at the start of
                    // every emission and shown only for a non-empty list. The template chosen by
                    // the settings observer decides between the vertical big-block list and the
                    // horizontal row.
                    binding.category2Layout.categoryLayout.visibility = View.GONE
                    if (resource != null) {
                        resource.data?.let { items ->

                            if (items.isNotEmpty()) {

                                binding.category2Layout.categoryLayout.visibility = View.VISIBLE

                                // List template: with two or more items, the first item is drawn
                                // as a big block above the list, and the list is filled from
                                // getNewsFeedForListView(items).
                                if (homePageTemplate == "list") {

                                    // With exactly one item, the big block and its divider are
                                    // hidden and that item appears only through the list.
                                    if (items.size > 1) {

                                        binding.category2Layout.categoryBigBlock.visibility = View.VISIBLE

                                        binding.category2Layout.bigBlockDivider.visibility = View.VISIBLE

                                        context.normalImages(
                                            items[0].image_url,
                                            binding.category2Layout.categoryBigImage
                                        )


                                            binding.category2Layout.categoryBigItemText.text =
                                                items[0].title

                                        // The tap looks up the category in the settings current at
                                        // click time. If fewer than two categories exist by then,
                                        // nothing happens.
                                        binding.category2Layout.categoryBigBlock.setOnClickListener {

                                            appSettingData?.let {

                                                val categories = it.newsCategories

                                                // Index 1 is only read after the size check. For a
                                                // null id or name, toString on a nullable value
                                                // yields the text "null".
                                                if (categories != null && categories.size > 1) {

                                                    redirectToNativeView(
                                                        items[0],
                                                        categories[1]?.id.toString(),
                                                        categories[1]?.name.toString(),
                                                        categories[1].taxonomy
                                                    )

                                                }
                                            }
                                        }

                                    } else {
                                        binding.category2Layout.categoryBigBlock.visibility = View.GONE
                                        binding.category2Layout.bigBlockDivider.visibility = View.GONE
                                    }

                                    // A new list adapter on every emission. The shared
                                    // newsListAdapter field ends up pointing at whichever category
                                    // built one last.
                                    newsListAdapter = NewsListAdapter(
                                        dataBindingComponent,
                                        appExecutors, isDarkTheme,
                                        NewsRedirectCategory1A(this@HomeFragment)
                                    )

                                    binding.category2Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.VERTICAL,
                                            false
                                        )

                                    binding.category2Layout.categoryList.adapter = newsListAdapter

                                    newsListAdapter?.submitList(viewModel.getNewsFeedForListView(items))

                                    // Nested scrolling is off so this vertical list scrolls with
                                    // the outer home scroll view instead of on its own.
                                    binding.category2Layout.categoryList.isNestedScrollingEnabled =
                                        false

                                } else {

                                    // Horizontal template: the row shows
                                    // getNewsFeedWithCount(items) and uses the category's own
                                    // redirect handler.
                                    category2HorizontalAdapter = NewsHorizontalAdapter(
                                        viewModel.getNewsFeedWithCount(items),
                                        context,
                                        NewsRedirectCategory1B(this@HomeFragment)
                                    )

                                    binding.category2Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.HORIZONTAL,
                                            false
                                        )

                                    binding.category2Layout.categoryList.adapter =
                                        category2HorizontalAdapter

                                }

                            }

                            // Runs for any non-null data, an empty list included.
                            binding.homeScrollView.scrollTo(0, 0)
                        }
                    }
                }

                //end second news view model

                //Third news view model
                viewModel.category3NewsItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<NewsFeedItem>?> ->
                    Timber.d("LOGGING category3Resource NEWS FEEDS Main")

                    // Category 3 block, fed from newsCategories[2], with the same layout rules as
                    // category 2. It also drives banner slot 3.
                    binding.category3Layout.categoryLayout.visibility = View.GONE

                    // Banner 3's container is shown and showBanner3 is set on every emission,
                    // while ads are only loaded when the shared settings carry an adBanner.
                    binding.bannerLayout3.visibility = View.VISIBLE

                    showBanner3 = true

                    OneTimeRunUtil.getInstance().appSettings?.adBanner?.let {

                        banner3.loadAds(
                            context,
                            binding.bannerLayout3,
                            AdSize.BANNER,
                            getString(R.string.vast_query_string_home, getString(R.string.banner_position_3))
                        )
                    }

                    if (resource != null) {
                        resource.data?.let { items ->

                            if (items.isNotEmpty()) {

                                binding.category3Layout.categoryLayout.visibility = View.VISIBLE

                                if (homePageTemplate == "list") {

                                    if (items.size > 1) {
                                        binding.category3Layout.categoryBigBlock.visibility = View.VISIBLE

                                        binding.category3Layout.bigBlockDivider.visibility = View.VISIBLE

                                        context.normalImages(
                                            items[0].image_url,
                                            binding.category3Layout.categoryBigImage
                                        )


                                            binding.category3Layout.categoryBigItemText.text =
                                                items[0].title

                                        binding.category3Layout.categoryBigBlock.setOnClickListener {

                                            appSettingData?.let {

                                                val categories = it.newsCategories

                                                // Needs at least three categories at click time
                                                // before index 2 is read.
                                                if (categories != null && categories.size > 2) {

                                                    redirectToNativeView(
                                                        items[0],
                                                        categories[2]?.id.toString(),
                                                        categories[2]?.name.toString(),
                                                        categories[2].taxonomy
                                                    )
                                                }
                                            }

                                        }
                                    } else {
                                        binding.category3Layout.categoryBigBlock.visibility = View.GONE
                                        binding.category3Layout.bigBlockDivider.visibility = View.GONE
                                    }

                                    newsListAdapter = NewsListAdapter(
                                        dataBindingComponent,
                                        appExecutors, isDarkTheme,
                                        NewsRedirectCategory2A(this@HomeFragment)
                                    )

                                    binding.category3Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.VERTICAL,
                                            false
                                        )

                                    binding.category3Layout.categoryList.adapter = newsListAdapter

                                    newsListAdapter?.submitList(viewModel.getNewsFeedForListView(items))

                                    binding.category3Layout.categoryList.isNestedScrollingEnabled =
                                        false
                                } else {

                                    category3HorizontalAdapter = NewsHorizontalAdapter(
                                        viewModel.getNewsFeedWithCount(items),
                                        context,
                                        NewsRedirectCategory2B(this@HomeFragment)
                                    )

                                    binding.category3Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.HORIZONTAL,
                                            false
                                        )

                                    binding.category3Layout.categoryList.adapter =
                                        category3HorizontalAdapter

                                }

                            }

                            binding.homeScrollView.scrollTo(0, 0)

                        }
                    }
                }

                //end third news view model

                //fourth news view model

                viewModel.category4NewsItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<NewsFeedItem>?> ->
                    Timber.d("LOGGING fifthNewsItems NEWS FEEDS Main")
                    // Category 4 block, fed from newsCategories[3], with the same layout rules as
                    // category 2 and no banner.
                    binding.category4Layout.categoryLayout.visibility = View.GONE
                    if (resource != null) {
                        resource.data?.let { items ->

                            if (items.isNotEmpty()) {

                                binding.category4Layout.categoryLayout.visibility = View.VISIBLE

                                if (homePageTemplate == "list") {

                                    if (items.size > 1) {
                                        binding.category4Layout.categoryBigBlock.visibility = View.VISIBLE

                                        binding.category4Layout.bigBlockDivider.visibility = View.VISIBLE

                                        context.normalImages(
                                            items[0].image_url,
                                            binding.category4Layout.categoryBigImage
                                        )


                                            binding.category4Layout.categoryBigItemText.text =
                                                items[0].title

                                        binding.category4Layout.categoryBigBlock.setOnClickListener {

                                            appSettingData?.let {

                                                val categories = it.newsCategories

                                                // Needs at least four categories at click time
                                                // before index 3 is read.
                                                if (categories != null && categories.size > 3) {

                                                    redirectToNativeView(
                                                        items[0],
                                                        categories[3]?.id.toString(),
                                                        categories[3]?.name.toString(),
                                                        categories[3].taxonomy
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        binding.category4Layout.categoryBigBlock.visibility = View.GONE
                                        binding.category4Layout.bigBlockDivider.visibility = View.GONE
                                    }

                                    newsListAdapter = NewsListAdapter(
                                        dataBindingComponent,
                                        appExecutors, isDarkTheme,
                                        NewsRedirectCategory3A(this@HomeFragment)
                                    )

                                    binding.category4Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.VERTICAL,
                                            false
                                        )

                                    binding.category4Layout.categoryList.adapter = newsListAdapter

                                    newsListAdapter?.submitList(viewModel.getNewsFeedForListView(items))

                                    binding.category4Layout.categoryList.isNestedScrollingEnabled =
                                        false
                                } else {

                                    category4HorizontalAdapter = NewsHorizontalAdapter(
                                        viewModel.getNewsFeedWithCount(items),
                                        context,
                                        NewsRedirectCategory3B(this@HomeFragment)
                                    )

                                    binding.category4Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.HORIZONTAL,
                                            false
                                        )

                                    binding.category4Layout.categoryList.adapter =
                                        category4HorizontalAdapter

                                }

                            }

                            binding.homeScrollView.scrollTo(0, 0)
                        }
                    }
                }

                //End fourth news view model

                //Fifth news view model

                viewModel.category5NewsItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<NewsFeedItem>?> ->
                    Timber.d("LOGGING fifthNewsItems NEWS FEEDS Main")
                    // Category 5 block, fed from newsCategories[4], with the same layout rules as
                    // category 2.
                    binding.category5Layout.categoryLayout.visibility = View.GONE
                    if (resource != null) {
                        resource.data?.let { items ->

                            if (items.isNotEmpty()) {

                                binding.category5Layout.categoryLayout.visibility = View.VISIBLE

                                if (homePageTemplate == "list") {

                                    if (items.size > 1) {
                                        binding.category5Layout.categoryBigBlock.visibility = View.VISIBLE

                                        binding.category5Layout.bigBlockDivider.visibility = View.VISIBLE

                                        context.normalImages(
                                            items[0].image_url,
                                            binding.category5Layout.categoryBigImage
                                        )


                                            binding.category5Layout.categoryBigItemText.text =
                                                items[0].title

                                        binding.category5Layout.categoryBigBlock.setOnClickListener {

                                            appSettingData?.let {

                                                val categories = it.newsCategories

                                                // Needs at least five categories at click time
                                                // before index 4 is read.
                                                if (categories != null && categories.size > 4) {

                                                    redirectToNativeView(
                                                        items[0],
                                                        categories[4]?.id.toString(),
                                                        categories[4]?.name.toString(),
                                                        categories[4].taxonomy
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        binding.category5Layout.categoryBigBlock.visibility = View.GONE
                                        binding.category5Layout.bigBlockDivider.visibility = View.GONE
                                    }

                                    newsListAdapter = NewsListAdapter(
                                        dataBindingComponent,
                                        appExecutors, isDarkTheme,
                                        NewsRedirectCategory4A(this@HomeFragment)
                                    )

                                    binding.category5Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.VERTICAL,
                                            false
                                        )

                                    binding.category5Layout.categoryList.adapter = newsListAdapter

                                    newsListAdapter?.submitList(viewModel.getNewsFeedForListView(items))

                                    binding.category5Layout.categoryList.isNestedScrollingEnabled =
                                        false
                                } else {

                                    category5HorizontalAdapter = NewsHorizontalAdapter(
                                        viewModel.getNewsFeedWithCount(items),
                                        context,
                                        NewsRedirectCategory4B(this@HomeFragment)
                                    )

                                    binding.category5Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.HORIZONTAL,
                                            false
                                        )

                                    binding.category5Layout.categoryList.adapter =
                                        category5HorizontalAdapter

                                }

                            }

                            binding.homeScrollView.scrollTo(0, 0)

                        }
                    }
                }

                //End fifth news view model

                //news view model
                viewModel.category1NewsItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<NewsFeedItem>?> ->
                    Timber.d("LOGGING secondary NEWS FEEDS Main")

                    // Category 1 block, fed from newsCategories[0]. It is registered after the
                    // other categories but follows the same layout rules, and it also drives
                    // banner slot 2.
                    binding.category1Layout.categoryLayout.visibility = View.GONE

                    // As with banner 3, the flag and the visible container do not depend on
                    // adBanner. Only the ad load does.
                    showBanner2 = true

                    OneTimeRunUtil.getInstance().appSettings?.adBanner?.let {

                        banner2.loadAds(
                            context,
                            binding.bannerLayout2,
                            AdSize.BANNER,
                            getString(R.string.vast_query_string_home,getString(R.string.banner_position_2))
                        )

                    }

                    binding.bannerLayout2.visibility = View.VISIBLE

                    if (resource != null) {

                        resource.data?.let { items ->

                            //populate feed when data is not empty

                            if (items.isNotEmpty()) {

                                binding.category1Layout.categoryLayout.visibility = View.VISIBLE

                                if (homePageTemplate == "list") {

                                    if (items.size > 1) {

                                        binding.category1Layout.categoryBigBlock.visibility = View.VISIBLE

                                        binding.category1Layout.bigBlockDivider.visibility = View.VISIBLE

                                        context.normalImages(
                                            items[0].image_url,
                                            binding.category1Layout.categoryBigImage
                                        )


                                            binding.category1Layout.categoryBigItemText.text =
                                                items[0].title

                                        binding.category1Layout.categoryBigBlock.setOnClickListener {

                                            appSettingData?.let {

                                                val categories = it.newsCategories

                                                // Any non-empty category list is enough, because
                                                // only index 0 is read.
                                                if (categories != null && categories.isNotEmpty()) {

                                                    redirectToNativeView(
                                                        items[0],
                                                        categories[0]?.id.toString(),
                                                        categories[0]?.name.toString(),
                                                        categories[0].taxonomy
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        binding.category1Layout.categoryBigBlock.visibility = View.GONE
                                        binding.category1Layout.bigBlockDivider.visibility = View.GONE
                                    }

                                    newsListAdapter = NewsListAdapter(
                                        dataBindingComponent,
                                        appExecutors, isDarkTheme,
                                        NewsRedirectCategory0A(this@HomeFragment)
                                    )

                                    binding.category1Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.VERTICAL,
                                            false
                                        )

                                    binding.category1Layout.categoryList.adapter = newsListAdapter

                                    newsListAdapter?.submitList(viewModel.getNewsFeedForListView(items))

                                    binding.category1Layout.categoryList.isNestedScrollingEnabled =
                                        false

                                } else {

                                    newsHorizontalAdapter = NewsHorizontalAdapter(
                                        viewModel.getNewsFeedWithCount(items),
                                        context,
                                        NewsRedirectCategory0B(this@HomeFragment)
                                    )

                                    binding.category1Layout.categoryList.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.HORIZONTAL,
                                            false
                                        )

                                    binding.category1Layout.categoryList.adapter =
                                        newsHorizontalAdapter

                                }

                            }

                            binding.homeScrollView.scrollTo(0, 0)
                        }
                    }
                }

                //end news view model

                //video view model
                viewModel.videoItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<VideoFeed?> ->
                    if (resource != null) {
                        // The video row is shown only for a non-empty item list. Taps go through
                        // the VideoDetailNavigation handler.
                        resource.data?.let { feed ->

                            if (feed.items.isNotEmpty()) {

                                Timber.d("playlistId $feed")

                                binding.videoLayout.carouselLayout.visibility = View.VISIBLE

                                videoHorizontalAdapter = VideoHorizontalAdapter(
                                    viewModel.getVideoFeedWithCount(feed.items),
                                    context,
                                    VideoDetailNavigation(this@HomeFragment)
                                )

                                binding.videoLayout.feedView.layoutManager =
                                    LinearLayoutManager(
                                        activity,
                                        RecyclerView.HORIZONTAL,
                                        false
                                    )

                                binding.videoLayout.feedView.adapter = videoHorizontalAdapter

                            }
                            binding.homeScrollView.scrollTo(0, 0)

                        }
                    }
                }

                //end video view model

                //gallery view model
                viewModel.galleryItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<GalleryFeedItem>?> ->
                    if (resource != null) {

                        // The gallery row is shown only for a non-empty list. A tap opens the grid
                        // for the gallery id the adapter reports.
                        resource.data?.let { items ->

                            if (items.isNotEmpty()) {

                                binding.galleryLayout.carouselLayout.visibility = View.VISIBLE

                                galleryHorizontalAdapter = GalleryHorizontalAdapter(
                                    viewModel.getGalleryFeedWithCount(items),
                                    context
                                ) { galleryId ->
                                    navController().navigate(
                                        HomeFragmentDirections.showGalleryGrid(galleryId)
                                    )
                                }

                                binding.galleryLayout.feedView.layoutManager =
                                    LinearLayoutManager(
                                        activity,
                                        RecyclerView.HORIZONTAL,
                                        false
                                    )

                                binding.galleryLayout.feedView.adapter = galleryHorizontalAdapter

                            }

                            binding.homeScrollView.scrollTo(0, 0)
                        }
                    }
                }

                //end gallery view model

                //Recently played stations
                viewModel.recentlyPlayedItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<RecentlyPlayedFeed>?> ->
                    if (appSettingData?.features?.recentlyPlayed == true && resource != null) {
                        resource.data?.let { items ->

                            setFollowUsLayoutMargin()

                            if (items.isNotEmpty()) {

                                binding.recentlyPlayedLayout.visibility = View.VISIBLE
                            }

                            // Both slots open the full recently played list, whatever station they
                            // show.
                            binding.recentlyPlayedFirst?.recentlyPlayedItem?.setOnClickListener {
                                navController()
                                    .navigate(HomeFragmentDirections.showRecentlyPlayedList())
                            }

                            binding.recentlyPlayedSecond?.recentlyPlayedItem?.setOnClickListener {
                                navController()
                                    .navigate(HomeFragmentDirections.showRecentlyPlayedList())
                            }

                            // Fills at most two slots in list order. With three items, the third
                            // is not shown. With one item, only the first slot is filled and the
                            // second keeps whatever it held before.
                            if (items.size > 1) {

                                binding.recentlyPlayedFirst?.feedItem = items[0]
                                binding.recentlyPlayedSecond?.feedItem = items[1]

                                binding.recentlyPlayedFirst?.feedItem?.let { feedItem ->
                                    binding.recentlyPlayedFirst?.recentlyPlayedItemImage?.let {
                                        // currentStationImage is passed along with each item's own
                                        // image URL for roundImages to draw.
                                        context.roundImages(
                                            feedItem.image_url, it, currentStationImage
                                        )
                                    }
                                }

                                binding.recentlyPlayedSecond?.feedItem?.let { feedItem ->
                                    binding.recentlyPlayedSecond?.recentlyPlayedItemImage?.let {
                                        context.roundImages(
                                            feedItem.image_url, it, currentStationImage
                                        )
                                    }
                                }

                            } else if (items.isNotEmpty()) {

                                binding.recentlyPlayedFirst?.feedItem = items[0]

                                binding.recentlyPlayedFirst?.feedItem?.let { feedItem ->
                                    binding.recentlyPlayedFirst?.recentlyPlayedItemImage?.let {
                                        context.roundImages(
                                            feedItem.image_url, it, currentStationImage
                                        )
                                    }
                                }

                            } else {
                                binding.recentlyPlayedLayout.visibility = View.GONE
                            }

                            binding.homeScrollView.scrollTo(0, 0)

                        }
                    }
                }

                //end recently played stations

//              Slider Section
//==============================================================================================
                viewModel.sliderNewsItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<NewsFeedItem>?> ->

                    viewPagerHeight()

                    // The resource always reaches the binding. The loader is shown for any status
                    // other than SUCCESS, including a null resource.
                    binding.sliderNewsResource = resource
                    binding.showLoader = false
                    if (resource?.status != Status.SUCCESS) {
                        binding.showLoader = true
                    } else if (resource.status == Status.SUCCESS) {

                        resource.data?.let { newsFeedItems ->

                            if (hideSliderTitle) {
                                binding.sliderFirstItemText.visibility = View.GONE
                            } else {
                                binding.sliderFirstItemText.visibility = View.VISIBLE
                            }

                            //hero carousel: first item as a big block, the rest in a horizontal list
                            if (appSettingData?.slider?.layout == "heroCarousel") {

                                binding.carouselViewNews.visibility = View.GONE

                                if (newsFeedItems.isNotEmpty()) {
                                    binding.sliderFirstItemText.text = newsFeedItems[0]?.title
                                    binding.sliderFirstBlock.visibility = View.VISIBLE

                                    context.normalImages(
                                        newsFeedItems[0].image_url,
                                        binding.sliderFirstImage
                                    )

                                    binding.sliderFirstBlock.setOnClickListener {
                                        // A missing slider category still navigates, with the text
                                        // "null" as id and name, because toString is called on a
                                        // nullable value.
                                        redirectToNativeView(
                                            newsFeedItems[0],
                                            appSettingData?.slider?.sliderCategory?.id.toString(),
                                            appSettingData?.slider?.sliderCategory?.name.toString()
                                        )
                                    }

                                } else {
                                    // An empty hero slider hides both the block and the row.
                                    binding.sliderFirstBlock.visibility = View.GONE
                                    binding.recentNewsCarousel.visibility = View.GONE
                                }


                                if (newsFeedItems.size > 1) {

                                    // Everything after the first item goes into the row. Five
                                    // items, for example, give one big block and a row of four.
                                    val list = newsFeedItems.subList(1, newsFeedItems.size)
                                    val adapter = NewsHorizontalSliderAdapterHome(
                                        list,
                                        context,
                                        hideSliderTitle
                                    ) { newsFeedItem ->
                                        redirectToNativeView(newsFeedItem)
                                    }

                                    binding.recentNewsCarousel.layoutManager =
                                        LinearLayoutManager(
                                            activity,
                                            RecyclerView.HORIZONTAL,
                                            false
                                        )

                                    binding.recentNewsCarousel.adapter = adapter

                                }

                            } else if (newsFeedItems.isEmpty()) {

                                binding.sliderFirstBlock.visibility = View.GONE
                                binding.carouselViewNews.visibility = View.GONE
                                binding.recentNewsCarousel.visibility = View.GONE

                            } else if (newsFeedItems.size == 1) {

                                binding.carouselViewNews.visibility = View.GONE
                                binding.sliderFirstBlock.visibility = View.VISIBLE
                                binding.recentNewsCarousel.visibility = View.GONE

                                binding.sliderFirstItemText.text = newsFeedItems[0]?.title
                                binding.sliderFirstBlock.visibility = View.VISIBLE

                                context.normalImages(
                                    newsFeedItems[0].image_url,
                                    binding.sliderFirstImage
                                )

                                binding.sliderFirstBlock.setOnClickListener {
                                    redirectToNativeView(
                                        newsFeedItems[0],
                                        appSettingData?.slider?.sliderCategory?.id.toString(),
                                        appSettingData?.slider?.sliderCategory?.name.toString()
                                    )
                                }

                            } else {

                                // The paged carousel is used for two or more items. Each item is
                                // wrapped in a Page, and autoSlide is passed to the carousel
                                // before the data is set.
                                binding.sliderFirstBlock.visibility = View.GONE
                                binding.recentNewsCarousel.visibility = View.GONE

                                val pagerAdapter = PageCarouselAdapter(
                                    this@HomeFragment.context!!,
                                    binding.carouselViewNews,
                                    hideSliderTitle
                                ) { newsFeedItem ->
                                    redirectToNativeView(newsFeedItem)
                                }

                                val pages = mutableListOf<PageCarouselAdapter.Page>()

                                for (item in newsFeedItems) {
                                    pages.add(PageCarouselAdapter.Page(item))
                                }

                                binding.carouselViewNews.adapter = pagerAdapter
                                binding.carouselViewNews.setVariables(autoSlide)
                                pagerAdapter.setData(pages)
                            }

                            // Applies the binding variables set above right away instead of on the
                            // next frame, so the loader state and the slider views change
                            // together.
                            binding.executePendingBindings()
                        }
                    }

                }
                //end slider view model

                //events view model
                viewModel.events.observe(
                    viewLifecycleOwner
                ) { resource: Resource<ITMEvents?> ->
                    if (resource != null) {
                        // The row shows the list returned by getEventList. Any tap opens the
                        // events list screen, whatever event was tapped.
                        resource.data?.let { events ->

                            val finalEvent = viewModel.getEventList(events)

                            if (finalEvent.isNotEmpty()) {

                                binding.eventLayout.carouselLayout.visibility = View.VISIBLE

                                eventHorizontalAdapter = EventHorizontalAdapter(
                                    finalEvent,
                                    context
                                ) { _ ->
                                    navController().navigate(HomeFragmentDirections.eventsFragment())
                                }

                                binding.eventLayout.feedView.layoutManager =
                                    LinearLayoutManager(
                                        activity,
                                        RecyclerView.HORIZONTAL,
                                        false
                                    )

                                binding.eventLayout.feedView.adapter = eventHorizontalAdapter

                            }

                            binding.homeScrollView.scrollTo(0, 0)

                        }
                    }
                }

                //end events view model

                //Facebook view model
                viewModel.facebookPostItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<RecentSocialPostsFeed>?> ->
                    if (resource != null) {
                        resource.data?.let { items ->

                            //populate feed when data is not empty

                            if (items.isNotEmpty()) {

                                binding.facebookLayout.carouselLayout.visibility = View.VISIBLE

                                // Unlike the header link, which always opens at position 0, a
                                // tapped post opens the list at that post's position.
                                val facebookAdapter = FacebookHorizontalAdapter(
                                    viewModel.getRecentSocialPostFeedWithCount(items),
                                    context
                                ) { position ->
                                    navController().navigate(
                                        HomeFragmentDirections.recentSocialPostsFragment(
                                            getString(R.string.facebook), position
                                        )
                                    )
                                }

                                binding.facebookLayout.feedView.layoutManager =
                                    LinearLayoutManager(
                                        activity,
                                        RecyclerView.HORIZONTAL,
                                        false
                                    )

                                binding.facebookLayout.feedView.adapter = facebookAdapter

                            }

                            binding.homeScrollView.scrollTo(0, 0)
                        }
                    }
                }

                //end facebook view model

                //start twitter view model
                viewModel.twitterPostItems.observe(
                    viewLifecycleOwner
                ) { resource: Resource<List<RecentSocialPostsFeed>?> ->
                    if (resource != null) {
                        resource.data?.let { items ->

                            //populate feed when data is not empty

                            if (items.isNotEmpty()) {

                                binding.twitterLayout.carouselLayout.visibility = View.VISIBLE

                                // Same as the Facebook row, under the Twitter label.
                                val twitterAdapter = TwitterHorizontalAdapter(
                                    viewModel.getRecentSocialPostFeedWithCount(items),
                                    context
                                ) { position ->
                                    navController().navigate(
                                        HomeFragmentDirections.recentSocialPostsFragment(
                                            getString(R.string.twitter), position
                                        )
                                    )
                                }

                                binding.twitterLayout.feedView.layoutManager =
                                    LinearLayoutManager(
                                        activity,
                                        RecyclerView.HORIZONTAL,
                                        false
                                    )

                                binding.twitterLayout.feedView.adapter = twitterAdapter

                            }

                            binding.homeScrollView.scrollTo(0, 0)

                        }
                    }
                }

                //end twitter view model

                binding.checkInButton.setOnClickListener {
                    checkInClickCall()
                }

                // Starts the chain: the settings observer above reacts to the result. The refresh
                // listener below calls the same method with true.
                viewModel.loadAppSetting(false)
            }

            // Reads the accent color the settings LiveData holds right now. If it has no value
            // yet, null is passed.
            activity?.setSwipeLayoutHeight(
                binding.swipeContainer,
                viewModel.appSettings.value?.data?.theme?.accentColor
            )

            // Pull to refresh clears the slider state, marks the next load as loader-free, reloads
            // the settings with true, and asks the music player view model to browse to its radio
            // media id. noLoader stays true until the next onResume.
            binding.swipeContainer.setOnRefreshListener {
                binding.sliderNewsResource = null
                binding.showLoader = false
                noLoader = true
                viewModel.loadAppSetting(true)
                musicPlayerViewModel.browseToItem(
                    "__RADIO__",
                    context,
                    true
                )
            }
        }
    }

    /**
     * Short form used by every navigation call in this fragment.
     */
    fun navController() = findNavController()

    /**
     * Called when the played station changes. It hides the widget, empties both slots, asks the
     * view model to update the recently played data, and keeps the returned image as
     * currentStationImage when one comes back. The widget shows again once the recently played
     * observer receives a non-empty list. Any exception, for example from a binding that has been
     * cleared, is logged and dropped.
     */
    override fun onRecentlyPlayedUpdate(streams: List<AppSettings.Streams>, mediaId: String?) {
        try {
            binding.recentlyPlayedLayout.visibility = View.GONE
            binding.recentlyPlayedFirst?.feedItem = null
            binding.recentlyPlayedSecond?.feedItem = null

            viewModel.updateRecentlyPlayed(mediaId)?.let {
                currentStationImage = it
            }

        } catch (e: Exception) {
            Timber.e("onRecentlyPlayedUpdate $e")
        }
    }

    /**
     * Called back by MainActivity once this fragment is registered as its now playing listener.
     */
    override fun onNowPlayingInfoUpdate() {
        viewModel.updateNowPlayingInfo()
    }

    /**
     * Check-in
     *
     */
    private fun checkInClickCall() {
        // Only a logged-in VIP user reaches check-in, and only after both location permissions
        // pass verifyPermissions. Anyone else gets the subscribe form titled for check-in. A
        // navigation failure inside the permission callback is logged instead of thrown.
        context?.let { context ->
            if (context.getVipUser() != null && context.isLoggedIn()) {
                PermissionsManager.verifyPermissions(
                    activity,
                    {
                        try {
                            navController().navigate(HomeFragmentDirections.showCheckInFragment())
                        } catch (e: Exception) {
                            Timber.d("Error while seding location $e")
                        }
                    },
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            } else {
                (activity as MainActivity).subscribeFormDiffered(getString(R.string.title_checkin))
            }
        }
    }

    /**
     * Sign up model
     *
     */
    private fun showSignUpModel() {
        // Waits five seconds before opening the subscribe form in popup mode. onTick does nothing;
        // only onFinish acts.
        object : CountDownTimer(5000, 1000) {
            override fun onTick(p0: Long) {
            }

            override fun onFinish() {

                // The timer can finish after the fragment is detached. Both activity and
                // context must still be present before the activity cast, otherwise the popup is
                // skipped.
                activity?.let {
                    context?.let {
                        (activity as MainActivity).subscribeFormDiffered(null, true)
                    }
                }
            }
        }.start()
    }

    //Set the slider block height to 16:9 of the screen width
    private fun viewPagerHeight() {
        context?.let { context ->
            val display = context.resources.displayMetrics
            val width = display.widthPixels
            // Integer division runs before the multiply. A 1080 px width gives 1080 / 16 = 67,
            // then 67 * 9 = 603 px, slightly under the exact 607.5.
            val height = width / 16 * 9
            // A new LinearLayout.LayoutParams replaces the block's params, so any margins or
            // weights it had are dropped.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.width = width
            layoutParams.height = height
            binding.sliderFirstBlock.layoutParams = layoutParams
        }

    }

    //Set top margin of the follow us layout

    private fun setFollowUsLayoutMargin() {
        // The margin comes from the view model in dp and is turned into pixels for the current
        // density. For example, 20 dp at density 2.0 gives a 40 px top margin.
        context?.let { context ->
            val bottomValue = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                viewModel.followUsLayoutMargin.toFloat(), context.resources.displayMetrics
            ).toInt()
            var params = binding.followusonLayout.layoutParams
            // The cast assumes the follow-us layout sits in a LinearLayout. With any other parent,
            // it throws a ClassCastException.
            params = params as LinearLayout.LayoutParams
            params.setMargins(0, bottomValue, 0, 0)
            binding.followusonLayout.layoutParams = params
        }
    }

    //Click listener for article click
    internal fun redirectToNativeView(
        item: NewsFeedItem,
        categoryId: String = "",
        categoryName: String = "",
        taxonomy: String = "category"
    ) {
        // The loading overlay is shown before the destination check, and hidden again where
        // nothing navigates from here.
        binding.loadingView.visibility = View.VISIBLE

        // Navigation only starts while home is the current destination, so a second tap during a
        // transition does nothing.
        val destinationId = navController().currentDestination?.id
        if (destinationId != null && destinationId == R.id.navigation_home) {

            // Items under this taxonomy open the podcast detail with the item id and "0", whatever
            // their post type.
            if (taxonomy == "podcast-category") {
                navController().navigate(
                    HomeFragmentDirections.showPodcastDetail(
                        item.id, "0", categoryName
                    )
                )
            } else {
                // Items marked open_in_browser open their link in a custom tab. If link_url is
                // null, only the overlay is hidden.
                if (item.open_in_browser) {
                    binding.loadingView.visibility = View.GONE
                    item.link_url?.let {
                        (activity as MainActivity).redirectUsingCustomTab(
                            it
                        )
                    }
                } else {
                    // The post type is compared with string resources and the first match wins.
                    // Anything unmatched opens the news detail with the given category.
                    when {
                        item.post_type == getString(R.string.post_type_for_show) -> {
                            // Show ids go through toInt(), so this path needs a numeric id or it
                            // throws NumberFormatException.
                            navController().navigate(
                                HomeFragmentDirections.showShowsDetail(
                                    item.id.toInt()
                                )
                            )
                        }
                        item.post_type == getString(R.string.post_type_for_gallery) -> {
                            navController().navigate(
                                HomeFragmentDirections.showGalleryGrid(
                                    item.id
                                )
                            )
                        }
                        item.post_type == getString(R.string.post_type_for_wpb_video) -> {
                            navController().navigate(
                                HomeFragmentDirections.showWpbVideoDetail(
                                    item.id, "", ""
                                )
                            )
                        }
                        // Podcast episodes are opened by MainActivity rather than by navigation,
                        // so the overlay is hidden here.
                        item.post_type == getString(R.string.post_type_for_podcast) -> {
                            binding.loadingView.visibility = View.GONE
                            (activity as MainActivity).loadEpisodeDetail(
                                item.id,
                                categoryId,
                                categoryName
                            )
                        }
                        item.post_type == getString(R.string.post_type_for_event) -> {
                            // A null link_url or title is sent as the text "null".
                            navController().navigate(
                                HomeFragmentDirections.eventDetailFragment(
                                    item.id,
                                    item.link_url.toString(),
                                    item.title.toString()
                                )
                            )
                        }
                        else -> {
                            navController().navigate(
                                HomeFragmentDirections.showNewsDetail(
                                    item.id, categoryId, categoryName
                                )
                            )
                        }
                    }
                }
            }

        } else {
            // The overlay is hidden when home is no longer the current destination.
            binding.loadingView.visibility = View.GONE
        }

    }

    //permission and runtime callback
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The stored callback runs only when at least one result came back and every result is
        // granted. [GRANTED, DENIED] and an empty array both skip it.
        val hasResults = grantResults.isNotEmpty()
        var noPermissionNotGranted = hasResults
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                noPermissionNotGranted = false
                break
            }
        }
        when {
            noPermissionNotGranted -> PermissionsManager.runCallback(requestCode)
        }

    }

    /**
     * Each resume clears noLoader, logs a page view, and clears the window's not-touchable flag so
     * the screen takes touches again.
     */
    override fun onResume() {
        super.onResume()
        noLoader = false

        activity?.let {
            it.trackPageView(Screen.HOME)
        }

        activity?.let {
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        // Banner reload is skipped on the first resume after onActivityCreated, because the
        // observers load those banners themselves. Afterwards, each banner whose flag is set is
        // loaded again, matching the runnables stopped in onPause.
        context?.let { context ->
            if (!isFragmentInitialized) {

                if (showBanner1) {
                    banner1.loadAds(
                        context,
                        binding.bannerLayout1,
                        AdSize.BANNER,
                        getString(R.string.vast_query_string_home, getString(R.string.banner_position_1))
                    )
                }

                if (showBanner2) {
                    banner2.loadAds(
                        context,
                        binding.bannerLayout2,
                        AdSize.BANNER,
                        getString(R.string.vast_query_string_home, getString(R.string.banner_position_2))
                    )
                }

                if (showBanner3) {
                    banner3.loadAds(
                        context,
                        binding.bannerLayout3,
                        AdSize.BANNER,
                        getString(R.string.vast_query_string_home, getString(R.string.banner_position_3))
                    )
                }

                if (showBanner4) {
                    binding.bannerLayout4?.let {
                        banner4.loadAds(
                            context,
                            it,
                            AdSize.BANNER,
                            getString(R.string.vast_query_string_home, getString(R.string.banner_position_4))
                        )
                    }
                }
            }
        }

        // Cleared on every resume, so only the first one after view setup is skipped.
        isFragmentInitialized = false
    }

    /**
     * Stops all four banners' runnables. onResume reloads the ones whose flags are set.
     */
    override fun onPause() {
        super.onPause()

        banner1.destroyBannerRunnable()
        banner2.destroyBannerRunnable()
        banner3.destroyBannerRunnable()
        banner4.destroyBannerRunnable()

    }

    //Theme control
    private fun setTheme(appSettings: AppSettings) {

        // Color.parseColor throws IllegalArgumentException on a malformed value, so the accent and
        // accent text colors in the settings must be valid color strings.
        val dataBinding = binding

        val theme = appSettings.theme

        // Dark mode is on only when the theme name equals the dark theme string resource exactly.
        isDarkTheme = theme.appTheme == getString(R.string.dark_theme)

        // The theme is also stored in the shared instance for other code to read.
        OneTimeRunUtil.getInstance().appTheme = theme

        (activity as MainActivity).setMainTheme(appSettings)

        // The check-in button's background, text and icon tint take the accent colors.
        dataBinding.checkInButton.background =
            context?.changeDrawableShapeColor(theme.accentColor, R.drawable.rounded_corner)
        dataBinding.checkInButton.setTextColor(Color.parseColor(theme.accentTextColor))

        dataBinding.checkInButton.setCompoundDrawableTintList(
            ColorStateList.valueOf(
                Color.parseColor(theme.accentTextColor)
            )
        )
        // Every see-more label and link on the page takes the accent color.
        dataBinding.navigateToRecentlyPlayedList.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.category1Layout.categorySeeMore.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.category2Layout.categorySeeMore.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.category3Layout.categorySeeMore.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.category4Layout.categorySeeMore.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.category5Layout.categorySeeMore.setTextColor(Color.parseColor(theme.accentColor))

        dataBinding.category1Layout.categoryNewsListMore.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.category2Layout.categoryNewsListMore.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.category3Layout.categoryNewsListMore.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.category4Layout.categoryNewsListMore.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.category5Layout.categoryNewsListMore.setTextColor(Color.parseColor(theme.accentColor))

        dataBinding.galleryLayout.navigationFragment.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.videoLayout.navigationFragment.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.eventLayout.navigationFragment.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.tellUs.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.facebookLayout.navigationFragment.setTextColor(Color.parseColor(theme.accentColor))
        dataBinding.twitterLayout.navigationFragment.setTextColor(Color.parseColor(theme.accentColor))

        // Pushed to the layout and to both recently played slots, so they switch together.
        binding.isDarkTheme = isDarkTheme

        binding.recentlyPlayedFirst?.isDarkTheme = binding.isDarkTheme
        binding.recentlyPlayedSecond?.isDarkTheme = binding.isDarkTheme
    }

    //Navigate to the full list of a news category
    private fun navigateCategorySeeMore(item: AppSettings.Category) {
        // Picks the full-list destination by taxonomy: "podcast" opens the podcast detail by id,
        // "podcast-category" opens the podcast list by slug, and anything else opens the news list
        // with id, name and slug.
        when {
            item.taxonomy == "podcast" -> {
                navController().navigate(
                    HomeFragmentDirections.showPodcastDetail(
                        item.id.toString(), "0", item.name
                    )
                )
            }

            item.taxonomy == "podcast-category" -> {
                navController().navigate(
                    HomeFragmentDirections.showPodcastList(
                        item.slug,
                        item.name
                    )
                )
            }

            else -> {
                navController().navigate(
                    HomeFragmentDirections.showNewsList(
                        item.id.toString(), item.name, item.slug
                    )
                )
            }
        }

    }
}
