package com.taltenor.vanilla.radioapp.ui.events

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * EventsFragment adds the month page, then the today page: each tab must show the page added at
 * its position, under the title it was added with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventsTabAdapterTest {

    @Test
    fun tabsShowTheAddedPagesInOrder() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val month = Fragment()
        val today = Fragment()
        val adapter = EventsTabAdapter(activity.supportFragmentManager)
        adapter.addFragment(month, "Month")
        adapter.addFragment(today, "Today")

        assertEquals(2, adapter.count)
        assertSame(month, adapter.getItem(0))
        assertSame(today, adapter.getItem(1))
        assertEquals("Month", adapter.getPageTitle(0))
        assertEquals("Today", adapter.getPageTitle(1))
    }
}
