package com.taltenor.vanilla.radioapp.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import java.lang.reflect.Modifier
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.ui.onboarding.OnboardingActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.concurrent.Executors

/**
 * Runs the app the way its host does under Robolectric: the launcher starts the activity the
 * manifest names for MAIN/LAUNCHER, and every activity the app starts is created, started and
 * resumed while the one before it is paused and stopped (and destroyed once it has finished). An
 * activity in front that finishes gives way to the one below it, which gets its result if it asked.
 */
object AppHost {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The request codes of the activities started for a result. */
    private val requestCodes = mutableMapOf<ActivityController<out Activity>, Int>()

    /** Intents the app started that no activity of its own takes (browser, custom tabs, mail). */
    val outside = mutableListOf<Intent>()

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    fun launch(): Activity {
        controllers.clear()
        requestCodes.clear()
        outside.clear()
        newProcess()
        val app = RuntimeEnvironment.getApplication()
        // A phone always has a device id; Robolectric leaves it unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a9d3c2e1f0b4a67")
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return start(main.setClassName(app, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Launches the app, skips onboarding as a user may, and waits for Home's news. */
    fun toHome(): MainActivity {
        TestBackend.standIn
        launch()
        check(runUntil { current() is OnboardingActivity })
        current().findViewById<View>(R.id.skipOnboarding).performClick()
        check(runUntil { current() is MainActivity && shows("Meet the New Afternoon Host") })
        return current() as MainActivity
    }

    /** The screen (fragment) the navigation host of the activity in front shows. */
    fun screen(): String? = (current() as? FragmentActivity)?.supportFragmentManager
        ?.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment?.javaClass?.simpleName

    /** Taps the shown view holding [text] (or the nearest clickable parent), as a finger does. */
    fun tap(text: String) {
        fun find(v: View): View? = if (!v.isShown) null else when (v) {
            is TextView -> v.takeIf { it.text.contains(text) }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View? = find(current().window.decorView) ?: error("no shown text: $text")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * Gives the app's process-wide singletons a fresh start, as a new process would: Robolectric
     * runs every test in one process, so without this a test would meet the player, session
     * connection and queues an earlier test left behind.
     */
    fun newProcess() {
        // AsyncTask runs its tasks one after another: a new process has its own queue.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor())
        val prefix = "com.taltenor.vanilla.radioapp."
        for (name in listOf("player.LocalExoPlayer", "player.extensions.MediaSessionConnection", "player.VideoPlayerManager",
                "utils.OneTimeRunUtil", "utils.RecentlyPlayedStationsHelper", "utils.UploadJobsQueue")) {
            val cls = Class.forName(prefix + name)
            val field = cls.declaredFields.first { Modifier.isStatic(it.modifiers) && it.type == cls }.apply { isAccessible = true }
            val fresh = cls.declaredConstructors.firstOrNull { it.parameterCount == 0 }?.apply { isAccessible = true }?.newInstance()
            // A final singleton keeps its object (compiled code may hold it) and takes a fresh one's
            // state; inner objects of the fresh one (listeners) are handed over to it.
            if (!Modifier.isFinal(field.modifiers)) { field.set(null, fresh); continue }
            val kept = field.get(null)
            for (f in cls.declaredFields.filter { !Modifier.isStatic(it.modifiers) }) {
                f.isAccessible = true
                val value = f.get(fresh)
                value?.javaClass?.declaredFields?.firstOrNull { it.name == "this$0" }?.let { it.isAccessible = true; if (it.get(value) === fresh) it.set(value, kept) }
                f.set(kept, value)
            }
        }
    }

    /** The activity in front. */
    fun current(): Activity = controllers.last().get()

    /** Whether a shown TextView of the activity in front holds [text]. */
    fun shows(text: String): Boolean = shows(current().window.decorView, text)

    private fun shows(view: View, text: String): Boolean = view.isShown && when (view) {
        is TextView -> view.text.contains(text)
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /**
     * Runs the main looper, and lets background work go on, until [until] holds or [timeoutMs]
     * passes; activities the app starts meanwhile are brought to the front.
     */
    fun runUntil(timeoutMs: Long = 20_000, until: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (next != null) {
                // Robolectric logs each start in both lists, so the one for results pops in step.
                val requestCode = shadowOf(current()).nextStartedActivityForResult.requestCode
                val target = next.component ?: next.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
                if (target == null) outside += next else start(next.setComponent(target), requestCode)
                continue
            }
            if (controllers.size > 1 && current().isFinishing) {
                back()
                continue
            }
            if (until()) return true
            Thread.sleep(20)
        }
        return until()
    }

    private fun back() {
        val finished = controllers.removeAt(controllers.lastIndex)
        val below = controllers.last()
        finished.pause()
        below.restart()
        if ((requestCodes.remove(finished) ?: -1) >= 0) {
            shadowOf(below.get()).receiveResult(finished.intent, shadowOf(finished.get()).resultCode, shadowOf(finished.get()).resultIntent)
        }
        below.resume()
        finished.stop().destroy()
    }

    private fun start(intent: Intent, requestCode: Int = -1): Activity {
        val previous = controllers.lastOrNull()
        previous?.pause()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers += controller
        requestCodes[controller] = requestCode
        previous?.stop()
        if (previous != null && previous.get().isFinishing) {
            previous.destroy()
            controllers.remove(previous)
        }
        return controller.get()
    }
}
