package com.taltenor.vanilla.radioapp.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.host.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Content jobs run from the app's start, as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    private fun reachHome() = AppHost.toHome()

    private fun view(id: Int): View = AppHost.current().findViewById(id)

    private fun tapItem(listId: Int, position: Int) {
        val list = AppHost.current().findViewById<RecyclerView>(listId)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Job 12: Home's events section lists the events; one opens its detail. */
    @Test
    fun eventsListAndDetail() {
        reachHome()
        view(R.id.eventLayout).findViewById<View>(R.id.navigationFragment).performClick()
        assertTrue("events", AppHost.runUntil {
            AppHost.screen() == "EventsFragment" && AppHost.shows("Summer Concert: Opening Night") && AppHost.shows("Riverside Cleanup")
        })
        AppHost.tap("Riverside Cleanup")
        assertTrue("event detail", AppHost.runUntil {
            AppHost.screen() == "EventDetailFragment" && AppHost.shows("Riverside Cleanup")
        })
    }

    /** Job 13: Home's gallery section lists the galleries; one shows its images. */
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

    /** Job 16: the More tab lists the config's links and features and opens them. */
    @Test
    fun moreListsLinks() {
        reachHome()
        view(R.id.navigation_more).performClick()
        assertTrue("more", AppHost.runUntil {
            AppHost.screen() == "MoreFragment" && AppHost.shows("Contest Rules") && AppHost.shows("Privacy Policy")
        })
        AppHost.tap("Photos")
        assertTrue("feature opened", AppHost.runUntil { AppHost.screen() == "GalleryListFragment" && AppHost.shows("Studio Sessions") })
    }

    /** Job 9: a news category's "see more" lists the feed; an item opens its detail. */
    @Test
    fun newsListAndDetail() {
        reachHome()
        view(R.id.category1Layout).findViewById<View>(R.id.categorySeeMore).performClick()
        assertTrue("news list", AppHost.runUntil {
            AppHost.current().findViewById<View>(R.id.news_list) != null &&
                AppHost.shows("Summer Concert Series Announced") && AppHost.shows("Meet the New Afternoon Host")
        })
        tapItem(R.id.news_list, 1)
        assertTrue("news detail", AppHost.runUntil {
            AppHost.current().findViewById<View>(R.id.news_list) == null && AppHost.shows("Meet the New Afternoon Host")
        })
    }
}
