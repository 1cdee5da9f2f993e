/*
 * Shows a list of DJ shows loaded through ShowDjViewModel and opens a show's detail screen when a
 * row is tapped. onCreateView inflates the binding and wires its retry button to the view model.
 * onActivityCreated then sets up the action bar and banner, gets the view model, and observes app
 * settings (theme and title) and the DJ list resource before it calls load(). Each emission of the
 * list builds a fresh ShowDJListAdapter, attaches it to the RecyclerView and submits data only on
 * SUCCESS. Pull-to-refresh reloads through the same observer, which stops the spinner.
 */
package com.taltenor.vanilla.radioapp.ui.shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentShowDjBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.ShowDjViewModel
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject

class ShowByDJFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appExecutors: AppExecutors

    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    var binding: FragmentShowDjBinding by autoCleared()

    private var adapter: ShowDJListAdapter by autoCleared()

    private lateinit var showDJFeedViewModel: ShowDjViewModel

    private var onAirNowFeedID: Int = 0

    private var noLoader: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<FragmentShowDjBinding>(
                inflater,
                R.layout.fragment_show_dj,
                container,
                false,
                dataBindingComponent
        )
        // retry() reads showDJFeedViewModel, which is assigned only in onActivityCreated, so the
        // callback relies on that method having run before the user can press retry.
        dataBinding.retryCallback = object : RetryCallback {
            override fun retry() {
                showDJFeedViewModel.retry()
            }

        }
        binding = dataBinding

        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initBaseFragment(Screen.ALL_SHOWS)

        loadBanner()

        // Scoped to this fragment, so the view model and its loaded data outlive view recreation
        // but not the fragment.
        showDJFeedViewModel = ViewModelProvider(this, viewModelFactory)
                .get(ShowDjViewModel::class.java)

        val context = context

        context?.let { mContext ->

            showDJFeedViewModel.appSettings.observe(viewLifecycleOwner, Observer {
                // The title is first set to R.string.title_dj and then replaced by
                // navigationLabels.allShows when present, e.g. a label "All Shows" wins over the
                // string resource.
                if (it?.status == Status.SUCCESS) {
                    it.data?.let {
                        binding.isDarkTheme = it.theme.appTheme == getString(R.string.dark_theme)
                        (activity as MainActivity).setActionBarTitle(getString(R.string.title_dj))

                        it.navigationLabels?.let { navigationLabels ->
                            navigationLabels.allShows?.let {
                                (activity as MainActivity).setActionBarTitle(it)
                            }
                        }
                    }
                }
            })

            showDJFeedViewModel.showDJItems.observe(viewLifecycleOwner, Observer {
                binding.showDJFeedResource = it
                binding.showLoader = false

                // The loader stays visible for any non-SUCCESS resource, including LOADING, ERROR
                // and a null resource.
                if (it?.status != Status.SUCCESS)
                    binding.showLoader = true

                // theme is read from the current settings value, so it is null if settings have
                // not emitted by the time the list arrives.
                val rvAdapter = ShowDJListAdapter(
                        dataBindingComponent = dataBindingComponent,
                        appExecutors = appExecutors,
                        onAirNowFeedID = onAirNowFeedID,
                        mContext = mContext,
                        theme = showDJFeedViewModel.appSettings.value?.data?.theme,
                        repoClickCallback = { item ->
                            if (navController().currentDestination?.id == R.id.display_show_dj) {
                                navController().navigate(ShowByDJFragmentDirections.showFeedDetail(item.id))
                            }
                        }
                )

                with(binding.showDJList) {
                    this.adapter = rvAdapter
                    isNestedScrollingEnabled = false
                }
                // The field is updated to the attached adapter so submitList below reaches the
                // list being shown.
                adapter = rvAdapter

                // The list is submitted only on SUCCESS; the refresh spinner is stopped on
                // SUCCESS or ERROR.
                if (it?.status == Status.SUCCESS) {
                    adapter.submitList(it.data)
                    binding.swipeContainer.isRefreshing = false
                } else if (it?.status == Status.ERROR) {
                    binding.swipeContainer.isRefreshing = false
                }

                binding.executePendingBindings()
            })

            // Called after both observers are registered, so the first results are delivered to
            // them.
            showDJFeedViewModel.load()

            activity?.let {
                // The accent color comes from whatever settings value exists at this moment and
                // may be null on the first load.
                it.setSwipeLayoutHeight(binding.swipeContainer, showDJFeedViewModel.appSettings.value?.data?.theme?.accentColor)
            }

            binding.swipeContainer.setOnRefreshListener {
                noLoader = true
                // The refresh spinner started by the swipe is stopped in the list observer once a
                // SUCCESS or ERROR resource arrives.
                showDJFeedViewModel.load(true)
            }
        }
    }

    /**
     * Wrapper so the click callback can look up the controller on each tap.
     */
    fun navController() = findNavController()
}
