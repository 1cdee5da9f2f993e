package com.taltenor.vanilla.radioapp

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.taltenor.vanilla.radioapp.ui.stations.DialogStationsFragment
import com.taltenor.vanilla.radioapp.utils.MultiStreamDialogUtil
import com.taltenor.vanilla.radioapp.utils.OneTimeRunUtil
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback
import com.taltenor.vanilla.radioapp.utils.getCurrentTrack
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.isLoggedIn
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.SongReactionData
import dagger.android.support.HasSupportFragmentInjector

class MainActivity : AppCompatActivity(), HasSupportFragmentInjector, VolumnChangedCallback {

    companion object {
        var settingSongReactionConst : Boolean = false
    }

    private var currentTrack: MusicTrack? = null
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private lateinit var nowPlayingViewModel: NowPlayingViewModel
    private var isPlayerPlaying = false
    private var recentlyPlayedItem : RecentlyPlayedFeed? = null
    private var streams: List<AppSettings.Streams>? = null
    private var isMultiStream : Boolean = false

    //update player Now Playing
    private val updateNowPlayingTimedTask = object : Runnable {
        override fun run() {
            // Does nothing if no metadata has been published yet.
            nowPlayingViewModel.mediaMetadata.value?.let { updatePlayerUI(it) }
        }
    }

    private fun thmubDownActionFun(oneTimeRunUtil: OneTimeRunUtil){
        // Both buttons are disabled at once, so only one reaction is possible. Only the isPlaying
        // observer re-enables them, when a live stream with a nowPlayingInfoSlug starts playing.
        findViewById<ImageView>(R.id.thumbDown).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_sel)

        val stationsHelper = RecentlyPlayedStationsHelper.getInstance()
        stationsHelper.setTopRecentlyPlayedStationReaction(streams, 0)

        // Reuses the stored reaction record if present and only flips its value to 0 (thumbs
        // down). Otherwise it starts a new record holding the API key, empty fields and reaction
        // 0.
        if(oneTimeRunUtil.songReactionData != null){
            oneTimeRunUtil.songReactionData?.reaction = 0
        }else{
            oneTimeRunUtil.songReactionData = SongReactionData(getString(R.string.api_key), "", "", "", 0, "")
        }

        if(streams != null){
            val recentlyStation = RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams!!)
            if(oneTimeRunUtil.songReactionData != null && recentlyStation != null){
                val nowPlayingSlug = recentlyStation.nowPlayingInfoSlug

                // The reaction is sent only when the top recently played station has a
                // nowPlayingInfoSlug. Without one, only the stored record and the button images
                // change.
                nowPlayingSlug?.let {
                    // The title is "artist - name". With no recentlyPlayedItem, both halves
                    // interpolate as "null".
                    setSongReactionData("${recentlyPlayedItem?.artist} - ${recentlyPlayedItem?.name}", recentlyStation.name, nowPlayingSlug)
                    sendSongReaction()
                }
            }
        }
    }

    private fun thmubUpActionFun(oneTimeRunUtil: OneTimeRunUtil){
        findViewById<ImageView>(R.id.thumbDown).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).isEnabled = false
        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_sel)
        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)

        val stationsHelper = RecentlyPlayedStationsHelper.getInstance()
        stationsHelper.setTopRecentlyPlayedStationReaction(streams, 0)

        // Same as the thumbs-down path, but with reaction 1 for thumbs up.
        if(oneTimeRunUtil.songReactionData != null){
            oneTimeRunUtil.songReactionData?.reaction = 1//thumbs up
        }else{
            oneTimeRunUtil.songReactionData = SongReactionData(getString(R.string.api_key), "", "", "", 1, "")
        }

        if(streams != null){
            val recentlyStation = RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams!!)
            if(oneTimeRunUtil.songReactionData != null && recentlyStation != null){
                val nowPlayingSlug = recentlyStation.nowPlayingInfoSlug

                nowPlayingSlug?.let {
                    setSongReactionData("${recentlyPlayedItem?.artist} - ${recentlyPlayedItem?.name}", recentlyStation.name, nowPlayingSlug)
                    sendSongReaction()
                }
            }
        }
    }

    //send tap event in mini;
    private fun callMiniPlayButtonClick(){
        // A null isPlaying value counts as not playing, so the tap goes to the play branch.
        if(nowPlayingViewModel.isPlaying.value != null && nowPlayingViewModel.isPlaying.value!!){
            findViewById<ImageView>(R.id.thumbDown).isEnabled = false
            findViewById<ImageView>(R.id.thumbUp).isEnabled = false
            findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
            findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
            musicPlayerViewModel.stopPlayer()
        }else{
            // to check multi stream option from setting
            if(isMultiStream){
                val multiStreamDialogUtil =  MultiStreamDialogUtil(applicationContext)

                // The station dialog appears only for live (non-episode) tracks, and only when the
                // multi-stream dialog setting is on. A null currentTrack skips it here.
                if(currentTrack != null && !currentTrack!!.isEpisode){
                    if(multiStreamDialogUtil.multiStreamDialogSetting){
                        loadStationDialogFragment()
                    }
                }

            }

            // Playback starts even when the station dialog was just shown.
            callPlayerPlay()
        }
    }

    //station selection
    private fun loadStationDialogFragment() {
        // The dialog gets an empty argument bundle. The "Stations" tag identifies it in the
        // fragment manager.
        val bundle = Bundle()
        val stationsDialogFragment = DialogStationsFragment()
        stationsDialogFragment.arguments = bundle
        stationsDialogFragment.show(this.supportFragmentManager, "Stations")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Activity-scoped ViewModels survive configuration changes and are shared with fragments
        // that request the activity scope.
        nowPlayingViewModel = ViewModelProvider(this).get(NowPlayingViewModel::class.java)
        musicPlayerViewModel = ViewModelProvider(this).get(MusicPlayerViewModel::class.java)
        // One instance is captured by both reaction listeners, so they read and update the same
        // stored reaction record.
        val oneTimeRunUtil = OneTimeRunUtil(this)

        nowPlayingViewModel.playbackSeekBarChanges.observe(this, Observer { progression ->
            updateSeekbarProgress(progression.toInt())
        })


        nowPlayingViewModel.playbackMediaState.observe(this, Observer { intButtonsAppDesc ->
          updatePlayerImages(intButtonsAppDesc)
        })

        nowPlayingViewModel.playbackLoadState.observe(this, Observer { playerStateDetail ->
            updateMiniPlayerPlayerImages(playerStateDetail)
        })

        // Reaction buttons and stream title follow the playing state
        nowPlayingViewModel.isPlaying.observe(this, Observer { isPlaying ->
            findViewById<ImageView>(R.id.thumbDown).isEnabled = false
            // Every state change first resets the reactions to disabled. Only the slug check below
            // turns them back on.
            findViewById<ImageView>(R.id.thumbUp).isEnabled = false
            findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
            findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)

            isPlayerPlaying = isPlaying

            if (isPlaying) {
                // While playing with no metadata yet, nothing else changes: reactions stay
                // disabled and the stream title keeps its last state.
                if (nowPlayingViewModel.mediaMetadata.value != null) {
                    currentTrack = getCurrentTrack(applicationContext)
                    // A null track is treated as a live stream.
                    if (currentTrack == null || !currentTrack!!.isEpisode) {
                        // Posting runs the refresh once on the handler's thread, reading the
                        // metadata at run time rather than now.
                        updateNowPlayingHandler.post(updateNowPlayingTimedTask)
                        val streams = getStreams()
                        if(streams != null){
                            var recentlyStation = RecentlyPlayedStationsHelper.getInstance().getTopRecentlyPlayedStation(streams)
                            // Reactions are enabled only for a station whose slug is non-null and
                            // non-empty.
                            if(recentlyStation?.nowPlayingInfoSlug != null && recentlyStation.nowPlayingInfoSlug.isNotEmpty()){
                                findViewById<ImageView>(R.id.thumbDown).isEnabled = true
                                findViewById<ImageView>(R.id.thumbUp).isEnabled = true

                                findViewById<ImageView>(R.id.thumbDown).setTag(R.string.tag_key_1, "")
                                findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up)
                                findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down)
                            }

                            // Called even when no top station was found, so it receives a null
                            // station.
                            initStreamsWithCanPlayGeoFence(true, recentlyStation, true)
                        }

                        // For live streams the title offers other streams only when there are at
                        // least two. For episodes it shows "listen live" when there is at least
                        // one.
                        if(getStreams() != null && getStreams()!!.size > 1){
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text = resources.getString(R.string.title_other_streams)
                        }else{
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.GONE
                        }
                    } else {
                        findViewById<ImageView>(R.id.thumbDown).isEnabled = false
                        findViewById<ImageView>(R.id.thumbUp).isEnabled = false
                        findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
                        findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
                        //remove existing
                        updateNowPlayingHandler.removeCallbacks(updateNowPlayingTimedTask)

                        val metaData = nowPlayingViewModel.mediaMetadata.value
                        // Metadata with an empty id is not pushed to the UI.
                        if(metaData != null && !metaData.id.equals("")){
                            updatePlayerUI(metaData)

                        }

                        if(getStreams() != null && getStreams()!!.isNotEmpty()){
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).text = resources.getString(R.string.title_listen_live)
                        }else{
                            findViewById<TextView>(R.id.tvMiniPlayerStreamTitle).visibility = View.GONE
                        }
                    }
                }
            } else {
                findViewById<ImageView>(R.id.thumbDown).isEnabled = false
                findViewById<ImageView>(R.id.thumbUp).isEnabled = false
                findViewById<ImageView>(R.id.thumbUp).setImageResource(R.drawable.ic_reaction_up_disable)
                findViewById<ImageView>(R.id.thumbDown).setImageResource(R.drawable.ic_reaction_down_disable)
                //remove existing
                updateNowPlayingHandler.removeCallbacks(updateNowPlayingTimedTask)

                val metaData = nowPlayingViewModel.mediaMetadata.value
                if(metaData != null && !metaData.id.equals("")){
                    updatePlayerUI(metaData)

                }
            }
        })

        // Handle Mini Player Click Events Stuff
        findViewById<ImageView>(R.id.miniPlayerPlayButton).setOnClickListener {
            callMiniPlayButtonClick()
        }

        findViewById<View>(R.id.miniPlayerPlayButtonLayout).setOnClickListener {
            callMiniPlayButtonClick()
        }

        findViewById<ImageView>(R.id.thumbUp).setOnClickListener {
            if(oneTimeRunUtil.appSettings != null && oneTimeRunUtil.appSettings!!.features != null &&
                oneTimeRunUtil.appSettings!!.features!!.vipSubscriber == true){

                // When the vipSubscriber feature flag is true, a reaction needs both a stored VIP
                // user and a logged-in session; otherwise the subscribe form opens instead. With
                // no settings, no features, or a false or null flag, anyone may react.
                if (getVipUser(this) != null && this.isLoggedIn()) {
                    thmubUpActionFun(oneTimeRunUtil)
                }else{
                    subscribeFormDifferedVIP()
                }
            }else{
                thmubUpActionFun(oneTimeRunUtil)
            }
        }

        findViewById<ImageView>(R.id.thumbDown).setOnClickListener {
            if(oneTimeRunUtil.appSettings != null && oneTimeRunUtil.appSettings!!.features != null &&
                    oneTimeRunUtil.appSettings!!.features!!.vipSubscriber == true){

                // Same VIP gate as the thumbs-up listener, so both reactions share one access
                // rule.
                if (getVipUser(this) != null && this.isLoggedIn()) {
                    thmubDownActionFun(oneTimeRunUtil)
                }else{
                    subscribeFormDifferedVIP()
                }
            }else{
                thmubDownActionFun(oneTimeRunUtil)
            }
        }

        // playerPlayButton
        findViewById<ImageView>(R.id.playerPlayButton).setOnClickListener {
            val currentTrack = getCurrentTrack(applicationContext)
            // Refreshes the field so the mini player's episode check sees the same track as this
            // tap.
            this.currentTrack = currentTrack
            // Unlike the mini button, this opens the station dialog instead of playing when
            // multi-stream is on and the track is live or unknown.
            if ((currentTrack == null || !currentTrack.isEpisode) && isMultiStream) {
                loadStationDialogFragment()
            } else {
                callPlayerPlay(true)
            }
        }

        findViewById<TextView>(R.id.miniStationsSelect).setOnClickListener {
            loadStationDialogFragment()
        }

        findViewById<TextView>(R.id.player_controller).setOnClickListener {
            openPlayerBottomSheet()
        }
        findViewById<TextView>(R.id.place_the_first_text).setOnClickListener {
            openPlayerBottomSheet()
        }

    }

}
