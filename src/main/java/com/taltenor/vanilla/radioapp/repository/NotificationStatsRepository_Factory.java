/*
 * Creates NotificationStatsRepository from AppExecutors and AppBackendService. get() routes to
 * provideInstance, which reads one value from each provider and passes both to the constructor.
 * create is the static constructor for the factory, and newNotificationStatsRepository builds the
 * repository directly from ready-made values.
 */
package com.taltenor.vanilla.radioapp.repository;

import com.taltenor.vanilla.radioapp.AppExecutors;
import com.taltenor.vanilla.radioapp.api.AppBackendService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationStatsRepository_Factory implements Factory<NotificationStatsRepository> {
  /**
   * Source of AppExecutors for the constructor's first parameter.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppBackendService> appBackendServiceProvider;

  public NotificationStatsRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appBackendServiceProvider = appBackendServiceProvider;
  }

  @Override
  public NotificationStatsRepository get() {
    // The factory caches nothing, so every call yields a newly built repository.
    return provideInstance(appExecutorsProvider, appBackendServiceProvider);
  }

  public static NotificationStatsRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    // Both providers are queried per call, in constructor order: executors, then backend service.
    return new NotificationStatsRepository(appExecutorsProvider.get(), appBackendServiceProvider.get());
  }

  public static NotificationStatsRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    return new NotificationStatsRepository_Factory(appExecutorsProvider, appBackendServiceProvider);
  }

  public static NotificationStatsRepository newNotificationStatsRepository(
      AppExecutors appExecutors, AppBackendService appBackendService) {
    // Provider-free construction for callers that already hold both dependencies.
    return new NotificationStatsRepository(appExecutors, appBackendService);
  }
}
