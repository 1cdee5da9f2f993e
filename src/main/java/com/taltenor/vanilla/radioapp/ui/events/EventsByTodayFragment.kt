/*
 * Shows today's events in a swipe-to-refresh list whose look follows the app settings. The view is
 * inflated in onCreateView, and onActivityCreated then gets EventsViewModel and observes two
 * streams. The appSettings stream sets the dark-theme flag and requests events for the configured
 * category. The events stream rebuilds the adapter and switches between the list title and the
 * empty-state view. A swipe sends the same request again with the flag true, and the retry
 * callback reads viewModel only when it fires.
 */
package com.taltenor.vanilla.radioapp.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentEventsByTodayBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.EventsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject
import timber.log.Timber

class EventsByTodayFragment : Fragment(), Injectable {
    @Inject
    lateinit var appExecutors: AppExecutors
    /**
     * Read each time a new adapter is built, so an adapter keeps the theme that was current when
     * it was created.
     */
    private var isDarkTheme = false
    // General tools
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    var binding by autoCleared<FragmentEventsByTodayBinding>()
    private var adapter by autoCleared<EventByMonthAdapter>()
    private lateinit var viewModel: EventsViewModel
    //Variables
    private var noLoader = false


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<FragmentEventsByTodayBinding>(
            inflater,
            R.layout.fragment_events_by_today,
            container,
            false,
            dataBindingComponent
        )
        // The callback reaches viewModel only when retry is triggered, so it can be set up here
        // before viewModel is assigned.
        dataBinding.setRetryCallback(object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        })
        binding = dataBinding
        return dataBinding.root
    }

    fun navController(): NavController = findNavController()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the fragment is detached, the method returns before viewModel is assigned and before
        // any observer is registered.
        activity ?: return
        context ?: return
        viewModel = ViewModelProvider(this, viewModelFactory).get(EventsViewModel::class.java)

        binding.todayList.isNestedScrollingEnabled = false

        viewModel.events.observe(viewLifecycleOwner, Observer { result ->
            Timber.d("GOT EVENTS ")
            Timber.d(result.toString())
            binding.eventsResource = result
            binding.showLoader = false
            // Any status other than SUCCESS turns the loader on, including a null result, so both
            // loading and error states show it.
            if (result?.status != Status.SUCCESS) {
                binding.showLoader = true
            }
            if (result != null) {
                // Update the list and bindings :
                if (result.status == Status.SUCCESS) {
                    // A fresh adapter is built on every SUCCESS emission, using whatever
                    // isDarkTheme holds at that moment.
                    adapter = EventByMonthAdapter(dataBindingComponent, appExecutors, isDarkTheme) {
                            feedItem ->
                        val destination = findNavController().currentDestination?.id
                        // Navigation happens only while the current destination is eventsFragment,
                        // so a second tap after the screen has already changed does nothing.
                        if (destination != null && destination == R.id.eventsFragment) {
                            val direction: NavDirections =
                                EventsByTodayFragmentDirections.eventDetailFragment(
                                    feedItem.id,
                                    feedItem.linkUrl,
                                    feedItem.title
                                )
                            findNavController().navigate(direction)
                        }
                    }
                    binding.todayList.adapter = adapter
                    // Special cases for items
                    if (result.data?.today == null) {
                        binding.noTodayEventFound.visibility = View.VISIBLE
                        binding.titleToday.visibility = View.GONE
                    } else {
                        // An empty but non-null list is still submitted below, so the adapter is
                        // cleared and the empty-state view is shown.
                        if (result.data?.today.orEmpty().isEmpty()) {
                            binding.noTodayEventFound.visibility = View.VISIBLE
                            binding.titleToday.visibility = View.GONE
                        } else {
                            binding.titleToday.visibility = View.VISIBLE
                            binding.noTodayEventFound.visibility = View.GONE
                        }

                        adapter.submitList(result.data?.today)
                    }
                } else if (result.status == Status.ERROR) {
                    binding.titleToday.visibility = View.GONE
                    binding.noTodayEventFound.visibility = View.VISIBLE
                }
            }
            // Runs for every emission, loading ones included, so the refresh spinner stops as soon
            // as any result arrives.
            binding.swipeContainer.isRefreshing = false
            binding.executePendingBindings()
        })
        // Theme Based on AppSettings
        viewModel.appSettings.observe(viewLifecycleOwner, Observer { result ->
            if (result?.status == Status.SUCCESS) {
                val currentSettings: AppSettings? = result?.data
                if (currentSettings != null) {
                    // Dark theme is on only when appTheme exactly matches the dark_theme string
                    // resource.
                    isDarkTheme = currentSettings.theme.appTheme == getString(R.string.dark_theme)
                    // Set dataBinding theme :
                    binding.isDarkTheme = isDarkTheme
                    // Events are requested only when the events feature is enabled and a
                    // categoryId is present. The second argument is false here and true for a
                    // swipe.
                    if (currentSettings.features.events) {
                        // Request the events of the configured category
                        if (currentSettings.events != null) {
                            currentSettings.events?.categoryId?.let {
                                viewModel.setEventsRequest(it, false)
                            }
                        }
                    }
                }
            }
        })
        // Set the height of swipeLayout :
        activity?.let {
            // accentColor is read once, from the settings value held at this moment, so null is
            // passed if settings have not loaded yet.
            it.setSwipeLayoutHeight(binding.swipeContainer, viewModel.appSettings.value?.data?.theme?.accentColor)
        }

        // Swipe to Refresh the content :
        binding.swipeContainer.setOnRefreshListener {
            noLoader = true
            // The same feature and category checks as the settings observer are applied to the
            // latest settings value before the request is sent again.
            if (viewModel.appSettings.value?.data?.features?.events == true) {
                viewModel.appSettings.value?.data?.events?.categoryId?.let {
                    viewModel.setEventsRequest(it, true)
                }
            }
        }
    }
}
