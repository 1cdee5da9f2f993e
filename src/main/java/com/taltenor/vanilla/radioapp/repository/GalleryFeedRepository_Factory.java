/*
 * Makes GalleryFeedRepository instances from AppExecutors and AppBackendService. get() calls
 * provideInstance, which reads each provider once and passes the values to the constructor. create
 * packages the two providers into a factory, and newGalleryFeedRepository accepts resolved
 * dependencies and skips providers.
 */
package com.taltenor.vanilla.radioapp.repository;

import com.taltenor.vanilla.radioapp.AppExecutors;
import com.taltenor.vanilla.radioapp.api.AppBackendService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GalleryFeedRepository_Factory implements Factory<GalleryFeedRepository> {
  /**
   * Provides the executors, which the constructor takes first.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppBackendService> appBackendServiceProvider;

  public GalleryFeedRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appBackendServiceProvider = appBackendServiceProvider;
  }

  @Override
  public GalleryFeedRepository get() {
    // The factory stores no repository, so a new one is built each time.
    return provideInstance(appExecutorsProvider, appBackendServiceProvider);
  }

  public static GalleryFeedRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    // Provider order here follows the constructor: executors, then backend service.
    return new GalleryFeedRepository(appExecutorsProvider.get(), appBackendServiceProvider.get());
  }

  public static GalleryFeedRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    return new GalleryFeedRepository_Factory(appExecutorsProvider, appBackendServiceProvider);
  }

  public static GalleryFeedRepository newGalleryFeedRepository(AppExecutors appExecutors,
      AppBackendService appBackendService) {
    // Builds from plain values, so neither provider is involved.
    return new GalleryFeedRepository(appExecutors, appBackendService);
  }
}
