/*
 * Supplies YouTubeVideoDetailViewModel instances to a Dagger graph as a Factory. It holds
 * Providers for the settings and video-feed repositories and resolves them only when get() runs.
 * Each get() therefore constructs a new view model from whatever the providers return at that
 * moment.
 */
package com.taltenor.vanilla.radioapp.viewmodel;

import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository;
import com.taltenor.vanilla.radioapp.repository.VideoFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YouTubeVideoDetailViewModel_Factory implements Factory<YouTubeVideoDetailViewModel> {
  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<VideoFeedRepository> videoFeedRepositoryProvider;

  public YouTubeVideoDetailViewModel_Factory(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<VideoFeedRepository> videoFeedRepositoryProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.videoFeedRepositoryProvider = videoFeedRepositoryProvider;
  }

  @Override
  public YouTubeVideoDetailViewModel get() {
    // Delegates to the static helper so both paths share one construction routine.
    return provideInstance(appSettingsRepositoryProvider, videoFeedRepositoryProvider);
  }

  public static YouTubeVideoDetailViewModel provideInstance(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<VideoFeedRepository> videoFeedRepositoryProvider) {
    // Resolves settings before feed, matching the constructor's parameter order; a failing
    // provider propagates its exception and nothing is built.
    return new YouTubeVideoDetailViewModel(appSettingsRepositoryProvider.get(), videoFeedRepositoryProvider.get());
  }

  /**
   * Only stores the providers; no repository is requested until get() is called.
   */
  public static YouTubeVideoDetailViewModel_Factory create(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<VideoFeedRepository> videoFeedRepositoryProvider) {
    return new YouTubeVideoDetailViewModel_Factory(appSettingsRepositoryProvider, videoFeedRepositoryProvider);
  }

  /**
   * Skips providers entirely, for callers already holding both repository instances.
   */
  public static YouTubeVideoDetailViewModel newYouTubeVideoDetailViewModel(
      AppSettingsRepository appSettingsRepository, VideoFeedRepository videoFeedRepository) {
    return new YouTubeVideoDetailViewModel(appSettingsRepository, videoFeedRepository);
  }
}
