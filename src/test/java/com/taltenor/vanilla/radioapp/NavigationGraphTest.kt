/*
 * Builds the app's navigation graph with a NavInflater whose provider holds NavGraphNavigator,
 * plus TestNavigator under the fragment and dialog names, then walks a table of (source,
 * directions, target) rows. Each row's directions come from the generated Safe Args Directions
 * classes, so the actionId and argument Bundle under test are the ones those classes produce. For
 * every row the action is looked up on the source node, its destination is compared with the
 * target, and the Bundle's keys and value types are compared with the target's declared arguments.
 * Failure messages name the action and the source by resource entry name.
 */
package com.taltenor.vanilla.radioapp

import android.app.Application
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import com.taltenor.vanilla.radioapp.R.id
import com.taltenor.vanilla.radioapp.ui.checkIn.CheckInFragmentDirections
import com.taltenor.vanilla.radioapp.ui.events.EventsByMonthFragmentDirections
import com.taltenor.vanilla.radioapp.ui.events.EventsByTodayFragmentDirections
import com.taltenor.vanilla.radioapp.ui.gallery.GalleryListFragmentDirections
import com.taltenor.vanilla.radioapp.ui.home.HomeFragmentDirections as Home
import com.taltenor.vanilla.radioapp.ui.more.MoreFragmentDirections as More
import com.taltenor.vanilla.radioapp.ui.news.NewsDetailFragmentDirections as NewsDetail
import com.taltenor.vanilla.radioapp.ui.news.NewsListFragmentDirections as NewsList
import com.taltenor.vanilla.radioapp.ui.podcast.PodcastCategoryFragmentDirections
import com.taltenor.vanilla.radioapp.ui.podcast.PodcastDetailFragmentDirections
import com.taltenor.vanilla.radioapp.ui.podcast.PodcastFragmentDirections
import com.taltenor.vanilla.radioapp.ui.shows.ShowByDJFragmentDirections
import com.taltenor.vanilla.radioapp.ui.shows.ShowFeedDetailFragmentDirections as ShowFeed
import com.taltenor.vanilla.radioapp.ui.shows.ShowsByDayFragmentDirections
import com.taltenor.vanilla.radioapp.ui.uploads.UploadImageFragmentDirections
import com.taltenor.vanilla.radioapp.ui.uploads.UploadVideoFragmentDirections
import com.taltenor.vanilla.radioapp.ui.uploads.UploadsFragmentDirections as Uploads
import com.taltenor.vanilla.radioapp.ui.uploads.VipRegistrationDialogFragmentDirections
import com.taltenor.vanilla.radioapp.ui.video.VideoListFragmentDirections as VideoList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inflates mobile_navigation and checks each action the code navigates by: from the destination
 * that is current when the code calls it, the action resolves (own or global), leads to the expected
 * destination, and puts exactly the arguments that destination declares, with their types.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGraphTest {

    /** Stands in for the fragment and dialog navigators: the graph only needs their destinations. */
    @Navigator.Name("test")
    class TestNavigator : Navigator<NavDestination>() {
        /**
         * A bare NavDestination keeps only what NavInflater sets on it, such as its id, arguments
         * and actions, and needs no fragment class, so inflating the graph loads none of the app's
         * fragments.
         */
        override fun createDestination() = NavDestination(this)
        /**
         * Never called, since the test only inspects the graph; returning null tells a caller that
         * no destination was added to the back stack.
         */
        override fun navigate(destination: NavDestination, args: Bundle?, navOptions: NavOptions?,
                              navigatorExtras: Extras?): NavDestination? = null
        /**
         * Also unused here; true would report a completed pop.
         */
        override fun popBackStack() = true
    }

    /**
     * One test covers every row, so the first failing row stops the run and later rows go
     * unchecked; the message built at the top of the loop says which row it was.
     */
    @Test
    fun everyActionLeadsToItsDestinationWithItsArguments() {
        // A fresh provider holds only the navigators added below, and NavInflater resolves each
        // XML element name through it.
        val provider = NavigatorProvider()
        // NavGraphNavigator registers under its annotated name, navigation, which the graph's root
        // element needs.
        provider.addNavigator(NavGraphNavigator(provider))
        // Registering under an explicit name takes the place of TestNavigator's own
        // @Navigator.Name, so fragment elements map to it.
        provider.addNavigator("fragment", TestNavigator())
        // Dialog elements get the same bare destinations, so a dialog used as a source is checked
        // like any other node.
        provider.addNavigator("dialog", TestNavigator())
        // The application context carries the app's merged resources, so the R ids and the
        // navigation XML resolve.
        val context = RuntimeEnvironment.getApplication()
        // Any inflation error, such as an element whose name has no registered navigator, fails
        // the test here, before any row is checked.
        val graph = NavInflater(context, provider).inflate(R.xml.mobile_navigation)
        // The rows whose source is navigation_home therefore test the destination shown when the
        // graph is first entered.
        assertEquals(id.navigation_home, graph.startDestination)

        // source (current destination when called), directions, expected destination
        val rows = listOf<Triple<Int, NavDirections, Int>>(
            Triple(id.navigation_home, ActionOnlyNavDirections(id.show_gallery), id.galleryFragment),
            Triple(id.navigation_home, Home.eventDetailFragment("1", "l", "t"), id.eventDetailFragment),
            Triple(id.navigation_home, Home.eventsFragment(), id.eventsFragment),
            Triple(id.navigation_home, Home.messageTheStationFragment(), id.messageTheStationFragment),
            Triple(id.navigation_home, Home.recentSocialPostsFragment("f", 2), id.recentSocialPostsFragment),
            Triple(id.navigation_home, Home.showCheckInFragment(), id.checkInFragment),
            Triple(id.navigation_home, Home.showGalleryGrid("1"), id.gallery_grid_Fragment),
            Triple(id.navigation_home, Home.showNewsDetail("1", "2", "n"), id.show_news_detail_fragment),
            Triple(id.navigation_home, Home.showNewsList("1", "n", "s"), id.newsListFragment),
            Triple(id.navigation_home, Home.showPodcastDetail("1", "0", "n"), id.podcast_detail_Fragment),
            Triple(id.navigation_home, Home.showPodcastList("s", "n"), id.navigation_podcasts_list),
            Triple(id.navigation_home, Home.showRecentlyPlayedList(), id.show_recently_played_list_fragment),
            Triple(id.navigation_home, Home.showShowsDetail(1), id.show_feed_detail),
            Triple(id.navigation_home, Home.showVideoList("t", "p", "v"), id.videoListFragment),
            Triple(id.navigation_home, Home.showWpbVideoDetail("1", "p", "v"), id.wpb_video_detail_Fragment),
            Triple(id.navigation_home, Home.showYouTubeVideoDetail("1"), id.youtube_video_detail_Fragment),
            Triple(id.navigation_more, More.displayShowDj(), id.display_show_dj),
            Triple(id.navigation_more, More.messageTheStationFragment(), id.messageTheStationFragment),
            Triple(id.navigation_more, More.navigationPodcasts(), id.navigation_podcasts),
            Triple(id.navigation_more, More.navigationUploads(false, ""), id.navigation_uploads),
            Triple(id.navigation_more, More.recentSocialPostsFragment("f", 0), id.recentSocialPostsFragment),
            Triple(id.navigation_more, More.showAlarm(), id.alarmFragment),
            Triple(id.navigation_more, More.showCheckInFragment(), id.checkInFragment),
            Triple(id.navigation_more, More.showEventsFragment(), id.eventsFragment),
            Triple(id.navigation_more, More.showFragment(), id.navigation_shows),
            Triple(id.navigation_more, More.showGallery(), id.galleryFragment),
            Triple(id.navigation_more, More.showNewslist("1", "n", "s"), id.newsListFragment),
            Triple(id.navigation_more, More.showRecentlyPlayedList(), id.show_recently_played_list_fragment),
            Triple(id.navigation_more, More.showSettings(), id.settingsFragment),
            Triple(id.navigation_more, More.showUploadFragment(false, ""), id.navigation_uploads),
            Triple(id.navigation_more, More.showVideolist("t", "p", "v"), id.videoListFragment),
            Triple(id.show_feed_detail, ShowFeed.eventDetailFragment("1", "l", "t"), id.eventDetailFragment),
            Triple(id.show_feed_detail, ShowFeed.showGalleryGrid("1"), id.gallery_grid_Fragment),
            Triple(id.show_feed_detail, ShowFeed.showNewsDetail("1", "2", "n"), id.show_news_detail_fragment),
            Triple(id.show_feed_detail, ShowFeed.showNewsList("1", "n", ""), id.newsListFragment),
            Triple(id.show_feed_detail, ShowFeed.showShowsDetail(1), id.show_feed_detail),
            Triple(id.show_feed_detail, ShowFeed.showVideoList("t", "p", ""), id.videoListFragment),
            Triple(id.show_feed_detail, ShowFeed.showWpbVideoDeatil("1", "p", "v"), id.wpb_video_detail_Fragment),
            Triple(id.show_feed_detail, ShowFeed.showWpbVideoDetail("1", "", ""), id.wpb_video_detail_Fragment),
            Triple(id.show_feed_detail, ShowFeed.showYouTubeVideoDetail("1"), id.youtube_video_detail_Fragment),
            Triple(id.show_news_detail_fragment, NewsDetail.showGalleryGrid("1"), id.gallery_grid_Fragment),
            Triple(id.show_news_detail_fragment, NewsDetail.showVideoList("t", "p", "v"), id.videoListFragment),
            Triple(id.show_news_detail_fragment, NewsDetail.showWpbVideoDetail("1", "p", "v"), id.wpb_video_detail_Fragment),
            Triple(id.show_news_detail_fragment, NewsDetail.showYouTubeVideoDetail("1"), id.youtube_video_detail_Fragment),
            Triple(id.newsListFragment, NewsList.eventDetailFragment("1", "l", "t"), id.eventDetailFragment),
            Triple(id.newsListFragment, NewsList.showGalleryGrid("1"), id.gallery_grid_Fragment),
            Triple(id.newsListFragment, NewsList.showNewsDetail("1", "2", "n"), id.show_news_detail_fragment),
            Triple(id.newsListFragment, NewsList.showShowsDetail(1), id.show_feed_detail),
            Triple(id.newsListFragment, NewsList.showWpbVideoDetail("1", "", ""), id.wpb_video_detail_Fragment),
            Triple(id.navigation_uploads, Uploads.checkInFragment(), id.checkInFragment),
            Triple(id.navigation_uploads, Uploads.messageTheStationFragment(), id.messageTheStationFragment),
            Triple(id.navigation_uploads, Uploads.showUploadAudio(), id.uploadAudioFragment),
            Triple(id.navigation_uploads, Uploads.showUploadImages(), id.uploadImageFragment),
            Triple(id.navigation_uploads, Uploads.showUploadVideo(), id.uploadVideoFragment),
            Triple(id.navigation_podcasts, PodcastFragmentDirections.seeMorePodcastCategory(), id.navigation_podcasts_category),
            Triple(id.navigation_podcasts, PodcastFragmentDirections.showPodcastDetail("1", "0", null), id.podcast_detail_Fragment),
            Triple(id.navigation_podcasts_list, PodcastFragmentDirections.showPodcastDetail("1", "0", null), id.podcast_detail_Fragment),
            Triple(id.navigation_podcasts_category, PodcastCategoryFragmentDirections.showPodcastList("", null), id.navigation_podcasts_list),
            Triple(id.podcast_detail_Fragment, PodcastDetailFragmentDirections.showEpisodeDetailFragment("1"), id.episodeDetailFragment),
            Triple(id.uploadImageFragment, UploadImageFragmentDirections.navigationUploadsFrag(false, ""), id.navigation_uploads),
            Triple(id.uploadVideoFragment, UploadVideoFragmentDirections.navigationUploadsFrag(false, ""), id.navigation_uploads),
            Triple(id.vipRegistrationDialogFragment, VipRegistrationDialogFragmentDirections.navigationUploadsFrag(true, "e"), id.navigation_uploads),
            Triple(id.videoListFragment, VideoList.showWpbVideoDetail("1", "p", "v"), id.wpb_video_detail_Fragment),
            Triple(id.videoListFragment, VideoList.showYouTubeVideoDetail("1"), id.youtube_video_detail_Fragment),
            Triple(id.checkInFragment, CheckInFragmentDirections.showWebview("l", "t"), id.webviewFragment),
            Triple(id.eventsFragment, EventsByMonthFragmentDirections.eventDetailFragment(eventItem = "1", eventImage = "l", fragmentTitle = "t"), id.eventDetailFragment),
            Triple(id.eventsFragment, EventsByTodayFragmentDirections.eventDetailFragment("1", "l", "t"), id.eventDetailFragment),
            Triple(id.galleryFragment, GalleryListFragmentDirections.showGalleryGridView("1"), id.gallery_grid_Fragment),
            Triple(id.display_show_dj, ShowByDJFragmentDirections.showFeedDetail(1), id.show_feed_detail),
            Triple(id.navigation_shows, ShowsByDayFragmentDirections.showFeedDetail(1), id.show_feed_detail)
        )
        // Maps ids to entry names, so messages read like "show_gallery from navigation_home" and
        // the destination check below compares readable names instead of raw ints.
        val name = { resId: Int -> context.resources.getResourceEntryName(resId) }
        // Each Triple destructures into the source id, the generated directions and the expected
        // destination id.
        for ((source, directions, target) in rows) {
            val what = name(directions.actionId) + " from " + name(source)
            // findNode looks the source up by id in the inflated graph; null means the row names a
            // source the graph lacks.
            val node = graph.findNode(source)
            assertNotNull(what, node)
            // getAction checks the node's own actions first and then its parent graph's, so a
            // global action declared on the graph resolves from every destination in it, and a
            // same-id action on the node itself wins.
            val action = node!!.getAction(directions.actionId)
            assertNotNull(what, action)
            // For example, Home.showShowsDetail(1) must land on show_feed_detail, and
            // ShowFeed.showShowsDetail(1) targets that same destination, an action from
            // show_feed_detail to itself.
            assertEquals(what, name(target), name(action!!.destinationId))
            // The target must be a node too, because its declared arguments are read next.
            val destination = graph.findNode(target)
            assertNotNull(what, destination)
            val args = directions.arguments
            // Key sets must match both ways, so a declared argument missing from the Bundle fails,
            // and so does an undeclared extra key; an argument with a default must still be put.
            // For example, the two values of More.navigationUploads(false, "") must sit under
            // exactly the keys navigation_uploads declares.
            assertEquals(what, destination!!.arguments.keys, args.keySet().toSet())
            // Every declared argument is read back out of the Bundle through its own NavType.
            destination.arguments.forEach { (key, argument) ->
                try {
                    // get casts the stored value to the declared type, so an Int such as the one
                    // from showShowsDetail(1), read by a string-typed argument, throws
                    // ClassCastException.
                    argument.type.get(args, key)
                } catch (e: ClassCastException) {
                    // Safe Args allows null only for reference types, and casting null does not
                    // throw, so rows that pass null, such as showPodcastList("", null), check only
                    // that key's presence.
                    fail("$what: $key is not ${argument.type.name}")
                }
            }
        }
    }
}
