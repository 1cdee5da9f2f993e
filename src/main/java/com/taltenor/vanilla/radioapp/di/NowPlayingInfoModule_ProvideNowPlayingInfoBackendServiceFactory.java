/*
 * Supplies NowPlayingInfoBackendService by asking a NowPlayingInfoModule instance for it. The
 * instance method get() and the static provideInstance both go through
 * proxyProvideNowPlayingInfoBackendService, so every path applies the same null check. This
 * factory caches nothing: each get() calls the module method again.
 */
package com.taltenor.vanilla.radioapp.di;

import com.taltenor.vanilla.radioapp.api.NowPlayingInfoBackendService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NowPlayingInfoModule_ProvideNowPlayingInfoBackendServiceFactory implements Factory<NowPlayingInfoBackendService> {
  /**
   * The module whose provide method produces the service; it is held for the factory's lifetime.
   */
  private final NowPlayingInfoModule module;

  public NowPlayingInfoModule_ProvideNowPlayingInfoBackendServiceFactory(
      NowPlayingInfoModule module) {
    this.module = module;
  }

  @Override
  public NowPlayingInfoBackendService get() {
    return provideInstance(module);
  }

  public static NowPlayingInfoBackendService provideInstance(NowPlayingInfoModule module) {
    return proxyProvideNowPlayingInfoBackendService(module);
  }

  /**
   * Static entry point used to build the factory around a module instance.
   */
  public static NowPlayingInfoModule_ProvideNowPlayingInfoBackendServiceFactory create(
      NowPlayingInfoModule module) {
    return new NowPlayingInfoModule_ProvideNowPlayingInfoBackendServiceFactory(module);
  }

  public static NowPlayingInfoBackendService proxyProvideNowPlayingInfoBackendService(
      NowPlayingInfoModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of returning null to the caller.
    return Preconditions.checkNotNull(instance.provideNowPlayingInfoBackendService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
