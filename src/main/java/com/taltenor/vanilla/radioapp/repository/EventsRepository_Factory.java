/*
 * Constructs EventsRepository from AppExecutors and AppBackendService. get() defers to
 * provideInstance, which fetches one value from each provider and invokes the constructor. create
 * wraps the providers in a factory, and newEventsRepository builds directly from given values.
 */
package com.taltenor.vanilla.radioapp.repository;

import com.taltenor.vanilla.radioapp.AppExecutors;
import com.taltenor.vanilla.radioapp.api.AppBackendService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsRepository_Factory implements Factory<EventsRepository> {
  /**
   * Supplies AppExecutors for the first constructor parameter.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppBackendService> appBackendServiceProvider;

  public EventsRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appBackendServiceProvider = appBackendServiceProvider;
  }

  @Override
  public EventsRepository get() {
    // Every call returns a separate repository, since the factory holds no instance.
    return provideInstance(appExecutorsProvider, appBackendServiceProvider);
  }

  public static EventsRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    // Both providers are asked on each call, in the order the constructor declares its parameters.
    return new EventsRepository(appExecutorsProvider.get(), appBackendServiceProvider.get());
  }

  public static EventsRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    return new EventsRepository_Factory(appExecutorsProvider, appBackendServiceProvider);
  }

  public static EventsRepository newEventsRepository(AppExecutors appExecutors,
      AppBackendService appBackendService) {
    // Direct construction without providers, for callers that already have the dependencies.
    return new EventsRepository(appExecutors, appBackendService);
  }
}
