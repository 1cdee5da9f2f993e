package com.taltenor.vanilla.radioapp.di

import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.LiveDataCallAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Main application's module
 *
 */
@Module(includes = [ViewModelModule::class])
class AppModule {

    /**
     * Relative endpoint paths resolve against this base URL. Bodies are parsed with Gson, and
     * calls are wrapped by LiveDataCallAdapterFactory. The system property radioapp.backendUrl,
     * when set, replaces the base URL (tests and the start point it at the backend stand-in).
     */
    @Singleton @Provides
    fun provideAppBackendService(): AppBackendService {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("radioapp.backendUrl", "https://www.radio-station.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
            .create(AppBackendService::class.java)
    }

}
