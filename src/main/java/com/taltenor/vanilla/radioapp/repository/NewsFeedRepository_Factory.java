/*
 * Builds NewsFeedRepository from AppExecutors and AppBackendService. get() delegates to the static
 * provideInstance, which pulls both dependencies from their providers and constructs the
 * repository. create makes the factory, and newNewsFeedRepository constructs directly from
 * supplied values.
 */
package com.taltenor.vanilla.radioapp.repository;

import com.taltenor.vanilla.radioapp.AppExecutors;
import com.taltenor.vanilla.radioapp.api.AppBackendService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsFeedRepository_Factory implements Factory<NewsFeedRepository> {
  /**
   * Executors provider, feeding the first constructor argument.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppBackendService> appBackendServiceProvider;

  public NewsFeedRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appBackendServiceProvider = appBackendServiceProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // No instance is retained, so each call returns a distinct repository.
    return provideInstance(appExecutorsProvider, appBackendServiceProvider);
  }

  public static NewsFeedRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    // One get() on each provider per repository, executors first to match the parameter order.
    return new NewsFeedRepository(appExecutorsProvider.get(), appBackendServiceProvider.get());
  }

  public static NewsFeedRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    return new NewsFeedRepository_Factory(appExecutorsProvider, appBackendServiceProvider);
  }

  public static NewsFeedRepository newNewsFeedRepository(AppExecutors appExecutors,
      AppBackendService appBackendService) {
    // Takes both dependencies already resolved and builds the repository without providers.
    return new NewsFeedRepository(appExecutors, appBackendService);
  }
}
