package com.taltenor.vanilla.radioapp.di

import com.taltenor.vanilla.radioapp.ui.onboarding.OnboardingActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Injects OnboardingActivity; the fragments it hosts get their injectors from FragmentBuildersModule.
 */
@Module
abstract class OnboardingActivityModule {
    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeOnboardingActivity(): OnboardingActivity
}
