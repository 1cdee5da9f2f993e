package com.taltenor.vanilla.radioapp.di

import com.taltenor.vanilla.radioapp.MainActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Injects MainActivity; the fragments it hosts get their injectors from FragmentBuildersModule.
 */
@Module
abstract class MainActivityModule {
    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeMainActivity(): MainActivity
}
