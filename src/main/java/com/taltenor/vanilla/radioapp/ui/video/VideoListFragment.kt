/*
 * Shows a pull-to-refresh list of videos and opens a detail screen when one is tapped; app
 * settings and fragment arguments decide which videos are listed. After the activity exists, it
 * reads the arguments, sets up the RecyclerView and observes two LiveData streams from
 * VideoListViewModel. The settings stream sets the theme, title and video type and then triggers
 * load. The video stream builds a new VideoListAdapter on each success. The view binding and the
 * adapter are held through autoCleared.
 */
package com.taltenor.vanilla.radioapp.ui.video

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
import com.taltenor.vanilla.radioapp.databinding.FragmentVideoListBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.setSwipeLayoutHeight
import com.taltenor.vanilla.radioapp.viewmodel.VideoListViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject
import timber.log.Timber

class VideoListFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var appExecutors: AppExecutors
    /**
     * Set by the settings observer. While this is null, pull to refresh only stops the spinner and
     * does not load.
     */
    private var appSettingData: AppSettings? = null
    private var isDarkTheme: Boolean = false

    private lateinit var videoFeedViewModel: VideoListViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)
    var binding by autoCleared<FragmentVideoListBinding>()
    private var adapter by autoCleared<VideoListAdapter>()
    private var noLoader = false
    var videoType: String = "wpb_video"
    var videoPlayerId: String = ""
    var videoPlaylistId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val dataBinding = DataBindingUtil.inflate<FragmentVideoListBinding>(
            inflater,
            R.layout.fragment_video_list,
            container,
            false,
            dataBindingComponent
        )

        // This callback uses videoFeedViewModel, which is assigned only in onActivityCreated, so
        // it must not fire before that.
        dataBinding.retryCallback = object : RetryCallback {
            override fun retry() {
                videoFeedViewModel.retry()
            }
        }
        binding = dataBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        val mainActivity = (activity as MainActivity)
        mainActivity.setActionBarTitle(getString(R.string.title_recent_videos))

        initBaseFragment(Screen.VIDEO)

        context?.let { context ->

            arguments?.let {

                // Arguments apply only when both videoType and videoPlaylistId are present.
                // videoPlayerID is read under a different key casing, and toString turns a missing
                // value into the text "null".
                if (it.getString("videoType") != null && it.getString("videoPlaylistId") != null) {
                    videoPlaylistId = it.getString("videoPlaylistId").toString()
                    videoType = it.getString("videoType").toString()
                    videoPlayerId = it.getString("videoPlayerID").toString()
                }

                binding.videoList.isNestedScrollingEnabled = false
                binding.videoList.setHasFixedSize(true)
                binding.videoList.setItemViewCacheSize(20)

                videoFeedViewModel = ViewModelProvider(this, viewModelFactory)
                    .get(VideoListViewModel::class.java)

                videoFeedViewModel.appSettings.observe(viewLifecycleOwner, Observer { settingsResource ->
                    Timber.d("LOGGING SETTINGS Main")
                    // Only a SUCCESS result with data does anything here, and every such emission
                    // calls load again. Loading and error results leave the list as it is.
                    if (settingsResource != null && settingsResource.status == Status.SUCCESS) {
                        settingsResource.data?.let {

                            appSettingData = it
                            isDarkTheme = it.theme.appTheme == getString(R.string.dark_theme)
                            binding.isDarkTheme = isDarkTheme

                            // Order matters: the settings video type is applied first, then the
                            // arguments override it. For example, settings type A plus arguments
                            // "wpb_video" and playlist "p1" leads to load("wpb_video", "p1").
                            it.video?.let { video ->
                                videoType = video.type
                                appSettingData?.navigationLabels?.videos?.let { label ->
                                    (activity as MainActivity).setActionBarTitle(
                                        label.toString()
                                    )
                                }
                            }

                            arguments?.let { arguments ->

                                if (arguments.getString("videoType") != null && arguments.getString(
                                        "videoPlaylistId"
                                    ) != null
                                ) {
                                    videoPlaylistId = arguments.getString("videoPlaylistId").toString()
                                    videoType = arguments.getString("videoType").toString()
                                }
                            }
                            Timber.d("VIDEO LOADS FOR $videoType----$videoPlaylistId")
                            videoFeedViewModel.load(videoType, videoPlaylistId)

                            // The banner loads only when the settings carry an adBanner.
                            if (it.adBanner != null) {
                                val videoLabel = appSettingData?.navigationLabels?.videos
                                loadBanner()
                            }
                        }
                    }
                })

                videoFeedViewModel.videoItems.observe(viewLifecycleOwner, Observer { resource ->
                    binding.videoFeedResource = resource
                    binding.showLoader = false
                    // Any status other than SUCCESS, including a null resource, shows the loader
                    // and keeps the current adapter.
                    when {
                        resource?.status != Status.SUCCESS -> {
                            binding.showLoader = true
                        }
                        resource?.status == Status.SUCCESS -> {

                            // A new adapter is built on every success so that it gets the current
                            // isDarkTheme, which the adapter takes as a constructor value. The
                            // rows of the previous adapter are replaced instead of being diffed.
                            val adapter = VideoListAdapter(
                                dataBindingComponent = dataBindingComponent,
                                appExecutors = appExecutors,
                                isDarkTheme = isDarkTheme,
                                repoClickCallback = { feedItem ->

                                    if (navController().currentDestination?.id == R.id.videoListFragment) {
                                        // Reached only while this list is still the current
                                        // destination, so a second tap after navigation has begun
                                        // does nothing. "wpb_video" and "oneCMSVideo" open the WPB
                                        // detail with the playlist and player ids. Any other type
                                        // opens the YouTube detail with just the item.
                                        if (videoType == "wpb_video"
                                            || videoType == "oneCMSVideo"
                                        ) {
                                            navController().navigate(
                                                VideoListFragmentDirections.showWpbVideoDetail(
                                                    feedItem,
                                                    videoPlaylistId,
                                                    videoPlayerId
                                                )
                                            )
                                        } else {
                                            navController().navigate(
                                                VideoListFragmentDirections.showYouTubeVideoDetail(
                                                    feedItem
                                                )
                                            )
                                        }
                                    }
                                }
                            )

                            binding.videoList.adapter = adapter
                            this.adapter = adapter
                            resource.data?.let {
                                adapter.submitList(it.items)
                            }
                        }
                    }
                    // Runs for every result, so the refresh spinner also stops on loading and
                    // error results.
                    binding.swipeContainer.isRefreshing = false
                    binding.executePendingBindings()
                })

                // Uses the settings value present at this moment, which can still be null before
                // the first settings result arrives, leaving accentColor null.
                activity?.let {
                    it.setSwipeLayoutHeight(
                        binding.swipeContainer,
                        videoFeedViewModel.appSettings.value?.data?.theme?.accentColor
                    )
                }

                // Refresh needs settings first, because videoType and videoPlaylistId are only
                // settled once settings have loaded.
                binding.swipeContainer.setOnRefreshListener {
                    noLoader = true
                    if (appSettingData != null) {
                        videoFeedViewModel.load(videoType, videoPlaylistId, true)
                    } else {
                        binding.swipeContainer.isRefreshing = false
                    }
                }
            }
        }
    }

    fun navController() = findNavController()
}
