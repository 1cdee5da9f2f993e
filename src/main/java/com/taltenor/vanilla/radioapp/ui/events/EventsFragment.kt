/*
 * Shows upcoming events in two tabs, Month and Today, held in a ViewPager, and restyles the tab
 * strip and action bar title from app settings. onCreateView inflates the data-bound layout.
 * onActivityCreated then sets a default title, links the TabLayout to the ViewPager, gets
 * EventsViewModel, fills the pager and observes the settings. When settings load with data,
 * setTheme recolors the tabs and the events navigation label replaces the title.
 */
package com.taltenor.vanilla.radioapp.ui.events

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentEventsBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.viewmodel.EventsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import timber.log.Timber
import javax.inject.Inject

class EventsFragment : BaseFragment(), Injectable {
  // Injected ViewModel factory
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  // DataBinding
  var binding by autoCleared<FragmentEventsBinding>()

  /**
   * Passed to DataBindingUtil.inflate so the layout's binding adapters are built with this
   * fragment.
   */
  var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

  private lateinit var viewModel: EventsViewModel

  /**
   * Pages appear in insertion order, Month first and then Today; the child fragment manager is
   * used because the pages are nested inside this fragment.
   */
  private fun setupViewPager(viewPager: ViewPager) {
    val adapter = EventsTabAdapter(childFragmentManager)
    adapter.addFragment(EventsByMonthFragment(), "Month")
    adapter.addFragment(EventsByTodayFragment(), "Today")
    viewPager.adapter = adapter
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val dataBinding = DataBindingUtil.inflate<FragmentEventsBinding>(inflater,
      R.layout.fragment_events,
      container,
      false,
      dataBindingComponent
    )
    // Kept in the property so that setTheme can reach the tab views later.
    this.binding = dataBinding
    return dataBinding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (activity as MainActivity).setActionBarTitle(getString(R.string.title_upcoming_events))
    initBaseFragment(Screen.EVENTS)

    loadBanner()

    // If the view is null, nothing is wired up and viewModel stays uninitialized.
    view?.let {
      val viewPager = it.findViewById<ViewPager>(R.id.viewpager)
      val tabLayout = it.findViewById<TabLayout>(R.id.tabs)
      // This runs before the adapter is set at the later setupViewPager call; TabLayout listens
      // for adapter changes, so the Month and Today tabs still appear once the adapter is
      // assigned.
      tabLayout.setupWithViewPager(viewPager)

      // Initialize EventsViewModel
      viewModel = ViewModelProvider(this, viewModelFactory)
        .get(EventsViewModel::class.java)
      setupViewPager(viewPager)

      // Bound to the view lifecycle, so this runs on every settings update while the view exists.
      // Only a SUCCESS status with non-null data is applied; any other status keeps the default
      // title and colors.
      viewModel.appSettings.observe(viewLifecycleOwner) { appSettings ->
        Timber.d("LOGGING SETTINGS Main")
        if (appSettings?.status == Status.SUCCESS) {
          val appSettings = appSettings.data
          if (appSettings != null) {
            setTheme(appSettings)

            // The default title is replaced only when an events label is present.
            appSettings.navigationLabels?.events?.let {
              (activity as MainActivity).setActionBarTitle(it)
            }
          }
        }
      }
    }
  }

  private fun setTheme(appSettings: AppSettings) {
    // Apply theme color to fragment elements
    binding.isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
    // Color.parseColor throws IllegalArgumentException on a malformed color string, so the colors
    // from settings must parse, for example "#1A2B3C".
    binding.tabs.setBackgroundColor(Color.parseColor(appSettings.theme.primaryColor))
    binding.tabs.setTabTextColors(ColorStateList.valueOf(Color.parseColor(appSettings.theme.primaryTextColor)))
    // Uses the text color, so the selected-tab indicator matches the tab labels.
    binding.tabs.setSelectedTabIndicatorColor(Color.parseColor(appSettings.theme.primaryTextColor))
  }

  fun navController(): NavController = findNavController()
}
