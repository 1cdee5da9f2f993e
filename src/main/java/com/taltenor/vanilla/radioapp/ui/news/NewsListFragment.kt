/*
 * Shows a category's news feed in a swipe-to-refresh list and routes taps on its items to a detail
 * screen, an episode view or a browser tab. onCreateView inflates the binding and wires its retry
 * action to the view model. onActivityCreated reads the category arguments, observes the feed and
 * the app settings, and starts the first load. Each successful feed result builds a new card
 * adapter so it picks up the current dark-theme flag, and each successful settings result updates
 * that flag and reloads the banner ad.
 */
package com.taltenor.vanilla.radioapp.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdSize
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentNewsListBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.NewsListViewModel
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject

class NewsListFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    private lateinit var newsFeedViewModel: NewsListViewModel
    /**
     * The same component is passed to the layout inflation and to every NewsCardAdapter built
     * here.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    var binding: FragmentNewsListBinding by autoCleared()

    private var adapter: NewsCardAdapter by  autoCleared()

    private var catName = ""
    /**
     * Stays 0 when no newsCatID argument is given, and is passed on to podcast and news detail
     * navigation.
     */
    private var catID = 0

    /**
     * Adapters built before settings arrive get false, because the flag is copied into each
     * adapter when it is created.
     */
    private var isDarkTheme = false

    private var noLoader = false
    /**
     * Filled into the ad query string once settings load.
     */
    private var categories = ""


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // uses the DataBindingUtil to inflate
        val dataBinding = DataBindingUtil.inflate<FragmentNewsListBinding>(
            inflater,
            R.layout.fragment_news_list,
            container,
            false,
            dataBindingComponent
        )

        // set the retryCallback for this binding for error handling
        dataBinding.setRetryCallback(object : RetryCallback {
            override fun retry() {
                // The retry button in the layout reloads through the view model's secondary feed.
                newsFeedViewModel.secondaryRetry()
            }
        })
        binding = dataBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).setActionBarTitle(getString(R.string.title_latest_news))
        // Called here without ad parameters and again with a banner size and query once settings
        // arrive.
        initBaseFragment(Screen.NEWS_LIST)
        context ?: return
        // Without a context or arguments, no observers are attached and nothing loads.
        val args = arguments ?: return
        if (args.getString("newsCatID") != null) {
            // The ID comes in as a string, so a non-numeric value throws NumberFormatException.
            catID = args.getString("newsCatID").toString().toInt()
        }

        // An empty or missing title keeps the latest-news title set above.
        if (args.getString("newsCatTitle") != null && args.getString("newsCatTitle") != "") {
            catName = args.getString("newsCatTitle").toString()
            (activity as MainActivity).setActionBarTitle(catName)
        }

        if (args.getString("categories") != null) {
            categories = args.getString("categories").toString()
        }


        binding.newsList.isNestedScrollingEnabled = false
        binding.newsList.setHasFixedSize(true)
        binding.newsList.setItemViewCacheSize(20)

        newsFeedViewModel = ViewModelProvider(this, viewModelFactory).get(NewsListViewModel::class.java)


        newsFeedViewModel.secondaryNewsItems.observe(viewLifecycleOwner, Observer { result ->
            binding.newsFeedResource = result
            binding.showLoader = false
            // The loader stays visible for loading, error and null results alike.
            if(result?.status != Status.SUCCESS){
                binding.showLoader = true
            }
            if (result?.status == Status.SUCCESS) {
                // A fresh adapter is built on every success so it uses the isDarkTheme value
                // current at that moment.
                val adapter = NewsCardAdapter(
                    dataBindingComponent = dataBindingComponent,
                    appExecutors = appExecutors,
                    isDarkTheme = isDarkTheme,
                    repoClickCallback = { feedItem ->
                        redirectToNativeView(feedItem)
                    }
                )
                binding.newsList.adapter = adapter
                this.adapter = adapter
                // Null data leaves the new adapter empty.
                result.data?.let {
                    adapter.submitList(it)
                }
            }
            // The refresh spinner stops after every result, whether it succeeded or not.
            binding.swipeContainer.isRefreshing = false
            binding.executePendingBindings()
        })

        newsFeedViewModel.appSettings.observe(viewLifecycleOwner, Observer { result ->
            if(result?.status==Status.SUCCESS){
                result.data?.let {
                    // The theme counts as dark only when it equals the dark_theme string resource
                    // exactly.
                    isDarkTheme = (it.theme.appTheme==getString(R.string.dark_theme))
                    binding.isDarkTheme = isDarkTheme
                    // For example, a categories argument becomes part of the query passed with the
                    // banner ad.
                    val vastQuery = getString(R.string.vast_query_string_post_list, categories)
                    initBaseFragment(Screen.NEWS_LIST, AdSize.BANNER, vastQuery)
                    loadBanner()
                }
            }
        })

        // The feed loads only when a category ID was passed, so without one the list stays empty.
        if (args.getString("newsCatID") != null) {
            catID = args.getString("newsCatID").toString().toInt()
            newsFeedViewModel.load(catID,true)
        }
        // The accent color is read from the settings value cached at this moment, which may still
        // be null.
        activity?.let { activity ->
            activity.setSwipeLayoutHeight(binding.swipeContainer, newsFeedViewModel.appSettings.value?.data?.theme?.accentColor)
        }

        // A swipe reloads the same category ID.
        binding.swipeContainer.setOnRefreshListener {
            noLoader=true
            newsFeedViewModel.load(catID,true)
        }

    }

    /**
     * handle the item click.
     */
    fun redirectToNativeView(item: NewsFeedItem) {
        // A tap is ignored when the navigation graph has no current destination.
        val destinationId = navController().currentDestination?.id ?: return
        //show the loading view
        binding.loadingView.visibility=View.VISIBLE
        // Taps are handled only while the list is the current destination, and any other
        // destination just hides the loading view again.
        when (destinationId)  {
            R.id.newsListFragment -> {
                // The browser flag wins over every post type, and a null link only hides the
                // loader.
                if (item.open_in_browser) {
                    binding.loadingView.visibility=View.GONE
                    if (item.link_url != null) {
                         (activity as MainActivity).redirectUsingCustomTab(item.link_url)
                    }
                    // check the post type and navigate
                } else if (item.post_type == getString(R.string.post_type_for_show)) {
                    // Show detail takes an Int, so the item ID is converted here.
                    navController().navigate(NewsListFragmentDirections.showShowsDetail(item.id.toInt()))
                } else if (item.post_type == getString(R.string.post_type_for_gallery)) {
                    navController().navigate(NewsListFragmentDirections.showGalleryGrid(item.id))
                } else if (item.post_type == getString(R.string.post_type_for_wpb_video)) {
                    navController().navigate(NewsListFragmentDirections.showWpbVideoDetail(item.id,"",""))
                } else if (item.post_type == getString(R.string.post_type_for_podcast)) {
                    // Podcasts are opened by the activity rather than by navigation, so the loader
                    // is hidden first.
                    binding.loadingView.visibility=View.GONE
                    (activity as MainActivity).loadEpisodeDetail(item.id,catID.toString(), catName)
                } else if (item.post_type == getString(R.string.post_type_for_event)) {
                    // A null link or title is passed on as the text "null".
                    navController().navigate(NewsListFragmentDirections.eventDetailFragment(item.id,item.link_url.toString(),item.title.toString()))
                } else {
                    // Any post type not matched above opens the news detail screen.
                    navController().navigate(NewsListFragmentDirections.showNewsDetail(item.id,catID.toString(), catName))
                }
                // Returning here leaves the loading view visible while navigation runs.
                return
            }
        }
        binding.loadingView.visibility=View.GONE
    }

    fun navController(): NavController {
        return findNavController()
    }
}
