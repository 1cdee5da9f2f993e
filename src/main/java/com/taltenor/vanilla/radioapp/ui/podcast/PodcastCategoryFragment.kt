/*
 * Shows the podcast category list screen. The view model loads app settings and categories, and
 * two observers turn these into a theme flag and a list adapter. onCreateView inflates the layout
 * and wires retry. onActivityCreated then gets the view model, starts loading, observes both
 * streams and sets up pull-to-refresh. Tapping a category navigates to the podcast list for that
 * category.
 */
package com.taltenor.vanilla.radioapp.ui.podcast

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
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentPodcastCategoryBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.viewmodel.PodcastCategoryListViewModel
import com.taltenor.vanilla.radioapp.vo.PodcastCategory
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject

class PodcastCategoryFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appExecutors: AppExecutors

    private lateinit var podcastCategoryListViewModel: PodcastCategoryListViewModel

    private var noLoader: Boolean = false

    private var binding by autoCleared<FragmentPodcastCategoryBinding>()
    /**
     * Created when the fragment is constructed and handed both to the layout inflation and to each
     * list adapter.
     */
    private var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    private var podcastCategoryListAdapter by autoCleared<PodcastCategoryListAdapter>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<FragmentPodcastCategoryBinding>(
            inflater,
            R.layout.fragment_podcast_category,
            container,
            false,
            dataBindingComponent
        )
        binding = dataBinding
        // The callback reads podcastCategoryListViewModel only when it runs, because that field is
        // assigned later in onActivityCreated. A retry before then would find the field
        // uninitialized.
        binding.retryCallback = object : RetryCallback {
            override fun retry() {
                podcastCategoryListViewModel.retry()
            }
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).setActionBarTitle(getString(R.string.title_podcast_categories))
        initBaseFragment(Screen.PODCASTS_CATEGORIES)
        // All setup runs only while the fragment has a context. Without one, no view model is
        // created and nothing is observed.
        context?.let {
            binding.podcastCategoryList.isNestedScrollingEnabled = false
            binding.podcastCategoryList.setHasFixedSize(true)
            // Keeps up to 20 off-screen rows bound, so scrolling back to them needs no rebinding.
            binding.podcastCategoryList.setItemViewCacheSize(20)
            podcastCategoryListViewModel = ViewModelProvider(this, viewModelFactory).get(
                PodcastCategoryListViewModel::class.java)
            (activity as MainActivity).setActionBarTitle(getString(R.string.title_podcast_categories))
            // Loading starts before the observers attach. LiveData hands its latest value to an
            // observer when it becomes active, so a result emitted earlier still arrives.
            podcastCategoryListViewModel.load()
            loadBanner()

            // Only a SUCCESS result changes the theme flag. The layout reads the flag, and it is
            // also the value each new list adapter receives.
            podcastCategoryListViewModel.appSettings.observe(viewLifecycleOwner, Observer { result ->
                if (result?.status == Status.SUCCESS) {
                    result?.data?.let { appSettings ->
                        binding.isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
                    }
                }
            })

            // Runs on every emission. The loader shows for any status other than SUCCESS,
            // including a null result, and the swipe spinner stops each time.
            podcastCategoryListViewModel.podcastCategoryItems.observe(viewLifecycleOwner, Observer { result ->
                binding.podcastCategoryResource = result
                binding.showLoader = false
                if (result?.status != Status.SUCCESS) {
                    binding.showLoader = true
                }
                if (result != null) {
                    // An empty or missing list leaves the adapter already on the list in place.
                    if (result.status == Status.SUCCESS && result.data != null && !result.data.isEmpty()) {

                        // the "all" entry is not listed as a category
                        if (result.data.get(0).category == resources.getString(R.string.all)) {
                            // removeAt changes result.data in place, so the list held by the
                            // resource loses the entry too. For example, three entries starting
                            // with the all entry leave two rows on screen.
                            result.data.removeAt(0)
                        }
                        // A new adapter is built on each successful emission, using the theme flag
                        // as it stands at that moment. A theme that arrives later reaches only
                        // adapters created after it.
                        val adapter = PodcastCategoryListAdapter(dataBindingComponent, appExecutors, binding.isDarkTheme,
                            object :
                                ((PodcastCategory) -> Unit) {
                                override fun invoke(category: PodcastCategory) {
                                    val currentDestination = this@PodcastCategoryFragment.navController().currentDestination
                                    currentDestination?.let { current ->
                                        if (current.id == R.id.navigation_podcasts_category) {
                                            // Errors from navigate are printed instead of crashing
                                            // the app. So is a null category, because the !! is
                                            // evaluated inside the try.
                                            try {
                                                this@PodcastCategoryFragment.navController().navigate(
                                                    PodcastCategoryFragmentDirections.showPodcastList(
                                                        category.category!!,
                                                        null
                                                    )
                                                )
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }


                            }

                        )
                        binding.podcastCategoryList.visibility=View.VISIBLE
                        binding.podcastCategoryList.adapter = adapter
                        podcastCategoryListAdapter = adapter
                        podcastCategoryListAdapter.submitList(result.data)
                    } else {
                        PodcastCategoryFragmentDirections.showPodcastList(
                            "",
                            null
                        )
                    }
                }
                binding.swipeContainer.isRefreshing = false
                binding.executePendingBindings()
            })
            // The accent color is read once, from the settings value present at this moment. It is
            // null if the settings have not loaded yet.
            activity?.let { it.setSwipeLayoutHeight(binding.swipeContainer, podcastCategoryListViewModel.appSettings.value?.data?.theme?.accentColor) }
            binding.swipeContainer.setOnRefreshListener {
                noLoader = true
                // Asks the view model to load again with true. The observer above stops the
                // spinner when the next result arrives.
                podcastCategoryListViewModel.load(true)
            }
        }
    }

    /**
     * Wraps findNavController so the click callback inside the anonymous object can reach the
     * controller through this@PodcastCategoryFragment.
     */
    fun navController(): NavController = findNavController()

}
