/*
 * Shows a weekly show schedule as a seven-tab pager (Mon to Sun) and, when there are several
 * streams with shows, a row of stream buttons that swaps which stream's schedule the pager shows.
 * Each successful app-settings result from ShowsViewModel applies theme colours, picks the current
 * stream, rebuilds the pager and buttons, and jumps to today's tab. currentStation, currentButton
 * and previousButton hold the selection shared by the observer, the button listeners and
 * onShowsUpdate, which selects a stream by clicking its button. The options menu offers a DJ page
 * and is coloured from the same settings.
 */
package com.taltenor.vanilla.radioapp.ui.shows

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentShowsBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.ShowsUpdate
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.isStreamHasShows
import com.taltenor.vanilla.radioapp.viewmodel.ShowsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import java.util.Calendar
import javax.inject.Inject
import timber.log.Timber

class ShowsFragment : BaseFragment(), Injectable, ShowsUpdate {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding by autoCleared<FragmentShowsBinding>()
    /**
     * Holds the buttons of the latest stream row; it is cleared before each rebuild so buttons
     * from earlier results do not pile up.
     */
    private var streamButtons = ArrayList<Button>()
    /**
     * currentButton is the highlighted button; previousButton is set only on a switch so its
     * colours can be put back to the unselected look.
     */
    private var currentButton: Button? = null
    private var previousButton: Button? = null
    /**
     * Stays set across settings results, so a rebuild keeps the stream the user picked instead of
     * going back to the most recently played one.
     */
    private var currentStation: AppSettings.Streams? = null
    private lateinit var viewModel: ShowsViewModel

    /**
     * Builds a new ShowsTabAdapter on the child fragment manager each time, which replaces the
     * pager's old adapter. The tab order Mon..Sun must match the index mapping in
     * setPagerCurrentItem and the day arguments in ShowsTabAdapter.getItem.
     */
    private fun setupViewPager(showSchedule: String?, viewPager: ViewPager?){

        if (context != null) {
            val adapter = ShowsTabAdapter(showSchedule, getChildFragmentManager())
            adapter.addFragment(ShowsByDayFragment(showSchedule), "Mon")
            adapter.addFragment(ShowsByDayFragment(showSchedule), "Tue")
            adapter.addFragment(ShowsByDayFragment(showSchedule), "Wed")
            adapter.addFragment(ShowsByDayFragment(showSchedule), "Thu")
            adapter.addFragment(ShowsByDayFragment(showSchedule), "Fri")
            adapter.addFragment(ShowsByDayFragment(showSchedule), "Sat")
            adapter.addFragment(ShowsByDayFragment(showSchedule), "Sun")
            viewPager?.adapter = adapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns the options menu off for this fragment at creation; the menu callbacks below only
        // run once it is turned on.
        setHasOptionsMenu(false)
    }

    // this is data binding component
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding = DataBindingUtil.inflate<FragmentShowsBinding>(inflater,
                R.layout.fragment_shows, container, false, dataBindingComponent)
        binding = dataBinding
        return dataBinding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be MainActivity; the cast throws otherwise.
        val mainActivity = activity as MainActivity
        mainActivity.setActionBarTitle(getString(R.string.title_shows))
        initBaseFragment(Screen.SHOWS)
        loadBanner()


        val mContext = context
        if (mContext != null) {
            val fragmentView = view

            if (fragmentView != null) {
                val pager = fragmentView.findViewById<ViewPager>(R.id.viewpager)
                val streamView = fragmentView.findViewById<LinearLayout>(R.id.showsStreamView)
                val tabs = fragmentView.findViewById<TabLayout>(R.id.tabs)
                // Tabs are linked before any adapter exists; TabLayout then takes its titles from
                // whichever adapter setupViewPager installs later.
                tabs.setupWithViewPager(pager)
                viewModel = ViewModelProvider(this, viewModelFactory)
                        .get(ShowsViewModel::class.java)
                (activity as MainActivity).setShowsUpdateListener(this)
                // Runs again on every new settings value while the view exists, so every step
                // below must be safe to repeat.
                viewModel.getAppSettings().observe(viewLifecycleOwner, Observer {result ->
                    if (result?.status == Status.SUCCESS) {
                        val appSettings = result.data
                        if (appSettings != null) {
                            setTheme(appSettings)
                            // Dark mode is a plain string match of the theme name against the
                            // dark_theme resource.
                            val darkMode = appSettings.theme.appTheme == this.getString(R.string.dark_theme)
                            val accentColor : Int = Color.parseColor(appSettings.theme.accentColor)
                            val bgColor : Int = if(darkMode) mContext.getColor(R.color.dark_card_bg_color) else mContext.getColor(R.color.lightest_gray)
                            val streams = appSettings.playableStreams()
                            if(!streams.isNullOrEmpty()){
                                val helper = RecentlyPlayedStationsHelper.getInstance()
                                if(currentStation == null){
                                    // Only the first result chooses the stream, using the top
                                    // recently played one among the playable streams.
                                    currentStation = helper.getTopRecentlyPlayedStation(streams)
                                }
                                setupViewPager(currentStation?.showSchedule, pager)
                                // The stream row is shown only when streams have shows and there
                                // is more than one; with a single stream the row is hidden and its
                                // schedule is used directly.
                                if (isStreamHasShows(streams) && streams.size > 1) {
                                    val shorizontalview: HorizontalScrollView? = view?.findViewById(R.id.showsStreamHorizontalView)
                                    shorizontalview?.setVisibility(View.VISIBLE)
                                    streamView.removeAllViews()
                                    streamButtons.clear()
                                    for (s in streams) {
                                        val buttonView = layoutInflater.inflate(R.layout.shows_stream_button, streamView, false)
                                        streamView.addView(buttonView)
                                        val button = buttonView.findViewById<Button>(R.id.streamButton)
                                        button.setText(s.name)
                                        // The button whose stream id matches currentStation gets
                                        // accent colours and becomes currentButton; all others get
                                        // the accent text on the card background.
                                        if (currentStation?.id == s.id) {
                                            button.setTextColor(Color.parseColor(appSettings.theme.accentTextColor))
                                            button.setBackgroundColor(accentColor)
                                            currentButton = button
                                        } else {
                                            button.setTextColor(Color.parseColor(appSettings.theme.accentColor))
                                            button.setBackgroundColor(bgColor)
                                        }
                                        // The tag is the stream id, which onShowsUpdate uses to
                                        // find the button for a media id.
                                        button.setTag(s.id)
                                        button.setOnClickListener {
                                            // Clicking the button that is already selected does
                                            // nothing. Otherwise the pager is rebuilt with that
                                            // stream's schedule, reset to today, and the old and
                                            // new buttons swap colours.
                                            if (currentStation?.id != s.id) {
                                                previousButton = currentButton
                                                currentButton = button
                                                currentStation = s
                                                setupViewPager(s.showSchedule, pager)
                                                setPagerCurrentItem(pager)
                                                currentButton?.setTextColor(Color.parseColor(appSettings.theme.accentTextColor))
                                                currentButton?.setBackgroundColor(accentColor)
                                                previousButton?.setTextColor(Color.parseColor(appSettings.theme.accentColor))
                                                previousButton?.setBackgroundColor(bgColor)
                                            }
                                        }
                                        streamButtons.add(button)
                                    }
                                } else {
                                    val shorizontalview: HorizontalScrollView? = view?.findViewById(R.id.showsStreamHorizontalView)
                                    shorizontalview?.setVisibility(View.GONE)
                                }
                            }else{
                                // With no playable streams the pager is still built, but from an
                                // empty schedule.
                                setupViewPager("", pager)
                            }
                        }
                        // Runs after the pager is rebuilt, so each result lands on today's tab.
                        setPagerCurrentItem(pager)
                    }
                })
            }
        }
    }

    /**
     * Selects a stream from outside by clicking its button, which runs the same switch logic as a
     * tap. It has no effect if the view is gone or no button's tag equals mediaId, for example
     * when the stream row was not built.
     */
    override fun onShowsUpdate(streams: List<AppSettings.Streams>?, mediaId: String?) {
        val fragmentView = view
        if (fragmentView != null) {
            val button: Button? = fragmentView.findViewWithTag(mediaId)
            button?.performClick()
        }
    }

    /**
     * Calendar numbers days 1 = Sunday to 7 = Saturday, while the tabs start at Monday. For
     * example Wednesday is 4, which maps to index 2, the "Wed" tab, and Sunday (1) maps to index
     * 6.
     */
    private fun setPagerCurrentItem(viewPager: ViewPager) {
        //set current tab to current day of week
        val calendar: Calendar = Calendar.getInstance()
        val day : Int  = calendar.get(Calendar.DAY_OF_WEEK)
        when(day){
            1-> viewPager.setCurrentItem(6)
            2-> viewPager.setCurrentItem(0)
            3-> viewPager.setCurrentItem(1)
            4-> viewPager.setCurrentItem(2)
            5-> viewPager.setCurrentItem(3)
            6-> viewPager.setCurrentItem(4)
            7-> viewPager.setCurrentItem(5)
        }
    }

    /**
     * Sets the binding's dark flag, paints the stream row black or white, and colours the tab
     * strip and indicator from the theme's primary colours. Color.parseColor throws on colour
     * strings it cannot parse.
     */
    private fun setTheme(appSettings: AppSettings){
        val mContext = context
        if (mContext != null) {
            val isDarkTheme = appSettings.theme?.appTheme == this.getString(R.string.dark_theme)
            binding.isDarkTheme = isDarkTheme
            if(isDarkTheme){
                view?.findViewById<HorizontalScrollView>(R.id.showsStreamHorizontalView)?.setBackgroundColor(mContext.getColor(R.color.black))
            }else{
                view?.findViewById<HorizontalScrollView>(R.id.showsStreamHorizontalView)?.setBackgroundColor(mContext.getColor(R.color.white))
            }
            val tabs: TabLayout? = view?.findViewById(R.id.tabs)
            tabs?.setBackgroundColor(Color.parseColor(appSettings.theme.primaryColor))
            tabs?.setTabTextColors(ColorStateList.valueOf(Color.parseColor(appSettings.theme.primaryTextColor)))
            tabs?.setSelectedTabIndicatorColor(Color.parseColor(appSettings.theme.primaryTextColor))
        }
    }


    /**
     * Colours the DJ item's title with the theme's primary text colour, using the settings value
     * held at the time; if no value is loaded yet, the title keeps its default look.
     */
    private fun styleMenuButton(menu: Menu) {
        val menuItem = menu.findItem(R.id.djPage)
        viewModel.getAppSettings().value?.data?.theme?.primaryTextColor?.let {textColor ->
            val title = SpannableString(menuItem.title)
            // The span covers the whole title, from 0 to its length.
            title.setSpan(ForegroundColorSpan(Color.parseColor(textColor)), 0, title.length, 0)
            menuItem.title = title
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_djs, menu)
        // The first menu item is renamed from navigationLabels.allShows only when the current
        // settings provide that label.
        viewModel.getAppSettings().value?.data?.navigationLabels?.allShows?.let { label ->
            menu.getItem(0).setTitle(label)
        }
        super.onCreateOptionsMenu(menu, inflater)
        styleMenuButton(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.djPage) {
            Timber.d("DJ CLICKED")
            // Navigates to the DJ screen only while the view exists, and still returns true so the
            // click counts as handled.
            view?.let { Navigation.findNavController(it).navigate(R.id.display_show_dj) }
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Gives callers this fragment's NavController.
     */
    fun navController() = findNavController()
}
