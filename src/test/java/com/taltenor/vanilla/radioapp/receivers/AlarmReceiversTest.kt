package com.taltenor.vanilla.radioapp.receivers

import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.taltenor.vanilla.radioapp.ui.alarm.AlarmRingActivity
import com.taltenor.vanilla.radioapp.viewmodel.AlarmRingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The alarm as AlarmManager holds it: armed, fired to AlarmBroadcastReceiver, re-armed by a snooze. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmReceiversTest {
    private val context = RuntimeEnvironment.getApplication()
    private val alarmManager = shadowOf(context.getSystemService(AlarmManager::class.java))

    /** Fires the alarm scheduled, if any, and returns the activity started. */
    private fun fireNextAlarm(): Intent {
        alarmManager.peekNextScheduledAlarm()?.let { alarmManager.fireAlarm(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun setAlarmRingsAtTheSavedTime() {
        // As AlarmFragment's switch does.
        val viewModel = AlarmRingViewModel(context)
        viewModel.saveAlarmTime(7, 30)
        viewModel.setAlarm()

        assertEquals(viewModel.getAlarmTime(), alarmManager.peekNextScheduledAlarm()!!.triggerAtTime)
        assertEquals(AlarmRingActivity::class.java.name, fireNextAlarm().component!!.className)
    }

    @Test
    fun snoozeRearmsTheAlarmWithItsCount() {
        // As AlarmManager delivers the broadcast the ring screen's snooze button armed.
        val snooze = Intent(context, SnoozeBroadcastReceiver::class.java).putExtra("SNOOZE_COUNTER", 2)
        SnoozeBroadcastReceiver().onReceive(context, snooze)

        val ring = fireNextAlarm()
        assertEquals(AlarmRingActivity::class.java.name, ring.component!!.className)
        assertEquals(2, ring.getIntExtra("SNOOZE_COUNTER", 0))
    }
}
