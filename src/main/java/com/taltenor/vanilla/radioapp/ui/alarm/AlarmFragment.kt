/*
 * Drives the alarm settings screen, where the user edits the alarm time, volume and snooze and
 * turns the alarm on or off. onCreateView inflates the data-bound layout, and onActivityCreated
 * then fills it and wires it up, so the binding must exist before that. The stored alarm data is
 * read and written through an AlarmRingViewModel, while AlarmViewModel supplies app settings that
 * setTheme turns into dark mode and accent tints. Turning the switch on goes through
 * requestPermission, which either sets the alarm at once or opens the overlay-permission screen;
 * the result comes back in onActivityResult, which sets or cancels the alarm.
 */
package com.taltenor.vanilla.radioapp.ui.alarm

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentAlarmBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.ui.base.BaseFragment
import com.taltenor.vanilla.radioapp.utils.autoCleared
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.trackAlarmSetEvent
import com.taltenor.vanilla.radioapp.viewmodel.AlarmRingViewModel
import com.taltenor.vanilla.radioapp.viewmodel.AlarmViewModel
import com.taltenor.vanilla.radioapp.viewmodel.SnoozeEnum
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Status
import javax.inject.Inject
import timber.log.Timber

@Suppress("DEPRECATION")
class AlarmFragment : BaseFragment(), Injectable {

    /**
     * Request code passed to startActivityForResult and checked in onActivityResult to tell the
     * overlay-permission result apart from other results.
     */
    val ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 203

    /**
     * Stays false until the settings observer calls setTheme. The time picker reads it when it
     * opens, so a picker opened before settings load is not dark.
     */
    private var isDarkTheme = false

    private lateinit var viewModel: AlarmViewModel
    private lateinit var audioManager: AudioManager
    /**
     * Assigned only in initSnoozeSheet, and only when a context exists. The click listener that
     * shows it is registered inside the same context block, after initSnoozeSheet runs.
     */
    private lateinit var snoozeSheet: BottomSheetDialog
    /**
     * Replaced by a new instance on every snooze choice in setSnoozeTimeText, so later calls go to
     * the newest instance.
     */
    private var alarmRingViewModel: AlarmRingViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding: FragmentAlarmBinding by autoCleared()

    /**
     * Passed to DataBindingUtil.inflate so the layout's binding adapters receive this fragment's
     * component.
     */
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val dataBinding: FragmentAlarmBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_alarm,
            container,
            false,
            dataBindingComponent
        )
        binding = dataBinding
        return binding.root
    }

    /**
     * Shows the chosen snooze and saves it. SnoozeEnum.Snooze0's value is shown as "Off", and any
     * other value, e.g. 10, as "10 min". It then saves the value through a fresh
     * AlarmRingViewModel, which replaces the field.
     */
    private fun setSnoozeTimeText(snoozeTime: Int) {

        if (snoozeTime == SnoozeEnum.Snooze0.value) {
            binding.snoozeTimeAlarm.text = "Off"
        } else {
            binding.snoozeTimeAlarm.text = "$snoozeTime min"
        }
        context?.let {
            alarmRingViewModel = AlarmRingViewModel(it)
            alarmRingViewModel?.saveSnoozeData(snoozeTime)
        }
    }


    /**
     * Builds the snooze bottom sheet with fixed dark colours, whatever the current theme. Each of
     * the five rows is tinted through a null-checked lookup on the dialog, but its click listener
     * is set through a lookup on the inflated view without a null check, so every id must exist in
     * the layout.
     */
    private fun initSnoozeSheet() {
        val ctx = context
        if (ctx != null) {
            val view = layoutInflater.inflate(R.layout.bottomsheet_snooze, null)
            snoozeSheet = BottomSheetDialog(ctx)
            snoozeSheet.setContentView(view)
            snoozeSheet.setCanceledOnTouchOutside(true)
            snoozeSheet.setCancelable(true)

            val snoozeLayout = snoozeSheet.findViewById<LinearLayout>(R.id.snoozeLayout)
            if (snoozeLayout != null) {
                snoozeLayout.setBackgroundColor(ContextCompat.getColor(ctx, R.color.dark_card_bg_color))
            }

            val title = snoozeSheet.findViewById<TextView>(R.id.snoozeMainTitle)
            if (title != null) {
                title.setTextColor(ContextCompat.getColor(ctx, R.color.more_light_gray))
            }

            val off = snoozeSheet.findViewById<TextView>(R.id.snooze0)
            if (off != null) {
                off.setTextColor(ContextCompat.getColor(ctx, R.color.more_light_gray))
            }

            val five = snoozeSheet.findViewById<TextView>(R.id.snooze5)
            if (five != null) {
                five.setTextColor(ContextCompat.getColor(ctx, R.color.more_light_gray))
            }

            val ten = snoozeSheet.findViewById<TextView>(R.id.snooze10)
            if (ten != null) {
                ten.setTextColor(ContextCompat.getColor(ctx, R.color.more_light_gray))
            }

            val fifteen = snoozeSheet.findViewById<TextView>(R.id.snooze15)
            if (fifteen != null) {
                fifteen.setTextColor(ContextCompat.getColor(ctx, R.color.more_light_gray))
            }

            val twenty = snoozeSheet.findViewById<TextView>(R.id.snooze20)
            if (twenty != null) {
                twenty.setTextColor(ContextCompat.getColor(ctx, R.color.more_light_gray))
            }

            // Every option follows the same pattern: it saves its SnoozeEnum value, updates the
            // label and closes the sheet.
            view.findViewById<TextView>(R.id.snooze0).setOnClickListener {
                setSnoozeTimeText(SnoozeEnum.Snooze0.value)
                snoozeSheet.dismiss()
            }

            view.findViewById<TextView>(R.id.snooze5).setOnClickListener {
                setSnoozeTimeText(SnoozeEnum.Snooze5.value)
                snoozeSheet.dismiss()
            }

            view.findViewById<TextView>(R.id.snooze10).setOnClickListener {
                setSnoozeTimeText(SnoozeEnum.Snooze10.value)
                snoozeSheet.dismiss()
            }

            view.findViewById<TextView>(R.id.snooze15).setOnClickListener {
                setSnoozeTimeText(SnoozeEnum.Snooze15.value)
                snoozeSheet.dismiss()
            }

            view.findViewById<TextView>(R.id.snooze20).setOnClickListener {
                setSnoozeTimeText(SnoozeEnum.Snooze20.value)
                snoozeSheet.dismiss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).setActionBarTitle(getString(R.string.title_alarm))
        (activity as MainActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cast to MainActivity above throws if the fragment is hosted by any other activity.
        initBaseFragment(Screen.ALARM)

        context?.let { ctx ->

            viewModel = ViewModelProvider(this, viewModelFactory).get(AlarmViewModel::class.java)

            loadBanner()

            // Only a non-null SUCCESS result with data applies the theme. Loading and error
            // emissions leave the default look unchanged.
            viewModel.getAppSettings().observe(viewLifecycleOwner, { data ->
                if (data != null && data.status == Status.SUCCESS) {
                    data.data?.let { setTheme(it) }
                }
            })

            // Volume limits are read from STREAM_MUSIC. The current music volume shown here is
            // overwritten further down by the stored alarm volume.
            audioManager =
                ctx.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVol =
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVol =
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // Placeholder values from resources, shown until stored alarm data replaces them
            // below.
            binding.alarmTimeText = getString(R.string.appDefaultTime)
            binding.alarmTimeStatusText = getString(R.string.am)
            binding.alarmSnoozeText = getString(R.string.alarmSnoozeDefault)
            binding.alarmVolumneText = currentVol
            binding.alarmSetText = false
            binding.alarmMaxVolumnText = maxVol

            initSnoozeSheet()

            alarmRingViewModel = AlarmRingViewModel(ctx)
            binding.alarmVolumneText = alarmRingViewModel?.alarmVolume

            // fromUser is not checked, so any progress change, including one made by code or
            // binding, is saved as the alarm volume.
            binding.volumneSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    alarmRingViewModel?.saveAlarmVolume(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }
            })


            // A stored time of 0 means no alarm has been saved yet. If the view model were null,
            // alarmData would be null rather than 0, and the else branch would run.
            val alarmData = alarmRingViewModel?.getAlarmTime()?.toInt()

            // No saved alarm yet: store the default hour and the current volume
            if (alarmData == 0) {
                // Parses the default hour string resource with toInt, which throws
                // NumberFormatException if the resource is not an integer.
                alarmRingViewModel?.saveAlarmTime(getString(R.string.appDefaultHour).toInt(), 0)
                alarmRingViewModel?.saveAlarmVolume(alarmRingViewModel?.alarmVolume!!)
            } else {
                binding.alarmTimeText = alarmRingViewModel?.alarmDisplayTime
                binding.alarmTimeStatusText = alarmRingViewModel?.alarmAMPM
            }
            // Only a stored on state changes the switch. An off state leaves the false set
            // earlier.
            val ringRepeat = alarmRingViewModel!!.isAlarmOn()
            if (ringRepeat) {
                binding.alarmSetText = true
            }
            // Checking the switch asks for permission first, so the alarm may only be set later in
            // onActivityResult. Unchecking cancels the alarm at once.
            binding.setAlarmCall.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    requestPermission()
                    ctx.trackAlarmSetEvent()
                } else {
                    alarmRingViewModel?.cancelAlarm()
                }
            }

            // A stored snooze of 0 shows the "off" string, and any other value is shown with the
            // "min" string, e.g. 15 gives "15 min".
            val snooze = alarmRingViewModel?.snooze

            if (snooze == 0) {
                binding.alarmSnoozeText = getString(R.string.off)
            } else {
                binding.alarmSnoozeText = "${snooze.toString()} ${getString(R.string.min)}"
            }

            binding.editAlarmTime.setOnClickListener {
                // isDarkTheme is read when the user taps, so the picker uses the latest theme.
                fragmentManager?.let { it1 -> TimePickerFragment(isDarkTheme).show(it1, "Time Picker") }
            }

            binding.snoozeTimeAlarm.setOnClickListener {
                snoozeSheet.show()
            }
        }
    }


    /**
     * The theme is dark only when appTheme equals the dark_theme string exactly.
     */
    private fun setTheme(appSettings: AppSettings) {

        isDarkTheme = appSettings.theme.appTheme == getString(R.string.dark_theme)
        binding.isDarkTheme = isDarkTheme

        // A ColorStateList takes the first state that matches: a disabled switch is blue, a
        // checked one uses the accent colour, and any other is light gray. Color.parseColor throws
        // IllegalArgumentException if accentColor is malformed.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val colors = intArrayOf(
            Color.BLUE,
            Color.parseColor(appSettings.theme.accentColor),
            Color.LTGRAY
        )

        val colorStateList = ColorStateList(states, colors)

        binding.setAlarmCall.thumbDrawable.setTintList(colorStateList)
        binding.setAlarmCall.trackDrawable.setTintList(colorStateList)

        // SRC_IN gives the thumb a solid accent colour, while MULTIPLY blends the accent into the
        // existing progress drawable.
        binding.volumneSeek.thumb.setColorFilter(
            Color.parseColor(appSettings.theme.accentColor),
            PorterDuff.Mode.SRC_IN
        )

        binding.volumneSeek.progressDrawable.colorFilter = PorterDuffColorFilter(
            Color.parseColor(appSettings.theme.accentColor),
            PorterDuff.Mode.MULTIPLY
        )
    }

    /**
     * Without the overlay permission, opens the system overlay-settings page for this package and
     * defers setting the alarm. With it, sets the alarm at once.
     */
    private fun requestPermission() {
        if (!Settings.canDrawOverlays(context)) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context?.packageName)
            )
            startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
        } else {
            Timber.d("PermissionGranted alarm")
            alarmRingViewModel?.setAlarm()
        }
    }

    /**
     * Checks the permission again instead of trusting resultCode. If permission was refused,
     * unchecking the switch here also fires the switch listener, which calls cancelAlarm a second
     * time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            if (!Settings.canDrawOverlays(context)) {
                Timber.d("PermissionDenied alarm")
                alarmRingViewModel?.cancelAlarm()
                binding.setAlarmCall.isChecked = false
            } else {
                alarmRingViewModel?.setAlarm()
            }
        }
    }
}
