/*
 * Loads the app settings through AppSettingsViewModel and then sends the user on to the next
 * screen. The fragment observes the settings LiveData. LOADING shows the progress panel. Any other
 * non-success result shows the error panel, whose reload button calls retry. A successful result
 * is stored in the OneTimeRunUtil singleton, and a default radio station is derived from the
 * playable streams. Then either MainActivity or OnboardingActivity starts, with feature flags in
 * the extras. The observer is attached before setLoad("true") is called.
 */
package com.taltenor.vanilla.radioapp.ui.splashActivity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.onboarding.OnboardingActivity
import com.taltenor.vanilla.radioapp.utils.AdvertismentIdAsyncTask
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.getSecureUrl
import com.taltenor.vanilla.radioapp.utils.isLaunchedOnBoard
import com.taltenor.vanilla.radioapp.utils.loadRecentlyPlayedStations
import com.taltenor.vanilla.radioapp.utils.setRadioAsCurrentTrack
import com.taltenor.vanilla.radioapp.utils.storeDefaultRadio
import com.taltenor.vanilla.radioapp.viewmodel.AppSettingsViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject

class AppSettingsFragment : Fragment(), Injectable{
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appExecutors: AppExecutors
    private lateinit var appSettingsViewModel: AppSettingsViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appsettings, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val oneTimeRunUtil = OneTimeRunUtil.getInstance()

        appSettingsViewModel = ViewModelProvider(this, viewModelFactory)
                .get(AppSettingsViewModel::class.java)

        // Only a non-null context registers the observer, so a detached fragment never navigates.
        context?.let { mContext ->
            AdvertismentIdAsyncTask(mContext).execute()

            appSettingsViewModel.settings.observe(this, Observer {
                it?.let {
                    // If the fragment has no view when a result arrives, the update is dropped.
                    view?.apply {
                        if (it.status == Status.LOADING) {
                            findViewById<LinearLayout>(R.id.progressBar).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.loading_error).visibility = View.GONE
                        }
                        else if (it.status == Status.SUCCESS && it.data != null) {
                            oneTimeRunUtil.appSettings = it.data
                            oneTimeRunUtil.hideSocialLinks = it.data.features.hideSocialLinks

                            // This stays null when streams are null or empty. It feeds the
                            // androidAuto flag below.
                            var playableStations : List<AppSettings.Streams>? = null
                            if (it.data.streams != null && !it.data.streams.isEmpty()) {

                                playableStations = it.data.playableStreams()
                                if (playableStations != null && !playableStations.isEmpty()) {
                                    // The most recently played station becomes the default radio
                                    var recentlyPlayedStation = RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(playableStations)
                                    // Missing stream or image URLs become empty strings rather
                                    // than null.
                                    var url = recentlyPlayedStation?.streamUrl ?: ""
                                    var imgUrl = recentlyPlayedStation?.imageUrl ?: ""
                                    var secureUrl = getSecureUrl(url)

                                    // Requires the chosen station to be non-null with a non-null
                                    // name and id, because the !! operators throw otherwise. The
                                    // name fills three of the MusicTrack fields.
                                    var musicTrack = MusicTrack(recentlyPlayedStation?.name!!,recentlyPlayedStation?.slug,recentlyPlayedStation?.name!!,secureUrl,imgUrl,"__RADIO__",false,"",0,"",recentlyPlayedStation?.name!!,"",recentlyPlayedStation?.id!!)
                                    mContext.storeDefaultRadio(musicTrack)

                                    // The station is only made the current track when
                                    // OneTimeRunUtil reports that autoplay has not run.
                                    if (!oneTimeRunUtil.runnedAutoPlay)
                                        mContext.setRadioAsCurrentTrack()
                                }
                            }
                            // When isLaunchedOnBoard is true, MainActivity opens directly;
                            // otherwise onboarding opens with the extras built below.
                            if (mContext.isLaunchedOnBoard())
                                startActivity(Intent(activity, MainActivity::class.java))
                            else {
                                var intent = Intent(activity, OnboardingActivity::class.java)
                                var bundle = Bundle()
                                // The flag is true when at least one playable stream exists or
                                // podcasts are enabled. For example, no streams with podcasts on
                                // gives true, and no streams with podcasts off gives false.
                                if ((playableStations != null && !playableStations.isEmpty()) || it.data.features.podcasts)
                                    bundle.putBoolean("androidAuto",true)
                                else
                                    bundle.putBoolean("androidAuto",false)
                                if (it.data!!.features.ugc )
                                    bundle.putBoolean("ugc",true)
                                else
                                    bundle.putBoolean("ugc",false)

                                if (it.data!!.features.checkIn )
                                    bundle.putBoolean("isCheckInEnable",true)
                                else
                                    bundle.putBoolean("isCheckInEnable",false)
                                intent.putExtras(bundle)
                                // With NO_HISTORY, the onboarding activity is not kept in the back
                                // stack once the user leaves it.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                startActivity(intent)
                            }
                        } else {
                            val progress = findViewById<LinearLayout>(R.id.progressBar)
                            val error = findViewById<LinearLayout>(R.id.loading_error)
                            progress.visibility = View.GONE
                            error.visibility = View.VISIBLE

                        }
                    }
                }
            })
        }


        context?.apply{ loadRecentlyPlayedStations() }
        appSettingsViewModel.setLoad("true")
        // Retry is only wired when the view exists. The button sits in the error panel that the
        // failure branch reveals.
        view?.findViewById<Button>(R.id.reload)?.setOnClickListener {
            appSettingsViewModel.retry()
        }

    }


    fun navController() = findNavController()

    companion object {
        // Creates the fragment with no arguments, as SplashActivity does in onCreate.
        fun newInstance(): AppSettingsFragment {
            return AppSettingsFragment()
        }
    }
}
