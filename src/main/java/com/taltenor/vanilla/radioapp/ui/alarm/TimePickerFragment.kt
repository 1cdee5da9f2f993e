package com.taltenor.vanilla.radioapp.ui.alarm

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment

import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R

import java.util.Calendar

import timber.log.Timber

class TimePickerFragment(private val isDarkTheme: Boolean = false) : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current time as the default values for the picker
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        // Create a new instance of TimePickerDialog and return it
        return if (isDarkTheme){
            // false gives a 12-hour AM/PM picker. onTimeSet still receives hourOfDay in 0–23, so 7
            // PM arrives as 19.
            TimePickerDialog(activity, R.style.TimePickerDarkTheme, this, hour, minute,false)
        }else{
            TimePickerDialog(activity, R.style.TimePickerLightTheme, this, hour, minute,false)

        }
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        //act upon hourOfDay and minutes

        Timber.d("hourOfDay " + hourOfDay)
        Timber.d("minute " + minute)
        // The host activity must be a MainActivity for setTime to be reached.
        val mainActivity = activity as MainActivity?
        mainActivity!!.setTime(hourOfDay, minute)
    }

}
