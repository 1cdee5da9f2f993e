package com.taltenor.vanilla.radioapp.di

import com.taltenor.vanilla.radioapp.ui.splashActivity.SplashActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Injects SplashActivity; the fragments it hosts get their injectors from FragmentBuildersModule.
 */
@Module
abstract class SplashActivityModule {
    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeSplashActivity(): SplashActivity
}
