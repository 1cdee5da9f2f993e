/*
 * Shows a list of podcasts, either for one category or for all podcasts. onCreateView inflates the
 * binding and points its retry callback at the view model. onActivityCreated then sets up the
 * RecyclerView and gets PodcastListViewModel, reads the category and its name from the arguments
 * to set the action bar title, and starts the load. Two LiveData observers drive the screen: app
 * settings set the dark-theme flag and text colour, and podcast items switch the loader, rebuild
 * the adapter and choose between the list and a no-result message. The noLoader flag links the
 * swipe-refresh listener to the items observer.
 */
package com.taltenor.vanilla.radioapp.ui.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentPodcastListBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.PodcastListViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject

/**
 * A List fragment representing a list of podcasts.
 */
class PodcastListFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * An empty id means no category: the generic podcasts title is used, and an empty result still
     * shows the list rather than the no-result message.
     */
    private var categoryId: String = ""
    private lateinit var podcastFeedViewModel: PodcastListViewModel
    private var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    private var binding by autoCleared<FragmentPodcastListBinding>()
    private var adapter by autoCleared<PodcastListAdapter>()
    /**
     * Set to true only by pull-to-refresh and cleared by the first emission that is not LOADING,
     * so only the refresh's own loading phase skips the full loader.
     */
    private var noLoader: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root and the container attaches
        // it.
        val dataBinding = DataBindingUtil.inflate<FragmentPodcastListBinding>(
            inflater, R.layout.fragment_podcast_list,
            container, false, dataBindingComponent
        )

        binding = dataBinding

        // The retry lambda reads podcastFeedViewModel, which is only assigned in
        // onActivityCreated, so a retry must come after that call.
        dataBinding.setRetryCallback(object : RetryCallback {
            override fun retry() {
                podcastFeedViewModel.retry()
            }
        })

        return dataBinding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initBaseFragment(Screen.PODCASTS_DETAIL)
        if (context != null) {

            // The list does not take part in nested scrolling, keeps a fixed size and caches up to
            // 20 off-screen item views.
            binding.podcastList.isNestedScrollingEnabled = false
            binding.podcastList.setHasFixedSize(true)
            binding.podcastList.setItemViewCacheSize(20)

            // retrieve ViewModel
            podcastFeedViewModel = ViewModelProvider(this, viewModelFactory).get(PodcastListViewModel::class.java)

            // read the category from the arguments
            val arguments = arguments
            if (arguments != null) {
                // If the key is missing, getString returns null and the !! throws, so the catch
                // turns a missing id into an empty string. The key comes from a string resource,
                // while the name uses the literal "categoryName".
                categoryId = try {
                    arguments.getString(resources.getString(R.string.categoryId))!!
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // Title rule: with no category it is the podcasts title, otherwise categoryName
                // when present and non-empty, else the raw category id.
                if (categoryId.isEmpty()) {
                    (activity as MainActivity).setActionBarTitle(getString(R.string.title_podcasts))
                }   else {
                    if (arguments.containsKey("categoryName")) {
                        if (!arguments.getString("categoryName").isNullOrEmpty()) {
                            (activity as MainActivity).setActionBarTitle(arguments.getString("categoryName").toString())
                        } else {
                            (activity as MainActivity).setActionBarTitle(categoryId)
                        }
                    } else {
                        (activity as MainActivity).setActionBarTitle(categoryId)
                    }
                }
                // A load starts here only when arguments exist; without them, nothing loads until
                // a pull-to-refresh calls load with an empty id.
                podcastFeedViewModel.load(categoryId, true)
            }

            loadBanner()

            // Only SUCCESS with non-null data is acted on; loading and error settings emissions
            // leave the theme as it is.
            podcastFeedViewModel.appSettings.observe(viewLifecycleOwner,
                    Observer<Resource<AppSettings>> {
                        if (it != null) {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    if (it.data != null) {
                                        // The adapter is built with the isDarkTheme value current
                                        // at each podcast success, so a later theme change reaches
                                        // the rows only on the next success.
                                        binding.isDarkTheme = it.data.theme.appTheme ==
                                                getString(R.string.dark_theme)
                                        setTheme()
                                    }
                                }
                                else -> {}
                            }
                        }
                    })

            podcastFeedViewModel.podcastItems.observe(viewLifecycleOwner,
                Observer { result ->
                    binding.podcastFeedResource= result
                    // The loader is reset first and then set again if needed. For example, a
                    // refresh gives noLoader true, so LOADING keeps it hidden, while a later ERROR
                    // shows it.
                    binding.showLoader = false
                    // The loader stays visible for every non-success state, including error and a
                    // null result, except while a pull-to-refresh is loading.
                    if (result?.status != Status.SUCCESS && !(noLoader && result?.status == Status.LOADING)) {
                        binding.showLoader = true
                    }

                    if (result?.status == Status.SUCCESS) {

                        // A new adapter is created on every success rather than reused, and it
                        // replaces the one held in the autoCleared field.
                        val updatedAdapter = PodcastListAdapter(
                            dataBindingComponent,
                            appExecutors,
                            binding.isDarkTheme
                        ) {
                            // Navigation runs only while the list is the current destination, so a
                            // second tap after the move to the detail screen does not fire the
                            // action again.
                            if (navController().currentDestination?.id == R.id.navigation_podcasts_list) {
                                navController().navigate(
                                    PodcastFragmentDirections
                                        .showPodcastDetail(it.id, "0", null)
                                )
                            }
                        }

                        binding.podcastList.adapter = updatedAdapter
                        adapter = updatedAdapter
                        // The title is set again after each success with the same rule used above,
                        // this time reading the fragment's arguments property.
                        if (categoryId.isEmpty())
                        (activity as MainActivity).setActionBarTitle(getString(R.string.title_podcasts))
                        else {
                            if (arguments != null) {
                                if (arguments!!.containsKey("categoryName")) {
                                    if (!arguments!!.getString("categoryName").isNullOrEmpty()) {
                                        (activity as MainActivity).setActionBarTitle(arguments!!.getString("categoryName").toString())
                                    } else {
                                        (activity as MainActivity).setActionBarTitle(categoryId)
                                    }
                                } else {
                                    (activity as MainActivity).setActionBarTitle(categoryId)
                                }
                            } else {
                                (activity as MainActivity).setActionBarTitle(categoryId)
                            }
                        }

                        // With no category, even an empty or null list is submitted to the
                        // adapter. With a category and no data, the list is hidden and the
                        // category id is formatted into no_category_result.
                        if (!result.data.isNullOrEmpty() || categoryId.isEmpty()) {
                            binding.tvNoPodcastResult.visibility = View.GONE
                            binding.podcastList.visibility = View.VISIBLE
                            adapter.submitList(result.data)
                        }  else {
                            val noCategoryResultText = getString(R.string.no_category_result)
                            binding.tvNoPodcastResult.visibility = View.VISIBLE
                            binding.podcastList.visibility = View.GONE
                            binding.tvNoPodcastResult.text = String.format(noCategoryResultText, categoryId)
                        }
                    }
                    // The refresh spinner stops on every emission except loading.
                    if (result?.status != Status.LOADING) {
                        binding.swipeContainer.isRefreshing = false
                        // Clearing the flag here means the next load that does not come from a
                        // swipe shows the full loader again.
                        noLoader = false
                    }

                    // Applies the pending binding changes at once, so the loader and resource
                    // values are on screen before the next frame.
                    binding.executePendingBindings()
                })

            // The accent colour is read once from the current settings value, so it is null if the
            // settings have not loaded yet.
            activity?.let {
                it.setSwipeLayoutHeight(
                    binding.swipeContainer,
                    podcastFeedViewModel.appSettings.value?.data?.theme?.accentColor
                )
            }

            binding.swipeContainer.setOnRefreshListener {
                // The flag is set before load so that the LOADING emission which follows does not
                // show the full loader over the refresh spinner.
                noLoader = true
                podcastFeedViewModel.load(categoryId, true)
            }
        }
    }

    /**
     * Sets the no-result text to white in dark theme and black otherwise; context!! requires the
     * fragment to be attached.
     */
    private fun setTheme() {
        if (binding.isDarkTheme == true) {
            binding.tvNoPodcastResult.setTextColor(ContextCompat.getColorStateList(context!!, R.color.white))
        } else {
            binding.tvNoPodcastResult.setTextColor(ContextCompat.getColorStateList(context!!, R.color.black))
        }
    }

    /**
     * Used by the item click handler to check the current destination and to navigate.
     */
    fun navController() = findNavController()

}
