/*
 * Shows one weekday's show schedule as a list, loaded through ShowsViewModel and reloaded by
 * swipe-to-refresh. onCreateView inflates the data-bound layout and wires its retry button.
 * onActivityCreated must run after it, because it creates showsViewModel and attaches the
 * observers that read the binding. Settings set the dark theme and the action bar title. Each
 * successful schedule load observes the on-air show and builds a fresh adapter that highlights
 * that show only on today's tab. The "day" argument picks which weekday's list is shown, and
 * tapping a row navigates to that show's detail screen.
 */
package com.taltenor.vanilla.radioapp.ui.shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentShowsByDaysBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.ShowsViewModel
import com.taltenor.vanilla.radioapp.vo.Status
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

/**
 * showSchedule is passed unchanged to every showsViewModel.load call, both on the first load and
 * on each refresh; the weekday comes separately from the "day" entry in the fragment's arguments.
 */
class ShowsByDayFragment(private val showSchedule: String?) : Fragment(), Injectable {

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read by every observer below, so it must be set in onCreateView before onActivityCreated
     * attaches them.
     */
    var binding by autoCleared<FragmentShowsByDaysBinding>()

    private var adapter by autoCleared<ShowByDayAdapter>()

    private var isDarkTheme = false
    private var noLoader = false
    /**
     * Holds the on-air show id only when this tab is today's weekday; otherwise it is reset to 0
     * before each adapter is built.
     */
    private var onAirNowFeedID = 0
    private var currentStationShowSchedule: String = ""
    private lateinit var showsViewModel: ShowsViewModel

    /**
     * Shared by the layout inflation and by every ShowByDayAdapter, so the screen and its rows use
     * the same binding component.
     */
    var dataBindingComponent: DataBindingComponent =
        FragmentDataBindingComponent(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding: FragmentShowsByDaysBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_shows_by_days,
            container,
            false,
            dataBindingComponent
        )
        // The callback calls showsViewModel, which is only assigned later in onActivityCreated.
        binding.retryCallback = object : RetryCallback {
            override fun retry() {
                showsViewModel.retry()
            }
        }
        // The local binding shadows the property in this method, so it has to be copied into the
        // auto-cleared property that the observers read.
        this.binding = binding
        return binding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requires the host activity to be MainActivity; any other host makes this cast throw
        // ClassCastException.
        val mainActivity = activity as MainActivity
        mainActivity.setActionBarTitle(getString(R.string.title_shows))
        // The provider is scoped to this fragment, so each day tab gets its own ShowsViewModel.
        showsViewModel = ViewModelProvider(this, viewModelFactory).get(ShowsViewModel::class.java)

        val mContext = context
        if (mContext != null) {
            // The theme string is compared with the dark_theme resource, and a custom showSchedule
            // navigation label replaces the title set just above.
            showsViewModel.appSettings.observe(viewLifecycleOwner) { settingsResource ->
                if (settingsResource?.status == Status.SUCCESS) {
                    settingsResource.data?.let { settings ->
                        isDarkTheme = settings.theme.appTheme == getString(R.string.dark_theme)
                        binding.isDarkTheme = isDarkTheme
                        settings.navigationLabels?.showSchedule?.let { showSchedule ->
                            (activity as MainActivity).setActionBarTitle(showSchedule)
                        }
                        Timber.d("currentStationShowSchedule $currentStationShowSchedule")
                    }
                }
            }

            binding.showLoader = false
            Timber.d("showScheduleInSHows $showSchedule")
            showsViewModel.load(showSchedule, true)
            showsViewModel.showScheduleDetails.observe(viewLifecycleOwner, { showFeedResource ->
                Timber.d("showFeedResource")
                Timber.d("$showFeedResource")
                binding.showFeedResource = showFeedResource
                // The loader stays visible for every status other than SUCCESS, including errors
                // and a null resource.
                binding.showLoader = showFeedResource?.status != Status.SUCCESS
                // The refresh spinner stops on error or a null status; LOADING keeps it running.
                if (showFeedResource?.status != Status.SUCCESS && showFeedResource?.status != Status.LOADING) {
                    binding.swipeContainer.isRefreshing = false
                }

                if (showFeedResource?.status == Status.SUCCESS && showFeedResource.status != Status.LOADING) {
                    val loadedResult = showFeedResource.data
                    loadedResult?.let { item ->
                        val items = item.items
                        val arguments = arguments
                        arguments?.let { bundle ->
                            var onAirNowFeedIDTemp = 0
                            // Removing earlier observers first means each successful schedule load
                            // leaves exactly one on-air observer instead of adding another on
                            // every refresh.
                            showsViewModel.onAirNowDetails.removeObservers(viewLifecycleOwner)
                            // onAirNowFeedIDTemp is captured by this observer, so an emission
                            // without data keeps the id from its previous emission, or 0 if there
                            // was none.
                            showsViewModel.onAirNowDetails.observe(viewLifecycleOwner, { onAirNow ->
                                if (onAirNow?.status != Status.LOADING) {
                                    onAirNow?.let {
                                        val onAirNowData = it.data
                                        onAirNowData?.let { data ->
                                            onAirNowFeedIDTemp = data.id
                                            Timber.d("onAirNowFeedIDTemp $onAirNowFeedIDTemp")
                                        }
                                    }
                                    // Only the tab for today's weekday marks the show currently on air
                                    onAirNowFeedID = 0
                                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For
                                    // example, on a Wednesday it returns 4, so only the "wed" tab
                                    // keeps an id such as 42 and every other tab passes 0.
                                    when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                                        1 -> if (bundle.getString("day") == "sun") onAirNowFeedID = onAirNowFeedIDTemp
                                        2 -> if (bundle.getString("day") == "mon") onAirNowFeedID = onAirNowFeedIDTemp
                                        3 -> if (bundle.getString("day") == "tue") onAirNowFeedID = onAirNowFeedIDTemp
                                        4 -> if (bundle.getString("day") == "wed") onAirNowFeedID = onAirNowFeedIDTemp
                                        5 -> if (bundle.getString("day") == "thu") onAirNowFeedID = onAirNowFeedIDTemp
                                        6 -> if (bundle.getString("day") == "fri") onAirNowFeedID = onAirNowFeedIDTemp
                                        7 -> if (bundle.getString("day") == "sat") onAirNowFeedID = onAirNowFeedIDTemp
                                    }
                                    // A new adapter is built on each on-air emission. Its theme is
                                    // read from the current settings value and is null if settings
                                    // have not loaded yet.
                                    val rvAdapter = ShowByDayAdapter(
                                        dataBindingComponent,
                                        appExecutors,
                                        onAirNowFeedID,
                                        mContext,
                                        showsViewModel.appSettings.value?.data?.theme
                                    ) { feedItem ->
                                        navController().navigate(
                                            ShowsByDayFragmentDirections.showFeedDetail(
                                                feedItem.id
                                            )
                                        )
                                    }
                                    binding.showList.adapter = rvAdapter
                                    adapter = rvAdapter
                                    binding.showList.isNestedScrollingEnabled = false
                                    // A missing or unrecognised day falls back to the Monday list.
                                    val organizedDay = bundle.getString("day")
                                    if (organizedDay != null) {
                                        when (organizedDay) {
                                            "sun" -> adapter.submitList(items.sun)
                                            "mon" -> adapter.submitList(items.mon)
                                            "tue" -> adapter.submitList(items.tue)
                                            "wed" -> adapter.submitList(items.wed)
                                            "thu" -> adapter.submitList(items.thu)
                                            "fri" -> adapter.submitList(items.fri)
                                            "sat" -> adapter.submitList(items.sat)
                                            else -> adapter.submitList(items.mon)
                                        }
                                    } else {
                                        adapter.submitList(items.mon)
                                    }

                                    // The refresh spinner is stopped only after the list has been
                                    // submitted.
                                    binding.swipeContainer.isRefreshing = false
                                }
                            })
                        }
                        // Applies showFeedResource and showLoader to the views now rather than on
                        // the next frame.
                        binding.executePendingBindings()
                    }
                }
            })

            // The accent color is read once, here; if settings have not arrived yet it is null.
            activity?.let {
                it.setSwipeLayoutHeight(
                    binding.swipeContainer,
                    showsViewModel.appSettings.value?.data?.theme?.accentColor
                )
            }
            // A refresh reloads the same schedule, and the result arrives through the
            // showScheduleDetails observer above.
            binding.swipeContainer.setOnRefreshListener {
                noLoader = true
                showsViewModel.load(showSchedule, true)
            }
        }
    }

    /**
     * Used by the row click handler to navigate from this fragment.
     */
    fun navController(): NavController = findNavController()

}
