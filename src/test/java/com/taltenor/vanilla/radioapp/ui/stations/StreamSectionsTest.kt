package com.taltenor.vanilla.radioapp.ui.stations

import android.app.Application
import com.taltenor.vanilla.radioapp.vo.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The station search: a section keeps the stations whose name holds the query, whatever its case,
 * and hides itself when none does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamSectionsTest {

    private fun stream(name: String) = AppSettings.Streams(id = name, name = name, showSchedule = null, geoFenceConfig = null)

    @Test
    fun filterKeepsMatchingStationsAndHidesAnEmptySection() {
        val section = StreamSections(RuntimeEnvironment.getApplication(), "Music",
            listOf(stream("Classic Rock FM"), stream("Jazz Lounge")), null, null)

        section.filter("ROCK")
        assertEquals(1, section.contentItemsTotal)
        assertTrue(section.isVisible)

        section.filter("news")
        assertEquals(0, section.contentItemsTotal)
        assertFalse(section.isVisible)

        section.filter("")
        assertEquals(2, section.contentItemsTotal)
        assertTrue(section.isVisible)
    }
}
