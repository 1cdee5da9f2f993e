/*
 * Stores one alarm in the preferences file named by R.string.radioAppRef and schedules or cancels
 * it through AlarmManager. saveAlarmTime turns an hour and minute into the next future timestamp;
 * setAlarm recomputes that from the stored value, marks the alarm as set and registers an exact
 * wake-up broadcast, and cancelAlarm rebuilds a matching PendingIntent to remove it. Snooze
 * interval, next snooze time and volume are plain stored values.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.receivers.AlarmBroadcastReceiver
import com.taltenor.vanilla.radioapp.receivers.SnoozeBroadcastReceiver
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar

class AlarmRingViewModel(private val mContext: Context) {

    val appSharedPrefs: SharedPreferences =
        mContext.getSharedPreferences(mContext.getString(R.string.radioAppRef), Context.MODE_PRIVATE)

    /**
     * Compares times as milliseconds since midnight: at 14:30 now (52,200,000) a 07:00 alarm
     * (25,200,000) is not later, so a day is added. An alarm in the current minute also moves to
     * tomorrow, as seconds are not compared.
     */
    fun saveAlarmTime(hour: Int, minute: Int){
        val currentTime = Calendar.getInstance()
        val nowInMillis =
            currentTime.get(Calendar.HOUR_OF_DAY)*60*60*1000 + currentTime.get(Calendar.MINUTE)*60*1000
        val alarmTimeInMillis = hour*60*60*1000 + minute*60*1000
        if (nowInMillis >= alarmTimeInMillis) {
            currentTime.add(Calendar.DATE, 1);
        }
        currentTime.set(Calendar.HOUR_OF_DAY,hour)
        currentTime.set(Calendar.MINUTE,minute)
        currentTime.set(Calendar.SECOND,0)
        var alarmDate = currentTime.timeInMillis

        val appSharedEditor: SharedPreferences.Editor = appSharedPrefs.edit()
        appSharedEditor.putLong(
            mContext.getString(R.string.alarmTimestamp_shared_pref), alarmDate)
        appSharedEditor.apply()
    }

    fun getAlarmTime(): Long{
        return appSharedPrefs.getLong(mContext.getString(R.string.alarmTimestamp_shared_pref),0);
    }

    /**
     * Uses the default time zone and a 12-hour clock without the AM/PM marker, which alarmAMPM
     * gives separately.
     */
    val alarmDisplayTime: String get() {
        val milis = getAlarmTime()
        val sdf = SimpleDateFormat("h:mm")
        return sdf.format(milis)
    }

    val alarmAMPM: String get() {
        val milis = getAlarmTime()
        val sdf = SimpleDateFormat("a")
        return sdf.format(milis)
    }

    /**
     * Saving the stored time again rolls a past alarm forward to its next occurrence; apply
     * updates the in-memory preferences at once, so getAlarmTime below already sees the new value.
     */
    fun setAlarm(){
        val currentTime = Calendar.getInstance()
        currentTime.timeInMillis = getAlarmTime()
        val alarmTime = currentTime.time

        saveAlarmTime(alarmTime.hours,alarmTime.minutes)

        val appSharedEdit: SharedPreferences.Editor = appSharedPrefs.edit()

        appSharedEdit.putBoolean(mContext.getString(R.string.isAlarmSet_shared_pref),true)
        appSharedEdit.commit()

        val alarmMgr = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val eventIntent = Intent(mContext, AlarmBroadcastReceiver::class.java)
        eventIntent.putExtra("message", " alarm time")
        eventIntent.action = "com.taltenor.vanilla.alarmmanager"
        // Receiver, action and request code 0 must match in cancelAlarm for AlarmManager to find
        // this PendingIntent; extras are not part of that match.
        val pendingIntent = PendingIntent.getBroadcast(mContext, 0, eventIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        alarmMgr.setExact(
            AlarmManager.RTC_WAKEUP,
            getAlarmTime(),
            pendingIntent
        )
    }

    fun saveNextSnoozeTime(nextSnoozeTime : Long){
        val appSharedEdit: SharedPreferences.Editor = appSharedPrefs.edit()
        appSharedEdit.putLong(mContext.getString(R.string.alarmNextSnoozeTime_shared_pref),
            nextSnoozeTime)
        appSharedEdit.commit()
    }

    fun saveSnoozeData(snoozeTime: Int) {
        val appSharedEdit: SharedPreferences.Editor = appSharedPrefs.edit()
        appSharedEdit.putInt(mContext.getString(R.string.alarmSnooze_shared_pref), snoozeTime)
        appSharedEdit.commit()
    }

    val snooze: Int get() {
        return appSharedPrefs.getInt(mContext.getString(R.string.alarmSnooze_shared_pref),
            SnoozeEnum.Snooze5.value);
    }

    private fun getNextSnoozeTime(): Long {
        return appSharedPrefs.getLong(mContext.getString(R.string.alarmNextSnoozeTime_shared_pref), 0);
    }

    /**
     * The snooze broadcast, request code 1, is cancelled only when a positive next-snooze time is
     * stored; the main alarm is cancelled and the snooze time reset to 0 in every case.
     */
    fun cancelSnoozeAlarm(){
        if (getNextSnoozeTime() > 0) {
            val intent = Intent(mContext, SnoozeBroadcastReceiver::class.java)
            val alarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = PendingIntent.getBroadcast(mContext, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

            try {
                alarmManager.cancel(pendingIntent)
            } catch (e: Exception) {
                Timber.e("AlarmManager update was not canceled. $e")
            }
        }
        cancelAlarm()
        val appSharedEdit: SharedPreferences.Editor = appSharedPrefs.edit()
        appSharedEdit.putLong(mContext.getString(R.string.alarmNextSnoozeTime_shared_pref),
            0)
        appSharedEdit.apply()

    }


    fun cancelAlarm() {
        val appSharedEdit: SharedPreferences.Editor = appSharedPrefs.edit()
        appSharedEdit.putBoolean("isSetAlarm",false)
        appSharedEdit.commit()
        val intent = Intent(mContext, AlarmBroadcastReceiver::class.java)
        intent.action = "com.taltenor.vanilla.alarmmanager"
        val alarmManager = mContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        try {
            alarmManager.cancel(pendingIntent)
        } catch (e: Exception) {
            Timber.e("AlarmManager update was not canceled. $e")
        }
    }

    fun saveAlarmVolume(progress: Int) {
        val appSharedEdit: SharedPreferences.Editor = appSharedPrefs.edit()
        appSharedEdit.putInt(mContext.getString(R.string.alarmVolume_shared_pref), progress)
        appSharedEdit.commit()
    }

    /**
     * Without a stored value this falls back to the current music stream volume.
     */
    val alarmVolume: Int get() {
        val audioManager = mContext.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        return appSharedPrefs.getInt(mContext.getString(R.string.alarmVolume_shared_pref), currentVolume)
    }
    fun isAlarmOn(): Boolean {
        return appSharedPrefs.getBoolean(mContext.getString(R.string.isAlarmSet_shared_pref),false)
    }

}
