/*
 * Shows one podcast's details and episode list, and starts episode playback with an interstitial
 * ad step in front of it. onCreateView inflates the binding and wires retry to the view model.
 * onActivityCreated then creates the player and now-playing view models, reads the podcast id from
 * the arguments, and waits for app settings before it loads the details. Each successful details
 * result fills the binding, rebuilds the episode adapter, builds the subscriber and social bottom
 * sheets and sets the action bar title. Tapping play goes through loadEpisode, which tries the
 * podcast's own VAST URL, then the app-wide one, then a DFP interstitial, before playback.
 */
package com.taltenor.vanilla.radioapp.ui.podcast

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.gms.ads.AdSize
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentPodcastDetailBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.ui.interstitialAds.InterstitialAdsFragment
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.ContentType
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.appendQueryStringToVastUrl
import com.taltenor.vanilla.radioapp.utils.endcodeQueryString
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.utils.trackSelectEpisodeContentEvent
import com.taltenor.vanilla.radioapp.utils.trackSelectPodcastContentEvent
import com.taltenor.vanilla.radioapp.utils.trackSelectSocialLinkEvent
import com.taltenor.vanilla.radioapp.utils.trackSharePodcastEvent
import com.taltenor.vanilla.radioapp.utils.trackShareEpisodeEvent
import com.taltenor.vanilla.radioapp.utils.readMoreWebView
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.viewmodel.PodcastDetailViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Episode
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.SubscriberLinks

import javax.inject.Inject

import timber.log.Timber

/**
 * Needs Injectable so viewModelFactory and appExecutors are injected before onActivityCreated
 * reads them.
 */
class PodcastDetailFragment : BaseFragment(), Injectable {
    /**
     * Used only for PodcastDetailViewModel; the player and now-playing view models come from
     * InjectorUtils factories instead.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Handed to every PodcastEpisodeAdapter that callAdapter builds.
     */
    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Shared by the layout inflation and every adapter, so both use the binding adapters from
     * FragmentDataBindingComponent.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    /**
     * Assigned in onCreateView; every later access goes through ?., so code that runs without a
     * view does nothing.
     */
    var binding: FragmentPodcastDetailBinding? = null
    /**
     * Replaced on each callAdapter run; autoCleared drops the reference along with the view.
     */
    private var adapter by autoCleared<PodcastEpisodeAdapter>()

    /**
     * Rebuilt on each successful details result and shown only from the click listeners set in
     * onActivityCreated.
     */
    private var socialSheet: BottomSheetDialog? = null
    private var subscriberSheet: BottomSheetDialog? = null


    private lateinit var viewModel: PodcastDetailViewModel
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private lateinit var nowPlayingViewModel: NowPlayingViewModel

    /**
     * Latest episode list from the details result; null until the first success, and callAdapter
     * submits whatever it holds at that moment.
     */
    var episodes: List<Episode>? = null

    /**
     * The podcast's own VAST URL from the details; a blank value makes loadEpisode fall back to
     * the app-wide VAST URL.
     */
    private var vastUrl: String = ""

    private var podcastID: String = ""
    /**
     * Last id seen from playingEpisodeId, so the adapter is rebuilt only when that id actually
     * changes.
     */
    private var previousEpisodeId: String = ""
    /**
     * Holds the link of the episode whose share button was pressed last.
     */
    private var episodeLink: String = ""
    private var noLoader: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment attaches the returned root itself.
        val dataBinding = DataBindingUtil.inflate<FragmentPodcastDetailBinding>(
            inflater,
            R.layout.fragment_podcast_detail,
            container,
            false,
            dataBindingComponent
        )

        // viewModel is assigned later in onActivityCreated, so this callback works only after that
        // has run.
        dataBinding.setRetryCallback(object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        })

        binding = dataBinding
        return dataBinding.root
    }

    /**
     * Builds a dialog with one tappable row per subscriber link, each opening its link with
     * ACTION_VIEW; nothing is shown until the subscriber button is clicked.
     */
    private fun subscriberSheet(subscriberLinks: List<SubscriberLinks>) {
        context?.let { mContext ->

            val sheetView: View =
                layoutInflater.inflate(R.layout.bottomsheet_subsciber, null)

            subscriberSheet = BottomSheetDialog(mContext)
            subscriberSheet?.setContentView(sheetView)
            subscriberSheet?.setCanceledOnTouchOutside(true)
            subscriberSheet?.setCancelable(true)


            // Reads the current settings value once instead of observing it; with no settings
            // loaded yet, isDark stays false and the light colors are used.
            var appSetting = viewModel.getAppSettings().value?.data
            var isDark = false
            if (appSetting?.theme != null && appSetting.theme.appTheme == getString(R.string.dark_theme)) {
                isDark = true
                // After setContentView, the dialog's findViewById reaches the views inside
                // sheetView.
                subscriberSheet?.findViewById<LinearLayout>(R.id.subsciberLayout)
                    ?.apply {
                        setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_card_bg_color))
                    }
                subscriberSheet?.findViewById<TextView>(R.id.sheetTitle)?.apply {
                    setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }

            }
            // Loops over indices so each click listener captures its own position in
            // subscriberLinks.
            for (item in subscriberLinks.indices) {
                val tv = TextView(mContext)
                tv.typeface = ResourcesCompat.getFont(mContext, R.font.sourcesanspro_regular)
                tv.text = subscriberLinks[item].name
                tv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.list_text_title_color
                    )
                )
                // textSize is in sp while setPadding is in pixels, so each row gets an 18sp label
                // with 30px above it.
                tv.textSize = 18f
                tv.setPadding(0, 30, 0, 0)
                // In dark mode this overrides the title color set just above.
                if (isDark) {
                    tv.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.more_light_gray
                        )
                    )
                }

                tv.setOnClickListener {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(subscriberLinks[item].link)
                    )
                    startActivity(browserIntent)
                }
                val spacer = View(mContext)
                spacer.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.border
                    )
                )
                // Each row is added to the sheet's LinearLayout in list order, with wrap_content
                // in both directions.
                sheetView.findViewById<LinearLayout>(R.id.subsciberLayout)
                    .addView(
                        tv,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )

            }
        }
    }


    /**
     * Same layout and row building as subscriberSheet, but the title is replaced with the
     * social-links label and each tap also records an analytics event.
     */
    private fun socialBottomSheet(subscriberLinks: List<SubscriberLinks>) {

        context?.let { mContext ->

            val sheetView: View =
                layoutInflater.inflate(R.layout.bottomsheet_subsciber, null)

            sheetView.findViewById<TextView>(R.id.sheetTitle).text =
                getString(R.string.title_social_links)

            socialSheet = BottomSheetDialog(mContext)
            socialSheet?.setContentView(sheetView)
            socialSheet?.setCanceledOnTouchOutside(true)
            socialSheet?.setCancelable(true)

            var appSetting = viewModel.getAppSettings().value?.data
            var isDark = false
            if (appSetting?.theme != null && appSetting.theme.appTheme == getString(R.string.dark_theme)) {
                isDark = true
                socialSheet?.findViewById<LinearLayout>(R.id.subsciberLayout)
                    ?.apply {
                        setBackgroundColor(ContextCompat.getColor(mContext, R.color.dark_card_bg_color))
                    }
                socialSheet?.findViewById<TextView>(R.id.sheetTitle)?.apply {
                    setTextColor(ContextCompat.getColor(mContext, R.color.more_light_gray))
                }

            }

            for (item in subscriberLinks.indices) {
                val tv = TextView(mContext)
                tv.typeface = ResourcesCompat.getFont(mContext, R.font.sourcesanspro_regular)
                tv.text = subscriberLinks[item].name
                tv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.list_text_title_color
                    )
                )
                tv.textSize = 18f
                tv.setPadding(0, 30, 0, 0)
                if (isDark) {
                    tv.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.more_light_gray
                        )
                    )
                }

                tv.setOnClickListener {
                    // The event fires only when the link has a non-null name, and it carries only
                    // the content type, not the name.
                    subscriberLinks[item].name?.let {
                        mContext.trackSelectSocialLinkEvent(
                            ContentType.PODCAST
                        )
                    }
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(subscriberLinks[item].link)
                    )
                    startActivity(browserIntent)
                }
                val spacer = View(mContext)
                spacer.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.lightest_gray
                    )
                )
                sheetView.findViewById<LinearLayout>(R.id.subsciberLayout)
                    .addView(
                        tv,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )

            }
        }
    }

    /**
     * Order matters: the action bar and base screen are set first, then the view models, then the
     * observers that depend on viewModel.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).setActionBarTitle(getString(R.string.title_podcasts))
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Called with the screen only; it is called again with a banner size and query string once
        // details arrive.
        initBaseFragment(Screen.PODCASTS_DETAIL)

        // Without a context nothing below runs, so no view model or observer is set up.
        val context = context ?: return
        binding?.apply {
            // The loader stays visible until the first details result comes in.
            setShowLoader(true)
            musicPlayerViewModel = ViewModelProvider(
                this@PodcastDetailFragment,
                InjectorUtils.provideMusicPlayerViewModel(context)
            )[MusicPlayerViewModel::class.java]

            nowPlayingViewModel = ViewModelProvider(
                this@PodcastDetailFragment,
                InjectorUtils.provideNowPlayingViewModel(context)
            )[NowPlayingViewModel::class.java]

            val bundle = arguments
            // Everything that assigns viewModel and registers observers sits inside this block, so
            // the fragment needs arguments to work.
            bundle?.let { args ->
                podcastID = "${args.getString("id")}"
                musicPlayerViewModel.browseToItem(podcastID, context)
                podcastList.isNestedScrollingEnabled = false
                podcastList.setHasFixedSize(true)
                // The cache size comes from the episode_counts string resource, which must parse
                // as an Int.
                podcastList.setItemViewCacheSize(getString(R.string.episode_counts).toInt())

                viewModel = ViewModelProvider(this@PodcastDetailFragment, viewModelFactory)[PodcastDetailViewModel::class.java]

                // Each SUCCESS emission enables the menu, applies the theme and starts a details
                // load, so a repeated emission loads again.
                viewModel.getAppSettings().observe(viewLifecycleOwner) {
                    if (it?.status == Status.SUCCESS) {
                        it.data?.let { data ->
                            setHasOptionsMenu(true)
                            setTheme(data)

                            // If LocalExoPlayer holds no audio record for this podcast id, the
                            // load waits 3 seconds in loadPodcastDetails; otherwise it starts at
                            // once.
                            if (!LocalExoPlayer.getInstance().audioRecords.containsKey(podcastID)) {
                                loadPodcastDetails()
                            } else {
                                viewModel.load(podcastID, getString(R.string.episode_counts))
                            }
                        }
                    }
                }

                viewModel.getPodcastDetails().observe(viewLifecycleOwner) {
                    setPodcastFeedResource(it)
                    // Net effect: the loader is hidden for SUCCESS and shown for every other
                    // status, including a null resource.
                    setShowLoader(false)
                    if (it?.status != Status.SUCCESS) {
                        setShowLoader(true)
                    }

                    if (it?.status == Status.SUCCESS) {
                        it.data?.let { d ->
                            vastUrl = d.vast_url
                            episodes = d.episodes

                            // The select-podcast event fires only when both link_url and title are
                            // non-null.
                            d.link_url?.let {url ->
                                d.title?.let { title ->
                                    context.trackSelectPodcastContentEvent(
                                        d.id,
                                        url,
                                        title
                                    )
                                }
                            }

                            // The banner is set up only when settings are loaded and adBanner is
                            // non-null; the query string is the episode resource formatted with
                            // slug and id.
                            viewModel.getAppSettings().value?.data?.let { appSetting ->
                                val adBanner = appSetting.adBanner
                                if (adBanner != null) {
                                    val queryString = getString(R.string.vast_query_string_episode,
                                        d.slug, d.id
                                    )
                                    initBaseFragment(Screen.PODCASTS_DETAIL, AdSize.BANNER,
                                        queryString)
                                    loadBanner()
                                }
                            }

                            // Rebuilds the list with the default empty episode id, using the
                            // episodes just stored.
                            callAdapter()

                            // The sheet is rebuilt on every success and the click listener is
                            // replaced, so the newest links are shown.
                            if (d.subscriber_links.isNotEmpty()) {
                                subscriberSheet(d.subscriber_links)
                                subsciber.setOnClickListener {
                                    subscriberSheet?.show()
                                }
                            } else {
                                subsciber.visibility = View.GONE
                            }

                            if (d.social_links.isNotEmpty()) {
                                socialBottomSheet(d.social_links)
                                podcastSocial.setOnClickListener {
                                    socialSheet?.show()
                                }
                            } else {
                                podcastSocial.visibility = View.GONE
                            }

                            setPodcastfeeds(d)

                            // Title order: a non-empty podcastName argument wins; otherwise
                            // d.title, which must be non-null here.
                            if (!args.containsKey("podcastName")) {
                                (activity as MainActivity).setActionBarTitle(d.title!!)
                            } else {
                                val podcastName =
                                    args.getString("podcastName")

                                if (!podcastName.isNullOrEmpty()) {
                                    (activity as MainActivity).setActionBarTitle(
                                        podcastName
                                    )
                                } else {
                                    (activity as MainActivity).setActionBarTitle(
                                        d.title!!
                                    )
                                }
                            }

                            // The description is rendered into webViewDesc, with readMoreDesc and
                            // scrollView passed along for the read-more behavior.
                            d.description?.let { desc ->
                                activity?.readMoreWebView(
                                    context, webViewDesc, desc,
                                    readMoreDesc, scrollView
                                )
                            }
                        }
                    }

                    // Stops the refresh spinner after every result, whatever its status.
                    swipeContainer.isRefreshing = false

                }

                // Reads the settings value once; if settings haven't arrived yet, the accent color
                // passed is null.
                activity?.setSwipeLayoutHeight(swipeContainer, viewModel.getAppSettings().value?.data?.theme?.accentColor)

                // Pull-to-refresh passes true as the extra argument to both the details load and
                // the player browse call.
                swipeContainer.setOnRefreshListener {
                    noLoader = true

                    viewModel.load(podcastID, getString(R.string.episode_counts), true)
                    musicPlayerViewModel.browseToItem(podcastID, context, true)
                }

                // When the playing episode changes, the adapter is rebuilt with that id so the
                // list can mark it.
                nowPlayingViewModel.playingEpisodeId.observe(viewLifecycleOwner) {
                    if (previousEpisodeId != it) {
                        previousEpisodeId = it
                        callAdapter(it)
                    }

                }
            }
        }
    }

    /**
     * Waits one 3000 ms countdown with 1000 ms ticks; onTick does nothing and only onFinish acts.
     */
    private fun loadPodcastDetails() {
        // Loads the podcast details after a short delay
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The load runs only if the fragment is still attached, because getString needs a
                // context.
                if (activity != null && context != null) {
                    viewModel.load(podcastID, getString(R.string.episode_counts))
                }
            }

        }.start()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        // The share icon is wrapped with DrawableCompat so the tint can be applied, then set back
        // on the item.
        inflater.inflate(R.menu.action_share, menu)
        super.onCreateOptionsMenu(menu, inflater)

        val shareIcon = DrawableCompat.wrap(
            menu.findItem(R.id.sharePost)
                .getIcon()
        )
        // Tints only when settings are loaded; primaryTextColor must be a string that
        // Color.parseColor accepts.
        viewModel.getAppSettings().value?.data?.theme?.primaryTextColor?.let {
            DrawableCompat.setTint(
                shareIcon,
                Color.parseColor(it)
            )
        }
        menu.findItem(R.id.sharePost)
            .icon = shareIcon
    }

    /**
     * Shares the podcast link held by the binding and returns true for the share item even when
     * nothing was shared.
     */
    override fun onOptionsItemSelected(item: MenuItem):
            Boolean {
        return when (item.itemId) {
            R.id.sharePost -> {
                binding?.podcastfeeds?.let {
                    // The share intent goes out whenever link_url is non-null; the analytics event
                    // also needs a title and a context.
                    it.link_url?.let { link ->
                        it.title?.let { title ->
                            context?.let { it1 ->
                                it1.trackSharePodcastEvent(
                                    it.id,
                                    link,
                                    title
                                )
                            }
                        }
                        shareLink(link)
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds a fresh adapter on every call, with episodeID as the highlighted episode and the
     * current theme, or null theme if settings aren't loaded.
     */
    private fun callAdapter(episodeID: String = "") {
        val context = context ?: return
        binding?.apply {
            val adapter = PodcastEpisodeAdapter(
                dataBindingComponent,
                appExecutors,
                episodeID,
                viewModel.getAppSettings().value?.data?.theme
            ) { dataItem: Episode, button: String ->
                when (button) {
                    "play" -> {
                        // The adapter reports taps by a button string: "play" starts playback,
                        // "detail" opens episode details and "action" shares the episode.
                        Timber.d("Play triggered")
                        loadEpisode(dataItem)
                    }
                    "detail" -> {
                        context.let {
                            it.trackSelectEpisodeContentEvent(
                                dataItem.id,
                                dataItem.link_url,
                                dataItem.name,
                                podcastID
                            )
                        }
                        Timber.d("Opening Detail Episode Bottom Sheet")
                        // Navigates to the episode detail screen, passing only the episode id.
                        navController().navigate(
                            PodcastDetailFragmentDirections.showEpisodeDetailFragment(
                                dataItem.id
                            )
                        )
                    }
                    "action" -> {
                        Timber.d("Clicked on share button")
                        // The tapped episode's link is kept in episodeLink and then shared.
                        episodeLink = dataItem.link_url
                        activity?.let {
                            it.trackShareEpisodeEvent(
                                dataItem.id,
                                dataItem.link_url,
                                dataItem.name
                            )
                        }
                        shareLink(episodeLink)
                    }
                    else -> {
                        Timber.d("Opening ELSE")

                    }
                }
            }
            podcastList.adapter = adapter
            // The property is set as well as the list's adapter, so the autoCleared reference
            // tracks the newest instance.
            this@PodcastDetailFragment.adapter = adapter
            // Submits the episodes held at this moment; if that is still null, the list shows no
            // items.
            adapter.submitList(episodes)

            // Runs pending bindings now, so the new adapter is attached without waiting for the
            // next frame.
            executePendingBindings()
        }
    }

    fun navController() = findNavController()

    /**
     * Opens the player sheet, marks that a podcast was played, enables the player bar and starts
     * playback, then chooses an ad path in priority order.
     */
    private fun loadEpisode(dataItem: Episode) {
        val context = context

        (activity as MainActivity).openPlayerBottomSheet()

        val queryString = getString(R.string.vast_query_string_episode,
            dataItem.podcast_slug, dataItem.podcast_id)

        OneTimeRunUtil.getInstance().podcastPlayed = true
        (activity as MainActivity).enablePlayerBar()
        musicPlayerViewModel.playMediaById(dataItem.id)

        // playingID starts as "0" and changes only if the current track is an episode, so a
        // non-episode track never matches an item id.
        var playingID = "0"
        var nextVastUrlStr = ""
        val track = context?.let { it.getCurrentTrack() }
        if (track != null && track.isEpisode())
            playingID = track.trackId

        (activity as MainActivity).updatePlayerUIWithoutNowPlaying()

        // If the current episode track already has this item's id, the method returns before any
        // ad step.
        if (playingID == dataItem.id)
            return

        // First choice: the podcast's own VAST URL when it isn't blank, with the encoded query
        // string appended.
        if (vastUrl != "" && vastUrl.trim() != "") {
            var podcastVastUrl = vastUrl
            try {
                val encodedQueryStr = endcodeQueryString(queryString)

                appendQueryStringToVastUrl(
                    vastUrl,
                    encodedQueryStr
                )?.let {
                    // If encoding throws or the append returns null, the raw URL is kept.
                    podcastVastUrl = it
                }
            } catch (e: Exception) {
                Timber.d("Not able to append query to vast url")
            }

            Timber.d("vastUrl $podcastVastUrl")
            // The true flag lets callInterstitialAds also pass the app-wide VAST URL as the next
            // ad.
            callInterstitialAds(dataItem.podcast_slug, dataItem.id, podcastVastUrl, true)
            return
        }

        var appSetting = viewModel.getAppSettings().value?.data
        appSetting?.adBanner?.let {
            nextVastUrlStr = ""
            // Second choice: the app-wide VAST URL, with the same append and the same fallback to
            // the raw URL.
            if (it.vastUrl != null && it.vastUrl != "" && it.vastUrl.trim() != "") {
                nextVastUrlStr = it.vastUrl
                try {
                    val encodedQueryStr = endcodeQueryString(queryString)

                    appendQueryStringToVastUrl(
                        nextVastUrlStr,
                        encodedQueryStr
                    )?.let {
                        nextVastUrlStr = it
                    }
                } catch (e: Exception) {
                    Timber.d("Not able to append query to vast url")
                }

                Timber.d("vastUrl ${it.vastUrl}")
                callInterstitialAds(dataItem.podcast_slug, dataItem.id, nextVastUrlStr)
                return
            }

        }

        appSetting = viewModel.getAppSettings().value?.data
        appSetting?.adBanner?.let {
            // Last choice: a DFP interstitial, skipped when bannerType equals the wpb banner type
            // or when there is no context.
            if (it.bannerType != getString(R.string.add_banner_type_wpb))
                if (context != null) {
                    val banners = Banners()
                    banners.showInterstitialAdDFP(
                        musicPlayerViewModel, context, it.adUnitId, it.secondaryAdUnitId,
                        fragmentManager, dataItem.id, true, queryString
                    )
                }
        }

        // Reached only when no VAST URL was used; it repeats the playback start and refreshes the
        // player UI.
        musicPlayerViewModel.playMediaById(dataItem.id)
        (activity as MainActivity).updatePlayerUIWithoutNowPlaying()
    }

    /**
     * With settings and an adBanner present, passes the ad parameters to InterstitialAdsFragment
     * and returns without starting playback itself; otherwise it plays mediaId directly.
     */
    private fun callInterstitialAds(
        podcastSlug: String, mediaId: String, vastUrl: String,
        isPodcastVastUrl: Boolean = false
    ) {
        var defaultNextVastUrl = ""

        // Settings are read only when a context exists; without one, the method plays directly.
        val appSetting2 = context?.let { viewModel.getAppSettings().value?.data }
        appSetting2?.adBanner?.let {
            // This query string uses the podcastID field, not the episode's own podcast id.
            val queryString = getString(R.string.vast_query_string_episode,
                podcastSlug, podcastID)

            val bundle = Bundle()
            bundle.putString("vastUrl", vastUrl)
            // mediaId and resumePlayerWithId go into the bundle so the ad fragment receives the
            // episode to play.
            bundle.putBoolean("resumePlayerWithId", true)
            bundle.putString("mediaId", mediaId)
            bundle.putString("adUnitId", it.adUnitId)
            bundle.putString("secondaryAdUnitId", it.secondaryAdUnitId)
            bundle.putString("queryString", queryString)
            // backFillDFP is false for the wpb banner type and true for all others.
            if (it.bannerType == getString(R.string.add_banner_type_wpb))
                bundle.putBoolean("backFillDFP", false)
            else
                bundle.putBoolean("backFillDFP", true)

            // For a podcast-level ad, the app-wide VAST URL is also passed as nextVastUrl; if it
            // is blank or the append fails, the key is left out.
            if (isPodcastVastUrl) {
                val nextAdBanner = viewModel.getAppSettings().value?.data?.adBanner
                nextAdBanner?.let { appSetting ->
                    if (appSetting.vastUrl != null && appSetting.vastUrl != "" && appSetting.vastUrl.trim() != "") {
                        try {
                            val defaultEncodedQueryStr = endcodeQueryString(queryString)

                            appendQueryStringToVastUrl(
                                appSetting.vastUrl,
                                defaultEncodedQueryStr
                            )?.let {
                                defaultNextVastUrl = it
                                bundle.putString("nextVastUrl", defaultNextVastUrl)
                            }
                        } catch (e: Exception) {
                            Timber.d("Not able to append query to vast url")
                        }
                    }
                }
            }

            val interstitialAdsFragment = InterstitialAdsFragment()
            interstitialAdsFragment.arguments = bundle
            // Shown as a dialog under the tag "InterstitialAds" only when a fragmentManager is
            // available.
            fragmentManager?.let { it1 ->
                interstitialAdsFragment.show(it1, "InterstitialAds")
            }
            return
        }

        // Reached only without settings or an adBanner, so playback starts with no ad.
        musicPlayerViewModel.playMediaById(mediaId)
        (activity as MainActivity).updatePlayerUIWithoutNowPlaying()
    }

    /**
     * Sets the dark flag on the binding and applies the accent color, which must be a string
     * Color.parseColor accepts, to the subscriber text, read-more text and social icon tint.
     */
    private fun setTheme(appSettings: AppSettings) {

        binding?.apply {
            setIsDarkTheme(appSettings.theme?.appTheme == getString(R.string.dark_theme))
            subsciber.setTextColor(
                Color.parseColor(
                    appSettings.theme?.accentColor
                )
            )
            readMoreDesc.setTextColor(Color.parseColor(appSettings.theme?.accentColor))
            podcastSocial.setImageTintList(
                ColorStateList.valueOf(
                    Color.parseColor(
                        appSettings.theme?.accentColor
                    )
                )
            )
            context?.let {
                // Only the dark theme changes the web view background, to black; the light theme
                // keeps its default.
                if(appSettings.theme?.appTheme == getString(R.string.dark_theme))
                    webViewDesc.setBackgroundColor(ContextCompat.getColor(it,R.color.black))
            }

        }
    }

    /**
     * Sends the link as plain ACTION_SEND text, with the type and subject taken from string
     * resources, through a chooser so the user picks the target app.
     */
    private fun shareLink(link: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = getString(R.string.share_type)
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.sharing_url_label)
            )
            putExtra(Intent.EXTRA_TEXT, link)
        }

        startActivity(
            Intent.createChooser(
                shareIntent, getString(R.string.share_via_label)
            )
        )
    }


}
