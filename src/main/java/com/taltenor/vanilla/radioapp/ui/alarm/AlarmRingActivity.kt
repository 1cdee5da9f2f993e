/*
 * Shows the full-screen alarm that is ringing. It hosts an AlarmRingFragment that gets the
 * launching intent's extras, shows over the lock screen, and wakes the screen unless the intent
 * says not to. Dagger supplies the view model factory and the fragment injector. onCreate reads
 * viewModelFactory, so it must be injected first or the lateinit access throws. Once the view
 * model's app settings load, their theme's primary color tints the status bar and the background.
 */
package com.taltenor.vanilla.radioapp.ui.alarm

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.utils.manipulateColor
import com.taltenor.vanilla.radioapp.viewmodel.AlarmViewModel
import com.taltenor.vanilla.radioapp.vo.Status

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class AlarmRingActivity : AppCompatActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var alarmMainViewModel: AlarmViewModel

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Returns Dagger's injector for fragments hosted here, such as AlarmRingFragment.
     */
    override fun supportFragmentInjector() : DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    /**
     * Intent extra key. If the extra is missing, it reads as false and the screen is woken.
     */
    private val screenOff = "screen_off"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_alarmring)
        alarmMainViewModel = ViewModelProvider(this, viewModelFactory).get(AlarmViewModel::class.java)

        val fragment  = AlarmRingFragment()
        // Passes the intent's extras straight through as the fragment's arguments, so the fragment
        // reads the same keys.
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(R.id.alarm_ring_loader,fragment)
            .commitNow()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Wake the screen unless the caller asked to keep it off
        if(!intent.getBooleanExtra(screenOff, false)) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }

        // Runs on each settings emission while this activity is started. Loading and error states
        // are ignored, so the layout keeps its default look.
        alarmMainViewModel.appSettings.observe(this, Observer{
            if(it?.status == Status.SUCCESS) {
                val appSettings  = it.data
                if(appSettings != null) {
                    val theme = appSettings.theme
                    val primary = theme.primaryColor
                    // primaryColor must be a string that Color.parseColor accepts, such as
                    // "#RRGGBB", or it throws. The status bar gets that color passed through
                    // manipulateColor with factor 0.8.
                    window.statusBarColor = manipulateColor(Color.parseColor(primary), 0.8f)

                    val alarmRingMainLayout  = findViewById<View>(R.id.alarmRingMainLayout) as LinearLayout
                    alarmRingMainLayout.setBackgroundColor(Color.parseColor(primary))
                }
            }
        })

    }
}
