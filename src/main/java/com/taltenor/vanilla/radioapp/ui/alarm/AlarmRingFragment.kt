/*
 * Runs the screen shown while an alarm rings or while a snooze is counting down. onActivityCreated
 * reads the launching intent's SNOOZE_CLICKED and SNOOZE_COUNTER extras to pick between ring mode
 * and snooze-wait mode, then sets up the buttons, the theme colours and a countdown. In ring mode
 * it also raises the music volume and, once the music service connects and app settings load,
 * plays the top recently played station. Dismissing clears the isSetAlarm preference and cancels
 * the snooze alarm off the main thread, then relaunches SplashActivity. Snoozing schedules an
 * exact broadcast and reopens AlarmRingActivity in snooze-wait mode, and onDestroy uses the click
 * flags to decide whether playback must be stopped.
 */
package com.taltenor.vanilla.radioapp.ui.alarm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.AudioManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.RadioAppApplication
import com.taltenor.vanilla.radioapp.binding.FragmentDataBindingComponent
import com.taltenor.vanilla.radioapp.databinding.FragmentAlarmringBinding
import com.taltenor.vanilla.radioapp.di.Injectable
import com.taltenor.vanilla.radioapp.receivers.SnoozeBroadcastReceiver
import com.taltenor.vanilla.radioapp.ui.splashActivity.SplashActivity
import com.taltenor.vanilla.radioapp.utils.InjectorUtils
import com.taltenor.vanilla.radioapp.utils.RecentlyPlayedStationsHelper
import com.taltenor.vanilla.radioapp.viewmodel.AlarmRingViewModel
import com.taltenor.vanilla.radioapp.viewmodel.AlarmViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel
import com.taltenor.vanilla.radioapp.vo.Status

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import timber.log.Timber

/**
 * viewModelFactory is read in onActivityCreated, so it must already be set by then.
 */
class AlarmRingFragment : Fragment(), Injectable {

    private lateinit var alarmMainViewModel: AlarmViewModel
    var binding: FragmentAlarmringBinding? = null
    var sharedRef: SharedPreferences? = null
    private var radioMediaId: String? = null
    private lateinit var musicPlayerViewModel: MusicPlayerViewModel
    private var nowPlayingViewModel: NowPlayingViewModel? = null
    private lateinit var alarmViewModel: AlarmRingViewModel
    /**
     * Every snooze uses this same request code and receiver, so with FLAG_UPDATE_CURRENT a later
     * snooze replaces the pending broadcast and its extras instead of adding a second one.
     */
    private val requestCode: Int = 1
    /**
     * Comes in through the SNOOZE_COUNTER extra, goes up by one on each snooze, is sent on in both
     * extras of the next screen, and is reset to 0 by alarmOff.
     */
    private var snoozeCounter: Int = 0
    /**
     * This flag and the three after it are read only by onDestroy, to tell a dismiss, a listen, a
     * snooze press and a snooze-wait screen apart.
     */
    private var buttonClicked = false
    private var listenButtonClicked = false
    private var snoozeClicked: Int = 0
    private var alarmRunningForSnooze = false
    /**
     * Wall-clock epoch milliseconds at which the next snooze broadcast fires.
     */
    private var nextSnoozeTime: Long = 0
    private var snoozeTimer: CountDownTimer? = null
    var dataBindingComponent: DataBindingComponent = FragmentDataBindingComponent(this)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding!! cannot fail on the next line, because inflate has just assigned it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarmring, container, false, dataBindingComponent)
        return binding!!.root
    }

    /**
     * All setup runs only when the activity, the binding and the context are all non-null, so
     * without them no listener is attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        alarmMainViewModel = ViewModelProvider(this, viewModelFactory)
            .get(AlarmViewModel::class.java)

        activity?.let {
            val bundle: Bundle? = it.intent.extras

            val appBindingBinding = binding

            appBindingBinding?.let { binding ->

                alarmMainViewModel = ViewModelProvider(this, viewModelFactory)
                    .get(AlarmViewModel::class.java)

                context?.let { mContext ->
                    musicPlayerViewModel = ViewModelProvider(
                        this,
                        InjectorUtils.provideMusicPlayerViewModel(mContext)
                    ).get(MusicPlayerViewModel::class.java)
                    nowPlayingViewModel = ViewModelProvider(
                        this,
                        InjectorUtils.provideNowPlayingViewModel(mContext)
                    ).get(NowPlayingViewModel::class.java)

                    musicPlayerViewModel.browseToItem("__RADIO__", mContext)

                    // Paints the time text and the clock icon in the theme colour and loads the
                    // header logo. Color.parseColor throws on a colour string it cannot parse.
                    alarmMainViewModel.getAppSettings().observe(this, Observer {
                        if(it?.status == Status.SUCCESS){
                            val appSettings = it?.data
                            appSettings?.let { settings ->

                                binding.currentTime.setTextColor(Color.parseColor(settings.theme.primaryTextColor))
                                binding.alarmClock.imageTintList = ColorStateList.valueOf(Color.parseColor(settings.theme.primaryTextColor))
                                val mRecentlyPlayedStationsHelper = RecentlyPlayedStationsHelper.getInstance()

                                // When streams is null, radioMediaId keeps whatever value it
                                // already had.
                                if(settings.streams != null)
                                    radioMediaId  = mRecentlyPlayedStationsHelper.getTopRecentlyPlayedStationId(settings.streams)
                                Glide.with(mContext).load(settings.info.headerLogo)
                                    .into(binding.alarmFullLogo)
                            }
                        }

                    })

                    alarmViewModel = AlarmRingViewModel(mContext)

                    sharedRef = mContext.getSharedPreferences(getString(R.string.radioAppRef), Context.MODE_PRIVATE)

                    val c: Date = Calendar.getInstance().time
                    Timber.d("Current time while alarm playing $c")

                    // Shows the two view-model parts joined by a colon; for example, "7:30" and
                    // "AM" show as "7:30:AM".
                    binding.currentTime.text = "${alarmViewModel.alarmDisplayTime}:${alarmViewModel.alarmAMPM}"

                    // These are the button's live LayoutParams, so changing them and then calling
                    // requestLayout resizes the button.
                    val params = binding.buttonAlarmOff.layoutParams

                    // The off button and whole-layout listeners are attached only when the intent
                    // carries extras. The snooze and listen listeners below are attached either
                    // way.
                    if (bundle != null) {
                        // getInt returns 0 when the key is missing, so an intent without a counter
                        // starts from zero.
                        snoozeCounter = bundle.getInt("SNOOZE_COUNTER")

                        Timber.d("onCreate() - snoozeCounter = $snoozeCounter")

                        val intentSnoozeClicked = bundle.getInt("SNOOZE_CLICKED")

                        Timber.d("onCreate() - SNOOZE_CLICKED = $intentSnoozeClicked")

                        // A positive value means alarmSnooze started this screen, so it shows the
                        // snooze countdown instead of ringing.
                        if (intentSnoozeClicked > 0) {

                            alarmRunningForSnooze = true

                            binding.alarmClock.setImageDrawable(mContext.getDrawable(R.mipmap.snooze_white_icon))
                            binding.buttonAlarmSnooze.visibility = View.GONE
                            binding.buttonListen.visibility = View.GONE


                            // The off button fills the row because snooze and listen are hidden.
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT
                            binding.buttonAlarmOff.requestLayout()
                            val snoozeTime = alarmViewModel.snooze
                            binding.countDownSnooze.visibility = View.VISIBLE
                            // Converts snooze minutes to milliseconds and ticks once a second; for
                            // example, a snooze of 5 runs for 300000 ms.
                            snoozeTimer = object : CountDownTimer((snoozeTime * 60000).toLong(), 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    // For example, 125000 ms left gives min 2 and sec 5, shown as
                                    // "2:05" because of the zero padding below ten seconds.
                                    val min = (millisUntilFinished / 60000 % 60).toInt()
                                    val sec = ((millisUntilFinished / 1000) % 60).toInt()

                                    if(sec < 10) binding.countDownSnooze.text = "$min:0$sec" else binding.countDownSnooze.text = "$min:$sec"
                                }

                                override fun onFinish() {
                                    // The last onTick may come before zero, so the final value is
                                    // written here.
                                    binding.countDownSnooze.text = "0:00"
                                }
                            }.start()
                        } else {

                            alarmRunningForSnooze = false

                            binding.alarmClock.setImageDrawable(mContext.getDrawable(R.mipmap.alarm_white_icon))
                            binding.buttonListen.visibility = View.VISIBLE
                            binding.countDownSnooze.visibility = View.GONE

                            Timber.d("saveAlarmData.getSnooze() " + alarmViewModel.snooze)

                            // A snooze of 0 is treated as snooze being off, so the snooze button
                            // is hidden and the off button widened.
                            if (alarmViewModel.snooze == 0) {
                                binding.buttonAlarmSnooze.visibility = View.GONE
                                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                                binding.buttonAlarmOff.requestLayout()
                            } else {
                                binding.buttonAlarmSnooze.visibility = View.VISIBLE
                                binding.buttonAlarmOff.layoutParams.width = 0
                            }
                        }

                        // Playback starts only on a real ring. It waits for the music service to
                        // connect and then for a successful settings load before choosing a
                        // station and playing it.
                        if (!alarmRunningForSnooze) {
                            musicPlayerViewModel.isMusicServiceConnected()
                                .observe(this, Observer { isConnected ->
                                    if (isConnected) {

                                        alarmMainViewModel.getAppSettings().observe(this, Observer {
                                            if(it?.status == Status.SUCCESS){
                                                val appSettings = it?.data
                                                appSettings?.let { settings ->
                                                    val mRecentlyPlayedStationsHelper = RecentlyPlayedStationsHelper.getInstance()

                                                    if(settings.streams != null) {
                                                        // This uses playableStreams() rather than all
                                                        // streams, and it overwrites the station id chosen
                                                        // by the first settings observer.
                                                        radioMediaId = mRecentlyPlayedStationsHelper.getTopRecentlyPlayedStationId(settings.playableStreams())
                                                        playRadio()
                                                    }

                                                    // The settings observer removes itself only after a
                                                    // successful load with data, so playRadio runs at
                                                    // most once from this path.
                                                    alarmMainViewModel.getAppSettings().removeObservers(this)
                                                }

                                            }

                                        })

                                        // Removing the connection observer right after the
                                        // settings observer is registered stops a later reconnect
                                        // from starting playback again.
                                        musicPlayerViewModel.isMusicServiceConnected().removeObservers(this)
                                    }
                                })
                        }


                        // Tapping anywhere on the layout dismisses the alarm exactly as the off
                        // button does.
                        binding.alarmRingLayout.setOnClickListener {
                            buttonClicked = true

                            stopAlarm()

                            alarmOff()
                        }

                        binding.buttonAlarmOff.setOnClickListener {
                            // Setting buttonClicked first means onDestroy only stops the player
                            // and does not run alarmOff a second time.
                            buttonClicked = true

                            stopAlarm()

                            alarmOff()
                        }
                    }

                    binding.buttonAlarmSnooze.setOnClickListener {
                        buttonClicked = true
                        alarmSnooze(mContext)
                    }

                    // Listen dismisses the alarm without calling stopAlarm, so the radio keeps
                    // playing, and listenButtonClicked keeps onDestroy from stopping it.
                    binding.buttonListen.setOnClickListener {
                        Timber.d("Clicked listen Button")
                        buttonClicked = true
                        listenButtonClicked = true
                        alarmOff()
                    }

                    // Volume is changed only in ring mode; a snooze-wait screen keeps its snooze
                    // button hidden.
                    if (bundle != null) {
                        if (bundle.getInt("SNOOZE_CLICKED") > 0) {
                            appBindingBinding.buttonAlarmSnooze.visibility = View.GONE
                        } else {

                            SoundAlarm().execute()
                        }
                    }
                }
            }

        }


    }

    /**
     * Clears the alarm flag and cancels the snooze in the background, then resets the counter and
     * relaunches the splash screen.
     */
    private fun alarmOff() {
        UnsetSharedRef().execute()

        snoozeCounter = 0

        resetAlarmService()
    }

    /**
     * Cancelling the timer stops onTick from writing into the binding after the view is gone.
     */
    override fun onDestroyView() {
        snoozeTimer?.cancel()
        snoozeTimer = null
        super.onDestroyView()
    }

    /**
     * Branches are checked in this order: snooze pressed, where playback was already stopped and
     * the next screen takes over; listen, where playback continues; off or layout tap, where the
     * player is stopped again; snooze-wait screen, where only the flag is cleared; and otherwise,
     * such as leaving without any tap, which is treated as a full dismiss.
     */
    override fun onDestroy() {
        if (snoozeClicked > 0) {
            super.onDestroy()
            return
        } else if(listenButtonClicked){
            super.onDestroy()
            return
        }else if (buttonClicked) {
            stopAlarm()

            super.onDestroy()
            return
        } else if(alarmRunningForSnooze){
            super.onDestroy()
            alarmRunningForSnooze = false

        } else {
            alarmOff()
            stopAlarm()
            super.onDestroy()
            return
        }
    }

    private fun resetAlarmService() {
        Timber.d("Inforestart AlarmService")

        context?.let{
            val notifyIntent = Intent(it, SplashActivity::class.java)

            notifyIntent.putExtra("startAlarmFragment", "Yes")
            notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            notifyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            // NEW_TASK together with CLEAR_TASK starts the splash in a new task after clearing the
            // existing one, which takes this ring screen off the back stack.
            notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(notifyIntent)

        }
    }

    /**
     * Works on the fragment's sharedRef and alarmViewModel. If sharedRef was never set, neither
     * the preference write nor the snooze cancel happens.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class UnsetSharedRef : AsyncTask<Any, Any, Any>() {
        override fun doInBackground(vararg params: Any?): Any? {
            sharedRef?.let{
                val mEditor = it.edit()
                mEditor.putBoolean("isSetAlarm", false)
                mEditor.apply()

                alarmViewModel.cancelSnoozeAlarm()

            }

            return null
        }
    }

    private fun stopAlarm() {

        musicPlayerViewModel.stopPlayer()

    }

    private fun playRadio() {
        // An id is played only when it is non-null and non-empty.
        if(!radioMediaId.isNullOrEmpty() && radioMediaId != "") musicPlayerViewModel.playRadio(radioMediaId!!)
    }

    /**
     * Sets the music stream to the saved alarm volume with flags 0, so no volume UI is shown. It
     * is skipped if the fragment has lost its context by the time it runs.
     */
    @SuppressLint("StaticFieldLeak")
    private inner class SoundAlarm : AsyncTask<Any, Any, Any>() {
        override fun doInBackground(vararg params: Any?): Any? {
            context?.let{
                val audioManager = (it.applicationContext as RadioAppApplication).getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, alarmViewModel.alarmVolume, 0)
            }
            return null
        }
    }

    /**
     * Stops playback, records the snooze so onDestroy leaves the player alone, and schedules the
     * next ring.
     */
    private fun alarmSnooze(applicationContext: Context) {
        val setSnoozeTime = alarmViewModel.snooze

        stopAlarm()

        snoozeCounter++
        Timber.d("alarmSnooze() - snoozeCounter = $snoozeCounter")
        snoozeClicked = snoozeCounter

        val calender = Calendar.getInstance()
        // Seconds and milliseconds come from the current time; for example, a 10-minute snooze
        // pressed at 07:00:42 fires at 07:10:42.
        calender.add(Calendar.MINUTE, setSnoozeTime)
        calender.add(Calendar.SECOND, 0)
        nextSnoozeTime = calender.timeInMillis


        // The receiver gets the updated counter so it can carry the count forward.
        val broadCastIntent = Intent(applicationContext, SnoozeBroadcastReceiver::class.java)
        broadCastIntent.putExtra("SNOOZE_COUNTER", snoozeCounter)

        val pendingIntent = PendingIntent.getBroadcast(applicationContext,
            requestCode, broadCastIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = applicationContext.getSystemService(android.content.Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP with setExact fires at the wall-clock time even when the device is asleep.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP,nextSnoozeTime,pendingIntent)

        alarmViewModel.saveNextSnoozeTime(nextSnoozeTime)

        // Both extras carry the counter, so the new screen opens in snooze-wait mode and keeps the
        // count.
        val action = Intent(applicationContext, AlarmRingActivity::class.java)
        action.putExtra("SNOOZE_CLICKED", snoozeCounter)
        action.putExtra("SNOOZE_COUNTER", snoozeCounter)
        startActivity(action)
    }
}
