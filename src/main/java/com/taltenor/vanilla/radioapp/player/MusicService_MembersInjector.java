package com.taltenor.vanilla.radioapp.player;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects MusicService's viewModelFactory field. injectMembers asks the stored provider for a
 * ViewModelProvider.Factory on every call, then hands it to the static injectViewModelFactory,
 * which assigns the field directly.
 */
public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MusicService_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MusicService> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MusicService_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // A fresh provider lookup happens per injection, so whether instances are shared depends on
    // how that provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MusicService instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a plain field write, so the field must be accessible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
