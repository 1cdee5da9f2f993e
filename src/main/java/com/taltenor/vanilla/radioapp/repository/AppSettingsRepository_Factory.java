/*
 * Builds AppSettingsRepository from an AppExecutors and an AppBackendService. get() calls
 * provideInstance, which pulls one value from each provider and passes them to the constructor in
 * that order. create wraps the two providers in a factory, and newAppSettingsRepository builds a
 * repository directly from ready values.
 */
package com.taltenor.vanilla.radioapp.repository;

import com.taltenor.vanilla.radioapp.AppExecutors;
import com.taltenor.vanilla.radioapp.api.AppBackendService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsRepository_Factory implements Factory<AppSettingsRepository> {
  /**
   * Source of the executors passed as the first constructor argument.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppBackendService> appBackendServiceProvider;

  public AppSettingsRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appBackendServiceProvider = appBackendServiceProvider;
  }

  @Override
  public AppSettingsRepository get() {
    // Each call creates a new repository; this factory itself keeps no instance.
    return provideInstance(appExecutorsProvider, appBackendServiceProvider);
  }

  public static AppSettingsRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    // Both providers are queried on every call, executors first and then the backend service,
    // matching the constructor's parameter order.
    return new AppSettingsRepository(appExecutorsProvider.get(), appBackendServiceProvider.get());
  }

  public static AppSettingsRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    return new AppSettingsRepository_Factory(appExecutorsProvider, appBackendServiceProvider);
  }

  public static AppSettingsRepository newAppSettingsRepository(AppExecutors appExecutors,
      AppBackendService appBackendService) {
    // Skips the providers entirely, so the caller must already hold both dependencies.
    return new AppSettingsRepository(appExecutors, appBackendService);
  }
}
