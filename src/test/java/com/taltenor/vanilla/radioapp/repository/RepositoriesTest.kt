package com.taltenor.vanilla.radioapp.repository

import android.app.Application
import com.google.gson.JsonObject
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.TestBackend.await
import com.taltenor.vanilla.radioapp.vo.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The repositories, through the app's Retrofit service, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private val executors = AppExecutors()
    private val service = TestBackend.service()

    @Test
    fun loadsTheStationConfig() {
        val settings = await(AppSettingsRepository(executors, service).loadSettings())
        assertEquals(Status.SUCCESS, settings.status)
        assertTrue(settings.data!!.playableStreams()!!.size > 1)
    }

    @Test
    fun newsFeedIsFilteredByCategoryAndCount() {
        val news = await(NewsFeedRepository(executors, service).loadNewsFeedByID("10", "category", 3))
        assertEquals(Status.SUCCESS, news.status)
        assertEquals(3, news.data!!.size)
        val other = await(NewsFeedRepository(executors, service).loadNewsFeedByID("15", "category", 3))
        assertEquals(1, other.data!!.size)
        assertTrue(other.data!![0].id !in news.data!!.map { it.id })
    }

    @Test
    fun postedMessageIsStored() {
        val message = JsonObject().apply { addProperty("name", "Sam"); addProperty("message", "Play more jazz") }
        val reply = await(StationMessageRequestRepository(executors, service).sendStationMessageRequestRequest(message.toString()))
        assertEquals(Status.SUCCESS, reply.status)
        assertTrue(message in TestBackend.standIn.posted("message-the-station"))
    }

    @Test
    fun errorResponseReachesResourceError() {
        val detail = await(NewsFeedRepository(executors, service).loadNewsDetail("no-such-post"))
        assertEquals(Status.ERROR, detail.status)
        assertTrue(detail.message!!.contains("no-such-post"))
    }
}
