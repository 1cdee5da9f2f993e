/*
 * Builds the detail screen for one show, taking its integer id from the "id" argument. The show
 * request waits for app settings: each successful settings emission applies the theme, sets
 * videoType and then asks for the show. A successful show result is stored in dataFeed, enables
 * the share menu and starts up to three follow-up requests for news, videos and a gallery. Each of
 * those arrives on its own LiveData and fills a horizontal row of at most ten items. The fields
 * dataFeed, videoType, galleryID and videoPlayerId carry state from these observers to the click
 * handlers, and every navigate call first checks that the current destination is still
 * show_feed_detail.
 */
package com.taltenor.vanilla.radioapp.ui.shows

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentShowDetailBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.NewsHorizontalAdapter
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.ui.common.ShowGalleryHorizontalAdapter
import com.taltenor.vanilla.radioapp.ui.common.VideoHorizontalAdapter
import com.taltenor.vanilla.radioapp.utils.ContentType
import com.taltenor.vanilla.radioapp.utils.NewsCategories
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.readMoreWebView
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.utils.trackSelectShowContentEvent
import com.taltenor.vanilla.radioapp.utils.trackSelectSocialLinkEvent
import com.taltenor.vanilla.radioapp.utils.trackShareShowEvent
import com.taltenor.vanilla.radioapp.viewmodel.ShowFeedDetailViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.ShowFeedDetail
import com.taltenor.vanilla.radioapp.vo.Status
import com.taltenor.vanilla.radioapp.vo.SubscriberLinks
import javax.inject.Inject
import timber.log.Timber

/**
 * Expects injection through Injectable to fill viewModelFactory before onActivityCreated builds
 * the view model, and expects the host activity to be MainActivity, because several calls cast
 * activity to it.
 */
class ShowFeedDetailFragment : BaseFragment(), Injectable {
    /**
     * Used once, in onActivityCreated, to get a ShowFeedDetailViewModel scoped to this fragment.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned only when arguments are present. The retry callback, socialBottomSheet and
     * onCreateOptionsMenu all read it, so any of them running before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ShowFeedDetailViewModel
    /**
     * Set in onCreateView and then read by every observer, by setTheme and by
     * redirectToNativeView.
     */
    var binding by autoCleared<FragmentShowDetailBinding>()
    /**
     * Created with this fragment at construction and passed to DataBindingUtil.inflate, so the
     * layout's binding adapters receive this component.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    /**
     * Stays null until a show with social links succeeds, so the click handler uses a safe call.
     * Each later success builds a new dialog and replaces the previous one.
     */
    private var socialSheet: BottomSheetDialog? = null
    /**
     * Holds the most recent successful show detail. While it is null, the news "see all" link, the
     * video list link and the share action do nothing.
     */
    private var dataFeed: ShowFeedDetail? = null
    /**
     * Each adapter field is replaced by a new adapter on every non-empty emission of its feed.
     */
    private var newsHorizontalAdapter: NewsHorizontalAdapter? = null
    private var videoHorizontalAdapter: VideoHorizontalAdapter? = null
    private var galleryHorizontalAdapter: ShowGalleryHorizontalAdapter? = null
    /**
     * Overwritten from appSettings.video.type. "wpb_video" or "oneCMSVideo" selects the playlist
     * flow through wpb_video. Any other value uses the show's own video item and opens YouTube
     * detail.
     */
    private var videoType = "wpb_video"
    /**
     * Stays "0" until a show with a non-empty gallery_id succeeds. Gallery clicks navigate with
     * whatever value it holds when they are tapped.
     */
    var galleryID = "0"
    /**
     * Filled from dataFeed.wpb_video.player_id when video items arrive. It keeps its previous
     * value, which starts as "", when the show has no player id.
     */
    var videoPlayerId: String = ""
    /**
     * Initial requests pass false. The first swipe refresh sets it to true and nothing sets it
     * back, so every later follow-up request from the show observer passes true.
     */
    private var noLoader:Boolean = false


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Uses the five-argument inflate so the custom dataBindingComponent is applied to this
        // layout.
        val dataBinding=  DataBindingUtil.inflate<FragmentShowDetailBinding>(inflater,R.layout.fragment_show_detail,container,false,dataBindingComponent)
        // The callback looks up viewModel only when retry is tapped. That is needed because
        // viewModel is not assigned until onActivityCreated, which runs after this method.
        dataBinding.setRetryCallback(object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        })
        binding = dataBinding
        return dataBinding.root
    }

    /**
     * Builds one tappable TextView row per link and appends the rows to subsciberLayout in list
     * order. Nothing is built if the fragment has no context. The dialog is only created here; the
     * showSocial click shows it.
     */
    @SuppressLint("InflateParams")
    private fun socialBottomSheet(subscriberLinks: List<SubscriberLinks>) {
        val ctx=context
        if(ctx!=null) {
            // Inflated with a null parent because the view becomes the dialog's content through
            // setContentView, which is why the InflateParams lint warning is suppressed.
            val view = layoutInflater.inflate(R.layout.bottomsheet_subsciber, null)
            val title = view.findViewById<View>(R.id.sheetTitle) as TextView
            title.text = getString(R.string.title_social_links)
            socialSheet = BottomSheetDialog(ctx)
            socialSheet!!.setContentView(view)
            socialSheet!!.setCanceledOnTouchOutside(true)
            socialSheet!!.setCancelable(true)

            // Reads the current settings value. If no settings data is loaded yet, the sheet keeps
            // its light colours.
            val settings=viewModel.appSettings.value?.data
            settings?.theme?.appTheme?.let {
                if(it==getString(R.string.dark_theme)){
                    // Looked up through the dialog, since after setContentView the inflated view
                    // is part of the dialog's hierarchy.
                    val layout: LinearLayout? = socialSheet?.findViewById(R.id.subsciberLayout)
                    layout?.setBackgroundColor(ContextCompat.getColor(ctx,R.color.dark_card_bg_color))
                    val title: TextView? = socialSheet?.findViewById(R.id.sheetTitle)
                    title?.setTextColor(ContextCompat.getColor(ctx,R.color.more_light_gray))
                }
            }

            // Loops over indices so each click listener captures its own index and reads that
            // entry's link when the row is tapped.
            for (child in subscriberLinks.indices) {
                val textView = TextView(ctx)
                textView.typeface = ResourcesCompat.getFont(ctx, R.font.sourcesanspro_regular)
                textView.text = subscriberLinks[child].name
                textView.setTextColor(ContextCompat.getColor(ctx, R.color.list_text_title_color))
                // setTextSize(float) is in scaled pixels, so this is 18sp. The top padding of 30
                // below is in raw pixels.
                textView.textSize = 18.0f
                textView.setPadding(0, 30, 0, 0)
                // The dark-theme check is repeated for each row and overrides the
                // list_text_title_color set above.
                val appSettings=viewModel.appSettings.value?.data
                appSettings?.theme?.appTheme?.let {
                    if(it==getString(R.string.dark_theme)){
                        textView.setTextColor(ContextCompat.getColor(ctx,R.color.more_light_gray))
                    }
                }

                textView.setOnClickListener {
                    // The tracking event is sent only when the link has a name. The view intent
                    // below is started in either case.
                    if(subscriberLinks[child].name!=null){
                        ctx.trackSelectSocialLinkEvent(ContentType.SHOW)
                    }
                    // Opens the link with ACTION_VIEW, so the system picks whichever app handles
                    // the parsed URI.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(subscriberLinks[child].link)))
                }
                val separator = View(ctx)
                separator.setBackgroundColor(ContextCompat.getColor(ctx, R.color.lightest_gray))
                // This is the same LinearLayout the dialog holds, because view was set as the
                // dialog's content above.
                val layout = view.findViewById<View>(R.id.subsciberLayout) as LinearLayout

                val layoutParams: LinearLayout.LayoutParams
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                layout.addView(textView, layoutParams)
            }
        }
    }

    /**
     * Sets the action bar to the generic shows title, which the show observer later replaces with
     * the show's own title. It then registers every observer and the swipe listener, but only when
     * a context and arguments exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).setActionBarTitle(getString(R.string.title_shows))
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initBaseFragment(Screen.SHOW_DETAIL)
        val ctx=context
        if(ctx!=null) {
            // All three rows start hidden. Each flag becomes true only when its feed returns a
            // non-empty list, and nothing here sets it back to false.
            binding.galleryFeed = false
            binding.newsFeed = false
            binding.videoFeed = false
            val args = arguments
            if (args != null) {
                // Bundle.getInt returns 0 when "id" is missing, so a missing argument requests
                // show 0.
                val showID = args.getInt("id")
                viewModel = ViewModelProvider(this, viewModelFactory).get(ShowFeedDetailViewModel::class.java)
                // Reacts only to SUCCESS with a non-empty list. Any other status leaves the news
                // row unchanged.
                viewModel.newsItems.observe(viewLifecycleOwner, Observer { resource ->
                    resource?.let {
                        when(resource.status){
                            Status.SUCCESS -> {
                                resource.data?.let { items ->
                                    if (items.isNotEmpty()) {
                                        binding.newsFeed = true
                                        // Caps the row at ten: with 25 items, subList(0, 10) shows
                                        // indexes 0 to 9, and with 7 items the list is passed
                                        // unchanged. subList is a view of the original list, not a
                                        // copy.
                                        newsHorizontalAdapter = NewsHorizontalAdapter(
                                            if (items.size > 10) items.subList(0, 10) else items, ctx,
                                            { newsItem: NewsFeedItem ->
                                                redirectToNativeView(newsItem)
                                            })
                                        val layoutManager =
                                            LinearLayoutManager(
                                                activity,
                                                LinearLayoutManager.HORIZONTAL, false
                                            )
                                        // Skipped when the fragment's view is gone, so the adapter
                                        // is built but not attached in that case.
                                        view?.let {
                                            // Reads dataFeed when tapped and opens the news list
                                            // with the show's category id, the show-news title and
                                            // an empty third argument.
                                            it.findViewById<TextView>(R.id.navigation_newsListFragment)?.setOnClickListener {
                                                dataFeed?.let { showFeed ->
                                                    if (navController().currentDestination?.id == R.id.show_feed_detail) {
                                                        navController().navigate(
                                                            ShowFeedDetailFragmentDirections.showNewsList(
                                                            showFeed.category_id!!,getString(R.string.title_shows_news),""))
                                                    }
                                                }
                                            }
                                            val newsFeedView = it.findViewById<View>(R.id.news_feed_view) as RecyclerView
                                            newsFeedView.layoutManager = layoutManager
                                            newsFeedView.adapter = newsHorizontalAdapter
                                        }
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                })
                // Unlike the news observer, this ignores the status and fills the row whenever the
                // data holds items.
                viewModel.videoItems.observe(viewLifecycleOwner, Observer { resource ->
                    resource?.let { videoFeed ->
                        videoFeed.data?.let { videoFeedDetail ->
                            if(videoFeedDetail.items.isNotEmpty()){
                                binding.videoFeed = true
                                val videoList=
                                    if(videoFeedDetail.items.size>10) videoFeedDetail.items.subList(0,10)
                                    else videoFeedDetail.items
                                // A null playlist id becomes "" so that it can be passed as a
                                // navigation argument.
                                val playListId=videoFeedDetail.playlistId?:""
                                // Reads dataFeed at emission time. Video requests are only made
                                // after a show succeeds, so dataFeed is normally already set.
                                dataFeed?.let { showDetail->
                                    showDetail.wpb_video?.player_id?.let {
                                        videoPlayerId= it
                                    }
                                }
                                videoHorizontalAdapter = VideoHorizontalAdapter(videoList, ctx,
                                    {videoId: String ->
                                        if (navController().currentDestination?.id == R.id.show_feed_detail) {
                                            // Compares videoType at tap time. With "oneCMSVideo",
                                            // the wpb detail opens with the video id, the playlist
                                            // id and videoPlayerId; with any other type, only the
                                            // video id goes to YouTube detail.
                                            if(videoType=="wpb_video"||videoType=="oneCMSVideo"){
                                                navController().navigate(ShowFeedDetailFragmentDirections.showWpbVideoDeatil(videoId,
                                                    playListId,videoPlayerId))
                                            }else{
                                                navController().navigate(ShowFeedDetailFragmentDirections.showYouTubeVideoDetail(videoId))
                                            }
                                        }
                                    })
                                val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false)
                                view?.let {
                                    // In the playlist flow the list opens only when the show has a
                                    // wpb_video. Otherwise it opens with the show's own video type
                                    // and id, and an empty player id.
                                    it.findViewById<TextView>(R.id.navigation_videoListFragment)?.setOnClickListener {
                                        if(navController().currentDestination?.id == R.id.show_feed_detail) {
                                            if (videoType == "wpb_video" || videoType == "oneCMSVideo") {
                                                dataFeed?.let { showDetail ->
                                                    if (showDetail.wpb_video != null) {
                                                        navController().navigate(
                                                            ShowFeedDetailFragmentDirections.showVideoList(videoType, playListId,videoPlayerId)
                                                        )
                                                    }
                                                }
                                            } else {
                                                dataFeed?.let { showDetail ->
                                                    showDetail.video?.let { videoItem ->
                                                        Timber.d("SHOW VIDEO ITEMS IDS${videoItem.type}---${videoItem.id}")
                                                        navController().navigate(
                                                            ShowFeedDetailFragmentDirections.showVideoList(
                                                                videoItem.type,
                                                                videoItem.id,""
                                                            )
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    val videoFeedView = it.findViewById<View>(R.id.video_feed_view) as RecyclerView
                                    videoFeedView.layoutManager=layoutManager
                                    videoFeedView.adapter=videoHorizontalAdapter
                                }
                            }
                        }
                    }
                })

                // Like the video observer, this ignores the status and fills the row whenever the
                // data holds items.
                viewModel.galleryDetails.observe(viewLifecycleOwner, Observer {
                    Timber.d("LOGGING GALLERY FEEDS SHOW")
                    it?.run{
                        this.data?.let { data ->
                            Timber.d(data.toString())
                            if (!data.items.isEmpty()) {
                                binding.galleryFeed = true
                                val items = if(data.items.size>10) data.items.subList(0,10) else data.items
                                // The clicked position is ignored: every item opens the whole
                                // gallery grid for galleryID.
                                galleryHorizontalAdapter = ShowGalleryHorizontalAdapter(items, ctx,
                                    { _: Int ->
                                        if (navController().currentDestination?.id == R.id.show_feed_detail) {
                                            navController().navigate(ShowFeedDetailFragmentDirections.showGalleryGrid(galleryID))
                                        }
                                    })
                                view?.let {
                                    it.findViewById<TextView>(R.id.navigation_galleryListFragment)?.setOnClickListener {
                                        if (navController().currentDestination?.id == R.id.show_feed_detail) {
                                            navController().navigate(ShowFeedDetailFragmentDirections.showGalleryGrid(galleryID))
                                        }
                                    }
                                    val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                                    val galleryFeedView = it.findViewById<View>(R.id.gallery_feed_view) as RecyclerView
                                    galleryFeedView.layoutManager = layoutManager
                                    galleryFeedView.adapter = galleryHorizontalAdapter
                                }
                            }
                        }
                    }

                })
                // Every emission first hides showLoader. SUCCESS keeps it hidden, and any other
                // status turns it back on below.
                viewModel.showFeedDetail.observe(viewLifecycleOwner, Observer { resource ->
                    binding.showFeedDetailResource = resource
                    binding.showLoader=false
                    if (resource?.status == Status.SUCCESS) {
                        resource.data?.let {
                            binding.showFeed = it
                            dataFeed = it
                            // The menu is enabled only after a success, so onCreateOptionsMenu,
                            // which reads viewModel, runs after it is initialized and share has
                            // data to send.
                            setHasOptionsMenu(true)
                            ctx.trackSelectShowContentEvent(it.id, it.link_url, it.title)
                            //ADD ADVERTISEMENT
                            loadBanner()
                            //News feed
                            if(it.category_id!=null){
                                // A news request needs a category_id that is both non-null and
                                // non-empty.
                                if(it.category_id!="")
                                    viewModel.setNewsCatRequest(it.category_id,10,noLoader)
                            }

                            //Video feed
                            if(videoType=="wpb_video" || videoType=="oneCMSVideo"){
                                      // isNullOrEmpty is true when wpb_video is null or its
                                      // playlist_id is null or empty, so the non-null assertion on
                                      // the next line is reached only with a wpb_video present.
                                      if(!(it.wpb_video?.playlist_id.isNullOrEmpty())){
                                          viewModel.setVideoRequest(videoType,10,it.wpb_video!!.playlist_id,noLoader)
                                      }
                            }else{
                                it.video?.let { videoItem->
                                    if(videoItem.id != "" && videoItem.id != null && videoItem.type != "" && videoItem.type != null) {
                                        Timber.d("Shows VIDEO DETAIL ${it.video}")
                                        viewModel.setVideoRequest(videoItem.type,10,videoItem.id,noLoader)
                                    }
                                }
                            }
                            //Gallery details feed
                            it.gallery_id?.let {id->
                                if(it.gallery_id!="") {
                                    galleryID=id
                                    viewModel.setGalleryDetailRequest(id,10,noLoader)
                                }
                            }
                            // With links, the sheet is rebuilt and the button opens it. With none,
                            // the button is hidden.
                            if (!it.social_links.isEmpty()) {
                                socialBottomSheet(it.social_links)
                                binding.showSocial.setOnClickListener {
                                    socialSheet?.show()
                                }
                            }else {
                                binding.showSocial.visibility = View.GONE
                            }
                            // Hands the description, its web view, the read-more label and the
                            // scroll view to the activity extension that renders it.
                            activity?.let { activity->
                                activity.readMoreWebView(ctx,binding.webViewDesc,it.description,binding.readMoreDesc,binding.scrollView)
                            }
                            (activity as MainActivity).setActionBarTitle(it.title)
                            // Applies the pending binding changes, such as showFeed, at once
                            // rather than on the next frame.
                            binding.executePendingBindings()
                        }
                        // The refresh indicator is cleared on SUCCESS or ERROR.
                        binding.swipeContainer.isRefreshing=false
                    }else {
                        // LOADING keeps the swipe indicator spinning; only ERROR stops it here.
                        binding.showLoader = true
                        if (resource?.status == Status.ERROR) binding.swipeContainer.isRefreshing=false
                    }
                })
                // Settings arrive before the show is requested: the theme and videoType are
                // applied first, then setShowFeedDetailRequest runs. This repeats on every SUCCESS
                // emission, and until then videoType keeps its "wpb_video" default.
                viewModel.appSettings.observe(viewLifecycleOwner, Observer {
                    // Only SUCCESS goes on. The show request sits outside data?.let, so it is made
                    // even when the settings data is null.
                    if (it?.status == Status.SUCCESS) {
                        it.data?.let{appSettings->
                            setTheme(appSettings)
                            appSettings.video?.let { videoInfo->
                                videoType=videoInfo.type
                            }
                        }
                        viewModel.setShowFeedDetailRequest(showID)
                    }
                })

                //Swipe layout
                activity?.let {
                    // Runs when the observers are registered, when the settings value may still be
                    // null. setTheme repeats this call with the loaded accent color.
                    it.setSwipeLayoutHeight(binding.swipeContainer,viewModel.appSettings.value?.data?.theme?.accentColor)
                }
                // A refresh switches later requests to noLoader and reloads the show with the
                // second argument true. The show observer's SUCCESS branch then reissues the news,
                // video and gallery requests.
                binding.swipeContainer.setOnRefreshListener {
                    noLoader=true
                    viewModel.setShowFeedDetailRequest(showID,true)
                }
            }
        }
    }

     /**
      * Routes a tapped news item: open_in_browser items go to a custom tab, podcasts go to the
      * activity, and every other item goes to a destination chosen by comparing post_type with
      * string resources.
      */
     fun redirectToNativeView(item: NewsFeedItem) {
         // The loading view is made visible before the destination is checked, and hidden again
         // where nothing navigates from here.
         binding.loadingView.visibility=View.VISIBLE
         when(navController().currentDestination?.id) {
             R.id.show_feed_detail -> {
                 if(item.open_in_browser){
                     binding.loadingView.visibility=View.GONE
                     // A null link_url opens nothing, but the loading view has already been
                     // hidden.
                     item.link_url?.let {
                         (activity as MainActivity).redirectUsingCustomTab(it)
                     }
                 }else {
                     when {
                         // The show destination takes an Int, so the item's id is converted with
                         // toInt.
                         item.post_type == getString(R.string.post_type_for_show) ->
                             navController().navigate(
                                 ShowFeedDetailFragmentDirections.showShowsDetail(item.id.toInt())
                             )
                         item.post_type == getString(R.string.post_type_for_gallery) ->
                             navController().navigate(
                                 ShowFeedDetailFragmentDirections.showGalleryGrid(item.id)
                             )
                         item.post_type == getString(R.string.post_type_for_wpb_video) ->
                             navController().navigate(
                                 ShowFeedDetailFragmentDirections.showWpbVideoDetail(item.id,"","")
                             )
                         // The podcast is loaded by the activity while this fragment stays, so the
                         // loading view is hidden here.
                         item.post_type == getString(R.string.post_type_for_podcast) -> {
                             binding.loadingView.visibility=View.GONE
                             (activity as MainActivity).loadEpisodeDetail(
                                 item.id, NewsCategories.BLOGS.categoryId, NewsCategories.BLOGS.categoryName
                             )
                         }
                         item.post_type == getString(R.string.post_type_for_event) ->
                             navController().navigate(
                                 ShowFeedDetailFragmentDirections.eventDetailFragment(
                                     item.id,
                                     item.link_url.toString(),
                                     item.title.toString()
                                 )
                             )
                         else -> navController().navigate(
                             ShowFeedDetailFragmentDirections.showNewsDetail(
                                 item.id,
                                 NewsCategories.BLOGS.categoryId,
                                 NewsCategories.BLOGS.categoryName
                             )
                         )
                     }
                 }
             }
             else -> binding.loadingView.visibility=View.GONE
         }
     }

    /**
     * Wraps findNavController so the listeners above read the current destination and navigate
     * through one call.
     */
    fun navController(): NavController = findNavController()

    /**
     * Tints the share icon with the theme's primaryTextColor when settings are loaded; otherwise
     * the icon keeps its own color.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_share, menu)
        super.onCreateOptionsMenu(menu, inflater)
        //Tint Menu
        val drawble = menu.findItem(R.id.sharePost).icon
        // The drawable is wrapped so the tint can be applied to it.
        val tintedDrawable = DrawableCompat.wrap(drawble)
        viewModel.appSettings.value?.data?.theme?.primaryTextColor?.let {
            DrawableCompat.setTint(tintedDrawable, Color.parseColor(it))
        }
        menu.findItem(R.id.sharePost).icon= tintedDrawable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for sharePost even when dataFeed is null, so the event is consumed without
        // sharing anything.
        if(item.itemId==R.id.sharePost){
            dataFeed?.let {
                val url=it.link_url
                context?.let { ctx ->
                    ctx.trackShareShowEvent(it.id, url, it.title)
                }

                // Sends link_url as the text with a fixed subject, and createChooser always shows
                // the app picker.
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = getString(R.string.share_type)
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,  getString(R.string.sharing_url_label))
                sharingIntent.putExtra(Intent.EXTRA_TEXT, it.link_url)
                startActivity(Intent.createChooser(sharingIntent,
                    getString(R.string.share_via_label)))
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every settings SUCCESS, before the show request, so the colours are in place before
     * the show data binds.
     */
    private fun setTheme(appSetting: AppSettings) {
        // The dark theme applies only when appTheme exactly equals the dark_theme string resource.
        binding.isDarkTheme=appSetting.theme.appTheme==getString(R.string.dark_theme)
        activity?.let {
            it.setSwipeLayoutHeight(binding.swipeContainer,appSetting.theme.accentColor)
        }
        // Color.parseColor accepts forms such as "#RRGGBB", so an accent of "#1E88E5" colours
        // these links with red 0x1E, green 0x88 and blue 0xE5.
        binding.navigationNewsListFragment.setTextColor(Color.parseColor(appSetting.theme.accentColor))
        binding.navigationVideoListFragment.setTextColor(Color.parseColor(appSetting.theme.accentColor))
        binding.navigationGalleryListFragment.setTextColor(Color.parseColor(appSetting.theme.accentColor))
        binding.showSocial.setTextColor(Color.parseColor(appSetting.theme.accentColor))
        binding.readMoreDesc.setTextColor(Color.parseColor(appSetting.theme.accentColor))
        val ctx=context
        if(ctx!=null) {
            // Only the dark theme changes the web view background; the light theme leaves it as it
            // is.
            if (appSetting.theme.appTheme == getString(R.string.dark_theme)) {
                //Change web view bg
                binding.webViewDesc.setBackgroundColor(ContextCompat.getColor(ctx, R.color.black))
            }
        }
    }

}
