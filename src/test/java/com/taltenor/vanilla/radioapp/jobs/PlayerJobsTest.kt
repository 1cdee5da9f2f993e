package com.taltenor.vanilla.radioapp.jobs

import android.content.ComponentName
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.onesignal.OneSignal
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.StationActivity
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.host.AppHost
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.player.MusicService
import com.taltenor.vanilla.radioapp.ui.interstitialAds.InterstitialAdsFragment
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.vo.Status
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The stream URL the player stand-in plays, or null while it doesn't play. */
internal fun playing(): String? = LocalExoPlayer.getInstance().exoPlayer?.takeIf {
    it.playbackState == Player.STATE_READY && it.playWhenReady
}?.let { (it.currentTimeline.getWindow(it.currentWindowIndex, Timeline.Window(), true).tag as MediaDescriptionCompat).mediaUri.toString().substringBefore('?') }

/** Player jobs, each from the launcher through onboarding to MainActivity's player. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {

    private fun startMain(): MainActivity = AppHost.toHome()

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** The stations button of the multi-stream config lists its streams. */
    @Test
    fun stationsButtonListsTheStreams() {
        val main = startMain()
        assertTrue(AppHost.runUntil { main.findViewById<View>(R.id.miniStationsSelect).isShown })
        main.findViewById<View>(R.id.miniStationsSelect).performClick()
        assertTrue("the dialog lists the streams", AppHost.runUntil {
            val dialog = main.supportFragmentManager.findFragmentByTag("Stations") as? DialogFragment
            dialog?.dialog?.window?.decorView?.let {
                find(it, "Radio Station Example") != null && find(it, "Radio Station Example Two") != null
            } == true
        })
        // Second half: picking a station plays its stream.
        pick(main, "Radio Station Example Two")
        assertTrue("plays the picked stream", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/station-two.wav" })
    }

    /** Through StationActivity: the stream title opens the station list, and the pick plays back in MainActivity. */
    @Test
    fun streamTitleOpensTheStationList() {
        val main = startMain()
        assertTrue(AppHost.runUntil { AppHost.shows("Other Streams") })
        AppHost.tap("Other Streams")
        assertTrue(AppHost.runUntil { AppHost.current() is StationActivity && AppHost.shows("Radio Station Example Two") })
        AppHost.tap("Radio Station Example Two")
        assertTrue(AppHost.runUntil { AppHost.current() === main && playing() == TestBackend.standIn.baseUrl() + "media/station-two.wav" })
    }

    /** On the small layout: once the station's songs carry Spotify ids, play opens the stations dialog. */
    @Test
    fun smallLayoutPlayOpensTheStations() = withConfig({ it.getAsJsonObject("playerSettings").addProperty("playerLayout", "small") }) {
        val songs = TestBackend.standIn.content("recently-played").asJsonArray.map { it as JsonObject }
        songs.forEach { it.addProperty("spotifyTrackId", "track-" + it.get("sid").asString) }
        try {
            val main = startMain()
            val play = main.findViewById<View>(R.id.llMiniPlayerPlayBtnDefault)
            assertTrue(AppHost.runUntil { play.isShown })
            play.performClick()
            val nowPlaying = ViewModelProvider(main)[MainActivityViewModel::class.java].recentlyPlayedItems
            assertTrue(AppHost.runUntil { nowPlaying.value?.status == Status.SUCCESS && nowPlaying.value?.data?.firstOrNull()?.spotifyTrackId == "track-7001" })
            play.performClick()
            pick(main, "Radio Station Example Two")
            assertTrue(AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/station-two.wav" })
        } finally {
            songs.forEach { it.add("spotifyTrackId", JsonNull.INSTANCE) }
        }
    }

    /** Taps the station named [name] in the stations dialog once it lists it. */
    private fun pick(main: MainActivity, name: String) {
        fun listed() = (main.supportFragmentManager.findFragmentByTag("Stations") as? DialogFragment)?.dialog?.window?.decorView?.let { find(it, name) }
        assertTrue(AppHost.runUntil { listed() != null })
        var pick = listed()
        while (pick != null && !pick.hasOnClickListeners()) pick = pick.parent as? View
        pick!!.performClick()
    }

    /** Under a config with a VAST tag, the picked station plays once its interstitial has run to its end. */
    @Test
    fun pickedStationPlaysAfterItsInterstitial() = TestBackend.onConfig("ads") {
        val main = startMain()
        val ads = mutableListOf<String>()
        main.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { if (f is InterstitialAdsFragment) ads += "shown" }
        }, false)
        main.findViewById<View>(R.id.miniStationsSelect).performClick()
        pick(main, "Radio Station Example Two")
        assertTrue("plays after the ad", AppHost.runUntil {
            ads == listOf("shown") && main.supportFragmentManager.findFragmentByTag("InterstitialAds") == null &&
                playing() == System.getProperty("radioapp.backendUrl") + "media/station-two.wav"
        })
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** The mini player's play button plays the current station and stops it; the sheet opens and closes. */
    @Test
    fun miniPlayerPlaysTheCurrentStation() {
        val main = startMain()
        val play = main.findViewById<View>(R.id.rlMiniPlayStreamLarge)
        assertTrue(AppHost.runUntil { play.isShown })
        play.performClick()
        assertTrue("plays the station", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/station-one.wav" })
        assertTrue(AppHost.runUntil { text(main, R.id.tvMiniPlayerBtnLargeTitle) == "Stop" })
        assertEquals("Radio Station Example", text(main, R.id.miniPlayerTrackTitle))
        assertEquals("Radio Station Example - Live", text(main, R.id.fullPlayerTrackInfo))
        val sheet = BottomSheetBehavior.from(main.findViewById<View>(R.id.player_bar))
        main.findViewById<View>(R.id.player_controller).performClick()
        assertTrue(AppHost.runUntil { sheet.state == BottomSheetBehavior.STATE_EXPANDED })
        main.findViewById<View>(R.id.collapsePlayerBtn).performClick()
        assertTrue(AppHost.runUntil { sheet.state == BottomSheetBehavior.STATE_COLLAPSED })
        play.performClick()
        assertTrue("stops", AppHost.runUntil { playing() == null && text(main, R.id.tvMiniPlayerBtnLargeTitle) == "Play" })
    }

    /** The playing station's now-playing songs update the player; Recently Played lists them. */
    @Test
    fun nowPlayingAndRecentlyPlayed() {
        val main = startMain()
        playStationOne(main)
        main.findViewById<View>(R.id.navigation_more).performClick()
        assertTrue(AppHost.runUntil { AppHost.screen() == "MoreFragment" && AppHost.shows("Recently Played") })
        AppHost.tap("Recently Played")
        assertTrue("songs listed", AppHost.runUntil { AppHost.screen() == "RecentlyPlayedListFragment" && AppHost.shows("Paper Boats") })
    }

    /** More > sleep time counts down and stops the playing station at zero; cancelling keeps it playing. */
    @Test
    fun sleepTimerStopsThePlayerAtZero() {
        val main = startMain()
        val station = TestBackend.standIn.baseUrl() + "media/station-one.wav"
        main.findViewById<View>(R.id.navigation_more).performClick()
        assertTrue(AppHost.runUntil { AppHost.screen() == "MoreFragment" && main.findViewById<View>(R.id.openSleepTimePopup).isShown })
        // Sets 15 minutes, lets 14:59 pass and starts the station; returns whether it plays one second later.
        fun playsAfterTimer(cancel: Boolean): Boolean {
            main.findViewById<View>(R.id.openSleepTimePopup).performClick()
            find(ShadowDialog.getLatestDialog().window!!.decorView, "15 minutes")!!.performClick()
            assertTrue("countdown", AppHost.runUntil { text(main, R.id.sleeperCountDown).matches(Regex("""1[45]:\d\d""")) })
            if (cancel) main.findViewById<View>(R.id.setSleepTime).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(899))
            assertEquals(!cancel, main.findViewById<View>(R.id.sleeperCountDown).isShown && text(main, R.id.sleeperCountDown).startsWith("0:0"))
            main.findViewById<View>(R.id.rlMiniPlayStreamLarge).performClick()
            assertTrue(AppHost.runUntil { playing() == station })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return AppHost.runUntil(2_000) { playing() == station && text(main, R.id.tvMiniPlayerBtnLargeTitle) == "Stop" }
        }
        assertFalse("stopped at zero", playsAfterTimer(cancel = false))
        assertFalse(main.findViewById<View>(R.id.sleeperCountDown).isShown)
        assertTrue("cancelled timer leaves it playing", playsAfterTimer(cancel = true))
    }

    /** Runs [job] on the backend's config changed by [edit] (a CMS edit), then puts the config back. */
    private fun withConfig(edit: (JsonObject) -> Unit, job: () -> Unit) {
        val config = TestBackend.standIn.content("app-config").asJsonObject
        val saved = config.deepCopy()
        edit(config)
        try { job() } finally { saved.entrySet().forEach { (k, v) -> config.add(k, v) } }
    }

    /** Starts the station from the mini player and waits for its now-playing song. */
    private fun playStationOne(main: MainActivity) {
        val play = main.findViewById<View>(R.id.rlMiniPlayStreamLarge)
        assertTrue(AppHost.runUntil { play.isShown })
        play.performClick()
        assertTrue(AppHost.runUntil { text(main, R.id.miniPlayerTrackTitle) == "The Example Echoes - Porch Light Summer" })
    }

    /** Thumbs up posts the song's reaction to song-react once; both thumbs are then spent for the song. */
    @Test
    fun thumbsUpPostsOneReactionPerSong() = withConfig({ it.getAsJsonObject("features").addProperty("vipSubscriber", false) }) {
        val main = startMain()
        val before = TestBackend.standIn.posted("song-react").size
        playStationOne(main)
        val up = main.findViewById<View>(R.id.thumbUp)
        // The tap comes once the now-playing request has been answered, as it is between the half-minute refreshes.
        val nowPlaying = ViewModelProvider(main)[MainActivityViewModel::class.java].recentlyPlayedItems
        assertTrue(AppHost.runUntil { up.isShown && up.isEnabled && nowPlaying.value?.status == Status.SUCCESS })
        up.performClick()
        assertTrue(AppHost.runUntil { TestBackend.standIn.posted("song-react").size == before + 1 })
        val posted = TestBackend.standIn.posted("song-react").last()
        assertEquals("The Example Echoes - Porch Light Summer", posted.get("songName").asString)
        assertEquals(1, posted.get("reaction").asInt)
        assertEquals("station-one", posted.get("nowPlayingInfoSlug").asString)
        assertFalse(up.isEnabled || main.findViewById<View>(R.id.thumbDown).isEnabled)
        // Paused, the player shows the station's stored reaction: thumbs up, not down.
        main.findViewById<View>(R.id.rlMiniPlayStreamLarge).performClick()
        assertTrue(AppHost.runUntil { playing() == null })
        assertEquals(R.drawable.ic_reaction_up_sel, shadowOf((up as ImageView).drawable).createdFromResId)
    }

    /** With pausePlayerOnMute, turning the volume to zero while the station plays stops it. */
    @Test
    fun volumeToZeroPausesThePlayer() = withConfig({ it.getAsJsonObject("playerSettings").addProperty("pausePlayerOnMute", true) }) {
        val main = startMain()
        playStationOne(main)
        // What the phone does when its volume key reaches zero: the volume changes and the system says so.
        main.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        main.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        assertTrue("stopped", AppHost.runUntil { playing() == null })
    }

    /** A media browser client (a car's) browses MusicService's stations, podcasts and episodes and plays by media id. */
    @Test
    fun mediaBrowserBrowsesAndPlaysByMediaId() {
        val main = startMain()
        val titles = mutableMapOf<String, List<String>>()
        lateinit var browser: MediaBrowserCompat
        // A browser goes down one level at a time: stations, then podcasts, then one podcast's episodes.
        fun open(parentId: String) {
            browser.subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
                    titles[parentId] = children.map { item -> item.description.title.toString() }
                }
            })
            // The podcast catalog fetches each podcast's art before it answers.
            assertTrue(parentId, AppHost.runUntil(60_000) { parentId in titles })
        }
        browser = MediaBrowserCompat(main, ComponentName(main, MusicService::class.java), MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        assertTrue(AppHost.runUntil { browser.isConnected })
        listOf("__RADIO__", "__PODCASTS__", "301").forEach { open(it) }
        assertEquals(listOf("Radio Station Example", "Radio Station Example Two"), titles["__RADIO__"])
        assertEquals(listOf("Morning Coffee Talk", "Town Hall Hour", "Deep Cuts"), titles["__PODCASTS__"])
        assertEquals("The Bakery on Elm Street", titles["301"]?.first())
        MediaControllerCompat(main, browser.sessionToken).transportControls.playFromMediaId("2", null)
        assertTrue(AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/station-two.wav" })
    }

    /** Opens the episode [id] through a push, as its notification does, and taps its play button. */
    private fun playPushedEpisode(id: String): MainActivity {
        startMain()
        OneSignal.openNotification("push-$id", null, JSONObject().put("type", "episode").put("id", id))
        // The push opens the episode in a MainActivity of its own.
        assertTrue(AppHost.runUntil { AppHost.screen() == "EpisodeDetailFragment" && AppHost.current().findViewById<View>(R.id.playEpisode).isShown })
        return (AppHost.current() as MainActivity).also { it.findViewById<View>(R.id.playEpisode).performClick() }
    }

    /** An episode played from its EpisodeDetailFragment plays with seek bar and times. */
    @Test
    fun episodePlaysWithSeekBarAndDuration() {
        val main = playPushedEpisode("3011")
        assertTrue("plays", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/episode-3011.wav" })
        val seekBar = main.findViewById<SeekBar>(R.id.seekBarPlayer)
        // The stand-in's episode audio lasts two seconds.
        assertTrue(AppHost.runUntil { seekBar.isShown && seekBar.max == 2 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue("position and times", AppHost.runUntil { seekBar.progress == 1 && text(main, R.id.startDuration) == "00:01" && text(main, R.id.endDuration) == "00:01" })
    }

    /** An episode with a preroll plays the preroll first, with seeking off, then the episode. */
    @Test
    fun prerollPlaysBeforeTheEpisode() {
        val main = playPushedEpisode("3012")
        val seekBar = main.findViewById<SeekBar>(R.id.seekBarPlayer)
        assertTrue("preroll", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/preroll-41.wav" && !seekBar.isEnabled })
        // The stand-in's preroll lasts two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertTrue("episode", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/episode-3012.wav" && seekBar.isEnabled })
    }
}
