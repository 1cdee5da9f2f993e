/*
 * Shows a full-screen dialog that lists radio streams in titled sections, with a search box that
 * filters them. onCreateView inflates the layout, gets the stations and now-playing view models,
 * and observes the app settings. Each successful result applies theme colours, splits the stream
 * list into sections at divider entries and binds them to a sectioned RecyclerView adapter.
 * Tapping a stream that is not already playing asks the hosting MainActivity to play it, passes it
 * the collected non-divider streams, and closes the dialog. onStart stretches the dialog window to
 * fill the screen.
 */
package com.taltenor.vanilla.radioapp.ui.stations

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.manipulateColor
import com.taltenor.vanilla.radioapp.utils.trackPageView
import com.taltenor.vanilla.radioapp.utils.updateSocialIcons
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.viewmodel.StationsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import java.util.ArrayList

import javax.inject.Inject

import timber.log.Timber

class DialogStationsFragment : DialogFragment(), Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    private lateinit var viewModel: StationsViewModel
    lateinit var nowPlayingViewModel: NowPlayingViewModel
    private var mView: View? = null
    private var sectionedAdapter: SectionedRecyclerViewAdapter? = null
    /**
     * Holds only the non-divider streams from the latest successful settings result, and is handed
     * to MainActivity.stationChanged when a station is picked.
     */
    var streams: ArrayList<AppSettings.Streams> = ArrayList()

    @Inject
    lateinit var appExecutors: AppExecutors

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is created, so the full-screen style is in place
        // when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Nothing is built unless both the activity and the context are present; in that case the
        // method returns whatever mView already holds.
        activity?.apply {
            context?.let {
                // The layout is inflated with no parent, so no parent layout params are applied to
                // its root; onStart sizes the window instead.
                mView = layoutInflater.inflate(R.layout.dialog_fragment_stations, null)
                // Both view models use this fragment as their owner, so they live as long as the
                // dialog and are not shared with the activity.
                viewModel = ViewModelProvider(this@DialogStationsFragment, viewModelFactory).get(StationsViewModel::class.java)
                nowPlayingViewModel = ViewModelProvider(this@DialogStationsFragment, InjectorUtils.provideNowPlayingViewModel(it))
                    .get(NowPlayingViewModel::class.java)
                mView?.apply myView@{
                    val label = findViewById<TextView>(R.id.cancelDialog)
                    val feedList = findViewById<RecyclerView>(R.id.stationList)
                    label.setOnClickListener {
                        setHideSoftKeyboard()
                        dialog?.dismiss()
                    }
                    val oneTimeRunUtil = OneTimeRunUtil.getInstance()
                    // Every SUCCESS emission rebuilds the adapter and the streams list from
                    // scratch; any other status is ignored and the current list stays on screen.
                    viewModel.appSettings.observe(this@DialogStationsFragment) { appSettings ->
                        Timber.d(appSettings.toString())
                        when (appSettings?.status) {
                            Status.SUCCESS -> {
                                appSettings.data?.apply {
                                    setTheme(this)
                                    // Copies the song-reaction feature flag into a static field on
                                    // MainActivity.
                                    MainActivity.settingSongReactionConst = features.songReaction

                                    sectionedAdapter = SectionedRecyclerViewAdapter()
                                    var streamLabel = ""
                                    var feedItems = ArrayList<AppSettings.Streams>()
                                    // Reset before the loop so repeated settings emissions do not
                                    // append the same streams twice.
                                    this@DialogStationsFragment.streams = ArrayList()
                                    // With a null or empty stream list, no adapter is attached and
                                    // search is never set up.
                                    if (this.streams.isNullOrEmpty().not()) {
                                        // A divider entry closes the current section and labels the next one
                                        this.streams.forEach { stream ->
                                            if (stream.dividerStatus == 1) {
                                                // A section is added only when it has entries, so a
                                                // leading divider or two dividers in a row add
                                                // nothing. Example: [divider "Rock", A, B, divider
                                                // "Jazz", C] gives section "Rock" with A and B here,
                                                // then "Jazz" with C after the loop. Entries before
                                                // the first divider get the empty label.
                                                if (feedItems.isNotEmpty()) {
                                                    Timber.d("streamLabel $streamLabel")
                                                    Timber.d(feedItems.toString())
                                                    // The click handler acts only when nothing is
                                                    // playing or the tapped stream's id differs from the
                                                    // playing one. Tapping the current station does
                                                    // nothing and leaves the dialog open.
                                                    sectionedAdapter?.addSection(
                                                        StreamSections(
                                                            it,
                                                            streamLabel,
                                                            feedItems,
                                                            theme,
                                                            { feedItem ->
                                                                if (nowPlayingViewModel.playingEpisodeId.value == null ||
                                                                    nowPlayingViewModel.playingEpisodeId.value != feedItem.id!!
                                                                ) {
                                                                    (activity as MainActivity).callPlayerPlayById(feedItem.id!!)
                                                                    this@DialogStationsFragment.streams?.let {
                                                                        (activity as MainActivity).stationChanged(
                                                                            it,
                                                                            feedItem.id
                                                                        )
                                                                        // Social icons are refreshed only when the shared
                                                                        // OneTimeRunUtil has not marked social links as
                                                                        // hidden.
                                                                        if (oneTimeRunUtil.hideSocialLinks.not()) {
                                                                            (activity as MainActivity).updateSocialIcons(
                                                                                feedItem
                                                                            )
                                                                        }
                                                                    }
                                                                    dialog?.dismiss()
                                                                }
                                                            })
                                                    )
                                                }
                                                // The divider's name labels the entries that follow.
                                                // A fresh list replaces feedItems so that the list
                                                // just handed to StreamSections is not reused.
                                                streamLabel = stream.name!!
                                                feedItems = ArrayList()
                                            } else {
                                                feedItems.add(stream)
                                                this@DialogStationsFragment.streams.add(stream)
                                            }
                                        }
                                        Timber.d("streamLabel $streamLabel")
                                        // Closes the last group, since no divider follows it
                                        // inside the loop.
                                        if (feedItems.isNotEmpty()) {
                                            sectionedAdapter?.addSection(
                                                StreamSections(
                                                    it,
                                                    streamLabel,
                                                    feedItems,
                                                    theme,
                                                    { feedItem ->
                                                        if (nowPlayingViewModel.playingEpisodeId.value == null ||
                                                            nowPlayingViewModel.playingEpisodeId.value != feedItem.id!!
                                                        ) {
                                                            (activity as MainActivity).callPlayerPlayById(feedItem.id!!)
                                                            this@DialogStationsFragment.streams?.let {
                                                                (activity as MainActivity).stationChanged(
                                                                    this@DialogStationsFragment.streams,
                                                                    feedItem.id
                                                                )
                                                                if (oneTimeRunUtil.hideSocialLinks.not()) {
                                                                    (activity as MainActivity).updateSocialIcons(
                                                                        feedItem
                                                                    )
                                                                }
                                                            }
                                                            dialog?.dismiss()
                                                        }
                                                    })
                                            )
                                        }
                                        // The sections are bound to R.id.recyclerview with a
                                        // vertical linear layout.
                                        findViewById<RecyclerView>(R.id.recyclerview).apply {
                                            layoutManager = LinearLayoutManager(it)
                                            adapter = sectionedAdapter
                                        }
                                        // Search is wired only after the adapter exists, because
                                        // its listener filters that adapter's sections.
                                        setUpSearch(this@myView)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    // The observer is registered before load is called, so the result of this
                    // request reaches it.
                    viewModel.load()
                }
            }
        }
        return mView
    }

    private fun setUpSearch(myView: View) {
        var searchStation: SearchView = myView.findViewById(R.id.searchStation)
        searchStation.setOnClickListener {
            // Clicking anywhere on the widget expands it, not only on its search icon.
            searchStation.onActionViewExpanded()
        }
        searchStation.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves the submit action to the SearchView's default handling.
                return false
            }

            // Each text change filters every section that implements FilterableSection, then
            // redraws the whole list. Returning true marks the change as handled.
            override fun onQueryTextChange(newText: String): Boolean {
                if (sectionedAdapter != null) {
                    val sections =
                        sectionedAdapter!!.copyOfSectionsMap.values
                    for (section in sections) {
                        if (section is FilterableSection) {
                            section.filter(newText)
                        }
                    }
                    sectionedAdapter?.notifyDataSetChanged()
                }
                return true
            }
        })
    }

    private fun setHideSoftKeyboard() {
        activity?.apply {
            val setupView = currentFocus
            context?.let {
                if (setupView != null) {
                    // Uses the window token of the activity's focused view, so the keyboard is
                    // hidden only when some view has focus.
                    val keyboard = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    keyboard.hideSoftInputFromWindow(setupView.windowToken, 0)
                }
            }
        }
    }

    /**
     * Only the dark theme recolours the toolbar, title, cancel label and scroll background. The
     * status bar colour is set for every theme, using primaryColor passed through manipulateColor
     * with factor 0.8. Color.parseColor throws IllegalArgumentException on a colour string it
     * cannot parse.
     */
    private fun setTheme(appSettings: AppSettings) {
        context?.let { context ->
            if (appSettings.theme.appTheme == getString(R.string.dark_theme)) {
                view?.findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(Color.parseColor(appSettings.theme.primaryColor))
                view?.findViewById<TextView>(R.id.toolbarTitle)?.run {
                    setTextColor(Color.parseColor(appSettings.theme.primaryTextColor))
                }
                view?.findViewById<TextView>(R.id.cancelDialog)?.run {
                    setTextColor(Color.parseColor(appSettings.theme.primaryTextColor))
                }
                view?.findViewById<NestedScrollView>(R.id.scrollView)?.run {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                }
            }
            dialog?.window?.statusBarColor = manipulateColor(
                Color.parseColor(appSettings.theme.primaryColor),
                0.8f
            )
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog

        if (dialog != null) {
            // Set in onStart, once the dialog window exists, so the window fills the screen
            // instead of wrapping its content.
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
            // With ADJUST_PAN, the keyboard shifts the window up when the search field is focused
            // instead of resizing the layout.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Records a station page view every time the dialog resumes, not only on first display.
        activity?.apply { trackPageView(Screen.STATION) }
    }
}
