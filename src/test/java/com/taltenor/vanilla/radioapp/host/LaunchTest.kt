/*
 * Drives the app from the launcher activity through AppHost: onboarding must come first, skipping
 * it must reach MainActivity, and Home must then show two news titles the backend serves. Each
 * step waits in runUntil, which returns false on timeout, so a step that never arrives fails its
 * assertTrue.
 */
package com.taltenor.vanilla.radioapp.host

import android.view.View
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher activity loads the config, onboarding comes first, then Home. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launchGoesThroughOnboardingToHome() {
        // Reading standIn starts the backend once and points the URL properties at it before the
        // app reads them.
        TestBackend.standIn
        AppHost.launch()
        assertTrue(AppHost.runUntil { AppHost.current() is OnboardingActivity })
        AppHost.current().findViewById<View>(R.id.skipOnboarding).performClick()
        assertTrue(AppHost.runUntil { AppHost.current() is MainActivity })
        assertTrue("Home shows the stand-in's news", AppHost.runUntil {
            AppHost.shows("Summer Concert Series Announced") && AppHost.shows("Meet the New Afternoon Host")
        })
    }
}
