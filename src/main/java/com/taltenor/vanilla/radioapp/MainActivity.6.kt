package com.taltenor.vanilla.radioapp

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.taltenor.vanilla.radioapp.ui.interstitialAds.InterstitialAdsFragment
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.appendQueryStringToVastUrl
import com.taltenor.vanilla.radioapp.utils.endcodeQueryString
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.getSecureUrl
import com.taltenor.vanilla.radioapp.utils.toSlug
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import dagger.android.support.HasSupportFragmentInjector
import timber.log.Timber

class MainActivity : AppCompatActivity(), HasSupportFragmentInjector, VolumnChangedCallback {
    companion object {
        var settingSongReactionConst = false
    }

    private val subTitleRadioText = ""

    // bottom sheet
    private var streams: List<AppSettings.Streams>? = null
    private var currentTrack: MusicTrack? = null
    private var playerBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetExpended = false
    private var playRadioGeoFence: Boolean = false

    private lateinit var mainActivityViewModel: MainActivityViewModel
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private lateinit var nowPlayingViewModel: NowPlayingViewModel

    fun callPlayerPlay(playRadio: Boolean) {
        playRadioGeoFence = playRadio
        currentTrack = getCurrentTrack(applicationContext)
        actionOnCanPlayStream()
    }

    fun callPlayerPlayById(mediaId: String) {
        // Tapping the station that is already in the now-playing metadata returns here, so the
        // sheet is not reopened and no ad is requested again.
        if (nowPlayingViewModel.mediaMetadata != null && nowPlayingViewModel.mediaMetadata.value is NowPlayingViewModel.NowPlayingMetadata) {
            val prevId =
                (nowPlayingViewModel.mediaMetadata.value as NowPlayingViewModel.NowPlayingMetadata).id
            if (prevId == mediaId) {
                return
            }
        }
        openPlayerBottomSheet()
        playAfterInterstitialAds(mediaId)
        updatePlayerUIWithoutNowPlaying()
    }

    /**
     * Plays the stream with this id. When settings carry a non-blank VAST URL, it starts playback,
     * shows InterstitialAdsFragment and returns early. With no VAST URL, a non-WPB banner type
     * gets a DFP interstitial, then playback still runs below. An id not found in streams, or no
     * ad banner, just plays.
     */
    private fun playAfterInterstitialAds(id: String) {
        OneTimeRunUtil.getInstance()
        if (streams != null) {
            var indexOfCurrentSelected = -1
            for ((index, value) in streams!!.withIndex()) {
                if (value.id == id) {
                    indexOfCurrentSelected = index
                    break
                }
            }
            if (indexOfCurrentSelected >= 0) {
                val selectedStream = streams!![indexOfCurrentSelected]
                val appSettingsResource = mainActivityViewModel.settings.value
                val appSettings: AppSettings? = appSettingsResource?.data
                val adBanner = appSettings?.adBanner
                if (adBanner != null) {
                    val queryString = getString(R.string.vast_query_string_stream, selectedStream.name.toSlug())
                    val vastUrl = adBanner.vastUrl
                    // A null, empty or whitespace-only VAST URL counts as absent.
                    if (!vastUrl.isNullOrEmpty() && vastUrl.trim() != "") {
                        var playerVastUrl = vastUrl.getSecureUrl()
                        // If appending throws or returns null, the secure URL is used without the
                        // stream query string.
                        try {
                            playerVastUrl = playerVastUrl.appendQueryStringToVastUrl(queryString.endcodeQueryString()) ?: playerVastUrl
                        } catch (ex: Exception) {
                            Timber.d("Not able to append query to vast url")
                        }
                        Timber.d("vastUrl $playerVastUrl")
                        val bundle = Bundle()
                        bundle.putString("vastUrl", playerVastUrl)
                        bundle.putBoolean("resumePlayerWithId", true)
                        bundle.putString("queryString", queryString)
                        bundle.putString("mediaId", id)
                        bundle.putString("adUnitId", adBanner.adUnitId)

                        // Back fill Interstitial Ads
                        if (adBanner.bannerType == getString(R.string.add_banner_type_wpb)) {
                            bundle.putBoolean("backFillDFP", false)
                        } else {
                            bundle.putBoolean("backFillDFP", true)
                        }
                        bundle.putString("secondaryAdUnitId", adBanner.secondaryAdUnitId)

                        // Playback is requested before the ad fragment is shown. The bundle also
                        // carries mediaId with resumePlayerWithId for the fragment.
                        musicPlayerViewModel.playMediaById(id)

                        val interstitialAdFragment = InterstitialAdsFragment()
                        interstitialAdFragment.arguments = bundle
                        interstitialAdFragment.show(supportFragmentManager, "InterstitialAds")
                        return
                    }
                    if (adBanner.bannerType != getString(R.string.add_banner_type_wpb)) {
                        val banners = Banners()
                        banners.showInterstitialAdDFP(
                            musicPlayerViewModel,
                            applicationContext,
                            adBanner.adUnitId,
                            adBanner.secondaryAdUnitId,
                            supportFragmentManager,
                            id,
                            true,
                            queryString
                        )
                    }
                }
            }
        }
        musicPlayerViewModel.playMediaById(id)
        updatePlayerUIWithoutNowPlaying()
    }

    /**
     * Fills the mini and full player with the track. Once streams are loaded, the album line is
     * replaced by the top recently played station name.
     */
    private fun updateUIForTrack(
        recentlyPlayedItem: RecentlyPlayedFeed
    ) {
        findViewById<TextView>(R.id.miniPlayerTrackTitle).text =
            "${recentlyPlayedItem.artist} - ${recentlyPlayedItem.name}"
        findViewById<TextView>(R.id.fullPlayerTrackTitle).text =
            "${recentlyPlayedItem.artist} - ${recentlyPlayedItem.name}"
        Log.e("track-- Title", "${recentlyPlayedItem.artist} - ${recentlyPlayedItem.name}")
        findViewById<TextView>(R.id.miniPlayerTrackInfo).text = recentlyPlayedItem.album
        findViewById<TextView>(R.id.fullPlayerTrackInfo).text = recentlyPlayedItem.album

        var currentStationImage: String? = null

        if (streams != null) {
            val currentStation: AppSettings.Streams? =
                RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams!!)
            currentStationImage = currentStation?.imageUrl
            Timber.d("currentStationImage $currentStationImage")

            findViewById<TextView>(R.id.miniPlayerTrackInfo).text =
                "${currentStation?.name}${subTitleRadioText}"
            findViewById<TextView>(R.id.fullPlayerTrackInfo).text =
                "${currentStation?.name}${subTitleRadioText}"
        }

        Log.e(
            "track-- thumbDown",
            "${findViewById<ImageView>(R.id.thumbDown).getTag(R.string.tag_key_1)}"
        )
        // The thumbDown tag holds the "artist - name" key of the track last reacted to. A new key
        // re-enables both thumbs, resets their icons and clears the tag, while a repeat update of
        // the same track keeps the reaction state. A missing tag is compared as "null".
        if (findViewById<ImageView>(R.id.thumbDown)
                .getTag(R.string.tag_key_1).toString() != "${recentlyPlayedItem.artist} - ${recentlyPlayedItem.name}"
        ) {
            findViewById<ImageView>(R.id.thumbDown).isEnabled = true
            findViewById<ImageView>(R.id.thumbUp).isEnabled = true
            findViewById<ImageView>(R.id.thumbUp)
                .setImageResource(R.drawable.ic_reaction_up)
            findViewById<ImageView>(R.id.thumbDown)
                .setImageResource(R.drawable.ic_reaction_down)
            findViewById<ImageView>(R.id.thumbDown).setTag(R.string.tag_key_1, "")
        }

        // If the track art fails to load, the top station image is shown instead.
        Glide.with(applicationContext).load(recentlyPlayedItem.image_url)
            .error(Glide.with(applicationContext).load(currentStationImage))
            .into(findViewById<ImageView>(R.id.miniPlayerAlbumArt))

        Glide.with(applicationContext).load(recentlyPlayedItem.image_url)
            .error(Glide.with(applicationContext).load(currentStationImage))
            .into(findViewById<ImageView>(R.id.fullPlayerAlbumArt))

        // Only in the expanded sheet does the album art become the player bar background, under a
        // transparent tint. Collapsed, the bar gets its not-playing color.
        if (bottomSheetExpended) {
            Glide.with(applicationContext).load(recentlyPlayedItem.image_url).into(
                object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        findViewById<LinearLayout>(R.id.player_bar).backgroundTintList = ContextCompat.getColorStateList(
                            applicationContext,
                            R.color.player_transparent_color
                        )
                        findViewById<LinearLayout>(R.id.player_bar).background = resource
                    }

                    // No Drawable is held by the target, so there is nothing to release here.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                }
            )
        } else {
            this.setPlayerBarColorWhenNotPlaying()
        }
    }

    /**
     * A null feed leaves the player views unchanged.
     */
    private fun updateUIForTrackWithNowPlaying(staticInfoResource: RecentlyPlayedFeed?) {
        staticInfoResource?.let {
            var recentlyPlayedItem = it
            updateUIForTrack(recentlyPlayedItem)
        }
    }

    /**
     * Does nothing while playerBehavior is unset.
     */
    private fun collapsePlayerBottomSheet() {
        if (playerBehavior != null) {
            playerBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Expands the player to full screen. The sub player is hidden and the scroll area takes the
     * full display height.
     */
    fun openPlayerBottomSheet() {
        val metrics: DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenHeight = metrics.heightPixels

        findViewById<LinearLayout>(R.id.sub_player).visibility = View.GONE
        findViewById<NestedScrollView>(R.id.playBarScroll).layoutParams.height = screenHeight
        // Set before the state change so later track updates use the album-art bar background.
        bottomSheetExpended = true

        if (playerBehavior != null) {
            playerBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
