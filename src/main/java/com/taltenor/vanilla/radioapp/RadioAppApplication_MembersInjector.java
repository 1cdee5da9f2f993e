/*
 * Sets the dispatchingAndroidInjector field of a RadioAppApplication from a Dagger provider.
 * injectMembers reads the provider once per call and passes the value to the static helper that
 * performs the assignment.
 */
package com.taltenor.vanilla.radioapp;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("NullableProblems")
public final class RadioAppApplication_MembersInjector implements MembersInjector<RadioAppApplication> {
  /**
   * This injector is typed for Activity, unlike the Fragment-typed injector that MainActivity
   * receives.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  public RadioAppApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<RadioAppApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    return new RadioAppApplication_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(RadioAppApplication instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(RadioAppApplication instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // Direct assignment from this package requires the field to stay non-private. The value is
    // stored exactly as given, with no null check.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
