/*
 * Builds the application-wide Dagger graph from the listed modules and scopes it as singleton, so
 * @Singleton services are created once per component. The Application must be given to the builder
 * before build(), and inject fills the application's fields.
 */
package com.taltenor.vanilla.radioapp.di

import android.app.Application
import com.taltenor.vanilla.radioapp.RadioAppApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

/**
 * Main component of the application (i.e. AppComponent)
 *
 */
@Component(
    modules = [AndroidInjectionModule::class, AppModule::class,
        com.taltenor.vanilla.radioapp.di.MainActivityModule::class,
        com.taltenor.vanilla.radioapp.di.AlarmRingActivityModule::class,
        com.taltenor.vanilla.radioapp.di.SplashActivityModule::class,
        com.taltenor.vanilla.radioapp.di.OnboardingActivityModule::class,
        com.taltenor.vanilla.radioapp.di.NowPlayingInfoModule::class]
)
@Singleton
interface AppComponent {
    @Component.Builder
    interface Builder {
        fun build(): AppComponent

        /**
         * This lets any binding in the graph receive the Application without a module that
         * provides it.
         */
        @BindsInstance
        fun application(application: Application): Builder
    }

    fun inject(radioApp: RadioAppApplication)
}
