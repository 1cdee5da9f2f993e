/*
 * Shows a full-screen, non-cancelable dialog that plays a VAST video ad through the IMA SDK while
 * the app's music player is stopped, then restarts playback when the ad ends. onCreateView reads
 * the fragment arguments, creates the ads loader and requests the "vastUrl" ad. The AdsManager
 * that arrives later reports back to onAdEvent, which starts the ad on LOADED. On completion or a
 * click, callAfterAdsStop destroys the manager, dismisses the dialog and restarts either the
 * "mediaId" track or the track captured at creation. On errors, onAdError tries "nextVastUrl"
 * once, then may hand off to Banners.showInterstitialAdDFP when "backFillDFP" is set.
 */
package com.taltenor.vanilla.radioapp.ui.interstitialAds

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import timber.log.Timber

class InterstitialAdsFragment : DialogFragment(), Injectable,
    AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    /**
     * Assigned only when arguments exist; until then requestAds builds nothing and sends no
     * request.
     */
    private var mSdkFactory: ImaSdkFactory? = null
    private var mAdsLoader: AdsLoader? = null
    /**
     * Arrives asynchronously from the loaded listener and is set back to null after destroy, so
     * later checks skip a torn-down manager.
     */
    private var mAdsManager: AdsManager? = null
    private var mAdUiContainer: ViewGroup? = null
    /**
     * True between CONTENT_PAUSE_REQUESTED and CONTENT_RESUME_REQUESTED; onPause and onResume act
     * on the manager only while it is set.
     */
    private var mIsAdDisplayed: Boolean = false
    private var mView: View? = null
    private val adBanner = Banners()
    /**
     * Set when the arguments hold "mediaId"; callAfterAdsStop and onAdError check it before
     * resumePlayer.
     */
    private var resumePlayerWithId: Boolean = false
    /**
     * Set only if the player was playing when the ad loaded, so a player that was idle stays idle
     * afterwards.
     */
    private var resumePlayer: Boolean = false
    private lateinit var nowPlayingViewModel: NowPlayingViewModel
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private var stopPlayerCountDown: CountDownTimer? = null
    /**
     * Snapshot taken before the ad stops playback, so callAfterAdsStop can restart the same track.
     */
    private var currentTrack: MusicTrack? = null


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Inflated with no parent, so no container layout params are applied; the dialog window is
        // resized in onStart instead.
        mView = activity?.layoutInflater?.inflate(R.layout.fragment_interstitial_ads, null)
        // All view-model and ad setup runs only when a context is available.
        this.context?.let {
            val factoryPlayer = InjectorUtils.provideNowPlayingViewModel(it)
            nowPlayingViewModel =
                ViewModelProvider(this, factoryPlayer).get(NowPlayingViewModel::class.java)

            val factoryMediaViewModel =
                InjectorUtils.provideMusicPlayerViewModel(it)
            musicPlayerViewModel = ViewModelProvider(this, factoryMediaViewModel).get(
                MusicPlayerViewModel::class.java
            )
            mAdUiContainer = mView?.findViewById(R.id.vastAdsPlayer)

            currentTrack = context?.let { mContext ->
                mContext.getCurrentTrack()
            }

            val arguments = this.arguments


            arguments?.let {

                // With a media id, the player is stopped right away instead of waiting for the
                // LOADED event.
                if (arguments.containsKey("mediaId")) {
                    resumePlayerWithId = true
                    stopPlayerFirstLoad()
                }
                mSdkFactory = ImaSdkFactory.getInstance()
                mAdsLoader = mSdkFactory?.createAdsLoader(context);
                mAdsLoader?.addAdErrorListener(this)
                // Runs after requestAds succeeds; init() on the manager later triggers the LOADED
                // event handled in onAdEvent.
                mAdsLoader?.addAdsLoadedListener(object : AdsLoader.AdsLoadedListener {
                    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
                        // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
                        // events for ad playback and errors
                        mAdsManager = adsManagerLoadedEvent.getAdsManager();
                        mAdsManager?.addAdErrorListener(this@InterstitialAdsFragment);
                        mAdsManager?.addAdEventListener(this@InterstitialAdsFragment);
                        mAdsManager?.init();
                    }

                })

                requestAds(arguments.getString("vastUrl").toString())
            }
        }


        return mView
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // AdEventType.LOADED will be fired when ads are ready to be played.
        // AdsManager.start() begins ad playback.
        Timber.i("Ads Event: " + adEvent.type)

        // Event types not listed here are only logged.
        when (adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                val arguments = this.arguments
                if (arguments != null && arguments.containsKey("mediaId")) {
                    resumePlayerWithId = true
                }


                // A null LiveData value counts as not playing.
                val isPlaying =
                    nowPlayingViewModel.isPlaying().value
                if (isPlaying != null && isPlaying) {
                    resumePlayer = true
                    stopPlayer()
                }
                // Playback of the ad starts only after the player has been stopped above.
                mAdsManager?.start()
            }
            AdEvent.AdEventType.CLICKED -> {
                Timber.i("interstitialAds Ads Event: CLICKED")
                // A click ends the ad session the same way completion does.
                callAfterAdsStop()
            }
            AdEvent.AdEventType.RESUMED -> {
                Timber.i("interstitialAds Ads Event: RESUMED")

            }
            AdEvent.AdEventType.PAUSED -> {
                Timber.i("interstitialAds Ads Event: PAUSED")
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                mIsAdDisplayed = true
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                mIsAdDisplayed = false
            }
            // The null check means nothing happens if the manager was already destroyed by a click
            // or error.
            AdEvent.AdEventType.ALL_ADS_COMPLETED ->
                if (mAdsManager != null) {
                    callAfterAdsStop()
                }
            else -> {
            }
        }


    }

    /**
     * Ticks every 100 ms for 1000 ms, calling stopPlayer about ten times plus once on finish,
     * which catches a player that starts shortly after the dialog opens.
     */
    private fun stopPlayerFirstLoad() {
        stopPlayerCountDown =
            object : CountDownTimer(1000, 100) {
                override fun onTick(millisUntilFinished: Long) {
                    musicPlayerViewModel.stopPlayer()
                }

                override fun onFinish() {
                    musicPlayerViewModel.stopPlayer()
                }

            }
        stopPlayerCountDown?.start()
    }

    /**
     * The manager is destroyed and cleared before dismissing, and music resumes last, after the ad
     * UI is gone.
     */
    private fun callAfterAdsStop() {
        mAdsManager?.destroy()
        mAdsManager = null
        dialog?.dismiss()
        // The argument's media id wins; otherwise the captured track restarts only if playback was
        // stopped for the ad and a track was known.
        if (resumePlayerWithId) {
            val arguments = this.arguments
            if (arguments != null && arguments.containsKey("mediaId")) {
                musicPlayerViewModel.playMediaById(arguments.getString("mediaId").toString())
            }
        } else {
            if (resumePlayer) {
                if (currentTrack !== null) {

                    musicPlayerViewModel.playMediaById(
                        currentTrack?.trackId.toString()
                    )
                }
            }
        }
    }

    /**
     * Fallback order: "nextVastUrl" first, then the "adUnitId" path with backfill, otherwise
     * callAfterAdsStop.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        Timber.e("Ad Error: " + adErrorEvent.error.message)
        val arguments = this.arguments

        if (arguments != null) {
            // Removing the key after requesting means a second error on the backup ad skips this
            // branch instead of retrying forever.
            if (arguments.containsKey("nextVastUrl")) {
                mAdsManager?.destroy()
                mAdsManager = null
                requestAds(arguments.getString("nextVastUrl").toString())
                arguments.remove("nextVastUrl")
                return
            } else if (arguments.containsKey("adUnitId")) {
                this.context?.let {
                    mAdsManager?.destroy()
                    mAdsManager = null
                    dialog?.dismiss()
                    // A missing or blank queryString is passed on as null.
                    var queryString: String? = null
                    if (arguments.containsKey("queryString") && !arguments.getString("queryString")
                            .isNullOrBlank()
                    ) {
                        queryString = arguments.getString("queryString")
                    }
                    Timber.d("queryString interstitial $queryString")

                    // The track handed to showInterstitialAdDFP is the media id, else the captured
                    // track id, else null in the final call below.
                    if (resumePlayerWithId) {
                        val args = this.arguments
                        if (args != null && args.containsKey("mediaId")) {
                            if (args.getBoolean("backFillDFP")) {
                                adBanner.showInterstitialAdDFP(
                                    musicPlayerViewModel,
                                    it,
                                    args.getString("adUnitId"),
                                    args.getString("secondaryAdUnitId"),
                                    fragmentManager,
                                    args.getString("mediaId"),
                                    true,
                                    queryString
                                )
                                return
                            }

                        }
                    } else {
                        if (resumePlayer) {
                            if (currentTrack !== null) {
                                if (arguments.getBoolean("backFillDFP")) {
                                    adBanner.showInterstitialAdDFP(
                                        musicPlayerViewModel,
                                        it,
                                        arguments.getString("adUnitId"),
                                        arguments.getString("secondaryAdUnitId"),
                                        fragmentManager,
                                        currentTrack?.trackId,
                                        true,
                                        queryString
                                    )
                                    return
                                }
                            }
                        }
                    }

                    // With "backFillDFP" false, control falls through to callAfterAdsStop, which
                    // dismisses again and resumes playback.
                    if (arguments.getBoolean("backFillDFP")) {
                        adBanner.showInterstitialAdDFP(
                            musicPlayerViewModel,
                            it,
                            arguments.getString("adUnitId"),
                            arguments.getString("secondaryAdUnitId"),
                            fragmentManager,
                            null,
                            true,
                            queryString
                        )
                        return
                    }
                }

            }
        }

        // Reached when there are no arguments, no fallback keys, no context, or backfill is off.
        callAfterAdsStop()
    }

    override fun onResume() {
        // The manager is paused and resumed with the fragment only while an ad is on screen.
        if (mAdsManager != null && mIsAdDisplayed) {
            mAdsManager?.resume()
        }
        super.onResume()
    }

    override fun onPause() {
        if (mAdsManager != null && mIsAdDisplayed) {
            mAdsManager?.pause()
        }
        super.onPause()
    }

    /**
     * The display container is bound to the vastAdsPlayer view; the result reaches the
     * AdsLoadedListener or, on failure, onAdError.
     */
    private fun requestAds(vastUrl: String) {
        val adDisplayContainer = mSdkFactory?.createAdDisplayContainer()
        adDisplayContainer?.setAdContainer(mAdUiContainer)
        // Create the ads request.
        val request = mSdkFactory?.createAdsRequest()
        request?.setAdTagUrl(vastUrl)
        request?.setAdDisplayContainer(adDisplayContainer)
        // Request the ad. After the ad is loaded, onAdsManagerLoaded() will be called.
        mAdsLoader?.requestAds(request)
    }

    private fun stopPlayer() {
        musicPlayerViewModel.stopPlayer()
    }

    /**
     * Full screen and not cancelable, so the back button cannot close the ad; only the code paths
     * above dismiss it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window?.setLayout(width, height)
            dialog.setCancelable(false)
        }
    }


    /**
     * The countdown is cancelled so it does not keep stopping the player after the dialog is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mAdsManager?.destroy()
        stopPlayerCountDown?.cancel()
    }


}
