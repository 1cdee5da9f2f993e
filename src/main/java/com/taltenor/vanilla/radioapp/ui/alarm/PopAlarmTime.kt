/*
 * Dialog where the user picks an alarm time. On submit it passes the picker's hour (0–23) and
 * minute to the hosting MainActivity's setTime, hides the soft keyboard and closes itself.
 * viewModelFactory must be injected before onCreateView, since the view model is created there.
 */
package com.taltenor.vanilla.radioapp.ui.alarm

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.viewmodel.AlarmViewModel

import javax.inject.Inject

import timber.log.Timber

class PopAlarmTime : DialogFragment()
{
    private lateinit var viewModel: AlarmViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val v = inflater!!.inflate(R.layout.dialog_fragment_poptime, container,false)
        viewModel  = ViewModelProvider(this, viewModelFactory).get(AlarmViewModel::class.java)

        val btnSubmit = v.findViewById<Button>(R.id.buSetTime)
        val mTimePicker = v.findViewById<TimePicker>(R.id.timPickerMe)
        btnSubmit.setOnClickListener {
            // The host must be MainActivity. Any other activity throws ClassCastException here,
            // and a detached fragment throws on the later !!.
            val mainActivity = activity as MainActivity?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Timber.d("Getting PopTime " + mTimePicker.hour)
                mainActivity!!.setTime(mTimePicker.hour, mTimePicker.minute)
            } else {
                Timber.d("Getting PopTime " + mTimePicker.currentHour)
                mainActivity!!.setTime(mTimePicker.currentHour, mTimePicker.currentMinute)

            }
            val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Closes any keyboard opened by the picker's text-input mode before dismissing.
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            dismiss()
        }

        return v
    }


}
