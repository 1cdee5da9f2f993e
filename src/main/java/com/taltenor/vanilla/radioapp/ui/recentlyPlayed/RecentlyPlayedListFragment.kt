/*
 * Shows the recently played tracks for the station at the top of the recently played history.
 * onCreateView inflates the binding and routes retry to the view model. onActivityCreated installs
 * a first adapter and observes both the list feed and the app settings. Once settings arrive, it
 * picks the top recently played playable stream and requests the now-playing URL built from the
 * settings template plus that station's slug. The same request is rebuilt on pull-to-refresh and
 * whenever MainActivity reports a media change through onRecentlyPlayedUpdate, and each new
 * station replaces the adapter through loadAdapter.
 */
package com.taltenor.vanilla.radioapp.ui.recentlyPlayed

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
import com.taltenor.vanilla.radioapp.databinding.FragmentRecentlyPlayedListBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RecentlyPlayedListAdapter
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedUpdate
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.getStationById
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.RecentlyPlayedListViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject
import timber.log.Timber

/**
 * A Fragment that displays a list of recently played tracks.
 */
class RecentlyPlayedListFragment : BaseFragment(), Injectable, RecentlyPlayedUpdate {

    /**
     * Used in onActivityCreated to obtain the view model, so injection must have happened before
     * that callback runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var recentlyPlayedListViewModel: RecentlyPlayedListViewModel

    /**
     * Shared by the inflated binding and by every adapter that loadAdapter builds.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    private val bindingDelegate = autoCleared<FragmentRecentlyPlayedListBinding>()
    var binding by bindingDelegate

    private val adapterDelegate = autoCleared<RecentlyPlayedListAdapter>()

    private var noLoader: Boolean = false

    private var adapter by adapterDelegate

    @Inject
    lateinit var appExecutors: AppExecutors

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil
                .inflate<FragmentRecentlyPlayedListBinding>(
                        inflater,
                        R.layout.fragment_recently_played_list,
                        container,
                        false,
                        dataBindingComponent
                )
        // The callback reads recentlyPlayedListViewModel only when retry fires, so it relies on
        // onActivityCreated having assigned it by then.
        dataBinding.retryCallback =
                object : RetryCallback { override fun retry() { recentlyPlayedListViewModel.retry() } }
        binding = dataBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initBaseFragment(Screen.RECENTLY_PLAYED)
        loadBanner()
        // The title and banner setup run even without an attached activity or context, but
        // everything below needs both.
        if (activity == null || context == null) return

        // Installs an adapter with no station image and a light theme, so the list already has one
        // before the observer can call submitList; settings or media updates later replace it.
        loadAdapter(null, null)
        recentlyPlayedListViewModel =
                ViewModelProvider(this, viewModelFactory).get(RecentlyPlayedListViewModel
                ::class.java)
        // The loader is shown for every status other than SUCCESS, including a null resource. Only
        // a successful result reaches the adapter. The refresh spinner is stopped on every
        // emission, whatever the status.
        recentlyPlayedListViewModel.getRecentlyPlayedItems().observe(viewLifecycleOwner,
                Observer {
                    binding.recenltyPlayedFeedResource = it
                    binding.showLoader = false
                    if(it?.status != Status.SUCCESS) {
                        binding.showLoader = true
                    }
                    if (it?.status == Status.SUCCESS) {
                        adapter.submitList(it.data)
                    }
                    binding.swipeContainer.isRefreshing = false
                    binding.executePendingBindings()
                })

        (activity as MainActivity).setRecentlyPlayedUpdateListener(this)

        // The title is set to the default string first, then overwritten if settings carry a
        // recentlyPlayed navigation label.
        recentlyPlayedListViewModel.getAppSettings().observe(viewLifecycleOwner, Observer<Resource<AppSettings>> {
            if (it?.status == Status.SUCCESS && it.data != null) {
                (activity as MainActivity).setActionBarTitle(getString(R.string.title_recently_played))
                it.data.navigationLabels?.let{labels ->
                    labels.recentlyPlayed?.let{label ->
                        (activity as MainActivity).setActionBarTitle(label)
                    }
                }
                MainActivity.setSettingSongReactionConst(it.data.features.songReaction)
                // The theme counts as dark only on an exact match with the dark_theme string
                // resource.
                binding.isDarkTheme = it.data.theme.appTheme == getString(R.string.dark_theme)
                if(it.data.streams != null) {
                    // Only streams that playableStreams returns are considered. With no top
                    // station, or a station without a slug, no request is made and the list keeps
                    // its current content.
                    val currentStation = RecentlyPlayedStationsHelper.getInstance()
                            .getTopRecentlyPlayedStation(it.data.playableStreams())
                    if(currentStation?.nowPlayingInfoSlug != null) {
                        Timber.d("CURRENT STREAM ID " + currentStation.nowPlayingInfoSlug);
                        loadAdapter(currentStation.imageUrl, it.data.theme.appTheme)
                        // The URL is plain concatenation, for example template "feed/" and slug
                        // "rock" give "feed/rock".
                        recentlyPlayedListViewModel
                                .setRecentlyPlayedRequest("${it.data.contentTemplateUrls?.nowPlayingInfoUrl}${currentStation.nowPlayingInfoSlug}", true)
                    }
                }
            }
        })
        recentlyPlayedListViewModel.load(false)
        // The accent colour is read from whatever settings value exists at this moment, so it is
        // null if settings have not loaded yet.
        activity?.setSwipeLayoutHeight(binding.swipeContainer, recentlyPlayedListViewModel.getAppSettings()?.value?.data?.theme?.accentColor)
        // Refresh repeats the settings-driven lookup against the current settings snapshot. The
        // spinner is cleared by the list observer once a new result arrives.
        binding.swipeContainer.setOnRefreshListener {
            noLoader = true
            if (recentlyPlayedListViewModel.getAppSettings()?.value?.data != null &&
                    recentlyPlayedListViewModel.getAppSettings()?.value?.data?.streams != null) {
                val currentStation = RecentlyPlayedStationsHelper.getInstance()
                        .getTopRecentlyPlayedStation(recentlyPlayedListViewModel.getAppSettings()?.value?.data?.playableStreams())
                if (currentStation?.nowPlayingInfoSlug != null) {
                    Timber.d("CURRENT STREAM ID ${currentStation.nowPlayingInfoSlug}")
                    recentlyPlayedListViewModel
                            .setRecentlyPlayedRequest("${recentlyPlayedListViewModel.getAppSettings()?.value?.data?.contentTemplateUrls?.nowPlayingInfoUrl}${currentStation.nowPlayingInfoSlug}", true)
                }
            }
        }
    }

    /**
     * Invoked by MainActivity after this fragment registers itself as the listener. A null mediaId
     * leaves everything unchanged.
     */
    override fun onRecentlyPlayedUpdate(streams: List<AppSettings.Streams>, mediaId: String?) {
        if(mediaId != null) {
            Timber.d("RECENTLY PLAYED MEDIA ID $mediaId")
            val currentStation = getStationById(streams, mediaId)
            // A station that is not found, or has a null or empty slug, clears the list instead of
            // requesting data.
            if (currentStation?.nowPlayingInfoSlug == null || currentStation.nowPlayingInfoSlug == ""){
                adapter.submitList(null)
                return
            }
            Timber.d("CURRENT STREAM ID MAIN $mediaId")
            // The adapter is rebuilt with the new station's image and the current theme before the
            // request, so incoming items render with that image.
            loadAdapter(currentStation.imageUrl, recentlyPlayedListViewModel.getAppSettings()?.value?.data?.theme?.appTheme)
            recentlyPlayedListViewModel
                    .setRecentlyPlayedRequest("${recentlyPlayedListViewModel.getAppSettings()?.value?.data?.contentTemplateUrls?.nowPlayingInfoUrl}${currentStation.nowPlayingInfoSlug}", true)

        }
    }

    /**
     * Returns without changes when no context is attached. A null theme counts as not dark. The
     * item click handler does nothing.
     */
    private fun loadAdapter(image: String?, theme: String?){
        val context = context ?: return
        val isDarkTheme = (theme?.equals(getString(R.string.dark_theme)) == true)
        val recentlyPlayedAdapter = RecentlyPlayedListAdapter(dataBindingComponent, appExecutors, context, image, isDarkTheme)
        { channel -> run{}  }
        binding.recenltyPlayedList.adapter = recentlyPlayedAdapter
        adapter = recentlyPlayedAdapter
        // Nested scrolling is turned off on each new adapter assignment, so the setting is
        // reapplied every time.
        binding.recenltyPlayedList.isNestedScrollingEnabled = false
    }

    fun navController(): NavController = findNavController()
}
