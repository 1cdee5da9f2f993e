/*
 * Creates AuthUserRepository instances from AppExecutors and AppBackendService. get() delegates to
 * provideInstance, which takes one value from each provider and calls the constructor. create
 * builds the factory from the two providers, and newAuthUserRepository builds a repository from
 * values the caller already holds.
 */
package com.taltenor.vanilla.radioapp.repository;

import com.taltenor.vanilla.radioapp.AppExecutors;
import com.taltenor.vanilla.radioapp.api.AppBackendService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthUserRepository_Factory implements Factory<AuthUserRepository> {
  /**
   * Supplies the executors, which become the first constructor argument.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AppBackendService> appBackendServiceProvider;

  public AuthUserRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.appBackendServiceProvider = appBackendServiceProvider;
  }

  @Override
  public AuthUserRepository get() {
    // There is no caching here: every call yields a new repository.
    return provideInstance(appExecutorsProvider, appBackendServiceProvider);
  }

  public static AuthUserRepository provideInstance(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    // Each provider is called once per repository, in constructor parameter order.
    return new AuthUserRepository(appExecutorsProvider.get(), appBackendServiceProvider.get());
  }

  public static AuthUserRepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AppBackendService> appBackendServiceProvider) {
    return new AuthUserRepository_Factory(appExecutorsProvider, appBackendServiceProvider);
  }

  public static AuthUserRepository newAuthUserRepository(AppExecutors appExecutors,
      AppBackendService appBackendService) {
    // Builds the repository without any providers, which suits callers that already hold both
    // objects.
    return new AuthUserRepository(appExecutors, appBackendService);
  }
}
