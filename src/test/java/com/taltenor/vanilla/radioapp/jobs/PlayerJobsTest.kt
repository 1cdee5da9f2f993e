package com.taltenor.vanilla.radioapp.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.host.AppHost
import android.support.v4.media.MediaDescriptionCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Player jobs, each from the launcher through onboarding to MainActivity's player. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {

    private fun startMain(): MainActivity = AppHost.toHome()

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Job 5, first half: the stations button of the multi-stream config lists its streams. */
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
        val dialog = main.supportFragmentManager.findFragmentByTag("Stations") as DialogFragment
        var pick = find(dialog.dialog!!.window!!.decorView, "Radio Station Example Two")
        while (pick != null && !pick.hasOnClickListeners()) pick = pick.parent as? View
        pick!!.performClick()
        assertTrue("plays the picked stream", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/station-two.wav" })
    }

    /** The stream URL the player stand-in plays, or null while it doesn't play. */
    private fun playing(): String? = LocalExoPlayer.getInstance().exoPlayer?.takeIf {
        it.playbackState == Player.STATE_READY && it.playWhenReady
    }?.let { (it.currentTimeline.getWindow(it.currentWindowIndex, Timeline.Window(), true).tag as MediaDescriptionCompat).mediaUri.toString().substringBefore('?') }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Job 3: the mini player's play button plays the current station and stops it; the sheet opens and closes. */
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

    /** Job 4: the playing station's now-playing songs update the player; Recently Played lists them. */
    @Test
    fun nowPlayingAndRecentlyPlayed() {
        val main = startMain()
        val play = main.findViewById<View>(R.id.rlMiniPlayStreamLarge)
        assertTrue(AppHost.runUntil { play.isShown })
        play.performClick()
        assertTrue("now playing", AppHost.runUntil { text(main, R.id.miniPlayerTrackTitle) == "The Example Echoes - Porch Light Summer" })
        main.findViewById<View>(R.id.navigation_more).performClick()
        assertTrue(AppHost.runUntil { AppHost.screen() == "MoreFragment" && AppHost.shows("Recently Played") })
        AppHost.tap("Recently Played")
        assertTrue("songs listed", AppHost.runUntil { AppHost.screen() == "RecentlyPlayedListFragment" && AppHost.shows("Paper Boats") })
    }
}
