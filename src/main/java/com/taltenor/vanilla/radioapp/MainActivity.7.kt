package com.taltenor.vanilla.radioapp

import android.content.Intent
import android.text.format.DateUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdSize
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.convertSPToPixel
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import timber.log.Timber

/**
 * Hosts the navigation fragments and the bottom-sheet music player, and adjusts the fragment
 * area's margins as the player bar and navigation bar are shown or hidden.
 */
class MainActivity : AppCompatActivity(),
    HasSupportFragmentInjector, VolumnChangedCallback {

    private var playerLayout: CoordinatorLayout? = null
    private lateinit var nowPlayingViewModel: NowPlayingViewModel
    private var playerBehavior: BottomSheetBehavior<View?>? = null
    private lateinit var playerBannerObj: Banners
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private var playerBannerQueryString: String? = null
    private var bottomSheetExpended: Boolean = false
    private var currentTrack: MusicTrack? = null
    private var toolBarLogo: ImageView? = null
    private var toolBarTitle: TextView? = null


    /**
     * Wires the persistent player sheet: its buttons, seek bar and the collapse/expand handling of
     * navigation, layout height and banner.
     */
    private fun initPersistentBottomsheet() {
        val playerBar: LinearLayout? = playerLayout?.findViewById(R.id.player_bar)

        // BottomSheetBehavior.from requires the player bar to be laid out inside a
        // CoordinatorLayout.
        playerBehavior = BottomSheetBehavior.from(playerBar)

        val playerCollapseBtn: ImageView = findViewById(R.id.collapsePlayerBtn)
        playerCollapseBtn.setOnClickListener { collapsePlayerBottomSheet() }

        val playRadioButton: Button = findViewById(R.id.playerPlayRadio)
        playRadioButton.setOnClickListener { callPlayerPlay(playRadio = true) }

        val playerEpisodeLearnMoreBtn : ImageView = findViewById(R.id.playerEpisodeDetail)
        playerEpisodeLearnMoreBtn.setOnClickListener {
            // The sheet is collapsed first so the detail screen is not hidden behind the expanded
            // player.
            playerBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            val metaData: NowPlayingViewModel.NowPlayingMetadata? = nowPlayingViewModel.mediaMetadata.value
            metaData?.let {
                // Navigates only when a track is playing and it carries a non-empty podcast id,
                // which becomes the "id" argument of the detail screen.
                if((it.id != "" && it.podcastId != null) && it.podcastId != "") {
                    val navHostFragment: NavHostFragment =
                        supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    navHostFragment.findNavController().navigate(R.id.podcast_detail_Fragment, bundleOf("id" to it.podcastId))

                }
            }
        }

        val playerEpisodeShareBtn : ImageView = findViewById(R.id.playerEpisodeShare)
        playerEpisodeShareBtn.setOnClickListener {
            val metaData: NowPlayingViewModel.NowPlayingMetadata? = nowPlayingViewModel.mediaMetadata.value
            metaData?.let {
                // Sharing needs a playing item with a non-empty link; otherwise the tap does
                // nothing.
                if(it.id != "" && it.linkUrl != null && it.linkUrl != "") {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        type = this@MainActivity.getString(R.string.share_type)
                        putExtra(Intent.EXTRA_SUBJECT, this@MainActivity.getString(R.string.sharing_url_label))
                        putExtra(
                            Intent.EXTRA_TEXT,
                            it.linkUrl
                        )
                    }

                    val shareIntent = Intent.createChooser(sendIntent, this@MainActivity.getString(R.string.share_via_label))
                    startActivity(shareIntent)
                }
            }
        }

        val rewindPlayerBtn: ImageView = findViewById(R.id.rewindPlayer)
        rewindPlayerBtn.setOnClickListener {
            val localPlayer: LocalExoPlayer = LocalExoPlayer.getInstance()
            if (localPlayer.getExoPlayer() != null) {
                // Jumps back 10 seconds from the current position.
                localPlayer.getExoPlayer()!!.seekTo(localPlayer.getExoPlayer()!!.currentPosition - 10_000L)
            }
        }

        val forwardPlayerBtn: ImageView = findViewById(R.id.forwardPlayer)
        forwardPlayerBtn.setOnClickListener {
            val localPlayer: LocalExoPlayer = LocalExoPlayer.getInstance()
            if (localPlayer.getExoPlayer() != null) {
                // Jumps forward 30 seconds; the Int is widened to Long in the addition.
                val BUFFER_TIME_MS = 30_000
                localPlayer.getExoPlayer()!!.seekTo(localPlayer.getExoPlayer()!!.currentPosition + BUFFER_TIME_MS)

            }
        }

        val seekBarPlayer: SeekBar = findViewById(R.id.seekBarPlayer)
        seekBarPlayer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Seek bar progress is in seconds, matching what formatElapsedTime expects: 75
                // becomes "01:15".
                findViewById<TextView>(R.id.startDuration).setText(DateUtils.formatElapsedTime(progress.toLong()))

                val localExoPlayer = LocalExoPlayer.getInstance()
                if (localExoPlayer.getExoPlayer() != null) {
                    val duration: Long = localExoPlayer.getExoPlayer()!!.duration

                    // Fall back to the track's own duration while the player reports none
                    val currentTrackModels: MusicTrack? = this@MainActivity.currentTrack
                    val duration2: Int = if(duration > 0) { duration.toInt() } else if(currentTrackModels != null) { currentTrackModels.duration } else duration.toInt()
                    // Remaining time in seconds. Player duration is in milliseconds; e.g. 180000
                    // ms with progress 45 gives 180 - 45 = 135 s left.
                    val endDuration = duration2 / 1000 - progress

                    updateDuration(endDuration)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Playback stops while the thumb is dragged; onStopTrackingTouch starts it again.
                callPlayerStop()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val localExoPlayer: LocalExoPlayer = LocalExoPlayer.getInstance()
                if (localExoPlayer.getExoPlayer() != null) {
                    // Progress is in seconds and seekTo takes milliseconds, so 45 becomes 45000.
                    // The seek is issued before playback resumes so playing restarts at the chosen
                    // point.
                    localExoPlayer.getExoPlayer()!!.seekTo(seekBar.progress * 1000L)
                }
                callPlayerPlay()
            }
        })

        playerBehavior?.run {
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val height = displayMetrics.heightPixels

                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {

                            // The player banner only lives while the sheet is expanded: it is torn
                            // down here and loaded again on STATE_EXPANDED.
                            playerBannerObj.destroyBannerRunnable()
                            findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.VISIBLE
                            // The collapsed scroll area is a fixed 200 pixels; the expanded state
                            // sizes it to the full display height instead.
                            findViewById<NestedScrollView>(R.id.playBarScroll).layoutParams.height = 200
                            bottomSheetExpended = false
                            var metaData: NowPlayingViewModel.NowPlayingMetadata? =
                                nowPlayingViewModel.mediaMetadata.value
                            metaData?.let {
                                if (it.id != "") {
                                    updatePlayerUI(metaData!!)
                                } else {
                                    setPlayerBarColorWhenNotPlaying()
                                }
                            }
                            // The navigation bar was made visible just above; while the upload
                            // layout is on screen it is hidden again, so this check must stay
                            // after that line.
                            val uploadUGCLalayout : View? = findViewById(R.id.uploadUGCLayoutMain)
                            if(uploadUGCLalayout != null) {
                                disableBottomNavigation()
                            }
                            findViewById<LinearLayout>(R.id.sub_player).visibility = View.VISIBLE
                            setPlayerBarColorWhenNotPlaying()
                        }
                        BottomSheetBehavior.STATE_DRAGGING -> Timber.d("DRAGGING")
                        BottomSheetBehavior.STATE_SETTLING -> Timber.d("STATE_SETTLING")
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            findViewById<LinearLayout>(R.id.sub_player).visibility = View.GONE
                            findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.GONE
                            findViewById<NestedScrollView>(R.id.playBarScroll).layoutParams.height =
                                height
                            bottomSheetExpended = true
                            val metaData: NowPlayingViewModel.NowPlayingMetadata? =
                                nowPlayingViewModel.mediaMetadata.value
                            metaData?.let {
                                if (it.id != "") {
                                    updatePlayerUI(it)
                                } else {
                                    findViewById<LinearLayout>(R.id.player_bar).backgroundTintList =
                                        ContextCompat.getColorStateList(
                                            applicationContext,
                                            R.color.player_transparent_color
                                        )
                                    findViewById<LinearLayout>(R.id.player_bar).background =
                                        resources.getDrawable(R.mipmap.placeholder)
                                }
                            }
                            // Loads only when a current track is known; see loadPlayerBanner.
                            loadPlayerBanner()
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        val play_pauseBtn: ImageView = findViewById(R.id.fullPlayerPlayBtn)
        play_pauseBtn.setOnClickListener {
            // A null isPlaying value is treated as not playing, so the button starts playback.
            if (nowPlayingViewModel.isPlaying().value != null && nowPlayingViewModel.isPlaying().value!!) {
                musicPlayerViewModel.stopPlayer()
            } else {
                callPlayerPlay()
            }
        }
    }



    private fun loadPlayerBanner() {
        val currentTrack = this.currentTrack
        if(currentTrack != null) {
            // Episodes and streams use different ad query templates, both filled with the track
            // slug.
            playerBannerQueryString = if(currentTrack.isEpisode()) {
                    this@MainActivity.getString(R.string.vast_query_string_podcast, currentTrack.slug)
                } else {
                    this@MainActivity.getString(R.string.vast_query_string_stream, currentTrack.slug)
                }
            Timber.d("slug stream podcast ${playerBannerQueryString}")
            playerBannerObj.loadAds(
                applicationContext, findViewById(R.id.playerAdView), AdSize.MEDIUM_RECTANGLE, playerBannerQueryString
            )

        }
    }

    fun disablePlayerBar() {
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        // A 50 sp bottom margin goes with the hidden player bar; enablePlayerBar restores 100 sp
        // when it is shown.
        fragLineaLayoutParams.bottomMargin = convertSPToPixel(this, 50)
        if(playerLayout != null) {
            playerLayout!!.visibility = View.GONE
        }
    }

    fun enablePlayerBar() {
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        fragLineaLayoutParams.bottomMargin = convertSPToPixel(this, 100)
        if(playerLayout != null) {
            playerLayout!!.visibility = View.VISIBLE
        }
    }


    fun disableBottomNavigation() {
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        // Same margin pairing as the player bar methods: 50 sp when the navigation bar is hidden,
        // 100 sp when shown.
        fragLineaLayoutParams.bottomMargin = convertSPToPixel(this, 50)
        findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.GONE
    }

    fun enableBottomNavigation() {
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        fragLineaLayoutParams.bottomMargin = convertSPToPixel(this, 100)
        findViewById<BottomNavigationView>(R.id.navigation)?.visibility = View.VISIBLE
    }



    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector


    fun setActionBarTitle(title: String) {
        this.toolBarTitle?.visibility = View.VISIBLE
        this.toolBarLogo?.visibility = View.GONE
        // toolBarTitle must be set before this is called, since the non-null assertion throws
        // otherwise.
        this.toolBarTitle!!.text = title

    }

    fun hideActionBarWithBottomLayout() {
        supportActionBar?.hide()
        findViewById<LinearLayout>(R.id.bottomMainLayout).visibility = View.GONE
        val fragmentLineaLayout: LinearLayout = findViewById(R.id.fragmentLineaLayout)
        val fragLineaLayoutParams = fragmentLineaLayout.layoutParams as ConstraintLayout.LayoutParams
        // Both margins drop to zero so the fragment area takes the whole screen once the action
        // bar and bottom layout are gone.
        fragLineaLayoutParams.bottomMargin = 0
        fragLineaLayoutParams.topMargin = 0
    }

    companion object {
        /**
         * Held in the companion object, so the flag is shared by all instances for the life of the
         * process.
         */
        var settingSongReactionConst: Boolean = false
    }
}
