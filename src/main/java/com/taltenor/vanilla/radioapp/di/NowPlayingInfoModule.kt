package com.taltenor.vanilla.radioapp.di

import com.taltenor.vanilla.radioapp.api.NowPlayingInfoBackendService
import com.taltenor.vanilla.radioapp.utils.LiveDataCallAdapterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * NowPlaying Info module
 *
 */
@Module(includes = [ViewModelModule::class])
class NowPlayingInfoModule {

    /**
     * This Retrofit instance is separate from the one for AppBackendService, so the two base URLs
     * can differ. It uses the same Gson converter and LiveData call adapter. The system property
     * radioapp.nowPlayingUrl, when set, replaces the base URL.
     */
    @Singleton @Provides
    fun provideNowPlayingInfoBackendService(): NowPlayingInfoBackendService {
        return Retrofit.Builder()
                .baseUrl(System.getProperty("radioapp.nowPlayingUrl", "http://localhost.com"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .build()
                .create(NowPlayingInfoBackendService::class.java)
    }

}
