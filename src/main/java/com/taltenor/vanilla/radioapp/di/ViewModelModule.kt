/*
 * Registers ViewModel classes with Dagger so the generated component can supply a map from class
 * key to ViewModel, plus one plain binding that answers requests for ViewModelProvider.Factory.
 * Each ViewModel method pairs @Binds with @IntoMap, so Dagger adds the concrete instance, upcast
 * to ViewModel, to one multibound map under the class named in its ViewModelKey annotation. Dagger
 * reads these annotations only at compile time. The class is abstract and holds no state, and the
 * generated component does all the wiring.
 */
package com.taltenor.vanilla.radioapp.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.taltenor.vanilla.radioapp.viewmodel.AlarmViewModel
import com.taltenor.vanilla.radioapp.viewmodel.AppSettingsViewModel
import com.taltenor.vanilla.radioapp.viewmodel.AuthUserViewModel
import com.taltenor.vanilla.radioapp.viewmodel.CheckInViewModel
import com.taltenor.vanilla.radioapp.viewmodel.EpisodeDetailViewModel
import com.taltenor.vanilla.radioapp.viewmodel.EventsViewModel
import com.taltenor.vanilla.radioapp.viewmodel.GalleryGridViewModel
import com.taltenor.vanilla.radioapp.viewmodel.GalleryViewModel
import com.taltenor.vanilla.radioapp.viewmodel.HomeViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MessageTheStationViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MoreViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NewsDetailViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NewsListViewModel
import com.taltenor.vanilla.radioapp.viewmodel.PodcastCategoriesVM
import com.taltenor.vanilla.radioapp.viewmodel.PodcastCategoryListViewModel
import com.taltenor.vanilla.radioapp.viewmodel.PodcastDetailViewModel
import com.taltenor.vanilla.radioapp.viewmodel.PodcastListViewModel
import com.taltenor.vanilla.radioapp.viewmodel.RadioAppViewModelFactory
import com.taltenor.vanilla.radioapp.viewmodel.RecentSocialPostsViewModel
import com.taltenor.vanilla.radioapp.viewmodel.RecentlyPlayedListViewModel
import com.taltenor.vanilla.radioapp.viewmodel.SettingsViewModel
import com.taltenor.vanilla.radioapp.viewmodel.ShowDjViewModel
import com.taltenor.vanilla.radioapp.viewmodel.ShowFeedDetailViewModel
import com.taltenor.vanilla.radioapp.viewmodel.ShowsViewModel
import com.taltenor.vanilla.radioapp.viewmodel.SongPlayedViewModel
import com.taltenor.vanilla.radioapp.viewmodel.StationsViewModel
import com.taltenor.vanilla.radioapp.viewmodel.UploadsViewModel
import com.taltenor.vanilla.radioapp.viewmodel.VideoListViewModel
import com.taltenor.vanilla.radioapp.viewmodel.WebViewViewModel
import com.taltenor.vanilla.radioapp.viewmodel.WpbVideoDetailViewModel
import com.taltenor.vanilla.radioapp.viewmodel.YouTubeVideoDetailViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Add every ViewModel in the graph here using the ViewModelKey annotation.
 */
@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(PodcastListViewModel::class)
    abstract fun bindPodcastListViewModel(podcastListViewModel: PodcastListViewModel):
            ViewModel

    /**
     * The key and the parameter type must name the same class. A consumer that looks up
     * PodcastDetailViewModel::class in the map gets whatever this method binds, so a mismatch
     * would hand back a different type than the key promises.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PodcastDetailViewModel::class)
    abstract fun bindPodcastDetailViewModel(podcastDetailViewModel: PodcastDetailViewModel):
            ViewModel

    /**
     * Lookup uses the class object given in the annotation, so neither the method name nor the
     * PodcastCategoriesVM naming affects which entry is found.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PodcastCategoriesVM::class)
    abstract fun bindPodcastCategoriesVM(podcastCategoriesVM: PodcastCategoriesVM):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecentSocialPostsViewModel::class)
    abstract fun bindRecentSocialPostsViewModel(recentSocialPostsViewModel: RecentSocialPostsViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(homeViewModel: HomeViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MoreViewModel::class)
    abstract fun bindMoreViewModel(moreViewModel: MoreViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PodcastCategoryListViewModel::class)
    abstract fun bindPodcastCategoryListViewModel(podcastCategoryListViewModel: PodcastCategoryListViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VideoListViewModel::class)
    abstract fun bindVideoListViewModel(videoListViewModel: VideoListViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewsListViewModel::class)
    abstract fun bindNewsListViewModel(newsListViewModel: NewsListViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewsDetailViewModel::class)
    abstract fun bindNewsDetailViewModel(newsDetailViewModel: NewsDetailViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EpisodeDetailViewModel::class)
    abstract fun bindEpisodeDetailViewModel(episodeDetailViewModel: EpisodeDetailViewModel):
            ViewModel

    /**
     * Each key may appear only once among all modules that contribute to this map, because Dagger
     * rejects duplicate map keys at compile time. Adding a ViewModel therefore means adding
     * exactly one such method.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun bindMainActivityViewModel(mainActivityViewModel: MainActivityViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShowsViewModel::class)
    abstract fun bindShowsViewModel(showsViewModel: ShowsViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShowFeedDetailViewModel::class)
    abstract fun bindShowFeedDetailViewModel(showFeedDetailViewModel: ShowFeedDetailViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CheckInViewModel::class)
    abstract fun bindCheckInViewModel(checkInViewModel: CheckInViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MessageTheStationViewModel::class)
    abstract fun bindMessageTheStationViewModel(messageTheStationViewModel: MessageTheStationViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GalleryViewModel::class)
    abstract fun bindGalleryViewModel(galleryViewModel: GalleryViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(StationsViewModel::class)
    abstract fun bindStationsViewModel(stationsViewModel: StationsViewModel):
            ViewModel

    /**
     * These methods set no scope on the map entries. Whether Dagger builds a fresh instance per
     * request depends on the concrete class's own scope annotation, and none is set here.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AuthUserViewModel::class)
    abstract fun bindAuthUserViewModel(authUserViewModel: AuthUserViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppSettingsViewModel::class)
    abstract fun bindAppSettingsViewModel(appSettingsViewModel: AppSettingsViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WebViewViewModel::class)
    abstract fun bindWebViewViewModel(webViewViewModel: WebViewViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShowDjViewModel::class)
    abstract fun bindShowDjViewModel(showDjViewModel: ShowDjViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GalleryGridViewModel::class)
    abstract fun bindGalleryGridViewModel(galleryGridViewModel: GalleryGridViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(YouTubeVideoDetailViewModel::class)
    abstract fun bindYouTubeVideoDetailViewModel(videoDetailViewModel: YouTubeVideoDetailViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UploadsViewModel::class)
    abstract fun bindUploadsViewModel(uploadsViewModel: UploadsViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventsViewModel::class)
    abstract fun bindEventsViewModel(eventsViewModel: EventsViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    abstract fun bindSettingsViewModel(settingsViewModel: SettingsViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AlarmViewModel::class)
    abstract fun bindAlarmViewModel(alarmViewModel: AlarmViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WpbVideoDetailViewModel::class)
    abstract fun bindWpbVideoDetailViewModel(wpbVideoDetailViewModel: WpbVideoDetailViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SongPlayedViewModel::class)
    abstract fun bindSongPlayedViewModel(songPlayedViewModel: SongPlayedViewModel):
            ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecentlyPlayedListViewModel::class)
    abstract fun bindRecentlyPlayedListViewModel(recentlyPlayedListViewModel: RecentlyPlayedListViewModel):
            ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: RadioAppViewModelFactory): ViewModelProvider.Factory
}
