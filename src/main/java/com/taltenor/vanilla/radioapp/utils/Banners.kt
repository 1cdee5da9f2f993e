/*
 * Places banner ads into a LinearLayout and starts interstitial ads, choosing the ad source from
 * the ad banner settings held by OneTimeRunUtil. loadAds stores its context, container, size and
 * query string in fields. It then either hands a banner bin URL to WpbBannerHandler, possibly
 * repeating on a timer through bannerHandler, or adds a PublisherAdView for the primary ad unit.
 * When the shared adListener reports a load failure, backFillAds reuses those stored fields to
 * load the secondary ad unit, so loadAds must run before backfill can do anything.
 * showInterstitialAd prefers a VAST-based fragment, skips WPB banners, and otherwise loads a
 * PublisherInterstitialAd through showInterstitialAdDFP.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.ui.interstitialAds.InterstitialAdsFragment
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings

import timber.log.Timber

class Banners {

    /**
     * These fields are set by loadAds and read later by backFillAds, which takes no parameters.
     */
    private var context: Context? = null
    private var container: LinearLayout? = null
    /**
     * Holds the secondary ad unit, not the primary one; while it is null, backFillAds does
     * nothing.
     */
    private var adUnitId: String? = null
    private var queryString: String? = null
    private var adSize: AdSize = AdSize.BANNER
    /**
     * The pending refresh task, kept so loadAds and destroyBannerRunnable can remove it before a
     * new banner replaces the old one.
     */
    private var bannerRunnable: Runnable? = null
    /**
     * Handler() binds to the Looper of the thread that constructs this object, so refresh tasks
     * run on that thread.
     */
    val bannerHandler = Handler()

    /**
     * Turns a query string such as "genre=rock&lang=en" into the custom targeting pairs genre→rock
     * and lang→en. A piece without exactly one "=", such as "a" or "a=b=c", is skipped, and a null
     * string gives a request with no targeting.
     */
    private fun buildRequest(queryString: String? = null): PublisherAdRequest {
        val builder = PublisherAdRequest.Builder()

        if (queryString != null) {
            Timber.d("queryString " +queryString)
            val arguments = queryString.split("&")
            Timber.d("arguments " +arguments)
            if (arguments.isNotEmpty()) {
                for (arg in arguments) {
                    Timber.d("arg " +arg)
                    val newArguments = arg.split("=")
                    Timber.d("newArguments " +newArguments)
                    if (newArguments.isNotEmpty() && newArguments.size == 2) {
                        builder.addCustomTargeting(newArguments[0], newArguments[1])
                    }
                }
            }
        }

        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

        // Build the AdRequest
        return builder.build()
    }

    fun loadAds(context: Context, container: LinearLayout, adSize: AdSize = AdSize.BANNER, queryString: String? = null) {

        this.queryString = queryString
        this.adSize = adSize
        this.context = context
        this.container = container

        // If there are no settings or no adBanner, nothing happens and the container keeps
        // whatever it already shows.
        val appSettings = OneTimeRunUtil.getInstance().appSettings
        if (appSettings?.adBanner != null) {
            val adBanner = appSettings?.adBanner

            // The secondary id is saved so backFillAds can try it after the primary unit fails.
            this.adUnitId = adBanner?.secondaryAdUnitId

            // Removing the old refresh task first stops two timers from writing into the same
            // container.
            if (bannerRunnable !=  null) {
                bannerHandler.removeCallbacks(bannerRunnable!!)
            }

            //clear any existing banner
            container.removeAllViews()

            val bannerType = adBanner?.bannerType

            if (bannerType == context.getString(R.string.add_banner_type_wpb)) {

                var bannerBin: AppSettings.BannerBin? = null
                // A MEDIUM_RECTANGLE request tries the 300x250 bin first and returns if that bin
                // has a URL. Otherwise, as for any other size, the default bannerBin is used.
                if (adSize == AdSize.MEDIUM_RECTANGLE) {
                    bannerBin = adBanner!!.bannerBin300x250
                    if (bannerBin != null) {
                        if (bannerBin.url != null) {
                            val wpbBannerUrl: String? = bannerBin.url
                            // With automaticRefresh on, the banner is shown at once and then again
                            // every refreshRate seconds; otherwise it is shown once.
                            if (adBanner.automaticRefresh) {
                                refreshOneCMSBanner( adBanner.refreshRate, wpbBannerUrl!!, context, container, adSize)
                            } else {
                                executeOneCMSBanner(wpbBannerUrl!!, context, container, adSize)
                            }
                            return
                        }
                    }
                }

                // If neither bin has a URL, the container is left empty.
                bannerBin = adBanner!!.bannerBin
                if (bannerBin != null) {
                    if (bannerBin.url != null) {
                        val wpbBannerUrl: String? = bannerBin.url
                        if (adBanner.automaticRefresh) {
                            refreshOneCMSBanner( adBanner.refreshRate, wpbBannerUrl!!, context, container, adSize)
                        } else {
                            executeOneCMSBanner(wpbBannerUrl!!, context, container, adSize)
                        }
                    }
                }

            } else {
                //clear any existing banner
                container.removeAllViews()

                // Non-WPB banners use a DFP view for the primary ad unit.
                val adView = PublisherAdView(context)

                adView.setAdSizes(adSize)

                adView.adUnitId = adBanner?.adUnitId

                // The listener is attached only when a non-empty secondary id exists, so a failed
                // load leads to backFillAds only in that case.
                if (adBanner?.secondaryAdUnitId != null && adBanner?.secondaryAdUnitId != "") {
                    adView.adListener = adListener
                }


                container.addView(adView)

                adView.loadAd(buildRequest(queryString))
            }
        }
    }

    /**
     * Shared by every primary banner view created in loadAds; only onAdFailedToLoad does more than
     * log.
     */
    val adListener = object : AdListener() {
        /**
         * [AdView] 광고 수신 성공 콜백
         */
        override fun onAdLoaded() {
            Timber.d("Banner onAdLoaded")
        }
        /**
         * [AdView] 광고 수신 실패 콜백
         *
         * @param errorCode 에러 코드
         */
        override fun onAdFailedToLoad(errorCode: Int) {
            // For example, ERROR_CODE_NO_FILL gives "onAdFailedToLoad (No fill)".
            val message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode))
            Timber.d("Banner Failed "+message)
            backFillAds()
        }
        /**
         * [AdView] 클릭 시 광고, landing 페이지가 표시 될 때 콜백
         */
        override fun onAdOpened() {
            Timber.d("Banner onAdOpened")
        }
        /**
         * 사용자가 [AdView] 광고, landing 페이지를 닫음
         */
        override fun onAdClosed() {
            Timber.d("Banner onAdClosed")
        }
        /**
         * [AdView] 클릭으로, 사용자가 app을 떠날 때 콜백
         */
        override fun onAdLeftApplication() {
            Timber.d("Banner onAdLeftApplication")
        }
        /** [errorCode]에 정의된 에러 메세지를 반환 */
        private fun getErrorReason(errorCode: Int): String {
            Timber.d("Banner Failed getErrorReason "+errorCode);
            return when (errorCode) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> "Internal error"
                AdRequest.ERROR_CODE_INVALID_REQUEST -> "Invalid request"
                AdRequest.ERROR_CODE_NETWORK_ERROR -> "Network Error"
                AdRequest.ERROR_CODE_NO_FILL -> "No fill"
                else -> "Unknown error"
            }
        }
    }

    /**
     * Replaces the failed view with a new PublisherAdView for the stored secondary ad unit, using
     * the same size and targeting. The new view gets no listener, so a failed backfill is not
     * followed by another attempt.
     */
    fun backFillAds() {
        if (adUnitId != null) {


            container?.removeAllViews()

            val adView = PublisherAdView(context)
            adView.setAdSizes(adSize)

            adView.adUnitId = adUnitId

            container?.addView(adView)

            adView.loadAd(buildRequest(queryString))
        }
    }

    /**
     * Checks run in this order: a non-blank vastUrl shows the interstitial fragment and returns, a
     * WPB banner type returns with no ad, and any other type loads the primary DFP unit via
     * showInterstitialAdDFP with backFill set to true.
     */
    fun showInterstitialAd(musicPlayerViewModel: MusicPlayerViewModel, context: Context, fragmentManager: FragmentManager? = null, mediaId: String? = null) {

        val appSettings = OneTimeRunUtil.getInstance().appSettings
        if (appSettings != null) {
            val adBanner = appSettings.adBanner
            if (adBanner != null) {
                if (adBanner.vastUrl != null && adBanner.vastUrl != "") {

                    if (adBanner.vastUrl!!.trim() != "") {
                    val interstitialAdvert: InterstitialAdsFragment = InterstitialAdsFragment()
                        val bundle = Bundle()
                        bundle.putString("vastUrl", adBanner.vastUrl)
                        // When a mediaId is given, the fragment is told to resume playback with
                        // that id.
                        if (mediaId != null) {
                            bundle.putBoolean("resumePlayerWithId", true)
                            bundle.putString("mediaId", mediaId)
                        }
                        bundle.putString("adUnitId", adBanner.adUnitId)
                        bundle.putString("secondaryAdUnitId", adBanner.secondaryAdUnitId)
                        interstitialAdvert.arguments = bundle


                        // Without a FragmentManager the fragment is built but not shown, and the
                        // method still returns, so the DFP path is not tried.
                        if (fragmentManager !=  null) {
                            interstitialAdvert.show(fragmentManager, "InterstitialAds");
                        }

                    return
                    }
                }



                      val bannerType = adBanner.bannerType

                        if (bannerType == context.getString(R.string.add_banner_type_wpb)) {
                            //No interstitial for WPB banners
                            return
                        }


                        // No query string is passed here, so the interstitial request carries no
                        // custom targeting.
                        showInterstitialAdDFP(musicPlayerViewModel, context, adBanner.adUnitId, adBanner.secondaryAdUnitId, fragmentManager, mediaId, backFill = true)

            }
        }
    }

    /**
     * Works like buildRequest, but each key and value are split on "%3D", the percent-encoded "=".
     * So "genre%3Drock&lang%3Den" gives genre→rock and lang→en, while a plain "genre=rock" piece
     * has one part and is skipped. A blank or null string adds no targeting.
     */
    private fun interstitialBuildRequest(queryString: String? = null): PublisherAdRequest {
        val builder = PublisherAdRequest.Builder()

        if (queryString != null) {
            if (queryString.isNotBlank()) {
                Timber.d("queryString " +queryString)
               var arguments = queryString.split("&")
                Timber.d("arguments " +arguments)
                if (arguments.isNotEmpty()) {
                    for (arg in arguments) {
                        Timber.d("arg " +arg)
                        var newArguments = arg.split("%3D")
                        Timber.d("newArguments " +newArguments)
                        if (newArguments.isNotEmpty() && newArguments.size == 2) {
                                    builder.addCustomTargeting(newArguments[0], newArguments[1])
                        }
                    }
                }
            }
        }



        // Build the AdRequest
        return builder.build()
    }

    /**
     * backFill selects the ad unit: true uses adUnitID and false uses secondaryAdUnitId. If the
     * selected id is null or empty, no ad is requested and playback of mediaId resumes at once
     * when one is given. Otherwise the ad loads asynchronously, and what follows is left to
     * InterstitialAdListener.
     */
    fun showInterstitialAdDFP(musicPlayerViewModel: MusicPlayerViewModel, context: Context, adUnitID: String?, secondaryAdUnitId: String?, fragmentManager: FragmentManager? = null, mediaId: String? = null, backFill: Boolean = false, queryString: String? = null) {
     val  interstitialAd = PublisherInterstitialAd(context)

        if (backFill) {
            if (adUnitID.isNullOrEmpty()) {
                //Resume Player

                if (mediaId != null) {
                    musicPlayerViewModel.playMediaById(mediaId)
                }

                return
            }
            interstitialAd.adUnitId = adUnitID
        } else {
            if (secondaryAdUnitId.isNullOrEmpty()) {
                //Resume Player

                if (mediaId != null) {
                    musicPlayerViewModel.playMediaById(mediaId)
                }
                return
            }
            interstitialAd.adUnitId = secondaryAdUnitId
        }

        interstitialAd.adListener = InterstitialAdListener(musicPlayerViewModel, context, adUnitID, secondaryAdUnitId, fragmentManager, interstitialAd, mediaId, backFill, queryString)
        // Load ads into Interstitial Ads
        interstitialAd.loadAd(interstitialBuildRequest(queryString))
    }


    /**
     * Shows the banner once now, then posts a runnable that shows it again and reposts itself. The
     * banner therefore reloads every `seconds` seconds until its callbacks are removed; for
     * example, seconds = 30 gives a delay of 30000 ms.
     */
    private fun refreshOneCMSBanner(seconds: Int,
                                    url: String,
                                    context: Context,
                                    container: LinearLayout,
                                    size: AdSize = AdSize.BANNER) {
        val delay:Long = (seconds * 1000).toLong()
        executeOneCMSBanner(url, context, container, size)
        Timber.d("Running Banner refreshOneCMSBanner Start")

        bannerRunnable = object : Runnable {
            override fun run() {


                Timber.d("Running Banner refreshOneCMSBanner")
                executeOneCMSBanner(url, context, container, size)

                // Reposting from inside run is what makes the refresh repeat; removeCallbacks on
                // bannerRunnable ends the chain.
                bannerHandler.postDelayed(this, delay)

            }
        }

        if (bannerRunnable !=  null) {
            bannerHandler.postDelayed(bannerRunnable!!, delay)
        }

    }

    /**
     * Stops further refreshes only; the container keeps the last banner shown.
     */
    fun destroyBannerRunnable() {
        if (bannerRunnable != null) {
            bannerHandler.removeCallbacks(bannerRunnable!!)
        }
    }

    /**
     * Creates a new WpbBannerHandler on each call, gives it the context, URL, container and size,
     * and then calls execute.
     */
    fun executeOneCMSBanner(url: String,
                            context: Context,
                            container: LinearLayout,
                            size: AdSize = AdSize.BANNER) {
        Timber.d("Running Banner executeOneCMSBanner")
        (WpbBannerHandler()).apply {
            setArguments(context, url, container, size)
            execute()
        }
    }
}
