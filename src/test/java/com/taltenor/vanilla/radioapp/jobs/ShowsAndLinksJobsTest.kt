package com.taltenor.vanilla.radioapp.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.host.AppHost
import com.taltenor.vanilla.radioapp.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Shows, social posts, More's links, web pages, onboarding, and lists answered empty or failed, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ShowsAndLinksJobsTest {
    private fun view(id: Int): View = AppHost.current().findViewById(id)

    /**
     * Depth-first search that returns the first shown TextView, buttons included, whose text
     * contains the given text, so a partial label such as "Morning Mix page" matches a longer one;
     * views of any other kind, and hidden views, give null.
     */
    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.isShown && it.text.contains(text) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Searches every intent recorded so far, not only the last one; custom tabs built by
     * CustomTabsIntent carry EXTRA_SESSION, so custom=false accepts only a plain view intent for
     * the URL.
     */
    private fun opened(path: String, custom: Boolean) = AppHost.runUntil {
        AppHost.outside.any { it.dataString == TestBackend.standIn.baseUrl() + path && it.hasExtra(CustomTabsIntent.EXTRA_SESSION) == custom }
    }

    /** Runs [job] on a config the backend serves changed by [edit] (a CMS edit), then puts the config back. */
    private fun withConfig(edit: String, job: () -> Unit) {
        val config = TestBackend.standIn.content("app-config").asJsonObject
        val saved = config.deepCopy()
        // Only top-level keys are merged: an edit such as "events": {...} replaces the whole old
        // events object and does not merge into it.
        JsonParser.parseString(edit).asJsonObject.entrySet().forEach { (k, v) -> config.add(k, v) }
        // The finally block restores the saved keys even when an assertion in the job fails; a key
        // the edit adds that the original lacked stays in place.
        try { job() } finally { saved.entrySet().forEach { (k, v) -> config.add(k, v) } }
    }

    /**
     * Waits until More lists the entry before tapping it; each caller waits for the screen the
     * entry leads to.
     */
    private fun more(entry: String) {
        view(R.id.navigation_more).performClick()
        assertTrue(entry, AppHost.runUntil { AppHost.screen() == "MoreFragment" && AppHost.shows(entry) })
        AppHost.tap(entry)
    }

    /** The schedule of each stream; the DJs list; a show's detail with its news, videos, gallery and links. */
    @Test
    fun showsScheduleDjsAndDetail() {
        AppHost.toHome()
        AppHost.tap("Schedule")
        assertTrue("schedule", AppHost.runUntil {
            AppHost.screen() == "ShowsFragment" && AppHost.shows("The Morning Mix") && AppHost.shows("6:00 am - 10:00 am")
        })
        AppHost.tap("Radio Station Example Two")
        // Requiring that the first stream's show is gone keeps the check from passing on the old
        // list.
        assertTrue("second stream", AppHost.runUntil { AppHost.shows("Jazz After Work") && !AppHost.shows("The Morning Mix") })
        AppHost.tap("Jazz After Work")
        assertTrue("its detail", AppHost.runUntil { AppHost.screen() == "ShowFeedDetailFragment" && AppHost.shows("Daily 5:00 pm - 8:00 pm") })

        more("All Shows")
        assertTrue("DJs", AppHost.runUntil {
            AppHost.screen() == "ShowByDJFragment" && AppHost.shows("Deep Cuts Live") && AppHost.shows("Jazz After Work")
        })
        AppHost.tap("The Morning Mix")
        assertTrue("show detail", AppHost.runUntil {
            AppHost.screen() == "ShowFeedDetailFragment" && AppHost.shows("Daily 6:00 am - 10:00 am") &&
                AppHost.shows("Local Band Wins") && AppHost.shows("Guess the Song") && AppHost.shows("Sound Check")
        })
        val description = view(R.id.webViewDesc) as WebView
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand
        // before the JavaScript interface is looked for.
        shadowOf(description).webViewClient.onPageFinished(description, null)
        assertNotNull("description page's JS interface", shadowOf(description).getJavascriptInterface("AndroidGetHeightFunction"))
        view(R.id.showSocial).performClick()
        // The social links are in a dialog, so the search starts from its decor view and not from
        // the activity.
        find(ShadowDialog.getLatestDialog().window!!.decorView, "Morning Mix page")!!.performClick()
        // false: the social page link goes out as a plain view intent, not a custom tab.
        assertTrue("social link opened", opened("pages/social/morning-mix", false))
        (view(R.id.gallery_feed_view) as RecyclerView).getChildAt(0).findViewById<View>(R.id.imageview).performClick()
        assertTrue("gallery", AppHost.runUntil {
            AppHost.screen() == "GalleryGridFragment" && (view(R.id.gallery_list) as RecyclerView).childCount == 2
        })
    }

    /** Home's Twitter posts lead to the recent social posts, which list the Twitter and the Facebook posts; a post opens. */
    @Test
    fun socialPostsListBothNetworks() {
        AppHost.toHome()
        assertTrue(AppHost.runUntil { AppHost.shows("Main Street closes at 5 pm") })
        view(R.id.twitterLayout).findViewById<View>(R.id.navigationFragment).performClick()
        assertTrue("twitter", AppHost.runUntil {
            // The negative check makes sure only the Twitter posts are listed, not both networks
            // at once.
            AppHost.screen() == "RecentSocialPostsFragment" && AppHost.shows("Now on air: The Morning Mix") && !AppHost.shows("Opening night")
        })
        AppHost.tap("Facebook")
        assertTrue("facebook", AppHost.runUntil {
            AppHost.shows("Opening night of the Summer Concert Series") && !AppHost.shows("Now on air")
        })
        assertEquals(2, (view(R.id.facebookSocialList) as RecyclerView).adapter!!.itemCount)
        (view(R.id.facebookSocialList) as RecyclerView).getChildAt(0).findViewById<View>(R.id.viewPost).performClick()
        assertTrue("post opened", opened("pages/social/page/801", true))
    }

    /** More lists the config's links; a link opens in a custom tab. */
    @Test
    fun moreLinksOpenInCustomTab() {
        AppHost.toHome()
        more("Contest Rules")
        // This is checked after the tap, because the link goes out as an intent and More's list
        // stays on screen.
        assertTrue(AppHost.shows("Advertise With Us") && AppHost.shows("Privacy Policy"))
        assertTrue("link opened", opened("pages/contest-rules", true))
    }

    /** A custom bottom tab opens its page in WebViewFragment (links in it go outside), or in a custom tab. */
    @Test
    fun webPagesOpenInAppOrCustomTab() = withConfig("""{"bottomNavTabsOrder": ["podcasts", "customTab2", "customTab3"]}""") {
        AppHost.toHome()
        AppHost.tap("Traffic")
        val page = TestBackend.standIn.baseUrl() + "pages/traffic"
        assertTrue("web page", AppHost.runUntil {
            AppHost.screen() == "WebViewFragment" && shadowOf(view(R.id.webView) as WebView).lastLoadedUrl == page
        })
        val webView = view(R.id.webView) as WebView
        assertTrue(webView.settings.javaScriptEnabled)
        // true means the WebView does not load the link itself; the app sends it outside as a
        // plain view intent, which the next line checks.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, TestBackend.standIn.baseUrl() + "pages/home"))
        assertTrue("link in the page opened", opened("pages/home", false))
        // A URL with a '%' not followed by hex digits is still taken over and not left to the
        // WebView.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, TestBackend.standIn.baseUrl() + "pages/100%"))
        AppHost.tap("Weather")
        assertTrue("custom tab", opened("pages/weather", true))
    }

    /** The onboarding pages show their title, text and image; the last page's button opens MainActivity. */
    @Test
    fun onboardingPagesThenGotIt() {
        // Read only for the effect of its getter, before the app launches.
        TestBackend.standIn
        // The app is launched from the start, so onboarding comes before MainActivity.
        AppHost.launch()
        val pages = listOf("Listen Live" to "Listen to the station live", "Podcasts" to "Play podcast episodes",
            "Uploads" to "Send your photos", "Check In" to "Check in at station events", "In the Car" to "Play the station from your car")
        assertTrue(AppHost.runUntil { AppHost.current() is OnboardingActivity && AppHost.shows(pages[0].first) })
        // On the first page Skip is shown and Got it is not.
        assertTrue(AppHost.shows("Skip") && !AppHost.shows("Got it"))
        for ((title, text) in pages) {
            assertTrue(title, AppHost.runUntil { AppHost.shows(title) && AppHost.shows(text) })
            // Next is tapped on every page but the last: four taps for the five pages.
            if (title != pages.last().first) AppHost.tap("Next")
        }
        // The text's parent is the page layout, and its first child is the page's image.
        val page = find(view(R.id.pager_introduction), pages.last().second)!!.parent as ViewGroup
        assertNotNull((page.getChildAt(0) as android.widget.ImageView).drawable)
        // The last page replaces both Skip and Next with Got it.
        assertFalse(AppHost.shows("Skip") || AppHost.shows("Next"))
        AppHost.tap("Got it")
        assertTrue(AppHost.runUntil { AppHost.current() is MainActivity && AppHost.shows("Meet the New Afternoon Host") })
    }

    /** Ids the backend has no content for: the failed schedule and events show retry, the empty posts their note. */
    @Test
    fun emptyAndFailedAnswersShowTheirState() {
        // A copy is edited, so the served config stays unchanged until withConfig applies it;
        // every stream gets a schedule id with no content, then the third gets null.
        val streams = TestBackend.standIn.content("app-config").asJsonObject.getAsJsonArray("streams").deepCopy()
        streams.forEach { (it as JsonObject).addProperty("showSchedule", "no-such-schedule") }
        (streams[2] as JsonObject).add("showSchedule", JsonNull.INSTANCE)
        // The streams array is written into the JSON text as its JSON string. Category 99 and the
        // Facebook page id have no content, while the Twitter account is kept.
        withConfig("""{"streams": $streams, "events": {"categoryId": "99"},
            "recentSocialPosts": {"facebookPageId": "no-such-page", "twitterAccountId": "rse-posts"}}""") {
            AppHost.toHome()
            AppHost.tap("Schedule")
            assertTrue("schedule retry", AppHost.runUntil { AppHost.screen() == "ShowsFragment" && view(R.id.retry).isShown })
            AppHost.tap("Radio Station Example Two") // a stream without a schedule
            // A hidden retry here means no failed request is shown for this stream.
            assertTrue("no schedule", AppHost.runUntil { AppHost.screen() == "ShowsFragment" && !view(R.id.retry).isShown })
            more("Recent Social Posts")
            assertTrue("no posts", AppHost.runUntil { AppHost.screen() == "RecentSocialPostsFragment" && AppHost.shows("No posts found.") })
            more("Events")
            assertTrue("events retry", AppHost.runUntil { AppHost.screen() == "EventsFragment" && view(R.id.retry).isShown })
        }
    }

}
