/*
 * Reacts to the lifecycle of one interstitial ad request and keeps media playback in step with it.
 * When the ad loads it is shown at once and, if a mediaId was given, the player is stopped;
 * closing the ad later plays that same media again. A failed load either hands the request to
 * Banners for another attempt when backFill is set, or starts the media straight away.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel

import timber.log.Timber

internal class InterstitialAdListener(private val musicPlayerViewModel: MusicPlayerViewModel,
                                      private val context: Context,
                                      private val adUnitId: String?,
                                      private val secondaryAdUnitId: String?,
                                      private val fragmentManager: FragmentManager? = null,
                                      private val interstitialAd: PublisherInterstitialAd,
                                      private val mediaId: String?,
                                      private val backFill: Boolean = false,
                                      private val queryString: String? = null) : AdListener() {

    override fun onAdLoaded() {
        Timber.d("DfpInterstitialSample onAdLoaded")
        interstitialAd.show()
        mediaId?.run {
            musicPlayerViewModel.stopPlayer()
        }
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        val errorStringCode = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode))
        Timber.d("DfpInterstitialSample Failed $errorStringCode")
        // The retry passes the stored arguments plus a literal false. The player has not been
        // stopped at this point, since that only happens in onAdLoaded.
        if (backFill) {
            Banners().showInterstitialAdDFP(musicPlayerViewModel, context, adUnitId, secondaryAdUnitId, fragmentManager,
                    mediaId, false, queryString)
        } else {
            mediaId?.run {
                musicPlayerViewModel.playMediaById(mediaId)
            }
        }
    }

    override fun onAdOpened() {
        // Code to be executed when the ad is displayed.
        Timber.d("DfpInterstitialSample onAdOpened")
    }

    override fun onAdClosed() {
        // Code to be executed when the ad is closed.
        Timber.d("DfpInterstitialSample onAdClosed")
        // A null mediaId leaves playback untouched, matching onAdLoaded, which stops the player
        // only when a mediaId is present.
        mediaId?.let {
            musicPlayerViewModel.playMediaById(it)
        }
    }

    override fun onAdLeftApplication() {
        Timber.d("DfpInterstitialSample onAdLeftApplication")
    }

    /**
     * Maps the request error constants to labels used only in the debug log. Any other code
     * becomes Unknown error.
     */
    private fun getErrorReason(errorCode: Int): String {
        var errorReason = ""
        when (errorCode) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> errorReason = "Internal error"
            AdRequest.ERROR_CODE_INVALID_REQUEST -> errorReason = "Invalid request"
            AdRequest.ERROR_CODE_NETWORK_ERROR -> errorReason = "Network Error"
            AdRequest.ERROR_CODE_NO_FILL -> errorReason = "No fill"
            else -> errorReason = "Unknown error"
        }
        return errorReason
    }
}
