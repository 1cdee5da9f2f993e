/*
 * Produces PodcastCategoryRepo from AppExecutors and AppBackendService. get() calls
 * provideInstance, which resolves both providers and constructs the repo. create wraps the
 * providers into a factory, and newPodcastCategoryRepo accepts resolved values and never touches
 * providers.
 */
package com.taltenor.vanilla.radioapp.repository;

import com.taltenor.vanilla.radioapp.AppExecutors;
import com.taltenor.vanilla.radioapp.api.AppBackendService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastCategoryRepo_Factory implements Factory<PodcastCategoryRepo> {
  /**
   * Executors provider, used for the constructor's first argument.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppBackendService> appBackendServiceProvider;

  public PodcastCategoryRepo_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appBackendServiceProvider = appBackendServiceProvider;
  }

  @Override
  public PodcastCategoryRepo get() {
    // Because nothing is stored, each call constructs another repo.
    return provideInstance(appExecutorsProvider, appBackendServiceProvider);
  }

  public static PodcastCategoryRepo provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    // Each provider is read once per call, following the constructor's parameter order.
    return new PodcastCategoryRepo(appExecutorsProvider.get(), appBackendServiceProvider.get());
  }

  public static PodcastCategoryRepo_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    return new PodcastCategoryRepo_Factory(appExecutorsProvider, appBackendServiceProvider);
  }

  public static PodcastCategoryRepo newPodcastCategoryRepo(AppExecutors appExecutors,
      AppBackendService appBackendService) {
    // Direct construction from values, for code that already has both dependencies.
    return new PodcastCategoryRepo(appExecutors, appBackendService);
  }
}
