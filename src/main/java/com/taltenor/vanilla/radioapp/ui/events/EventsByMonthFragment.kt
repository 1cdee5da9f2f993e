/*
 * Shows events grouped by month: it observes the view model's events resource and, on success,
 * rebuilds a container with one inflated section per month, each holding a RecyclerView fed by its
 * own EventByMonthAdapter. App settings from the same view model set the dark-theme flag and start
 * the events request with the configured category id, and swipe-to-refresh repeats that request
 * with true as the second argument. Tapping an event opens the detail screen. The view model is
 * assigned in onActivityCreated, after onCreateView, so code built in onCreateView must reach it
 * lazily.
 */
package com.taltenor.vanilla.radioapp.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentEventsByMonthBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.EventsViewModel
import com.taltenor.vanilla.radioapp.vo.Status
import timber.log.Timber
import javax.inject.Inject

class EventsByMonthFragment : Fragment(), Injectable {

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Passed both to the layout inflation and to every month adapter, so the fragment layout and
     * the list items share one fragment-scoped component.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    /**
     * Assigned in onCreateView and read by every observer below, which is why they observe with
     * viewLifecycleOwner rather than the fragment.
     */
    var binding by autoCleared<FragmentEventsByMonthBinding>()


    private lateinit var viewModel: EventsViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read only while month sections are inflated, so a theme change reaches only sections built
     * after it.
     */
    private var isDarkTheme: Boolean = false
    private var noLoader:Boolean = false

    fun navController(): NavController {
        return findNavController()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val dataBinding = DataBindingUtil.inflate<FragmentEventsByMonthBinding>(
                inflater,
                R.layout.fragment_events_by_month,
                container,
                false,
                dataBindingComponent
        )

        // The lambda reads the lateinit viewModel only when invoked, so it is safe to build here
        // before onActivityCreated assigns it.
        dataBinding.retryCallback = RetryCallback { viewModel.retry() }

        binding = dataBinding
        return dataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity ?: return
        // Leaves without observing anything if the fragment is detached; appContext is needed for
        // the color lookups below.
        val appContext = context ?: return

        viewModel = ViewModelProvider(this, viewModelFactory).get(EventsViewModel::class.java)


        val events = viewModel.events
        events.observe(viewLifecycleOwner, Observer { itmEvents ->
                Timber.d("GOT EVENTS ")
                Timber.d(itmEvents.toString())
                binding.eventsResource = itmEvents
                // The loader is shown for every state but SUCCESS, including a null resource,
                // LOADING and ERROR.
                binding.showLoader = false
                if (itmEvents?.status != Status.SUCCESS) {
                    binding.showLoader = true
                }
                if (itmEvents != null) {

                    // On success the container is emptied first, so each emission replaces the
                    // month sections instead of appending duplicates.
                    if (itmEvents.status == Status.SUCCESS) {
                        //================for dynamic event fields ========================
                        binding.eventLayouts.removeAllViews()
                        if (itmEvents.data != null) {
                            binding.noMonthEventFound.visibility = View.GONE
                            val eventItmEvents = itmEvents.data

                            // A null or empty month list shows the empty view; a non-empty list
                            // whose months all have null events shows neither sections nor the
                            // empty view.
                            if (eventItmEvents.month != null && eventItmEvents.month.isNotEmpty()) {

                                for (eventByMonth in eventItmEvents.month) {

                                    // Months with null events are skipped without a section.
                                    if (eventByMonth.events != null){

                                        val events = eventByMonth.events
                                        val monthTitle = eventByMonth.month

                                        //================for dynamic event fields ========================
                                        val eventItem: View = layoutInflater.inflate(R.layout.events_by_month_items, binding.eventLayouts, false)
                                        val monthList:RecyclerView = eventItem.findViewById(R.id.monthList);
                                        // Inflated with attachToRoot false and added by hand, so
                                        // the returned view is the item itself and gets the
                                        // container's layout params.
                                        binding.eventLayouts.addView(eventItem)


                                        // Dark colors are applied only at inflation; light colors
                                        // come from the item layout.
                                        if (isDarkTheme){
                                            val monthTitleLayout = eventItem.findViewById<LinearLayout>(R.id.monthTitleLayout)
                                            monthTitleLayout.setBackgroundColor(ContextCompat.getColor(appContext, R.color.black))

                                            val eventMainTitle = eventItem.findViewById<TextView>(R.id.eventMainTitle)
                                            eventMainTitle.setTextColor(ContextCompat.getColor(appContext, R.color.more_light_gray))
                                        }

                                        val monthTitleTextView = eventItem.findViewById<TextView>(R.id.eventMainTitle)
                                        monthTitleTextView.text = monthTitle


                                        // A new adapter is created per month on every emission, so
                                        // no list state carries over between emissions.
                                        val adapter = EventByMonthAdapter(
                                                dataBindingComponent = dataBindingComponent,
                                                appExecutors = appExecutors,
                                                isDarkTheme = isDarkTheme,
                                                repoClickCallback = {

                                                    val navController = navController()
                                                    if (navController.currentDestination?.id == R.id.eventsFragment) {

                                                        // The event id, its linkUrl as the image and its
                                                        // title become the detail screen's arguments; the
                                                        // destination check above stops a second navigate
                                                        // once the detail screen is current.
                                                        val action = EventsByMonthFragmentDirections.eventDetailFragment(
                                                                eventItem = it.id,
                                                                eventImage = it.linkUrl,
                                                                fragmentTitle = it.title
                                                            )
                                                        navController.navigate(action)
                                                    }
                                                }
                                        )



                                        monthList.adapter = adapter
                                        adapter.submitList(events)

                                    }
                                }
                            } else {
                                // Events NOT found
                                binding.noMonthEventFound.visibility = View.VISIBLE
                            }

                        } else {
                            // Events NOT found
                            binding.noMonthEventFound.visibility = View.VISIBLE
                        }
                    } else if (itmEvents.status == Status.ERROR) {
                        // On ERROR the container is not cleared, so sections from an earlier
                        // success stay visible under the empty view.
                        binding.noMonthEventFound.visibility = View.VISIBLE
                    }
                }

                // The refresh spinner stops after every emission, including LOADING, and pending
                // bindings are applied at once rather than on the next frame.
                binding.swipeContainer.isRefreshing = false
                binding.executePendingBindings()

        });



        viewModel.appSettings.observe(viewLifecycleOwner, Observer { appSettings1 ->
            if (appSettings1?.status == Status.SUCCESS) {
                val data = appSettings1.data
                if (data != null) {
                    // Dark mode is true only when the theme name equals the dark_theme string
                    // resource exactly.
                    this.isDarkTheme = data.theme.appTheme == getString(R.string.dark_theme)
                    binding.isDarkTheme = isDarkTheme
                    // Events are requested only when the events feature is on and a category id is
                    // set; false here versus true on refresh is the only difference between the
                    // two calls.
                    if (data.features.events) {
                        val eventsSettings = data.events
                        val categoryId = eventsSettings?.categoryId
                        categoryId?.let { viewModel.setEventsRequest(it,false) }
                    }
                }
            }
        }
        )

        // The accent color is read once from the settings' current value, which is null if
        // settings have not loaded yet.
        activity?.let {
            it.setSwipeLayoutHeight(
                    binding.swipeContainer,
                    viewModel.appSettings.value?.data?.theme?.accentColor
            )
        }

        binding.swipeContainer.setOnRefreshListener {
            noLoader = true
            // Comparing with true treats missing settings as events disabled, so no request is
            // made.
            if (viewModel.appSettings.value?.data?.features?.events == true) {
                val eventsSettings = viewModel.appSettings.value?.data?.events
                val categoryId = eventsSettings?.categoryId
                categoryId?.let { viewModel.setEventsRequest(it,true) }
            }
        }

    }
}
