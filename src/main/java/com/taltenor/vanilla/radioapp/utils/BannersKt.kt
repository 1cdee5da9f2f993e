/*
 * Adds a Context extension, compiled into the JVM class BannersKt, that starts an interstitial ad
 * for a given ad banner configuration. A non-blank configured VAST URL, made secure and given the
 * encoded query string, is shown in InterstitialAdsFragment. Otherwise, WPB banners get no
 * interstitial and other types go to a new Banners instance's showInterstitialAdDFP.
 */
@file:JvmName("BannersKt")

package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.ui.interstitialAds.InterstitialAdsFragment
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings

import timber.log.Timber

/**
 * Does nothing when adBanner or fragmentManager is null. customVastUrl replaces the configured
 * URL, but only when the configured vastUrl is itself non-blank.
 */
fun Context.callInterstitialAds(adBanner: AppSettings.AdBanner?, queryString: String, fragmentManager: FragmentManager?, musicPlayerViewModel: MusicPlayerViewModel, customVastUrl: String? = null) {
    if (adBanner != null && fragmentManager !=  null) {

        if (adBanner.vastUrl != null && adBanner.vastUrl != "") {

            if (adBanner.vastUrl!!.trim() != "") {

                var vastUrl: String? = getSecureUrl(adBanner.vastUrl)

                if (customVastUrl != null && customVastUrl.isNotBlank()) {
                    vastUrl = getSecureUrl(customVastUrl)
                }

                // If appending the query string throws or returns null, the URL is kept without
                // the query.
                try {
                    appendQueryStringToVastUrl(vastUrl, endcodeQueryString(queryString))?.let { vastUrl = it }
                } catch (e: Exception) {
                    Timber.d("Not able to append query to vast url")
                }


                Timber.d("vastUrl callInterstitialAds "+vastUrl)

                val interstitialAdvert: InterstitialAdsFragment = InterstitialAdsFragment()
                val bundle = Bundle()
                bundle.putString("vastUrl", vastUrl)
                bundle.putString("queryString", queryString)
                bundle.putString("adUnitId", adBanner.adUnitId)

                // Tells the fragment whether a DFP backfill applies: false for WPB banners, true
                // for any other type.
                if (adBanner.bannerType == getString(R.string.add_banner_type_wpb)) {
                    bundle.putBoolean("backFillDFP", false)
                } else {
                    bundle.putBoolean("backFillDFP", true)
                }


                bundle.putString("secondaryAdUnitId", adBanner.secondaryAdUnitId)
                interstitialAdvert.arguments = bundle
                interstitialAdvert.show(fragmentManager, "InterstitialAds");

                return
            }
        }



        val bannerType = adBanner.bannerType

        if (bannerType == getString(R.string.add_banner_type_wpb)) {
            //No interstitial for WPB banners
            return
        }


        // With backFill set to true the primary adUnitId is tried. No mediaId is passed, so no
        // playback resumes when that id is empty.
        val bannerAds: Banners = Banners()
        bannerAds.showInterstitialAdDFP(musicPlayerViewModel, this, adBanner.adUnitId, adBanner.secondaryAdUnitId, fragmentManager, backFill = true, queryString = queryString)

    }
}
