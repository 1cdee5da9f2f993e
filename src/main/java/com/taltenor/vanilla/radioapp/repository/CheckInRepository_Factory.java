/*
 * Produces CheckInRepository objects from AppExecutors and AppBackendService. get() routes through
 * the static provideInstance, which reads both providers and passes the results to the
 * constructor. create is the static way to make the factory, and newCheckInRepository bypasses
 * providers.
 */
package com.taltenor.vanilla.radioapp.repository;

import com.taltenor.vanilla.radioapp.AppExecutors;
import com.taltenor.vanilla.radioapp.api.AppBackendService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInRepository_Factory implements Factory<CheckInRepository> {
  /**
   * Executors provider; its value is the constructor's first argument.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppBackendService> appBackendServiceProvider;

  public CheckInRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appBackendServiceProvider = appBackendServiceProvider;
  }

  @Override
  public CheckInRepository get() {
    // A new CheckInRepository is built on each call, because nothing is stored.
    return provideInstance(appExecutorsProvider, appBackendServiceProvider);
  }

  public static CheckInRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    // The providers are read in parameter order: executors, then backend service.
    return new CheckInRepository(appExecutorsProvider.get(), appBackendServiceProvider.get());
  }

  public static CheckInRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    return new CheckInRepository_Factory(appExecutorsProvider, appBackendServiceProvider);
  }

  public static CheckInRepository newCheckInRepository(AppExecutors appExecutors,
      AppBackendService appBackendService) {
    // This is the provider-free route, taking both dependencies as plain values.
    return new CheckInRepository(appExecutors, appBackendService);
  }
}
