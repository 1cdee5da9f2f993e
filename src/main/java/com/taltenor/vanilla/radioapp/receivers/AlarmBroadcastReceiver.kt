/*
 * Handles the alarm broadcast and opens the alarm ring screen, passing the snooze count along.
 */
package com.taltenor.vanilla.radioapp.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.taltenor.vanilla.radioapp.ui.alarm.AlarmRingActivity

class AlarmBroadcastReceiver : BroadcastReceiver() {

    var context: Context? = null
    var snoozeCounter: Int = 0

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if (intent.action == "com.taltenor.vanilla.alarmmanager") {
                val extras = intent.extras
                if (extras != null) {
                    // A broadcast without this extra reads 0. Without any extras, the field keeps
                    // its current value.
                    snoozeCounter = extras.getInt("SNOOZE_COUNTER")
                }
                val alarmRingIntent = Intent(context, AlarmRingActivity::class.java)
                alarmRingIntent.putExtra("SNOOZE_COUNTER", snoozeCounter)
                // The flag is required to start an activity from a receiver's non-activity
                // context.
                alarmRingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context!!.startActivity(alarmRingIntent)
            }
        }
    }
}
