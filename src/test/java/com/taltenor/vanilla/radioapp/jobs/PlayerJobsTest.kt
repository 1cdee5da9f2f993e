package com.taltenor.vanilla.radioapp.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.host.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Player jobs, each from the launcher through onboarding to MainActivity's player. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {

    private fun startMain(): MainActivity = AppHost.toHome()

    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Job 5, first half: the stations button of the multi-stream config lists its streams. */
    @Test
    fun stationsButtonListsTheStreams() {
        val main = startMain()
        assertTrue(AppHost.runUntil { main.findViewById<View>(R.id.miniStationsSelect).isShown })
        main.findViewById<View>(R.id.miniStationsSelect).performClick()
        assertTrue("the dialog lists the streams", AppHost.runUntil {
            val dialog = main.supportFragmentManager.findFragmentByTag("Stations") as? DialogFragment
            dialog?.dialog?.window?.decorView?.let {
                find(it, "Radio Station Example") != null && find(it, "Radio Station Example Two") != null
            } == true
        })
    }
}
