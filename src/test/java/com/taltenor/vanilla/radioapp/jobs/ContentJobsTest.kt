/*
 * Drives the running app from launch to its content screens through AppHost and checks that each
 * is reached and shows the data TestBackend serves. Every test starts with reachHome, which
 * launches, skips onboarding and waits for Home's news. Taps then go through view ids,
 * RecyclerView positions, bottom navigation labels or shown text, and each step waits in
 * AppHost.runUntil until AppHost.screen() names the expected fragment and the expected text is
 * shown. Playback is checked by comparing playing() with media URLs under standIn.baseUrl().
 */
package com.taltenor.vanilla.radioapp.jobs

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Content jobs run from the app's start, as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    private fun reachHome() = AppHost.toHome()

    private fun view(id: Int): View = AppHost.current().findViewById(id)

    /**
     * A RecyclerView that has had no layout pass holds no view holders; measuring and laying it
     * out at 1080x1920 by hand creates them, otherwise findViewHolderForAdapterPosition returns
     * null and the !! throws.
     */
    private fun tapItem(listId: Int, position: Int) {
        val list = AppHost.current().findViewById<RecyclerView>(listId)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The card of a Home section's horizontal list; its image takes the tap. */
    private fun card(section: Int, list: Int, position: Int): View {
        // Same hand layout as tapItem, applied to the list inside one Home section.
        val rv = view(section).findViewById<RecyclerView>(list)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.imageview)
    }

    /** Taps a bottom navigation tab by its label. */
    private fun tab(label: String) =
        view((view(R.id.navigation) as BottomNavigationView).menu.children.first { it.title == label }.itemId).performClick()

    /** Lets [ms] of clock time pass, as a user waits (timers the app starts run). */
    private fun waitFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Each Home section's item opens its detail, then back returns to Home. */
    @Test
    fun homeItemsOpenTheirDetails() {
        reachHome()
        // The carousel image gets a touch down and up at (1,1) dispatched to it, rather than
        // performClick, so the tap goes through its touch handling.
        val slider = { v: View ->
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        }
        // Each pair is a tap and the fragment name it must lead to; every card tap takes position
        // 1 of its section's list.
        val taps = listOf<Pair<() -> Any, String>>(
            { slider(view(R.id.carouselViewNews).findViewById(R.id.imageview)) } to "NewsDetailFragment",
            { card(R.id.category2Layout, R.id.categoryList, 1).performClick() } to "NewsDetailFragment",
            { card(R.id.category3Layout, R.id.categoryList, 1).performClick() } to "PodcastDetailFragment",
            { card(R.id.videoLayout, R.id.feedView, 1).performClick() } to "WpbVideoDetailFragment",
            { card(R.id.galleryLayout, R.id.feedView, 1).performClick() } to "GalleryGridFragment",
            { card(R.id.eventLayout, R.id.feedView, 1).performClick() } to "EventsFragment",
            { card(R.id.facebookLayout, R.id.feedView, 1).performClick() } to "RecentSocialPostsFragment",
        )
        for ((tap, screen) in taps) {
            // Before each tap the loop waits for Home showing "Town Hall Hour", so the back press
            // ending the previous round must have returned to Home.
            assertTrue("home", AppHost.runUntil { AppHost.screen() == "HomeFragment" && AppHost.shows("Town Hall Hour") })
            tap()
            assertTrue(screen, AppHost.runUntil { AppHost.screen() == screen })
            (AppHost.current() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    }

    /** Podcast categories, the podcasts of one, a podcast's episodes and an episode. */
    @Test
    fun podcastsByCategoryDetailAndEpisode() {
        reachHome()
        // Starts the live stream from the mini player first, so the checks at the end can see
        // playback switch from an episode back to live.
        view(R.id.rlMiniPlayStreamLarge).performClick()
        assertTrue("live", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/station-one.wav" })
        tab("Podcasts")
        assertTrue("podcasts", AppHost.runUntil {
            // Three items in podcastList mark the podcasts as loaded, not just the fragment as
            // shown.
            AppHost.screen() == "PodcastFragment" && (view(R.id.podcastList) as RecyclerView).adapter?.itemCount == 3
        })
        view(R.id.tvSeeMoreCategory).performClick()
        assertTrue("categories", AppHost.runUntil { AppHost.shows("Talk") && AppHost.shows("Music") })
        AppHost.tap("Talk")
        assertTrue("podcast list", AppHost.runUntil {
            AppHost.screen() == "PodcastListFragment" && AppHost.shows("Morning Coffee Talk") && AppHost.shows("Town Hall Hour")
        })
        // "Deep Cuts" must not show: the Talk category's list leaves that podcast out.
        assertTrue("by category", !AppHost.shows("Deep Cuts"))
        AppHost.tap("Town Hall Hour")
        // Advances the main looper's clock by 3.5 s so timers the app posted run before the
        // episode list is checked.
        waitFor(3500)
        assertTrue("episodes", AppHost.runUntil {
            AppHost.screen() == "PodcastDetailFragment" && AppHost.shows("The New Bus Routes") && AppHost.shows("Library Expansion Q and A")
        })
        AppHost.tap("Library Expansion Q and A")
        assertTrue("episode", AppHost.runUntil {
            AppHost.screen() == "EpisodeDetailFragment" && AppHost.shows("Library Expansion Q and A") && AppHost.shows("35 minutes")
        })
        view(R.id.playEpisode).performClick()
        // Playing the episode must replace the station URL with the episode's media URL.
        assertTrue("episode plays", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/episode-3022.wav" })
        backToHome()
        view(R.id.playerPlayRadio).performClick()
        assertTrue("live again", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/station-one.wav" })
    }

    /**
     * Presses back at most six times, idling the looper after each and pressing only while the
     * screen is not HomeFragment; the assert fails if six presses were not enough.
     */
    private fun backToHome() {
        repeat(6) {
            if (AppHost.screen() != "HomeFragment") (AppHost.current() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("HomeFragment", AppHost.screen())
    }

    /** The Videos tab lists the playlist; a video plays and its stats are recorded. */
    @Test
    fun videosListDetailAndStats() {
        reachHome()
        tab("Videos")
        assertTrue("video list", AppHost.runUntil {
            AppHost.screen() == "VideoListFragment" && AppHost.shows("Studio Session: The Example Echoes") && AppHost.shows("Behind the Mic")
        })
        AppHost.tap("Behind the Mic")
        assertTrue("video", AppHost.runUntil {
            AppHost.screen() == "WpbVideoDetailFragment" && AppHost.shows("What happens before 6 am")
        })
        view(R.id.retry).performClick() // as after a failed load
        assertTrue(AppHost.runUntil { AppHost.screen() == "WpbVideoDetailFragment" && AppHost.shows("What happens before 6 am") })
        // Play, let one second of clock time pass, then press exo_play again; the stats record is
        // only waited for after this sequence.
        view(R.id.exo_play).performClick()
        waitFor(1000)
        view(R.id.exo_play).performClick()
        val recorder = (AppHost.current() as MainActivity).recorder
        assertTrue("stats", AppHost.runUntil {
            // Waits until a record submitted under iap-stats-pipeline contains the text
            // "video_id":"5012".
            recorder.getSubmittedRecords("iap-stats-pipeline").any { "\"video_id\":\"5012\"" in it }
        })
    }

    /** On a station whose videos are YouTube's: a video of the list, or of Home, shows in the YouTube view. */
    @Test
    fun youTubeVideoDetail() = TestBackend.onConfig("youtube") {
        // Runs inside TestBackend.onConfig("youtube"), so both backend URL properties point at
        // that config's backend for the whole test.
        reachHome()
        tab("Videos")
        assertTrue("video list", AppHost.runUntil {
            AppHost.screen() == "VideoListFragment" && AppHost.shows("Guess the Song") && AppHost.shows("Traffic Report")
        })
        AppHost.tap("Traffic Report")
        assertTrue("video", AppHost.runUntil {
            AppHost.screen() == "YouTubeVideoDetailFragment" && AppHost.shows("Our reporter tries the commute")
        })
        tab("Home")
        assertTrue("home", AppHost.runUntil { AppHost.screen() == "HomeFragment" && AppHost.shows("Guess the Song") })
        // Here the Home card at position 0 is tapped, and its title must be the one the detail
        // then shows.
        card(R.id.videoLayout, R.id.feedView, 0).performClick()
        assertTrue("from home", AppHost.runUntil {
            AppHost.screen() == "YouTubeVideoDetailFragment" && AppHost.shows("Guess the Song")
        })
    }

    /** An image of the grid opens the slider, which pages through the gallery's images. */
    @Test
    fun gallerySliderPages() {
        reachHome()
        card(R.id.galleryLayout, R.id.feedView, 1).performClick()
        assertTrue("grid", AppHost.runUntil { AppHost.screen() == "GalleryGridFragment" && AppHost.shows("Studio Sessions") })
        val grid = view(R.id.gallery_list) as RecyclerView
        // The grid must hold more than one image before it is laid out, since position 1 is tapped
        // next.
        assertTrue("images", AppHost.runUntil { (grid.adapter?.itemCount ?: 0) > 1 })
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The slider is looked up in the child fragment manager of the activity's primary
        // navigation fragment.
        val host = (AppHost.current() as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // Looked up anew on every call, because the fragment tagged "TAG" may not exist yet; it
        // returns null until then.
        fun pager() = host.findFragmentByTag("TAG")?.view?.findViewById<ViewPager>(R.id.pager)
        fun titles() = pager()!!.children.map { it.findViewById<TextView>(R.id.galTitle).text.toString() }.toSet()
        assertTrue("slider", AppHost.runUntil { pager()?.adapter?.count == 2 })
        // The slider opens on the tapped grid position, 1.
        assertEquals(1, pager()!!.currentItem)
        pager()!!.currentItem = 0
        // A condition that is never true just runs the looper for the full second, so the page
        // change settles.
        AppHost.runUntil(1000) { false }
        // titles() reads every page view the pager holds as a child, so both gallery images'
        // titles must be present.
        assertEquals(setOf("Sound Check", "On Air"), titles())
        assertEquals(0, pager()!!.currentItem)
    }

    /** Home's events section lists the events; one opens its detail. */
    @Test
    fun eventsListAndDetail() {
        reachHome()
        // The section's navigationFragment view opens the full events list rather than a single
        // event.
        view(R.id.eventLayout).findViewById<View>(R.id.navigationFragment).performClick()
        assertTrue("events", AppHost.runUntil {
            AppHost.screen() == "EventsFragment" && AppHost.shows("Summer Concert: Opening Night") && AppHost.shows("Riverside Cleanup")
        })
        AppHost.tap("Riverside Cleanup")
        assertTrue("event detail", AppHost.runUntil {
            AppHost.screen() == "EventDetailFragment" && AppHost.shows("Riverside Cleanup")
        })
    }

    /** Home's gallery section lists the galleries; one shows its images. */
    @Test
    fun galleryListAndGrid() {
        reachHome()
        view(R.id.galleryLayout).findViewById<View>(R.id.navigationFragment).performClick()
        assertTrue("galleries", AppHost.runUntil {
            AppHost.screen() == "GalleryListFragment" && AppHost.shows("Station Events") && AppHost.shows("Studio Sessions")
        })
        AppHost.tap("Studio Sessions")
        assertTrue("gallery grid", AppHost.runUntil { AppHost.screen() == "GalleryGridFragment" })
    }

    /** The More tab lists the config's links and features and opens them. */
    @Test
    fun moreListsLinks() {
        reachHome()
        // The More tab is reached by its view id here rather than through tab().
        view(R.id.navigation_more).performClick()
        assertTrue("more", AppHost.runUntil {
            AppHost.screen() == "MoreFragment" && AppHost.shows("Contest Rules") && AppHost.shows("Privacy Policy")
        })
        // "Photos" is one of the config's features; opening it must land on the gallery list.
        AppHost.tap("Photos")
        assertTrue("feature opened", AppHost.runUntil { AppHost.screen() == "GalleryListFragment" && AppHost.shows("Studio Sessions") })
    }

    /** A news category's "see more" lists the feed; an item opens its detail. */
    @Test
    fun newsListAndDetail() {
        reachHome()
        view(R.id.category1Layout).findViewById<View>(R.id.categorySeeMore).performClick()
        assertTrue("news list", AppHost.runUntil {
            // The news list is recognised by its view id being present, and the detail below by
            // that id being gone while the tapped title still shows.
            AppHost.current().findViewById<View>(R.id.news_list) != null &&
                AppHost.shows("Summer Concert Series Announced") && AppHost.shows("Meet the New Afternoon Host")
        })
        // Position 1 is the second news item, "Meet the New Afternoon Host", which the detail must
        // show.
        tapItem(R.id.news_list, 1)
        assertTrue("news detail", AppHost.runUntil {
            AppHost.current().findViewById<View>(R.id.news_list) == null && AppHost.shows("Meet the New Afternoon Host")
        })
        // Back at Home, the mini player still plays the station.
        backToHome()
        view(R.id.rlMiniPlayStreamLarge).performClick()
        // The mini player must still start the station's stream after the news screens were opened
        // and left.
        assertTrue("plays", AppHost.runUntil { playing() == TestBackend.standIn.baseUrl() + "media/station-one.wav" })
    }
}
