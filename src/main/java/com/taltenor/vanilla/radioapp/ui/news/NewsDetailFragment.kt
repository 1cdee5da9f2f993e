/*
 * Shows one news post in a web view, with optional horizontal rows of related videos and gallery
 * images under it, and a share action in the toolbar. onActivityCreated builds the view models and
 * observes app settings. A successful settings result stores the theme, video type and template
 * URL, then requests the post. The post result picks one of two web views, sets up ads and loads
 * the page. When the page finishes, the web view client requests videos and gallery items, and
 * their observers fill the two RecyclerViews. Fields written by earlier observers are read by
 * later callbacks, so the chain settings, post, page finished, videos and gallery runs in that
 * order.
 */
package com.taltenor.vanilla.radioapp.ui.news

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentNewsDetailBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.ui.common.ShowGalleryHorizontalAdapter
import com.taltenor.vanilla.radioapp.ui.common.VideoHorizontalAdapter
import com.taltenor.vanilla.radioapp.utils.normalizedUrl
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.callInterstitialAds
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.trackSelectNewsContentEvent
import com.taltenor.vanilla.radioapp.utils.trackShareNewsEvent
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NewsDetailViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.NewsDetail
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject
import timber.log.Timber

/**
 * viewModelFactory is read in onActivityCreated to build NewsDetailViewModel, so injection has to
 * be done by then.
 */
class NewsDetailFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Replaced with a new adapter each time a non-empty gallery result arrives.
     */
    private var galleryHorizontalAdapter: ShowGalleryHorizontalAdapter? = null
    /**
     * Replaced with a new adapter each time a non-empty video result arrives.
     */
    private var videoHorizontalAdapter: VideoHorizontalAdapter? = null
    /**
     * Assigned in onActivityCreated and handed to callInterstitialAds when a push-opened post
     * shows an interstitial.
     */
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel

    /**
     * Assigned only in onActivityCreated, when both context and arguments exist; the retry
     * callback and onCreateOptionsMenu read it later.
     */
    lateinit var newsDetailViewModel: NewsDetailViewModel

    /**
     * Stays "0" until onPageFinished copies the post's non-empty gallery_id here, just before the
     * gallery request; both gallery navigation paths pass this value.
     */
    var galleryID = "0"

    /**
     * Overwritten by the settings' video type. "wpb_video" and "oneCMSVideo" route taps to the wpb
     * video screens; any other value routes to the YouTube detail.
     */
    var videoType = "wpb_video"

    /**
     * Filled from dataFeed.wpb_video.player_id when video results arrive; stays empty if the post
     * has no such player id.
     */
    var videoPlayerId = ""

    /**
     * The post's link_url, used as the shared text; null until a post has loaded.
     */
    private var postLink: String? = null

    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters receive this component.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    var binding by autoCleared<FragmentNewsDetailBinding>()

    /**
     * Prefix that the post id is appended to for the web view URL; empty until settings load
     * successfully.
     */
    private var newsTemplateUrl = ""

    /**
     * Passed as the last argument of every video and gallery request made from onPageFinished.
     */
    var noLoader = false

    /**
     * Last successfully loaded post; read by onPageFinished and by the video click handlers.
     */
    var dataFeed: NewsDetail? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment framework adds the returned root view.
        val dataBinding = DataBindingUtil.inflate<FragmentNewsDetailBinding>(
                inflater,
                R.layout.fragment_news_detail,
                container,
                false,
                dataBindingComponent
        )

        // The retry button in the layout reruns the view model's last request through this
        // callback.
        dataBinding.retryCallback = object : RetryCallback {
            override fun retry() {
                newsDetailViewModel.retry()
            }
        }

        // Stored in the auto-cleared delegate before binding.root is read, so the root comes from
        // this same binding.
        binding = dataBinding

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // First setup without ad parameters; once a post with an ad banner loads, this is called
        // again with a banner size and ad query.
        initBaseFragment(Screen.NEWS_DETAIL)
        context?.let { context ->
            arguments?.let { bundle ->
                val postId = bundle.getString("postId")
                // Used only for tracking, through toString(), so a missing argument is sent as the
                // text "null".
                val categoryId = bundle.getString("categoryId")
                val categoryName = bundle.getString("categoryName")
                // Scoped to this fragment, so a new fragment instance gets its own
                // NewsDetailViewModel.
                newsDetailViewModel = ViewModelProvider(this, viewModelFactory).get(NewsDetailViewModel::class.java)
                musicPlayerViewModel = ViewModelProvider(this, InjectorUtils.provideMusicPlayerViewModel(context)).get(MusicPlayerViewModel::class.java)
                // Starts in the single web view layout with the loader showing; a post with a
                // video or gallery later switches otherDetailExist to true.
                binding.otherDetailExist = false
                binding.showLoader = true
                // The post request waits for this: video type and template URL must be set before
                // the post URL is built.
                newsDetailViewModel.appSettings.observe(viewLifecycleOwner) {
                    if (it?.status == Status.SUCCESS) {
                        it.data?.let { appSetting ->
                            setTheme(appSetting)
                            // The settings' video type decides both which video request
                            // onPageFinished makes and where video taps navigate.
                            appSetting.video?.let {video ->
                                videoType = video.type
                            }
                            appSetting.contentTemplateUrls?.post?.let {
                                newsTemplateUrl = it
                            }
                        }
                        // Runs on every successful settings emission, so a new settings value asks
                        // for the post again; a null postId becomes the text "null".
                        newsDetailViewModel.setNewsDetailRequest(postId.toString())
                    }
                }

                // Fed by the video request made in onPageFinished; empty results leave the video
                // row hidden.
                newsDetailViewModel.videoItems.observe(viewLifecycleOwner) { result ->
                    result?.let {
                        it.data?.let {videoFeed ->
                            if (videoFeed.items.size > 0) {
                                binding.videoFeed = true
                                var vidItems = videoFeed.items
                                // The row shows at most ten items; with 25 results, subList(0, 10)
                                // keeps indices 0 to 9 as a view of the original list.
                                if (videoFeed.items.size > 10) {
                                    vidItems = vidItems.subList(0, 10)
                                }
                                // A null playlist id becomes empty and is passed as-is to the wpb
                                // detail and list screens.
                                val playListId = videoFeed.playlistId ?: ""

                                // Read from the post at the moment video results arrive, so
                                // dataFeed must already hold the post, which onPageFinished
                                // ensures.
                                dataFeed?.wpb_video?.player_id?.let {
                                    videoPlayerId = it
                                }

                                // Each tap gets the tapped video id; videoType is read at tap
                                // time, not when the adapter is built.
                                videoHorizontalAdapter = VideoHorizontalAdapter(vidItems, context) { videoId ->
                                    if (videoType == "wpb_video" || videoType == "oneCMSVideo") {
                                        findNavController().navigate(
                                                NewsDetailFragmentDirections.showWpbVideoDetail(videoId, playListId, videoPlayerId)
                                        )
                                    } else {
                                        findNavController().navigate(
                                                NewsDetailFragmentDirections.showYouTubeVideoDetail(videoId))
                                    }
                                }

                                val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                                // The "see all" label and RecyclerView come from the fragment
                                // view, so nothing is wired if the view is gone.
                                view?.let { fragmentView ->
                                    fragmentView.findViewById<TextView>(R.id.navigation_videoListFragment)?.setOnClickListener {
                                        // The wpb branch opens the list only when the post has
                                        // wpb_video data; the other branch uses the post's own
                                        // video type and id with an empty player id.
                                        if (videoType == "wpb_video" || videoType == "oneCMSVideo") {
                                            dataFeed?.wpb_video?.let {
                                                findNavController().navigate(
                                                        NewsDetailFragmentDirections.showVideoList(videoType,playListId, videoPlayerId)
                                                )
                                            }
                                        } else {
                                            dataFeed?.video?.let {
                                                findNavController().navigate(
                                                        NewsDetailFragmentDirections.showVideoList(
                                                                it.type, it.id, ""
                                                        )
                                                )
                                            }
                                        }
                                    }

                                    (fragmentView.findViewById<View>(R.id.video_feed_view) as RecyclerView).apply {
                                        // Horizontal layout manager and the fresh adapter replace
                                        // whatever the RecyclerView held before.
                                        layoutManager = linearLayoutManager
                                        adapter = videoHorizontalAdapter
                                    }
                                }

                            }
                        }
                    }
                }

                // Fed by the gallery request in onPageFinished, which runs only for posts with a
                // non-empty gallery_id.
                newsDetailViewModel.galleryDetails.observe(viewLifecycleOwner) { result ->
                    result?.let { resourceGalleryDetail ->
                        resourceGalleryDetail.data?.let { galleryDetail ->
                            if (galleryDetail.items.size > 0) {
                                binding.galleryFeed = true
                                var galleryItems =  galleryDetail.items
                                // Same ten-item cap as the video row: 14 items show indices 0 to
                                // 9.
                                if (galleryDetail.items.size > 10) {
                                    galleryItems = galleryItems.subList(0, 10)
                                }
                                // A tap on any image opens the grid for the whole gallery via
                                // galleryID, not the tapped item.
                                galleryHorizontalAdapter = ShowGalleryHorizontalAdapter(galleryItems, context) {
                                    findNavController().navigate(
                                            NewsDetailFragmentDirections.showGalleryGrid(galleryID)
                                    )
                                }
                                view?.let { fragmentView ->
                                    fragmentView.findViewById<TextView>(R.id.navigation_galleryListFragment)?.setOnClickListener {
                                        findNavController().navigate(
                                                NewsDetailFragmentDirections.showGalleryGrid(galleryID)
                                        )
                                    }
                                    val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                                    (fragmentView.findViewById<View>(R.id.gallery_feed_view) as RecyclerView).apply {
                                        layoutManager = linearLayoutManager
                                        adapter = galleryHorizontalAdapter
                                    }
                                }
                            }
                        }
                    }
                }

                // Every status is pushed to the layout through newsDetailResource; the remaining
                // work runs only on SUCCESS with data.
                newsDetailViewModel.newsDetailItems.observe(viewLifecycleOwner, { result ->
                    result?.let { resource ->
                        binding.newsDetailResource = resource
                        if (resource.status == Status.SUCCESS) {
                            resource.data?.let { newsDetail ->
                                dataFeed = newsDetail
                                // The share item appears only after a post has loaded; its icon
                                // tint reads the settings theme at that moment.
                                setHasOptionsMenu(true)

                                (activity as MainActivity).setActionBarTitle(newsDetail.title)

                                // Ads are set up only when settings already hold data with an ad
                                // banner.
                                newsDetailViewModel.appSettings.value?.data?.let { appSetting ->
                                    appSetting.adBanner?.let { adBanner ->
                                        val ads = getString(R.string.vast_query_string_post, newsDetail.categories_slug, newsDetail.slug, newsDetail.id)
                                        arguments?.let { pushArgs ->
                                            if (pushArgs.getBoolean("ads")) {
                                                Timber.d("Post Push Notification $ads")
                                                // Each "=" becomes "%3D", so "a=b" is sent as
                                                // "a%3Db".
                                                val adsURL = ads.replace("=", "%3D")
                                                context.callInterstitialAds(adBanner, adsURL, fragmentManager, musicPlayerViewModel)
                                            }
                                        }
                                        // Re-initialises the base fragment with a banner size and
                                        // the raw, unescaped query, then loads the banner.
                                        initBaseFragment(Screen.NEWS_DETAIL, AdSize.BANNER, ads)
                                        loadBanner()
                                    }
                                }

                                postLink = newsDetail.link_url
                                var newsWebView: WebView = binding.newsWebView!!
                                // A non-empty video id or non-empty gallery id switches to the
                                // layout with related content and loads into webView instead of
                                // newsWebView; onPause and onResume redo this choice from
                                // binding.otherDetailExist.
                                if ((newsDetail.video != null && newsDetail.video.id != null && newsDetail.video.id != "") || (newsDetail.gallery_id != null && newsDetail.gallery_id != "")
                                    ) {
                                    binding.otherDetailExist = true
                                    binding.newsDetail = newsDetail
                                    newsWebView = binding.webView!!
                                }

                                context.let {
                                    // Tracks the content selection with the post id, link, title
                                    // and the category passed in the arguments.
                                    context.trackSelectNewsContentEvent(
                                            newsDetail.id,
                                            newsDetail.link_url,
                                            newsDetail.title,
                                            categoryId.toString(),
                                            categoryName.toString()
                                    )
                                }

                                // Template "T" and post id "42" give "T42"; the same concatenation
                                // is repeated in onResume using the postId argument.
                                val urlToLoad = "${newsTemplateUrl}${newsDetail.id}"
                                newsWebView.webViewClient = object : WebViewClient() {

                                    // A link whose normalized form equals the post URL returns
                                    // false so the web view loads it itself. http and https links
                                    // open outside the app. tel and mailto links go to the dialer
                                    // and mail apps. Anything else returns false and stays in the
                                    // web view.
                                    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                                        val link = normalizedUrl(urlToLoad)
                                        Timber.d("shouldOverrideUrlLoading link $link")
                                        val readUrl = normalizedUrl(url)
                                        Timber.d("shouldOverrideUrlLoading url $readUrl")

                                        val urlToLoadString = normalizedUrl(urlToLoad)
                                        val urlString = normalizedUrl(url)

                                        return if (urlToLoadString == urlString) {
                                            false
                                        } else {
                                            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                                return true
                                            } else if (url != null && url.startsWith("tel:")) {
                                                // A missing dialer is logged instead of crashing;
                                                // returning true still keeps the web view from
                                                // loading the tel link.
                                                try { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url))) } catch (e: ActivityNotFoundException) { Timber.w(e) }
                                                return true
                                            } else {
                                                if (url != null && url.startsWith("mailto:")) {
                                                    try { startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url))) } catch (e: ActivityNotFoundException) { Timber.w(e) }
                                                    return true
                                                }
                                            }
                                            // Reached for a null URL or other schemes, which the
                                            // web view then handles itself.
                                            return false
                                        }
                                    }

                                    // Runs after every page load this client sees, including the
                                    // reload in onResume, so the video and gallery requests can be
                                    // issued more than once.
                                    override fun onPageFinished(view: WebView?, url: String?) {
                                        super.onPageFinished(view, url)
                                        view?.let {
                                            dataFeed?.let {
                                                // The wpb path needs a non-empty playlist id and
                                                // asks for ten items, matching the row's ten-item
                                                // cap.
                                                if (videoType == "wpb_video" || videoType == "oneCMSVideo") {
                                                    if (it.wpb_video?.playlist_id != "" && it.wpb_video?.playlist_id != null){
                                                        newsDetailViewModel.setVideoRequest(videoType,10, it.wpb_video.playlist_id, noLoader)
                                                    }
                                                } else {
                                                    // Other video types need both a non-empty id and a
                                                    // non-empty type before a request is made.
                                                    if (it.video != null && it.video.id != "" &&
                                                            it.video.id != null && it.video.type != "" &&
                                                            it.video.type != null) {
                                                        Timber.d("NEWS VIDEO DETAIL ${it.video}")
                                                        newsDetailViewModel.setVideoRequest(it.video.type, 10, it.video.id, noLoader)
                                                    }
                                                }
                                                // The gallery request is independent of the video
                                                // type and only needs a non-empty gallery_id.
                                                if (it.gallery_id != null && it.gallery_id != ""){
                                                    galleryID = it.gallery_id
                                                    newsDetailViewModel.setGalleryDetailRequest(it.gallery_id, 10, noLoader)
                                                }
                                            }

                                        }
                                    }
                                }
                                // JavaScript and DOM storage are switched on before loadUrl so the
                                // post page loads with them enabled.
                                newsWebView.settings.javaScriptEnabled = true
                                val content = "<meta name='viewport' content='width=device-width, initial-scale=1'>" +
                                        "<style>" +
                                        "*{background:none !important;}" +
                                        "</style>" + newsDetail.content
                                newsWebView.settings.domStorageEnabled = true
                                newsWebView.loadUrl(urlToLoad)
                            }
                            // The loader is cleared on any SUCCESS, even when the data is null.
                            binding.showLoader = false
                        }
                        // Applies the pending binding values at once instead of waiting for the
                        // next frame.
                        binding.executePendingBindings()
                    }
                })
            }
        }
    }

    /**
     * Tints the share icon with the theme's primary text color when settings carry one;
     * Color.parseColor expects a form such as "#RRGGBB".
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_share, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val shareItem: MenuItem = menu.findItem(R.id.sharePost)
        // Wrapping lets DrawableCompat.setTint apply the tint consistently across API levels.
        val shareWrapDrawable = DrawableCompat.wrap(shareItem.icon)
        val themeSetting = newsDetailViewModel.appSettings.value?.data?.theme
        if (themeSetting != null) {
            if (themeSetting.primaryTextColor != null) {
                DrawableCompat.setTint(shareWrapDrawable, Color.parseColor(themeSetting.primaryTextColor))
            }
        }
        shareItem.icon = shareWrapDrawable
    }

    /**
     * Returns true for the share item even when there is no view, so the event counts as handled
     * either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.sharePost) {
            view?.let {
                // binding.newsDetail is assigned only for posts with a video or gallery, so the
                // share event is tracked only for those posts.
                binding.newsDetail?.let { newsDetail ->
                    activity?.let { fragmentActivity ->
                        fragmentActivity.trackShareNewsEvent(newsDetail.id, newsDetail.link_url, newsDetail.title)
                    }
                }

                // A chooser lets the user pick the app; the text is postLink, null if no post has
                // loaded.
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = getString(R.string.share_type)
                val shareSub = getString(R.string.sharing_url_label)
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, postLink)
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via_label)))
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads about:blank into whichever web view is active, so the post page stops while paused;
     * onResume loads the post again.
     */
    override fun onPause() {
        super.onPause()
        if (binding != null) {
            var newsWebView: WebView = binding.newsWebView!!
            if (binding.otherDetailExist != null && binding.otherDetailExist!!) {
                newsWebView = binding.webView!!
            }
            if (binding.otherDetailExist != null && binding.otherDetailExist!!) {
                newsWebView = binding.webView!!
            }
            newsWebView.loadUrl("about:blank")
        }

    }

    /**
     * Reloads the post URL from the postId argument with whatever newsTemplateUrl holds at that
     * moment, which is empty until the settings observer has run.
     */
    override fun onResume() {
        super.onResume()
        arguments?.let {
            val postId = it.getString("postId")
            if (binding != null) {
                var newsWebView: WebView = binding.newsWebView!!
                if (binding.otherDetailExist != null && binding.otherDetailExist!!) {
                    newsWebView = binding.webView!!
                }
                var urlToLoad = "${newsTemplateUrl}${postId}"
                newsWebView.loadUrl(urlToLoad)
            }
        }
    }

    /**
     * Dark mode is chosen by comparing the settings theme name with the dark_theme string. The
     * accent color tints both "see all" labels. In dark mode both web views get a black
     * background.
     */
    private fun setTheme(appSetting: AppSettings) {
        context?.let { context: Context ->
            binding.isDarkTheme = appSetting.theme.appTheme == getString(R.string.dark_theme)
            binding.navigationGalleryListFragment!!.setTextColor(Color.parseColor(appSetting.theme.accentColor))
            binding.navigationVideoListFragment!!.setTextColor(Color.parseColor(appSetting.theme.accentColor))
            // if app using dark theme, changed the background of the web views
            if (appSetting.theme.appTheme == getString(R.string.dark_theme)) {
                binding.webView!!.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                binding.newsWebView!!.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
            }
        }
    }

    /**
     * Only acts if the fragment still has a view at this point, blanking the webView page.
     */
    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<WebView>(R.id.webView)?.loadUrl("about:blank")
    }

    /**
     * Gives callers this fragment's NavController.
     */
    fun navController(): NavController = findNavController()
}
