/*
 * Registers each listed fragment type with dagger.android. Each @ContributesAndroidInjector method
 * makes Dagger generate a subcomponent for that fragment and add its injector factory to the map
 * that injector lookups use. The methods are never called, and only their return types matter, so
 * adding a screen means adding one abstract method that returns its class. A fragment left out of
 * this list fails when it requests injection, with an IllegalArgumentException saying no injector
 * factory is bound. The subcomponents declare no modules of their own, so a fragment can receive
 * only the bindings visible from the parent component.
 */
package com.taltenor.vanilla.radioapp.di

import com.taltenor.vanilla.radioapp.ui.alarm.AlarmFragment
import com.taltenor.vanilla.radioapp.ui.alarm.AlarmRingFragment
import com.taltenor.vanilla.radioapp.ui.checkIn.CheckInFragment
import com.taltenor.vanilla.radioapp.ui.events.EventDetailFragment
import com.taltenor.vanilla.radioapp.ui.events.EventsByMonthFragment
import com.taltenor.vanilla.radioapp.ui.events.EventsByTodayFragment
import com.taltenor.vanilla.radioapp.ui.events.EventsFragment
import com.taltenor.vanilla.radioapp.ui.gallery.GalleryGridFragment
import com.taltenor.vanilla.radioapp.ui.gallery.GalleryListFragment
import com.taltenor.vanilla.radioapp.ui.gallery.GallerySliderFragment
import com.taltenor.vanilla.radioapp.ui.home.HomeFragment
import com.taltenor.vanilla.radioapp.ui.interstitialAds.InterstitialAdsFragment
import com.taltenor.vanilla.radioapp.ui.messageTheStation.MessageTheStationFragment
import com.taltenor.vanilla.radioapp.ui.more.MoreFragment
import com.taltenor.vanilla.radioapp.ui.news.NewsDetailFragment
import com.taltenor.vanilla.radioapp.ui.news.NewsListFragment
import com.taltenor.vanilla.radioapp.ui.onboarding.OnboardingFragment
import com.taltenor.vanilla.radioapp.ui.podcast.EpisodeDetailFragment
import com.taltenor.vanilla.radioapp.ui.podcast.PodcastCategoryFragment
import com.taltenor.vanilla.radioapp.ui.podcast.PodcastDetailFragment
import com.taltenor.vanilla.radioapp.ui.podcast.PodcastFragment
import com.taltenor.vanilla.radioapp.ui.podcast.PodcastListFragment
import com.taltenor.vanilla.radioapp.ui.recentSocialPosts.RecentSocialPostsFragment
import com.taltenor.vanilla.radioapp.ui.recentlyPlayed.RecentlyPlayedListFragment
import com.taltenor.vanilla.radioapp.ui.settings.SettingsFragment
import com.taltenor.vanilla.radioapp.ui.shows.ShowByDJFragment
import com.taltenor.vanilla.radioapp.ui.shows.ShowFeedDetailFragment
import com.taltenor.vanilla.radioapp.ui.shows.ShowsByDayFragment
import com.taltenor.vanilla.radioapp.ui.shows.ShowsFragment
import com.taltenor.vanilla.radioapp.ui.splashActivity.AppSettingsFragment
import com.taltenor.vanilla.radioapp.ui.stations.DialogStationsFragment
import com.taltenor.vanilla.radioapp.ui.uploads.UploadAudioFragment
import com.taltenor.vanilla.radioapp.ui.uploads.UploadImageFragment
import com.taltenor.vanilla.radioapp.ui.uploads.UploadVideoFragment
import com.taltenor.vanilla.radioapp.ui.uploads.UploadsFragment
import com.taltenor.vanilla.radioapp.ui.uploads.VipRegistrationDialogFragment
import com.taltenor.vanilla.radioapp.ui.video.VideoListFragment
import com.taltenor.vanilla.radioapp.ui.video.WpbVideoDetailFragment
import com.taltenor.vanilla.radioapp.ui.video.YouTubeVideoDetailFragment
import com.taltenor.vanilla.radioapp.ui.webview.WebViewFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Main fragment's module
 *
 */
@Module
abstract class FragmentBuildersModule {

    /**
     * The subcomponent generated here is unscoped, so each injection gets fresh instances of any
     * unscoped bindings.
     */
    @ContributesAndroidInjector
    abstract fun contributeOnboardingFragment(): OnboardingFragment

    @ContributesAndroidInjector
    abstract fun contributeNewsDetailFragment(): NewsDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeEpisodeDetailFragment(): EpisodeDetailFragment

    /**
     * Method names such as this shortened one can be anything; Dagger keys the binding on the
     * returned class.
     */
    @ContributesAndroidInjector
    abstract fun contributePodcastCategoryFrg(): PodcastCategoryFragment

    @ContributesAndroidInjector
    abstract fun contributePodcastDetailFragment(): PodcastDetailFragment

    @ContributesAndroidInjector
    abstract fun contributePodcastFragment(): PodcastFragment

    @ContributesAndroidInjector
    abstract fun contributePPodcastListFragment(): PodcastListFragment

    /**
     * The returned class decides which fragment is covered: this entry serves
     * YouTubeVideoDetailFragment only, and WpbVideoDetailFragment has its own entry below.
     */
    @ContributesAndroidInjector
    abstract fun contributeVideoDetailFragment(): YouTubeVideoDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeVideoListFragment(): VideoListFragment

    /**
     * Dialog fragments need an entry just like full-screen ones.
     */
    @ContributesAndroidInjector
    abstract fun contributeVipRegistrationDialogFragment(): VipRegistrationDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeWpbVideoDetailFragment(): WpbVideoDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeAppSettingsFragment(): AppSettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeCheckInFragment(): CheckInFragment

    /**
     * The doubled letter in the name has no effect; EventDetailFragment is the class that gets
     * registered.
     */
    @ContributesAndroidInjector
    abstract fun contributeEventDetailFragmentt(): EventDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeEventsByMonthFragment(): EventsByMonthFragment

    @ContributesAndroidInjector
    abstract fun contributeEventsByTodayFragment(): EventsByTodayFragment

    @ContributesAndroidInjector
    abstract fun contributeEventsFragment(): EventsFragment

    /**
     * Despite the name, this entry binds GalleryListFragment; the grid and slider variants each
     * have their own entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeGalleryFragment(): GalleryListFragment

    @ContributesAndroidInjector
    abstract fun contributeGalleryGridFragment(): GalleryGridFragment

    @ContributesAndroidInjector
    abstract fun contributeGallerySliderFragment(): GallerySliderFragment

    /**
     * Each class may appear only once among the modules of one component, because a second entry
     * for the same fragment is a duplicate map key and stops compilation.
     */
    @ContributesAndroidInjector
    abstract fun contributeHomeFragment(): HomeFragment

    @ContributesAndroidInjector
    abstract fun contributeInterstitialAdsFragment(): InterstitialAdsFragment

    @ContributesAndroidInjector
    abstract fun contributeMessageTheStationFragment(): MessageTheStationFragment

    @ContributesAndroidInjector
    abstract fun contributeMoreFragment(): MoreFragment

    @ContributesAndroidInjector
    abstract fun contributeNewsListFragment(): NewsListFragment

    @ContributesAndroidInjector
    abstract fun contributeRecentSocialPostsFragment(): RecentSocialPostsFragment

    @ContributesAndroidInjector
    abstract fun contributeRecentlyPlayedListFragment(): RecentlyPlayedListFragment

    @ContributesAndroidInjector
    abstract fun contributeSettingsFragment(): SettingsFragment

    @ContributesAndroidInjector
    abstract fun contributeShowByDJFragment(): ShowByDJFragment

    @ContributesAndroidInjector
    abstract fun contributeShowFeedDetailFragment(): ShowFeedDetailFragment

    @ContributesAndroidInjector
    abstract fun contributeShowsByDayFragment(): ShowsByDayFragment

    @ContributesAndroidInjector
    abstract fun contributeShowsFragment(): ShowsFragment

    /**
     * Upload screens are registered one class each: this one and the audio, image and video forms
     * below.
     */
    @ContributesAndroidInjector
    abstract fun contributeUploadsFragment(): UploadsFragment

    @ContributesAndroidInjector
    abstract fun contributeUploadAudioFragment(): UploadAudioFragment

    @ContributesAndroidInjector
    abstract fun contributeUploadImageFragment(): UploadImageFragment

    @ContributesAndroidInjector
    abstract fun contributeUploadVideoFragment(): UploadVideoFragment

    /**
     * The lookup uses the fragment's exact runtime class, so a subclass of a listed fragment needs
     * its own entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeDialogStationsFragment(): DialogStationsFragment

    @ContributesAndroidInjector
    abstract fun contributeWebViewFragment(): WebViewFragment

    @ContributesAndroidInjector
    abstract fun contributeAlarmFragment(): AlarmFragment

    /**
     * Removing an entry still compiles; the affected fragment fails only at runtime, when it asks
     * to be injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeAlarmRingFragment(): AlarmRingFragment
}
