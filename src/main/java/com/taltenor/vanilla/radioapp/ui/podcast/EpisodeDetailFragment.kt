/*
 * Shows one podcast episode's details, lets the user play it and share its link, and decides which
 * ad, if any, runs before playback. onCreateView inflates the binding, and onActivityCreated wires
 * three view models and their observers. The episode is requested only after app settings arrive
 * successfully, so settings decide the theme, the menu and the ad setup before any episode data
 * shows. Tapping play goes through loadEpisode. It picks one of four paths: a direct replay, the
 * podcast's own VAST URL, the app-wide VAST URL, or a DFP interstitial. Two of those paths hand
 * off to callInterstitialAds, which packs the ad parameters into a dialog fragment's arguments.
 */
package com.taltenor.vanilla.radioapp.ui.podcast

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.google.android.gms.ads.AdSize
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentEpisodeDetailBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.ui.common.RetryCallback
import com.taltenor.vanilla.radioapp.ui.interstitialAds.InterstitialAdsFragment
import com.taltenor.vanilla.radioapp.utils.Banners
import com.taltenor.vanilla.radioapp.utils.DateTimeUtitlity
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.appendQueryStringToVastUrl
import com.taltenor.vanilla.radioapp.utils.endcodeQueryString
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.trackShareEpisodeEvent
import com.taltenor.vanilla.radioapp.utils.webViewHtml
import com.taltenor.vanilla.radioapp.viewmodel.EpisodeDetailViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

class EpisodeDetailFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Only EpisodeDetailViewModel is built from this factory; the music player and now-playing
     * view models come from InjectorUtils factories instead.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned only inside the arguments block of onActivityCreated. The retry callback,
     * onCreateOptionsMenu, loadEpisode and callInterstitialAds all read it, so they depend on the
     * fragment having been given arguments.
     */
    private lateinit var viewModel: EpisodeDetailViewModel

    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private lateinit var nowPlayingViewModel: NowPlayingViewModel
    /**
     * An empty value means there is no podcast-specific ad. It is filled from the episode only
     * when the "ads" argument is true, settings carry an adBanner and the episode's
     * podcast_vast_url is non-empty. loadEpisode checks it before the app-wide URL.
     */
    private var vastUrl: String = ""

    /**
     * Set in onCreateView, and every later use goes through binding?.let, so callbacks that fire
     * without a view do nothing.
     */
    var binding: FragmentEpisodeDetailBinding? = null
    /**
     * Passed to the inflate call so that binding adapters in the layout receive this fragment.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    /**
     * Read from the "id" argument with toString(), so a missing id becomes the text "null" rather
     * than a Kotlin null, and viewModel.load receives "null".
     */
    private var episodeId: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = DataBindingUtil.inflate<FragmentEpisodeDetailBinding>(
            inflater,
            R.layout.fragment_episode_detail,
            container,
            false, dataBindingComponent
        )

        // viewModel is read when retry is tapped, not here, so it only needs to be assigned by the
        // time the user retries.
        dataBinding.retryCallback = object : RetryCallback {
            override fun retry() {
                viewModel.retry()

            }
        }

        binding = dataBinding

        return dataBinding.root
    }

    /**
     * The lint suppression covers the concatenated "minutes" text set on episodeDuration below.
     */
    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This first call sets up the screen without ad parameters; a second call, made once the
        // episode and an adBanner are known, adds the banner size and query string.
        initBaseFragment(Screen.PODCASTS_DETAIL)
        // If either context or binding is missing, no view model, observer or click listener is
        // set up at all.
        context?.let { it ->
            binding?.let { binding ->

                musicPlayerViewModel = ViewModelProvider(
                    this,
                    InjectorUtils.provideMusicPlayerViewModel(it)
                )
                    .get(MusicPlayerViewModel::class.java)

                nowPlayingViewModel = ViewModelProvider(
                    this,
                    InjectorUtils.provideNowPlayingViewModel(it)
                )
                    .get(NowPlayingViewModel::class.java)

                // All episode logic lives inside this block, so a fragment created without
                // arguments shows only the empty layout.
                arguments?.let {
                    episodeId = it.getString("id").toString()

                    viewModel = ViewModelProvider(this, viewModelFactory).get(
                        EpisodeDetailViewModel::class.java
                    )

                    // Toggles play and pause together. For example, if playingEpisodeId emits "42"
                    // and episodeId is "42", play is hidden and pause is shown; any other value,
                    // including null, shows play.
                    nowPlayingViewModel.playingEpisodeId.observe(
                        viewLifecycleOwner,
                        { item ->
                            if (item == episodeId) {
                                binding.playEpisode.visibility = View.GONE
                                binding.pauseEpisode.visibility = View.VISIBLE
                            } else {
                                binding.playEpisode.visibility = View.VISIBLE
                                binding.pauseEpisode.visibility = View.GONE
                            }
                        })

                    // Only a SUCCESS resource with non-null data acts. It enables the share menu,
                    // applies the theme and then calls load, so each successful settings emission
                    // reloads the episode.
                    viewModel.appSettings.observe(
                        viewLifecycleOwner,
                        { resource ->

                            if (resource?.status === Status.SUCCESS) {
                                if (resource.data != null) {
                                    setHasOptionsMenu(true)

                                    setTheme(resource.data)

                                    viewModel.load(episodeId)
                                }
                            }
                        })

                    viewModel.episodeDetails.observe(
                        viewLifecycleOwner,
                        Observer { episodeFeed ->
                            binding.episodeFeedResource = episodeFeed
                            // The loader is cleared first, then shown again for any status other
                            // than SUCCESS, including a null resource.
                            binding.showLoader = false
                            if (episodeFeed?.status != Status.SUCCESS) {
                                binding.showLoader = true
                            }


                            if (episodeFeed?.status === Status.SUCCESS) {
                                if (episodeFeed.data != null) {
                                    val episode = episodeFeed.data

                                    // Reads the settings value current at this moment. Without an
                                    // adBanner, no query string, podcast VAST URL or banner is set
                                    // up, and loadEpisode later finds vastUrl still empty.
                                    if( viewModel.appSettings?.value?.data?.adBanner != null){
                                        // The same resource string and arguments are used again in
                                        // loadEpisode, so banner targeting and ad requests share
                                        // one query string.
                                        val queryString: String =
                                            getString(
                                                R.string.vast_query_string_episode,
                                                episode.podcast_slug,
                                                episode.podcast_id
                                            )
                                        Timber.d("Episode Push Notification ${queryString}")

                                        arguments?.let {
                                            // When "ads" is false or the podcast URL is null or
                                            // empty, vastUrl keeps its earlier value, which starts
                                            // empty.
                                            if (it.getBoolean("ads")) {
                                                if (episode.podcast_vast_url != null
                                                    && episode.podcast_vast_url != ""
                                                ) {
                                                    this.vastUrl = episode.podcast_vast_url
                                                }
                                            }
                                        }

                                        initBaseFragment(
                                            Screen.PODCASTS_DETAIL,
                                            AdSize.BANNER,
                                            queryString
                                        )

                                        // loadBanner runs after the second initBaseFragment call,
                                        // so the banner uses the size and query string just
                                        // passed.
                                        loadBanner()

                                    }


                                    // loadEpisode and the share handler read the episode back from
                                    // this binding field, so play and share do nothing until a
                                    // successful load has set it.
                                    binding.episodeFeed = episode
                                    (activity as MainActivity).setActionBarTitle(
                                        episode.name
                                    )

                                    val currTime = Date()
                                    val episodeTime =
                                        DateTimeUtitlity().fromISO8601UTC(episode.date)

                                    // If the date fails to parse to a non-null value, timeAgo
                                    // keeps whatever text it had.
                                    episodeTime?.let {
                                        binding.timeAgo.text = DateTimeUtitlity().toRelative(
                                            episodeTime,
                                            currTime,
                                            1
                                        )
                                    }

                                    binding.episodeDuration.text =
                                        "${episode.duration / 60} minutes"

                                    // The description is rendered as HTML inside sheetDesc;
                                    // setTheme may already have given it a black background for
                                    // the dark theme.
                                    webViewHtml(binding.sheetDesc, episode.description)

                                }
                            }

                        })

                    // Play goes through loadEpisode, which also chooses the ad.
                    binding.playEpisode.setOnClickListener {
                        loadEpisode()
                    }


                }
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read, such as one
     * without a leading '#' in hex form.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.action_share, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // The icon is wrapped so the tint applies to a copy, and the result is put back on the
        // item at the end.
        val drawable = DrawableCompat.wrap(menu.findItem(R.id.sharePost).icon)

        // With no settings or no primaryTextColor, the icon keeps its default colour.
        val theme = viewModel.appSettings.value?.data?.theme
        theme?.primaryTextColor?.let {
            DrawableCompat.setTint(drawable, Color.parseColor(
                it)
            )
        }

        menu.findItem(R.id.sharePost).icon = drawable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Returns true for the share item even when nothing is shared. The share needs a link_url,
        // and the analytics event also needs a non-null name. A nameless episode is still shared,
        // just not tracked.
        if (item.itemId == R.id.sharePost) {
            binding?.let {
                val sharingUrl = it.episodeFeed?.link_url
                if (sharingUrl != null && (it.episodeFeed != null)) {
                    it.episodeFeed?.let {
                        if (it.name != null) {
                            context?.let { context ->
                                context.trackShareEpisodeEvent(
                                    it.id,
                                    sharingUrl,
                                    it.name
                                )
                            }
                        }
                    }
                    shareLink(sharingUrl)
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun navController() = findNavController()

    /**
     * Does nothing unless both the binding and a loaded episode exist. It opens the player UI and
     * asks for playback first, and only then works out which ad applies.
     */
    private fun loadEpisode(){
        binding?.let { it ->
            it.episodeFeed?.let { episodeFeed ->
                (activity as MainActivity).openPlayerBottomSheet()



                val queryString: String =
                    getString(
                        R.string.vast_query_string_episode,
                        episodeFeed.podcast_slug,
                        episodeFeed.podcast_id
                    )

                // Sets the shared podcastPlayed flag on the OneTimeRunUtil singleton before any ad
                // decision.
                OneTimeRunUtil.getInstance().podcastPlayed = true

                (activity as MainActivity).enablePlayerBar()

                musicPlayerViewModel.playMediaById(episodeFeed.id)

                // The current track is read after playMediaById has already been called. A missing
                // track, or one that is not an episode, counts as id "0".
                val track = context?.let { context -> context.getCurrentTrack() }
                val  currentTrackId = if (track != null && track.isEpisode) {
                    track.trackId
                }else{
                    "0"
                }
                (activity as MainActivity).updatePlayerUIWithoutNowPlaying()

                /*
                If the previously played track is the same as the currently selected track, it is played again without any ad.
                Otherwise the podcast vast url is tried first, then the app-wide vast url, then a DFP interstitial.
                 */

                if(currentTrackId  == episodeFeed.id){
                    musicPlayerViewModel.playMediaById(episodeFeed.id)
                    return

                }

                // Checks the trimmed value too, so a URL of only spaces, such as "  ", skips this
                // path.
                if (this.vastUrl != "" && this.vastUrl.trim() != "") {
                    var podcastVastUrl = this.vastUrl

                    // If appending throws or returns null, the unmodified podcast URL is used
                    // instead.
                    try {

                        var vastUrlParam : String? = appendQueryStringToVastUrl(this.vastUrl, endcodeQueryString(queryString))
                        if (vastUrlParam != null) {
                            podcastVastUrl = vastUrlParam
                        }

                    } catch (e: Exception) {
                        Timber.d("Not able to append query to vast url")
                    }

                    Timber.d("vastUrl ${podcastVastUrl}")

                    // Passes true so that callInterstitialAds can queue the app-wide URL as the
                    // next ad after this one.
                    callInterstitialAds(
                        episodeFeed.id,
                        podcastVastUrl,
                        true,
                        queryString
                    )
                    return

                }

                // Evaluates to null when settings, their data or the adBanner is missing, which
                // lets the check below fall through to the DFP path.
                val vastUrl =
                    this.viewModel.appSettings.value?.data.let {
                        it?.let { apsettings ->
                            apsettings.adBanner?.vastUrl
                        }
                    }

                if (vastUrl != null && vastUrl != "" && vastUrl.trim() != "") {

                    var vastUrlParam = vastUrl;
                    try {

                        // The elvis operator keeps the raw URL when appending returns null, and
                        // the catch keeps it when appending throws.
                        vastUrlParam = appendQueryStringToVastUrl(vastUrl, endcodeQueryString(queryString)) ?: vastUrl

                    } catch (e: Exception) {
                        Timber.d("Not able to append query to vast url")
                    }

                    Timber.d("vastUrl ${vastUrl}")
                    //call dialog with boolean flag
                    callInterstitialAds(
                        episodeFeed.id,
                        vastUrlParam,
                        false,
                        queryString
                    )
                    return
                }

                // The DFP interstitial is shown only when there is a context and an adBanner whose
                // bannerType differs from the wpb string. The playMediaById call after this block
                // runs whether or not the ad was shown.
                context?.let { context ->
                    var adBanner = this.viewModel.appSettings.value?.data?.adBanner

                    //without a vast url, show a DFP interstitial unless the banner type is wpb
                    if (adBanner != null && adBanner.bannerType != getString(R.string.add_banner_type_wpb)) {
                        Banners().showInterstitialAdDFP(
                            musicPlayerViewModel,
                            context,
                            adBanner.adUnitId,
                            adBanner.secondaryAdUnitId,
                            fragmentManager,
                            episodeFeed.id,
                            true,
                            queryString
                        )
                    }
                }

                musicPlayerViewModel.playMediaById(episodeFeed.id)
                (activity as MainActivity).updatePlayerUIWithoutNowPlaying()
            }


        }
    }

    /**
     * If context, settings data or adBanner is missing, no dialog is built and control falls
     * through to the direct playback at the end. Otherwise it returns right after showing the
     * dialog, leaving resumption to the mediaId and resumePlayerWithId entries in the bundle.
     */
    private fun callInterstitialAds(mediaId: String, vastUrl: String,  isPodcastVastUrl: Boolean = false,  queryString: String){
        context?.let{
            this.viewModel.appSettings.value?.data?.let { settings ->
                settings.adBanner?.let {banner ->
                    val bundle = Bundle()
                    bundle.putString("vastUrl", vastUrl)
                    bundle.putBoolean("resumePlayerWithId", true)
                    bundle.putString("mediaId", mediaId)
                    bundle.putString("adUnitId", banner.adUnitId)
                    bundle.putString("secondaryAdUnitId", banner.secondaryAdUnitId)
                    bundle.putString("queryString", queryString)

                    // backFillDFP follows the same wpb test that loadEpisode uses to decide
                    // whether a DFP interstitial may be shown.
                    if (banner.bannerType == getString(R.string.add_banner_type_wpb)) {
                        bundle.putBoolean("backFillDFP", false)
                    }else{
                        bundle.putBoolean("backFillDFP", true)
                    }

                    // nextVastUrl is added only for a podcast ad, only when the app-wide URL is
                    // non-blank, and only when appending succeeds. Unlike loadEpisode, there is no
                    // fallback to the raw URL here.
                    if(isPodcastVastUrl) {
                        // After the podcast ad, the app-wide vast url is passed on as the next one
                        var adBanner =
                            this.viewModel.appSettings.value?.data.let { it?.adBanner }
                        if (adBanner != null) {
                            // This local variable shadows the vastUrl parameter, which was already
                            // stored under "vastUrl".
                            var vastUrl = adBanner.vastUrl
                            if (vastUrl != null && vastUrl != "" && vastUrl.trim() != "") {
                                try {

                                    var vastUrlParam : String? = appendQueryStringToVastUrl(vastUrl, endcodeQueryString(queryString))
                                    if(vastUrlParam != null){
                                        bundle.putString("nextVastUrl", vastUrlParam)
                                    }

                                } catch (e: Exception) {
                                    Timber.d("Not able to append query to vast url")
                                }
                            }
                        }
                    }

                    val interstitialAdsFragment = InterstitialAdsFragment()
                    interstitialAdsFragment.arguments = bundle
                    fragmentManager?.let { fragManager ->
                        interstitialAdsFragment.show(fragManager, "InterstitialAds")
                    }
                    return
                }
            }

        }
        musicPlayerViewModel.playMediaById(mediaId)
        (activity as MainActivity).updatePlayerUIWithoutNowPlaying()
    }

    /**
     * The accent colour tints both play and pause, so whichever one the now-playing observer shows
     * looks the same. It goes through Color.parseColor, which throws on an unreadable colour
     * string.
     */
    private fun setTheme(appSettings: AppSettings) {
        binding?.let { it ->

            it.isDarkTheme = appSettings?.theme?.appTheme.equals(getString(R.string.dark_theme))
            it.playEpisodeImage.imageTintList = ColorStateList.valueOf(
                Color.parseColor(
                    appSettings.theme.accentColor
                )
            )
            it.playEpisodeText.setTextColor(Color.parseColor(appSettings.theme.accentColor))

            it.pauseEpisodeImage.imageTintList = ColorStateList.valueOf(
                Color.parseColor(
                    appSettings.theme.accentColor
                )
            )
            it.pauseEpisodeText.setTextColor(Color.parseColor(appSettings.theme.accentColor))

            // Only the dark theme changes the description background. The light theme keeps the
            // layout's own background.
            context?.let { context ->

                if (appSettings.theme.appTheme == getString(R.string.dark_theme)) {
                    it.sheetDesc.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                }
            }

        }
    }


    /**
     * Sends the link as plain EXTRA_TEXT inside a chooser, so the user picks the target app. The
     * MIME type and subject come from string resources.
     */
    private fun shareLink(link: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = getString(R.string.share_type)
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sharing_url_label))
        sharingIntent.putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_via_label)))
    }
}
