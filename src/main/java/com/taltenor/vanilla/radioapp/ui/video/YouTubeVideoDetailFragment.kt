/*
 * Shows one YouTube video, picked by the "id" argument. onCreateView inflates the data-binding
 * layout and sets a retry callback. onActivityCreated then gets the view model, starts the
 * embedded player, observes app settings for the theme and the video feed for loader state and
 * text, and finally calls load with the same id. Player events and full-screen callbacks switch
 * the activity's action bar, bottom layout and orientation, and onDestroy puts them back to
 * portrait with bars shown. binding is read in onActivityCreated, so onCreateView must have run
 * first.
 */
package com.taltenor.vanilla.radioapp.ui.video

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentYoutubeVideoDetailBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.FullScreenManager
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.trackPageView
import com.taltenor.vanilla.radioapp.utils.trackSelectVideoContentEvent
import com.taltenor.vanilla.radioapp.viewmodel.YouTubeVideoDetailViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import javax.inject.Inject
import timber.log.Timber

class YouTubeVideoDetailFragment: Fragment(), Injectable {

    @Inject
    lateinit var appExecutors: AppExecutors

    var binding by autoCleared<FragmentYoutubeVideoDetailBinding>()

    private var appSettingData: AppSettings? = null

    private lateinit var videoFeedViewModel: YouTubeVideoDetailViewModel
    private lateinit var viewModel: YouTubeVideoDetailViewModel

    private var fullScreenManager: FullScreenManager? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters are built with this
     * fragment.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val dataBinding = DataBindingUtil.inflate<FragmentYoutubeVideoDetailBinding>(
                inflater,
                R.layout.fragment_youtube_video_detail,
                container,
                false,
                dataBindingComponent
        )

        // viewModel is lateinit and only assigned in onActivityCreated, so retry must not fire
        // before that point.
        dataBinding.retryCallback = object : RetryCallback {
            override fun retry() {
                viewModel.retry()
            }
        }

        binding = dataBinding
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Created fresh each time the activity is created and used by the full-screen callbacks
        // and onDestroy.
        fullScreenManager = FullScreenManager(activity)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as MainActivity).setActionBarTitle("Video")

        // Without a context or arguments the method returns here, so the player is never
        // initialized and load is never called.
        val context = context ?: return
        val arguments = arguments ?: return
        // If the "id" key is missing, feedUrl is null and the later toString calls pass the text
        // "null" to both the player and load.
        var feedUrl: String? = arguments.getString("id")
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(YouTubeVideoDetailViewModel::class.java)
        // Both fields hold the same instance, so observers added through videoFeedViewModel and
        // retry through viewModel act on one object.
        this.videoFeedViewModel = viewModel

        // The player is set up before any feed data arrives; it only needs the id, not the loaded
        // details.
        initYouTubePlayerView(feedUrl.toString())
        binding.youtubePlayerView.visibility = View.VISIBLE

        val appSettings = videoFeedViewModel.appSettings
        appSettings.observe(viewLifecycleOwner, Observer {
            Timber.d("LOGGING SETTINGS Main")
            if (it?.status == Status.SUCCESS) {
                val appSettings = it?.data
                if (appSettings != null){
                    // Dark theme is chosen by comparing the stored theme name with the dark_theme
                    // string resource, and is set only on a SUCCESS result with non-null data.
                    binding.isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
                    appSettingData = appSettings
                }
            }
        })

        videoFeedViewModel.youtubeVideoItems.observe(viewLifecycleOwner, Observer { it ->
            binding.showLoader = false

            // Any status other than SUCCESS, including a null resource, keeps the loader visible.
            if (it?.status != Status.SUCCESS) {
                binding.showLoader = true
            } else if (it?.status == Status.SUCCESS) {
                binding.showLoader = false

                val feed_details = it?.data
                if (feed_details != null){
                    Timber.d("VIDEO DEATILS")
                    Timber.d(feed_details.toString())
                    binding.videoFeedResource = it

                    // If items is empty, the lambda returns after binding the resource, leaving
                    // title, description and date unset.
                    val video_details = feed_details.items.firstOrNull() ?: return@Observer
                    val category_name = feed_details.name
                    // An empty category name skips both the action bar title and the analytics
                    // event, whose link is the youtube_link string followed by the video id.
                    if(category_name != "") {
                        (activity as MainActivity).setActionBarTitle(category_name)
                        context.trackSelectVideoContentEvent(video_details.video_id, getString(R.string.youtube_link) +
                                video_details.video_id, category_name)
                    }
                    binding.title = video_details.title
                    binding.desc = video_details.description
                    binding.publishDate = video_details.published_at
                }

            }
        })
        //fetch video info
        videoFeedViewModel.load(feedUrl.toString())
    }

    private fun initYouTubePlayerView(videoId: String) {

        // The player will automatically release itself when the fragment's view is destroyed.
        // The player will automatically pause when the activity is stopped
        // If you don't add YouTubePlayerView as a lifecycle observer, you will have to release it manually.
        viewLifecycleOwner.lifecycle.addObserver(binding.youtubePlayerView)

        // rel(0) and controls(0) are IFrame player parameters: they limit related videos at the
        // end to the same channel and hide the player's native controls.
        binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                loadVideo(youTubePlayer, videoId)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                // When playback ends the view leaves full screen, which triggers the exit listener
                // and restores the bars and portrait orientation.
                if (state == PlayerConstants.PlayerState.ENDED)
                    binding.youtubePlayerView.exitFullScreen()
                else if (state == PlayerConstants.PlayerState.PLAYING) {
                    (activity as MainActivity).callPlayerStop()
                }
            }
        }, true, IFramePlayerOptions.Builder().rel(0).controls(0).build())

        addFullScreenListenerToPlayer()

    }

    /**
     * cueVideo shows the video at 0 seconds without starting playback, so the user must press
     * play.
     */
    private fun loadVideo(youTubePlayer: YouTubePlayer, videoId: String) {
        youTubePlayer.cueVideo(videoId,0F);
    }

    private fun addFullScreenListenerToPlayer() {
        binding.youtubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                fullScreenManager?.enterFullScreen()
                (activity as MainActivity).hideActionBarWithBottomLayout()
                // UNSPECIFIED lets the system choose orientation while in full screen; the exit
                // path forces portrait again.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

            }

            override fun onYouTubePlayerExitFullScreen() {
                fullScreenManager?.exitFullScreen()
                (activity as MainActivity).showActionBarWithBottomLayout()
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // A page view is tracked on every resume, not only on first display.
        activity?.let { it.trackPageView(Screen.VIDEO_DETAIL) }

    }

    override fun onDestroy() {
        super.onDestroy()
        // By onDestroy the view may already be gone, in which case the safe call skips the
        // release.
        view?.findViewById<YouTubePlayerView>(R.id.youtube_player_view)?.release()
        // Undoes any full-screen state so the activity is left with bars shown and portrait
        // orientation even if the fragment closes mid-video.
        fullScreenManager?.exitFullScreen()
        (activity as MainActivity).showActionBarWithBottomLayout()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

}
