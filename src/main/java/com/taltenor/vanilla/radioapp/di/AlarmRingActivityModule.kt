package com.taltenor.vanilla.radioapp.di

import com.taltenor.vanilla.radioapp.ui.alarm.AlarmRingActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Injects AlarmRingActivity; the fragments it hosts get their injectors from FragmentBuildersModule.
 */
@Module
abstract class AlarmRingActivityModule {
    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeAlarmRingActivity(): AlarmRingActivity
}
