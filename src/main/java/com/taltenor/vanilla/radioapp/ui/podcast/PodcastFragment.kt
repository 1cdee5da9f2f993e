/*
 * Shows the podcast screen: a horizontal row of podcast categories, a list of podcast feeds and a
 * search box that filters the loaded feeds by title. onActivityCreated gets PodcastCategoriesVM
 * and then, in order, observes app settings for theme and title, loads and observes categories,
 * loads and observes feeds, and wires the search box. Tapping a category stores it in
 * podcastCategory and reloads the feeds for it, and each feed result is cached so that search and
 * clearing the search can swap lists without reloading. retryEndPoint records which load was
 * started last, so the retry button knows what to reload.
 */
package com.taltenor.vanilla.radioapp.ui.podcast

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentPodcastBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.viewmodel.PodcastCategoriesVM
import com.taltenor.vanilla.radioapp.vo.PodcastCategory
import com.taltenor.vanilla.radioapp.vo.PodcastFeedItem
import com.taltenor.vanilla.radioapp.vo.Status
import androidx.lifecycle.ViewModelProvider
import com.taltenor.vanilla.radioapp.AppExecutors
import java.util.Locale
import javax.inject.Inject

/**
 * The podcast feed fragment for the app.
 */
class PodcastFragment : BaseFragment(), Injectable {

    /**
     * Passed to both list adapters when they are built.
     */
    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * True only while the latest category emission succeeded with a non-empty list; an empty
     * search query uses it to decide whether to show the category row and which cached list to
     * restore.
     */
    private var isCategory = false

    private lateinit var podcastCategoriesVM: PodcastCategoriesVM

    /**
     * The category chosen by the user, or null before any tap; it picks the feed filter in
     * callFeedsEndPoint and the preselected chip position when categories are bound again.
     */
    var podcastCategory: PodcastCategory? = null

    private var podcastCategoryAdapter: PodcastCategoryAdapter? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Feeds loaded with no category or with "All"; filter searches only this list, so a search
     * shows matches from all feeds even while a category is selected.
     */
    private var allPodcastFeedItem: MutableList<PodcastFeedItem> = mutableListOf()
    /**
     * Most recent non-empty feed result, whatever category it was loaded for.
     */
    private var catPodcastFeedItem: MutableList<PodcastFeedItem> = mutableListOf()

    /**
     * Either "category" or "feed", depending on which setup step ran last; after onActivityCreated
     * it is "feed", because setPodcastsList runs after setCategoryList.
     */
    private var retryEndPoint = ""

    /**
     * For data binding module
     */
    private var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    /**
     * For data binding
     */
    internal var binding by autoCleared<FragmentPodcastBinding>()

    /**
     * For data binding for podcast feeds
     */
    internal var adpPodcastFeeds by autoCleared<PodcastListAdapter>()

    /**
     * Inflate the layout and set up the retry and see-more actions
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing dataBindingComponent lets the layout's binding adapters work with this fragment.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_podcast,
            container, false, dataBindingComponent
        )



        binding.retryCallback = object : RetryCallback {
            override fun retry() {
                // Any other value, including the initial empty string, retries only the feeds.
                when (retryEndPoint) {
                    "category" -> {
                        podcastCategoriesVM.retryCategories()
                    }
                    "feed" -> {
                        // A feed retry also reloads the categories if they had failed, so one tap
                        // can recover both sections.
                        if (podcastCategoriesVM.podcastCategory.value?.status == Status.ERROR) {
                            podcastCategoriesVM.retryCategories()
                        }
                        podcastCategoriesVM.retryFeeds()
                    }
                    else -> {
                        podcastCategoriesVM.retryFeeds()
                    }
                }
            }

        }

        binding.tvSeeMoreCategory.setOnClickListener {
            navController().navigate(PodcastFragmentDirections.seeMorePodcastCategory())
        }

        return binding.root
    }

    /**
     * Observe app settings to apply the theme and the title
     *
     */
    private fun getConfigSetting() {
        // Every successful settings emission applies the theme again; Color.parseColor throws
        // IllegalArgumentException if accentColor is not a parseable colour string.
        podcastCategoriesVM.appSettings.observe(viewLifecycleOwner, Observer {
            if (it != null && it.status == Status.SUCCESS && it.data != null) {
                binding.isDarkTheme = it.data.theme.appTheme == this.getString(R.string.dark_theme)
                binding.tvSeeMoreCategory.setTextColor(Color.parseColor(it.data.theme.accentColor))

                // Must run after isDarkTheme is set, because setTheme reads it.
                setTheme()

                // Set app title
                if (it.data.navigationLabels?.podcasts != null) {
                    (activity as MainActivity).setActionBarTitle(it.data.navigationLabels.podcasts)
                }
            }
        })
    }

    /**
     * Set theme for views under this fragment
     *
     */
    private fun setTheme() {
        // Reaches into the SearchView's internal text field and magnifier icon through AppCompat's
        // ids, because SearchView has no direct colour setters for them.
        val searchEditText = binding.svPodcastCategory.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        val searchIcon = binding.svPodcastCategory.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
        searchEditText.textSize = 16f
        // isDarkTheme is nullable, so a null value falls through to the light styling.
        if (binding.isDarkTheme == true) {
            binding.tvNoPodcastResult.setTextColor(ContextCompat.getColorStateList(context!!, R.color.white))
            // The hint is coloured with an HTML font tag because the search text colour set below
            // does not apply to the hint.
            binding.svPodcastCategory.queryHint = HtmlCompat.fromHtml("<font color = #8C8C8E>" + resources.getString(R.string.title_search) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            searchEditText.setTextColor(ContextCompat.getColorStateList(context!!, R.color.white))
            searchIcon.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.search_white)
        } else {
            binding.tvNoPodcastResult.setTextColor(ContextCompat.getColorStateList(context!!, R.color.black))
            binding.svPodcastCategory.queryHint = HtmlCompat.fromHtml("<font color = #000000>" + resources.getString(R.string.title_search) + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            searchEditText.setTextColor(ContextCompat.getColorStateList(context!!, R.color.black))
            searchIcon.backgroundTintList = ContextCompat.getColorStateList(context!!, R.color.selected_dark_gray)
        }
    }

    /**
     * Get podcast category list
     *
     */
    private fun setCategoryList() {
        val horizontalLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.rvCategories.layoutManager = horizontalLayoutManager
        retryEndPoint = "category"
        // Starts the load before observing; the observer below receives whatever the view model
        // emits.
        podcastCategoriesVM.loadCategories(false)
        podcastCategoriesVM.podcastCategory.observe(viewLifecycleOwner, Observer {
            // Defaults to the first chip, which is "All" once it has been inserted.
            var pos = 0
            binding.showLoader = false
            // The loader stays visible for every status other than SUCCESS, including a null
            // resource.
            if (it?.status != Status.SUCCESS) {
                binding.showLoader = true
            }
            if(it != null) {
                if (it.status == Status.SUCCESS && it.data != null && it.data.isNotEmpty()) {
                    isCategory = true
                    binding.llCategory.visibility = View.VISIBLE
                    binding.tvPodcastFeedTitle.visibility = View.VISIBLE
                    val category = PodcastCategory(resources.getString(R.string.all))
                    // Adds the "All" entry at index 0 of the emitted list in place; the check
                    // stops a repeated emission of the same list from getting a second "All".
                    if(it.data[0]?.category != resources.getString(R.string.all)) {
                        it.data.add(0, category)
                    }
                    binding.podcastCategoryRS = it
                    if (podcastCategory != null) {
                        // indexOf uses equality on PodcastCategory and gives -1 if the stored
                        // category is no longer in the list.
                        pos = it.data.indexOf(podcastCategory!!)
                    }
                    // A new adapter is built on each emission so that it uses the current theme
                    // and selection; the click is ignored unless the podcasts screen is still the
                    // current destination, which blocks taps made during a navigation.
                    val adapter = PodcastCategoryAdapter(dataBindingComponent, appExecutors, binding.isDarkTheme, pos) {
                        val navController = findNavController()
                        if(navController.currentDestination?.id == R.id.navigation_podcasts) {
                            podcastCategory = it
                            // Reloads the feeds for the tapped category through the same path as
                            // the first load.
                            setPodcastsList()
                        }
                    }
                    binding.rvCategories.adapter = adapter
                    podcastCategoryAdapter = adapter
                    adapter.submitList(it.data)
                } else {
                    // A failed or empty category result hides the category row and the feed title.
                    isCategory = false
                    binding.llCategory.visibility = View.GONE
                    binding.tvPodcastFeedTitle.visibility = View.GONE
                }
            }
            // Applies the binding changes at once, so visibility and list data are updated
            // together.
            binding.executePendingBindings()
        })
    }

    /**
     * Get podcast feed for list of podcasts
     *
     */
    internal fun setPodcastsList() {
        binding.podcastList.isNestedScrollingEnabled = false
        binding.podcastList.setHasFixedSize(true)
        // Keeps up to 20 off-screen rows built, so scrolling back does not rebind them.
        binding.podcastList.setItemViewCacheSize(20)

        retryEndPoint = "feed"
        // Sets the feed title and starts the load before the observer is attached.
        callFeedsEndPoint()

        // Every emission, including loading and error, is bound to podcastFeedsRS and hides the
        // loader.
        podcastCategoriesVM.podcastFeeds.observe(viewLifecycleOwner, Observer {
            binding.podcastFeedsRS = it
            binding.showLoader = false
            if(it != null) {
                if (it.status == Status.SUCCESS) {
                    // Tapping a feed opens its detail screen with the feed id, "0" and null, again
                    // only while the podcasts screen is current.
                    val adapter = PodcastListAdapter(dataBindingComponent, appExecutors, binding.isDarkTheme) {
                        val navController = findNavController()
                        if(navController.currentDestination?.id == R.id.navigation_podcasts) {
                            findNavController().navigate(
                                PodcastFragmentDirections.showPodcastDetail(
                                    it.id,
                                    "0", null
                                )
                            )
                        }
                    }
                    binding.podcastList.adapter = adapter
                    adpPodcastFeeds = adapter
                    if (it.data != null && !it.data.isEmpty()) {
                        // The result is kept as the list to restore when the search box is
                        // cleared.
                        catPodcastFeedItem = it.data as MutableList<PodcastFeedItem>
                        binding.tvNoPodcastResult.visibility = View.GONE
                        binding.podcastList.visibility = View.VISIBLE
                        // The feed title comes back only when the category row is showing.
                        if (binding.llCategory.visibility == View.VISIBLE) {
                            binding.tvPodcastFeedTitle.visibility = View.VISIBLE
                        }
                        adpPodcastFeeds.submitList(catPodcastFeedItem)
                        // For a specific category the method returns early, so allPodcastFeedItem
                        // keeps the last all-feeds result for searching.
                        if (podcastCategory?.category != null && podcastCategory?.category!!.isNotEmpty() && podcastCategory?.category != resources.getString(R.string.all)) {
                            binding.executePendingBindings()
                            return@Observer
                        } else {
                            // A fresh copy replaces the cache, so later changes to it do not touch
                            // the emitted list.
                            allPodcastFeedItem = mutableListOf()
                            allPodcastFeedItem.addAll(it.data)
                        }
                    } else {
                        // An empty result names the selected category in the message (including
                        // "All") or shows a generic message if none was picked.
                        if (podcastCategory != null) {
                            val noResultStr = getString(R.string.no_category_result)
                            val noResultTxt = String.format(noResultStr, podcastCategory?.category)
                            binding.tvNoPodcastResult.text = noResultTxt
                        } else {
                            binding.tvNoPodcastResult.text = getString(R.string.no_podcast_result)
                        }
                        binding.tvNoPodcastResult.visibility = View.VISIBLE
                        binding.podcastList.visibility = View.GONE
                        binding.tvPodcastFeedTitle.visibility = View.GONE
                    }

                }
            }
            binding.executePendingBindings()
        })
    }

    /**
     * Call appropriate feed end point, based on category selected
     *
     */
    private fun callFeedsEndPoint() {
        // Only a non-empty category other than "All" is sent as a filter. For example, "News" sets
        // the title to "News" and calls loadFeeds(0, "News", false), while null, empty or "All"
        // calls loadFeeds(0, "", false).
        if (podcastCategory?.category != null && podcastCategory?.category!!.isNotEmpty() && podcastCategory?.category != resources.getString(
                R.string.all
            )) {
            binding.tvPodcastFeedTitle.text = podcastCategory?.category
            podcastCategoriesVM.loadFeeds(0, podcastCategory?.category!!, false)
        } else {
            binding.tvPodcastFeedTitle.text = getString(R.string.all)
            podcastCategoriesVM.loadFeeds(0, "", false)
        }
    }

    /**
     * Initialize search item for searching podcasts
     *
     */
    private fun setSearchControl() {
        // The adapter is set once the feed loads, so the query's saved text is not restored into
        // this listener when the fragment comes back from the back stack.
        binding.svPodcastCategory.isSaveFromParentEnabled = false
        binding.svPodcastCategory.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Hides the keyboard on submit; returning false lets SearchView carry on with its
            // default handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                val inputMethodManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(
                    binding.svPodcastCategory.windowToken, 0
                )
                // An empty query restores the cached list that matches the current category state,
                // without a reload.
                if (query.isEmpty()) {
                    binding.tvNoPodcastResult.visibility = View.GONE
                    binding.podcastList.visibility = View.VISIBLE
                    if (!isCategory) {
                        binding.llCategory.visibility = View.GONE
                        binding.tvPodcastFeedTitle.visibility = View.GONE
                        adpPodcastFeeds.submitList(allPodcastFeedItem)
                    } else {
                        binding.llCategory.visibility = View.VISIBLE
                        binding.tvPodcastFeedTitle.visibility = View.VISIBLE
                        adpPodcastFeeds.submitList(catPodcastFeedItem)
                    }
                } else {
                    // Any text hides the category row while the results are filtered.
                    binding.llCategory.visibility = View.GONE
                    filter(query)
                }
                return false
            }

            // Does the same as submit on every keystroke but keeps the keyboard open; the safe
            // cast makes the list update a no-op when the RecyclerView has no PodcastListAdapter.
            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) {
                    binding.tvNoPodcastResult.visibility = View.GONE
                    binding.podcastList.visibility = View.VISIBLE
                    if (!isCategory) {
                        binding.llCategory.visibility = View.GONE
                        binding.tvPodcastFeedTitle.visibility = View.GONE
                        (binding.podcastList.adapter as? PodcastListAdapter)?.submitList(allPodcastFeedItem)
                    } else {
                        binding.llCategory.visibility = View.VISIBLE
                        binding.tvPodcastFeedTitle.visibility = View.VISIBLE
                        (binding.podcastList.adapter as? PodcastListAdapter)?.submitList(catPodcastFeedItem)
                    }
                } else {
                    binding.llCategory.visibility = View.GONE
                    filter(newText)
                }
                return false
            }
        })
    }

    /**
     * Filter feeds based on search text
     *
     * @param charText
     */
    internal fun filter(charText: CharSequence?) {
        // Matches by case-insensitive substring on the title using the default locale. For
        // example, "tech" matches "Daily TECH News". A null or empty query returns the whole
        // all-feeds cache.
        val filteredList: MutableList<PodcastFeedItem> = mutableListOf()
        if (charText == null || charText.isEmpty()) {
            filteredList.addAll(allPodcastFeedItem)
        } else {
            val searchResults = ArrayList<PodcastFeedItem>()
            for (item in allPodcastFeedItem) {
                val text = item.title
                if (text.lowercase(Locale.getDefault())
                        .contains(charText.toString().lowercase(Locale.getDefault())
                        )) {
                    searchResults.add(item)
                }
            }
            filteredList.addAll(searchResults)
        }
        // The feed title is hidden for every search result, including when nothing matches.
        binding.tvPodcastFeedTitle.visibility = View.GONE
        if (filteredList.size > 0) {
            binding.tvNoPodcastResult.visibility = View.GONE
            binding.podcastList.visibility = View.VISIBLE
            (binding.podcastList.adapter as? PodcastListAdapter)?.submitList(filteredList)
        } else {
            // The query is put into the no-result message through the string resource's format.
            val noResultTxt = String.format(getString(R.string.no_search_result), charText)
            binding.tvNoPodcastResult.visibility = View.VISIBLE
            binding.podcastList.visibility = View.GONE
            binding.tvNoPodcastResult.text = noResultTxt
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).setActionBarTitle(
            getString(R.string.title_podcasts)
        )

        // Must run before the view model calls below.
        initBaseFragment(Screen.PODCASTS)

        // All view-model setup is skipped when the fragment is not attached to a context.
        if (context != null) {
            podcastCategoriesVM = ViewModelProvider(
                this, viewModelFactory
            ).get(PodcastCategoriesVM::class.java)

            loadBanner()

            // Settings are observed before the lists are built, so adapters can use isDarkTheme
            // once it is set.
            getConfigSetting()

            setCategoryList()

            // Runs after setCategoryList, so retryEndPoint ends as "feed".
            setPodcastsList()

            setSearchControl()
        }
    }

    /**
     * Wraps findNavController for the see-more click handler.
     */
    fun navController(): NavController = findNavController()

}
