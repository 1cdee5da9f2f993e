package com.taltenor.vanilla.radioapp.host

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.ui.onboarding.OnboardingActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The program's start: the backend stand-in comes up, then Robolectric (the host) creates
 * RadioAppApplication and launches the launcher activity with the main looper running. Each
 * screen that shows is printed and, where Robolectric's native graphics can draw, saved as
 * target/screens/<n>-<screen>.png. On a first run the onboarding pages come first; the start
 * finishes them as a user would, and goes on to MainActivity's Home screen.
 * Run it with `mvn -q test-compile exec:exec@start` (README.md).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    private var shown = 0

    @Test
    fun start() {
        println("Backend stand-in at ${TestBackend.standIn.baseUrl()}")
        AppHost.launch()
        show()
        AppHost.runUntil { AppHost.current() is MainActivity || AppHost.current() is OnboardingActivity }
        if (AppHost.current() is OnboardingActivity) {
            show()
            AppHost.current().findViewById<android.view.View>(R.id.skipOnboarding)?.performClick()
            AppHost.runUntil { AppHost.current() is MainActivity }
        }
        AppHost.runUntil(10_000) { false }
        show()
    }

    private fun show() {
        val activity = AppHost.current()
        val screen = screenName(activity)
        println("Showing: $screen")
        if (!NATIVE) return
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${++shown}-$screen.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: $file")
    }

    private fun screenName(activity: Activity): String {
        val host = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<NavHostFragment>()?.firstOrNull()
        val shown = host?.childFragmentManager?.primaryNavigationFragment
        return activity.javaClass.simpleName + (shown?.let { "-" + it.javaClass.simpleName } ?: "")
    }

    companion object {
        /** Robolectric's native graphics runtime is shipped for x86_64 only. */
        private val NATIVE = System.getProperty("os.arch") in setOf("amd64", "x86_64")

        @JvmStatic
        fun main(args: Array<String>) {
            if (NATIVE) System.setProperty("robolectric.graphicsMode", "NATIVE")
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
