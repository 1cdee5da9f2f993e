package com.taltenor.vanilla.radioapp.utils

import android.content.pm.ActivityInfo
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * Puts the activity in and out of fullscreen for a video player. With no activity both calls do
 * nothing.
 */
class FullScreenManager(private val activity: FragmentActivity?) {

    /**
     * Hides the status and navigation bars (they come back for a moment on a swipe from the edge)
     * and turns the screen to landscape.
     */
    fun enterFullScreen() {
        activity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * Shows the system bars again and turns the screen back to portrait.
     */
    fun exitFullScreen() {
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
