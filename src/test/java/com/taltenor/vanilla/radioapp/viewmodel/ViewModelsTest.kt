package com.taltenor.vanilla.radioapp.viewmodel

import android.app.Application
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.TestBackend.await
import com.taltenor.vanilla.radioapp.api.NowPlayingInfoBackendService
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.EventsRepository
import com.taltenor.vanilla.radioapp.repository.GalleryFeedRepository
import com.taltenor.vanilla.radioapp.repository.NewsFeedRepository
import com.taltenor.vanilla.radioapp.repository.PodcastFeedRepository
import com.taltenor.vanilla.radioapp.repository.RecentSocialPostsRepository
import com.taltenor.vanilla.radioapp.repository.RecentlyPlayedRepository
import com.taltenor.vanilla.radioapp.repository.SchoolClosingRepository
import com.taltenor.vanilla.radioapp.repository.VideoFeedRepository
import com.taltenor.vanilla.radioapp.utils.LiveDataCallAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** View models driven as their screens drive them, on repositories talking to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelsTest {
    private val executors = AppExecutors()
    private val service = TestBackend.service()

    @Test
    fun homeListsTheConfiguredNewsAndPodcastCategories() {
        val nowPlaying = Retrofit.Builder().baseUrl(TestBackend.standIn.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build().create(NowPlayingInfoBackendService::class.java)
        val viewModel = HomeViewModel(
            AppSettingsRepository(executors, service), NewsFeedRepository(executors, service),
            VideoFeedRepository(executors, service), GalleryFeedRepository(executors, service),
            RecentlyPlayedRepository(executors, nowPlaying), PodcastFeedRepository(executors, service),
            EventsRepository(executors, service), SchoolClosingRepository(executors, service),
            RecentSocialPostsRepository(executors, service)
        )

        // As HomeFragment: load the config, then hand it to load() and observe the category slots.
        viewModel.loadAppSetting(false)
        viewModel.load(await(viewModel.appSettings).data!!, false)

        // Slot 1 is the "Station News" category (id 11), slot 3 the "talk" podcast category.
        assertEquals(listOf("101", "102"), await(viewModel.category1NewsItems).data!!.map { it.id })
        assertEquals(listOf("301", "302"), await(viewModel.category3NewsItems).data!!.map { it.id })
        // Message the station is on in the config, so the follow-us row gets its margin.
        assertEquals(15, viewModel.followUsLayoutMargin)
    }
}
