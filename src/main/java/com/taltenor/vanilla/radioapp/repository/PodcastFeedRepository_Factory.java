/*
 * Constructs PodcastFeedRepository from AppExecutors and AppBackendService. get() delegates to
 * provideInstance, which takes one value from each provider and calls the constructor. create
 * builds the factory from the two providers, and newPodcastFeedRepository constructs from plain
 * values with no providers involved.
 */
package com.taltenor.vanilla.radioapp.repository;

import com.taltenor.vanilla.radioapp.AppExecutors;
import com.taltenor.vanilla.radioapp.api.AppBackendService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastFeedRepository_Factory implements Factory<PodcastFeedRepository> {
  /**
   * Provides the AppExecutors passed as the first constructor argument.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppBackendService> appBackendServiceProvider;

  public PodcastFeedRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appBackendServiceProvider = appBackendServiceProvider;
  }

  @Override
  public PodcastFeedRepository get() {
    // No instance is kept, so each call returns a separate repository.
    return provideInstance(appExecutorsProvider, appBackendServiceProvider);
  }

  public static PodcastFeedRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    // Providers are read in constructor order, executors before backend service, once per
    // repository.
    return new PodcastFeedRepository(appExecutorsProvider.get(), appBackendServiceProvider.get());
  }

  public static PodcastFeedRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    return new PodcastFeedRepository_Factory(appExecutorsProvider, appBackendServiceProvider);
  }

  public static PodcastFeedRepository newPodcastFeedRepository(AppExecutors appExecutors,
      AppBackendService appBackendService) {
    // Skips the providers, so both dependencies must be supplied already resolved.
    return new PodcastFeedRepository(appExecutors, appBackendService);
  }
}
