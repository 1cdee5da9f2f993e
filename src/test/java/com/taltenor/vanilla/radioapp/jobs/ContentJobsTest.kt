package com.taltenor.vanilla.radioapp.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.host.AppHost
import com.taltenor.vanilla.radioapp.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Content jobs run from the app's start, as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    private fun reachHome() {
        TestBackend.standIn
        AppHost.launch()
        assertTrue(AppHost.runUntil { AppHost.current() is OnboardingActivity })
        AppHost.current().findViewById<View>(R.id.skipOnboarding).performClick()
        assertTrue(AppHost.runUntil { AppHost.current() is MainActivity && AppHost.shows("Meet the New Afternoon Host") })
    }

    private fun view(id: Int): View = AppHost.current().findViewById(id)

    private fun tapItem(listId: Int, position: Int) {
        val list = AppHost.current().findViewById<RecyclerView>(listId)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The screen (fragment) the navigation host shows. */
    private fun screen(): String? = (AppHost.current() as? FragmentActivity)?.supportFragmentManager
        ?.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName

    /** Taps the shown item holding [text], as a finger on it does. */
    private fun tap(text: String) {
        fun find(v: View): View? = if (!v.isShown) null else when (v) {
            is TextView -> v.takeIf { it.text.contains(text) }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View? = find(AppHost.current().window.decorView)!!
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** Job 12: Home's events section lists the events; one opens its detail. */
    @Test
    fun eventsListAndDetail() {
        reachHome()
        view(R.id.eventLayout).findViewById<View>(R.id.navigationFragment).performClick()
        assertTrue("events", AppHost.runUntil {
            screen() == "EventsFragment" && AppHost.shows("Summer Concert: Opening Night") && AppHost.shows("Riverside Cleanup")
        })
        tap("Riverside Cleanup")
        assertTrue("event detail", AppHost.runUntil {
            screen() == "EventDetailFragment" && AppHost.shows("Riverside Cleanup")
        })
    }

    /** Job 13: Home's gallery section lists the galleries; one shows its images. */
    @Test
    fun galleryListAndGrid() {
        reachHome()
        view(R.id.galleryLayout).findViewById<View>(R.id.navigationFragment).performClick()
        assertTrue("galleries", AppHost.runUntil {
            screen() == "GalleryListFragment" && AppHost.shows("Station Events") && AppHost.shows("Studio Sessions")
        })
        tap("Studio Sessions")
        assertTrue("gallery grid", AppHost.runUntil { screen() == "GalleryGridFragment" })
    }

    /** Job 16: the More tab lists the config's links and features and opens them. */
    @Test
    fun moreListsLinks() {
        reachHome()
        view(R.id.navigation_more).performClick()
        assertTrue("more", AppHost.runUntil {
            screen() == "MoreFragment" && AppHost.shows("Contest Rules") && AppHost.shows("Privacy Policy")
        })
        tap("Photos")
        assertTrue("feature opened", AppHost.runUntil { screen() == "GalleryListFragment" && AppHost.shows("Studio Sessions") })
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
