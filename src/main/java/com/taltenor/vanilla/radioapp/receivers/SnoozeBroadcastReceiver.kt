package com.taltenor.vanilla.radioapp.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.Calendar

/**
 * Fired by AlarmManager when a snooze set on the ring screen runs out. It re-arms the alarm for
 * now, so AlarmBroadcastReceiver rings again with the snooze count carried over.
 */
class SnoozeBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            val snoozeCounter = intent?.extras?.getInt("SNOOZE_COUNTER") ?: 0

            val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val eventIntent = Intent(context, AlarmBroadcastReceiver::class.java)
            eventIntent.putExtra("SNOOZE_COUNTER", snoozeCounter)
            eventIntent.action = "com.taltenor.vanilla.alarmmanager"
            // Armed like AlarmRingViewModel.setAlarm arms the main alarm (request code 0).
            val pendingIntent = PendingIntent.getBroadcast(context, 0, eventIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().timeInMillis, pendingIntent)
        }
    }
}
