/*
 * Two tests share one checker, assertIds, which finds each listed id under an inflated root and
 * requires the view found to be an instance of the listed class. The first test inflates every
 * entry of the layouts table through an inflater themed with AppTheme. The second builds a bare
 * AppCompatActivity, swaps in a FragmentFactory that records which fragment class the layout
 * requests, sets activity_main as content, and runs the activityMainIds table against the
 * container view. It then checks the nav host, one layout-params class and the player sheet's
 * behaviour.
 */
package com.taltenor.vanilla.radioapp

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Inflates the plain (non-binding) layouts and checks that each id the code looks up is there,
 * as the class the code casts it to. upload_video_item is left out: it names the ExoVideoView
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlainLayoutsTest {

    /**
     * Shorthand class values for the four types the tables name most often.
     */
    private val textView = TextView::class.java
    private val imageView = ImageView::class.java
    private val linear = LinearLayout::class.java
    private val recycler = RecyclerView::class.java

    /** layout -> (id -> class the code casts to). */
    private val layouts: Map<Int, List<Pair<Int, Class<*>>>> = mapOf(
        R.layout.activity_splash to listOf(R.id.settings_loader to ViewGroup::class.java),
        R.layout.activity_alarmring to listOf(
            R.id.alarm_ring_loader to ViewGroup::class.java, R.id.alarmRingMainLayout to linear),
        R.layout.fragment_appsettings to listOf(
            R.id.progressBar to linear, R.id.loading_error to linear, R.id.reload to Button::class.java),
        R.layout.fragment_interstitial_ads to listOf(R.id.vastAdsPlayer to ViewGroup::class.java),
        R.layout.dialog_fragment_gallery_slider to listOf(
            R.id.pager to ViewPager::class.java, R.id.button_close to imageView,
            R.id.download to imageView, R.id.share to imageView, R.id.bannerLayout to linear),
        R.layout.gallery_slider_item to listOf(
            R.id.galTitle to textView, R.id.galDesc to textView, R.id.galImage to imageView),
        R.layout.dialog_fragment_poptime to listOf(
            R.id.buSetTime to Button::class.java, R.id.timPickerMe to TimePicker::class.java),
        R.layout.dialog_fragment_stations to listOf(
            R.id.cancelDialog to textView, R.id.stationList to recycler, R.id.recyclerview to recycler,
            R.id.searchStation to SearchView::class.java, R.id.toolbar to Toolbar::class.java,
            R.id.toolbarTitle to textView, R.id.scrollView to NestedScrollView::class.java),
        R.layout.stream_section_header to listOf(
            R.id.sectionHeader to ConstraintLayout::class.java, R.id.tvTitle to textView),
        R.layout.dialog_fragment_vip_registration to listOf(
            R.id.button_close to textView, R.id.button_done to textView,
            R.id.webView to WebView::class.java, R.id.registrationDialogLayout to linear),
        R.layout.dialog_geo_location to listOf(
            R.id.tvStreamNotAvailable to textView, R.id.tvStreamNotAvailableTitle to textView),
        R.layout.dialog_sign_in to listOf(
            R.id.subscriberPopupTitle to textView, R.id.subscriberDescription to textView),
        R.layout.dialog_twitter_mention to listOf(
            R.id.twitter_mention_dialog_error to textView, R.id.title_user_mentions to textView,
            R.id.title_search_result to textView, R.id.twitter_user_list to recycler,
            R.id.selected_user to recycler, R.id.progressDialog to linear,
            R.id.search_view to SearchView::class.java, R.id.doneButton to Button::class.java,
            R.id.cancelButton to Button::class.java),
        R.layout.dialog_verify_email_code to listOf(
            R.id.verifyEmailContent to textView, R.id.verifyMainTitle to textView,
            R.id.password to EditText::class.java),
        R.layout.dialog_vip_sign_in to listOf(
            R.id.email to EditText::class.java, R.id.emailError to textView, R.id.joinNowTitle to textView),
        R.layout.bottomsheet_contact_station to listOf(
            R.id.btn_phone to textView, R.id.btn_email to textView, R.id.btn_website to textView,
            R.id.contactStationTitle to textView, R.id.contactStationLayout to linear),
        R.layout.bottomsheet_sleep_time to listOf(
            R.id.sleep15 to textView, R.id.sleep30 to textView, R.id.sleep60 to textView,
            R.id.sleep90 to textView, R.id.sleep2h to textView, R.id.sleep2_5h to textView,
            R.id.sleepTimeTitle to textView, R.id.sleepMainLayout to linear),
        R.layout.bottomsheet_snooze to listOf(
            R.id.snoozeLayout to linear, R.id.snoozeMainTitle to textView, R.id.snooze0 to textView,
            R.id.snooze5 to textView, R.id.snooze10 to textView, R.id.snooze15 to textView,
            R.id.snooze20 to textView),
        R.layout.bottomsheet_subsciber to listOf(R.id.subsciberLayout to linear, R.id.sheetTitle to textView),
        R.layout.bottomsheet_upload to listOf(
            R.id.btn_gallery to textView, R.id.btn_camera to textView,
            R.id.uploadFromMainTitle to textView, R.id.uploadFromLayout to linear),
        R.layout.bottomsheet_upload_media to listOf(
            R.id.btn_upload_video to linear, R.id.btn_upload_audio to linear,
            R.id.btn_upload_image to linear, R.id.uploadMediaLayout to linear,
            R.id.uploadMediaTitle to textView, R.id.uploadPhotoTitle to textView,
            R.id.uploadVideoTitle to textView, R.id.uploadAudioTitle to textView),
        R.layout.events_by_month_items to listOf(
            R.id.monthList to recycler, R.id.monthTitleLayout to linear, R.id.eventMainTitle to textView),
        R.layout.horizontal_recycle_slider to listOf(
            R.id.imageview to imageView, R.id.txtview to textView, R.id.recentlyLayout to linear),
        R.layout.horizontal_recycle_slider_home to listOf(R.id.imageview to imageView, R.id.txtview to textView),
        R.layout.horizontal_recycle_slider_mega_home to listOf(
            R.id.imageview to imageView, R.id.txtview to textView),
        R.layout.image_upload_slider_item to listOf(R.id.imageview to imageView),
        R.layout.more_menu_item to listOf(R.id.moreMenuName to textView, R.id.border to View::class.java),
        R.layout.more_page_item to listOf(
            R.id.moreMenuName to textView, R.id.pageIcon to imageView, R.id.border to View::class.java),
        R.layout.shows_stream_button to listOf(R.id.streamButton to Button::class.java),
        R.layout.simple_spinner_item_dark to listOf(android.R.id.text1 to textView),
        R.layout.simple_spinner_dropdown_item_dark to listOf(android.R.id.text1 to textView),
    )

    /** Every id MainActivity and the fragments look up in activity_main. */
    private val activityMainIds: List<Pair<Int, Class<*>>> =
        listOf(R.id.container, R.id.podcastPlayerDuration, R.id.podcastEpisodeButtons, R.id.stationButtons)
            .map { it to ConstraintLayout::class.java } +
        listOf(R.id.iconUser, R.id.fragmentLineaLayout, R.id.bottomMainLayout, R.id.player_bar,
            R.id.sub_player, R.id.playerInfo, R.id.playerAdView, R.id.radioPlayingTitle,
            R.id.llMiniPlayerPlayBtn, R.id.llMiniPlayerPlayBtnDefault).map { it to linear } +
        listOf(R.id.miniPlayerPlayPauseButton, R.id.playerPlayPauseButton, R.id.miniPlayerPlayBtn,
            R.id.miniPlayerPlayBtnDefault).map { it to ImageButton::class.java } +
        listOf(R.id.toolbarLogo, R.id.loggedInUserIcon, R.id.miniPlayerPlayButton, R.id.playerPlayButton,
            R.id.miniPlayerAlbumArt, R.id.fullPlayerAlbumArt, R.id.fullPlayerPlayBtn, R.id.rewindPlayer,
            R.id.forwardPlayer, R.id.thumbUp, R.id.thumbDown, R.id.collapsePlayerBtn,
            R.id.playerEpisodeDetail, R.id.playerEpisodeShare).map { it to imageView } +
        listOf(R.id.toolbarTitle, R.id.cancelPage, R.id.customTitle, R.id.miniPlayerTrackTitle,
            R.id.miniPlayerTrackInfo, R.id.fullPlayerTrackTitle, R.id.fullPlayerTrackInfo,
            R.id.tvMiniPlayerStreamTitle, R.id.tvMiniPlayerBtnLargeTitle, R.id.miniStationsSelect,
            R.id.player_controller, R.id.place_the_first_text, R.id.playerTitle,
            R.id.podcastPlayingTitle, R.id.startDuration, R.id.endDuration).map { it to textView } +
        listOf(
            R.id.toolbar to Toolbar::class.java,
            R.id.navigation to BottomNavigationView::class.java,
            R.id.playerLayout to CoordinatorLayout::class.java,
            R.id.playBarScroll to NestedScrollView::class.java,
            R.id.rlMiniPlayStreamLarge to RelativeLayout::class.java,
            R.id.miniPlayerPlayButtonLayout to View::class.java,
            R.id.playerSeekBar to SeekBar::class.java,
            R.id.seekBarPlayer to SeekBar::class.java,
            R.id.playerPlayRadio to Button::class.java,
            R.id.nav_host_fragment to ViewGroup::class.java,
        )

    /**
     * Checks the pairs in order and stops at the first failure. layout is used only in messages;
     * every listed id must be root itself or one of its descendants.
     */
    private fun assertIds(root: View, layout: String, ids: List<Pair<Int, Class<*>>>) {
        for ((id, type) in ids) {
            // Entry name for the message, e.g. reload for R.id.reload.
            val name = root.resources.getResourceEntryName(id)
            // findViewById matches root itself as well as its descendants, walking depth-first and
            // returning the first match, so a duplicated id is checked only where it first occurs.
            val view = root.findViewById<View>(id)
            assertNotNull("$layout: no @id/$name", view)
            // isInstance accepts subclasses: a Button passes a textView entry, AppCompat's
            // substituted widgets such as AppCompatTextView pass as TextView, and View::class.java
            // entries such as border accept any view, so they check presence only.
            assertTrue("$layout: @id/$name is ${view.javaClass.name}, the code casts to ${type.name}",
                type.isInstance(view))
        }
    }

    /**
     * mapOf keeps insertion order, so the layouts are checked top to bottom, and the first missing
     * or mistyped id ends the test with later layouts unchecked.
     */
    @Test
    fun plainLayoutsHaveTheIdsTheCodeLooksUp() {
        // The inflater gets the app theme so that ?attr references and theme-dependent widgets
        // such as the AppCompat SearchView and Toolbar resolve as they do in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for ((layout, ids) in layouts) {
            // With a null parent the root's own layout_ attributes produce no layout params, which
            // this check never reads.
            val root = inflater.inflate(layout, null)
            // The layout's entry name prefixes each message, e.g. "dialog_fragment_poptime: no
            // @id/buSetTime".
            assertIds(root, context.resources.getResourceEntryName(layout), ids)
        }
    }

    /**
     * Uses a bare AppCompatActivity, so only the layout is exercised and none of MainActivity's
     * own start-up code runs.
     */
    @Test
    fun activityMainHoldsToolbarNavHostNavigationAndPlayerSheet() {
        // The controller lets the test configure the activity first: get() returns the instance
        // before onCreate has run.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        // The theme is set before create() and setContentView, because AppCompatActivity throws on
        // a non-AppCompat theme when content is set, and Material widgets such as
        // BottomNavigationView need the theme's attributes during inflation.
        activity.setTheme(R.style.AppTheme)
        // The host is a plain Fragment; the test only records which class the layout asks for.
        val requested = mutableListOf<String>()
        // Installed before setContentView, because the fragment declared in activity_main is
        // instantiated through the fragment manager's factory while the layout inflates.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                // Every class name asked for is kept, so the check below also catches a second
                // fragment.
                requested += className
                // Returning a plain Fragment means none of NavHostFragment's own code runs.
                return Fragment()
            }
        }
        // create() runs onCreate, where AppCompatActivity sets up its delegate; setContentView
        // comes afterwards so that inflation goes through it.
        controller.create()
        // During this call the fragment declared in the layout is requested from the factory
        // above.
        activity.setContentView(R.layout.activity_main)

        // Checks start at container, which is itself listed in activityMainIds; since findViewById
        // matches the root, that entry passes only if container is a ConstraintLayout.
        val root = activity.findViewById<View>(R.id.container)
        assertIds(root, "activity_main", activityMainIds)
        // Exactly one fragment may be requested, and it must be NavHostFragment by class name; any
        // other host class or an extra fragment fails here.
        assertEquals(listOf(NavHostFragment::class.java.name), requested)
        // The created fragment must also be found by the nav_host_fragment id, which
        // findFragmentById matches against the fragment's id or its container's.
        assertNotNull(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment))
        // MainActivity casts these layout params and makes player_bar a bottom sheet.
        assertTrue(activity.findViewById<View>(R.id.fragmentLineaLayout).layoutParams
            is ConstraintLayout.LayoutParams)
        // BottomSheetBehavior.from throws IllegalArgumentException when the view's layout params
        // are not CoordinatorLayout params or carry no BottomSheetBehavior, so that call is the
        // real check; it never returns null.
        assertNotNull(BottomSheetBehavior.from(activity.findViewById<View>(R.id.player_bar)))
    }
}
