package com.taltenor.vanilla.radioapp.jobs

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.host.AppHost
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.ui.alarm.AlarmRingActivity
import com.taltenor.vanilla.radioapp.ui.uploads.VipRegistrationDialogFragment
import com.taltenor.vanilla.radioapp.viewmodel.AlarmRingViewModel
import com.taltenor.vanilla.radioapp.viewmodel.MainActivityViewModel
import com.taltenor.vanilla.radioapp.vo.Status
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** Jobs reached from the More tab, each from the launcher as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The alarm test reads scheduled alarms from this shadow and fires them by hand instead of
     * waiting for their trigger time.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

    private fun main(): MainActivity = AppHost.current() as MainActivity
    private fun view(id: Int): View = AppHost.current().findViewById(id)
    private fun dialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
    /**
     * True only when the player exists, wants to play and is not idle; a missing player makes the
     * let return null, which compares false.
     */
    private fun playing() = LocalExoPlayer.getInstance().exoPlayer?.let { it.playWhenReady && it.playbackState != Player.STATE_IDLE } == true

    private fun reachMore() {
        AppHost.toHome()
        view(R.id.navigation_more).performClick()
        // check throws instead of failing an assertion, so not reaching More stops the test as a
        // setup failure; waiting for the Contact Station item means taps on list items land on a
        // drawn list.
        check(AppHost.runUntil { AppHost.screen() == "MoreFragment" && AppHost.shows("Contact Station") })
    }

    /** Taps a feature that needs a VIP user: its Join prompt opens Uploads, whose login dialog takes the email. */
    private fun signInThrough(feature: String, email: String) {
        AppHost.tap(feature)
        // The subscriber prompt is recognised by its title view, and its positive button is the
        // Join action that leads to the login dialog.
        check(AppHost.runUntil { dialog()?.findViewById<View>(R.id.subscriberPopupTitle) != null })
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The latest dialog is now a different one, so this waits for the email field rather than
        // reusing the prompt.
        check(AppHost.runUntil { dialog()?.findViewById<View>(R.id.email) != null })
        dialog()!!.findViewById<EditText>(R.id.email).setText(email)
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Joins on the Uploads screen, reached from More: the login dialog takes the email. */
    private fun loginDialog(email: String) {
        reachMore()
        AppHost.tap("Uploads")
        assertTrue("uploads", AppHost.runUntil { AppHost.screen() == "UploadsFragment" && AppHost.shows(app.getString(R.string.upload_signIn_text)) })
        AppHost.tap(app.getString(R.string.title_join))
        check(AppHost.runUntil { dialog()?.findViewById<View>(R.id.email) != null })
        dialog()!!.findViewById<EditText>(R.id.email).setText(email)
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Answers the app's last permission request as the user does in the system's prompt. */
    private fun answerPermissions(grant: Boolean) {
        // Robolectric shows no system prompt, so the answer is delivered by calling the activity's
        // result callback with the recorded request.
        val request = shadowOf(main()).lastRequestedPermission
        // Granting in the shadow app before the callback means a permission check made from the
        // callback agrees with the answer.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same result, in an array as long as the request.
        main().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }

    /** The multi-stream switch is saved and makes the mini player's play open the station list. */
    @Test
    fun settingsSwitchTakesEffectOnPlay() {
        reachMore()
        // The stations selector appears once the multi-stream config has loaded, so the mini
        // player is ready.
        check(AppHost.runUntil { view(R.id.miniStationsSelect).isShown })
        // While the switch is off, play plays the station without asking.
        view(R.id.miniPlayerPlayButton).performClick()
        assertTrue(AppHost.runUntil { playing() })
        // No fragment tagged Stations means play started the station without opening the list.
        assertEquals(null, main().supportFragmentManager.findFragmentByTag("Stations"))
        view(R.id.miniPlayerPlayButton).performClick()
        check(AppHost.runUntil { !playing() })

        AppHost.tap("Settings")
        assertTrue(AppHost.runUntil { AppHost.screen() == "SettingsFragment" && view(R.id.multiStreamDialogSetting).isShown })
        // One click toggles the multi-stream switch on.
        view(R.id.multiStreamDialogSetting).performClick()
        // Back returns to More, where the same mini player is shown.
        main().onBackPressedDispatcher.onBackPressed()
        check(AppHost.runUntil { AppHost.screen() == "MoreFragment" })
        view(R.id.miniPlayerPlayButton).performClick()
        assertTrue("station list", AppHost.runUntil { main().supportFragmentManager.findFragmentByTag("Stations") != null })
        view(R.id.miniPlayerPlayButton).performClick()
        check(AppHost.runUntil { !playing() })
    }

    /** An alarm time is set and armed, cancelled and re-armed; it rings the station, snoozes and stops. */
    @Test
    fun alarmSetRingSnoozeStop() {
        reachMore()
        ShadowSettings.setCanDrawOverlays(true) // allowed once in the phone's settings
        AppHost.tap("Alarm")
        check(AppHost.runUntil { AppHost.screen() == "AlarmFragment" })
        fun pick(hour: Int, minute: Int) {
            // Waits for the time picker, sets the time on it and confirms it, as a user would.
            view(R.id.editAlarmTime).performClick()
            check(AppHost.runUntil { ShadowDialog.getLatestDialog() is TimePickerDialog })
            (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
                updateTime(hour, minute)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
        }
        pick(0, 5)
        // Hour 0 is shown in 12-hour form, so 0:05 reads as 12 with AM in the separate status
        // view.
        assertEquals("12:05 AM", (view(R.id.setTime) as TextView).text.toString() + " " + (view(R.id.alarmTimeStatus) as TextView).text)
        // The mistake: the time picked, this very minute, has already begun; the alarm goes to tomorrow.
        val now = Calendar.getInstance()
        pick(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
        view(R.id.setAlarmCall).performClick()
        // Tomorrow at this hour and minute with seconds zeroed, the time the alarm must move to.
        val tomorrow = (now.clone() as Calendar).apply { add(Calendar.DATE, 1); set(Calendar.SECOND, 0) }
        // Both times are cut to whole minutes, so the leftover milliseconds in the expected time
        // don't matter.
        assertEquals(tomorrow.timeInMillis / 60_000, alarms.peekNextScheduledAlarm()!!.triggerAtTime / 60_000)
        // The same button toggles: this tap cancels the armed alarm, and the next tap arms it
        // again.
        view(R.id.setAlarmCall).performClick()
        assertTrue("cancelled", alarms.scheduledAlarms.isEmpty())
        view(R.id.setAlarmCall).performClick()

        // fireAlarm delivers the alarm's intent at once, opening the ringing screen.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        assertTrue("rings and plays", AppHost.runUntil { AppHost.current() is AlarmRingActivity && playing() })
        view(R.id.buttonAlarmSnooze).performClick()
        // Snooze records SNOOZE_CLICKED as 1 on the ringing activity's intent and stops playback.
        assertTrue("snoozed", AppHost.runUntil { AppHost.current().intent.getIntExtra("SNOOZE_CLICKED", 0) == 1 && !playing() })
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!) // the snooze runs out and re-arms the alarm
        // Waits until the snooze has scheduled the next ring before firing it.
        check(AppHost.runUntil { alarms.scheduledAlarms.isNotEmpty() })
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        assertTrue("rings again", AppHost.runUntil {
            // After one snooze the counter is 1 and the clicked flag is back to 0 for the new
            // ring.
            AppHost.current().intent.getIntExtra("SNOOZE_COUNTER", 0) == 1 && AppHost.current().intent.getIntExtra("SNOOZE_CLICKED", 0) == 0 && playing()
        })
        view(R.id.buttonAlarmOff).performClick()
        assertTrue("stopped", AppHost.runUntil {
            // A new AlarmRingViewModel is built here, so isAlarmOn is not answered by the ringing
            // screen's instance.
            AppHost.current() is MainActivity && !playing() && alarms.scheduledAlarms.isEmpty() && !AlarmRingViewModel(app).isAlarmOn()
        })
    }

    /** The phone's location lists near and other check-in places; checking in is posted. */
    @Test
    fun checkInNearAPlace() {
        // The time is set to now so the location counts as current; the latitude comes back later
        // in the posted check-in.
        val gps = Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.0; longitude = -83.0; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps)
        reachMore()
        signInThrough("Check-in", "listener@station.example")
        // Waits until the check-in screen has asked for the location permission.
        assertTrue(AppHost.runUntil { AppHost.screen() == "CheckInFragment" && shadowOf(main()).lastRequestedPermission != null })
        // The mistake: the location is refused; the screen says it has none.
        answerPermissions(grant = false)
        assertTrue(AppHost.runUntil { view(R.id.noLocationFound).isShown })
        // The wait after the second tap relies on the new request's code differing from this
        // refused one.
        val refused = shadowOf(main()).lastRequestedPermission.requestCode

        view(R.id.navigation_more).performClick()
        check(AppHost.runUntil { AppHost.screen() == "MoreFragment" && AppHost.shows("Check-in") })
        AppHost.tap("Check-in")
        check(AppHost.runUntil { shadowOf(main()).lastRequestedPermission.requestCode != refused })
        answerPermissions(grant = true)
        assertTrue("places", AppHost.runUntil {
            AppHost.screen() == "CheckInFragment" && AppHost.shows("Riverside Park Stage") && AppHost.shows("Lakeside Amphitheater")
        })
        // Counting posts first lets the check compare against this number, whatever earlier steps
        // posted.
        val before = TestBackend.standIn.posted("checkin-location").size
        val list = view(R.id.checkInList) as RecyclerView
        // Without a measure and layout the RecyclerView binds no view holders, and the lookup
        // below would return null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkInNow).performClick()
        assertTrue("checked in", AppHost.runUntil { TestBackend.standIn.posted("checkin-location").size > before })
        val sent = TestBackend.standIn.posted("checkin-location").last()
        assertEquals("901", sent["locationId"].asString)
        assertEquals("listener@station.example", sent["email"].asString)
        assertEquals(40.0, sent["lat"].asDouble, 1e-9)
        // After checking in, the app opens the place's page in a web view.
        assertTrue("the place's page", AppHost.runUntil { AppHost.screen() == "WebViewFragment" })
    }

    /** An empty message is refused by the form; a written one is posted to the station. */
    @Test
    fun messageTheStation() {
        reachMore()
        signInThrough("Message the Station", "listener@station.example")
        assertTrue(AppHost.runUntil { AppHost.screen() == "MessageTheStationFragment" })
        val before = TestBackend.standIn.posted("message-the-station").size
        // With the message empty, send must show the form's error toast and post nothing.
        shadowOf(main()).clickMenuItem(R.id.sendUpload)
        assertTrue("the form's error", AppHost.runUntil { toast() == app.getString(R.string.message_station_error_message) })
        main().findViewById<EditText>(R.id.messageText).setText("Please play the morning mix again")
        // Counts back-stack entries in the navigation host's child fragment manager, where the
        // message screen was pushed.
        fun depth() = main().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.backStackEntryCount
        val opened = depth()
        shadowOf(main()).clickMenuItem(R.id.sendUpload)
        // Together with the count check below, exactly one message must be posted despite the two
        // taps.
        shadowOf(main()).clickMenuItem(R.id.sendUpload) // a quick double tap
        assertTrue("sent", AppHost.runUntil { toast() == app.getString(R.string.message_request_success_message) })
        // One entry fewer than when it opened means the screen was popped once, not twice.
        assertTrue("back where it was opened", AppHost.runUntil { AppHost.screen() != "MessageTheStationFragment" } && depth() == opened - 1)
        val sent = TestBackend.standIn.posted("message-the-station")
        assertEquals(before + 1, sent.size)
        assertEquals("Please play the morning mix again", sent.last()["message"].asString)
        assertEquals("listener@station.example", sent.last()["email"].asString)
    }

    /** A staff listener logs in, verifies the email code (a wrong code first) and is logged in silently later. */
    @Test
    fun vipLoginEmailCodeAndSilentLogin() {
        val email = "dj.sam@station.example"
        loginDialog(email)
        // The verify-email action shows the listener is logged in but not yet verified.
        assertTrue("logged in", AppHost.runUntil { AppHost.shows(email) && AppHost.shows(app.getString(R.string.verify_email)) })

        fun enterCode(code: String) {
            AppHost.tap(app.getString(R.string.verify_email))
            // The code goes into the dialog's password field, so this waits until that field is
            // visible.
            check(AppHost.runUntil { dialog()?.findViewById<View>(R.id.password)?.isShown == true })
            dialog()!!.findViewById<EditText>(R.id.password).setText(code)
            dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        enterCode("12345") // the mistake: not the code mailed
        assertTrue("wrong code", AppHost.runUntil { toast() == app.getString(R.string.dialog_is_valid_staff_error_message) })
        enterCode(TestBackend.standIn.mailedCode(email))
        // The staff title appears only after the code is accepted.
        assertTrue("verified", AppHost.runUntil { AppHost.shows(app.getString(R.string.staff_title)) })

        // A later launch logs the listener in again with the stored session.
        AppHost.launch()
        assertTrue("silent login", AppHost.runUntil {
            // The new launch may not be a MainActivity yet, and then the lookup gives null and the
            // wait goes on.
            val login = (AppHost.current() as? MainActivity)?.let { ViewModelProvider(it)[MainActivityViewModel::class.java].silentLoginVipUser.value }
            // A successful silent login must return the same email, marked verified.
            login?.status == Status.SUCCESS && login.data!!.userData.userInfo.let { it.email == email && it.email_verified }
        })
    }

    /** Sign-up: an email the backend doesn't know opens the registration page; once registered there, the listener is signed in. */
    @Test
    fun vipSignUpThroughTheRegistrationPage() {
        val email = "new.listener@station.example"
        loginDialog(email)
        // Finds the registration dialog among the navigation host's child fragments, or null while
        // it isn't shown.
        fun registration() = main().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<VipRegistrationDialogFragment>().firstOrNull()
        // An email the backend doesn't know leads to the registration page, checked by the URL its
        // WebView last loaded.
        assertTrue("registration page", AppHost.runUntil {
            registration()?.view?.let { shadowOf(it.findViewById<WebView>(R.id.webView)).lastLoadedUrl } ==
                TestBackend.standIn.baseUrl() + "pages/vip-registration"
        })
        // The page registers the listener at the backend; the listener taps Done.
        val page = URL(TestBackend.standIn.baseUrl() + "wp-json/wpb/v2/vip-auth/").openConnection() as HttpURLConnection
        page.requestMethod = "POST"; page.doOutput = true
        // use closes the output stream once the JSON body is written, which completes the request.
        page.outputStream.use { it.write("""{"user":{"email":"$email","first_name":"Robin","last_name":"Reed"}}""".toByteArray()) }
        assertEquals(200, page.responseCode)
        registration()!!.view!!.findViewById<View>(R.id.button_done).performClick()
        assertTrue("signed up", AppHost.runUntil {
            // Signed up means being back on Uploads with the email shown and the sign-in success
            // toast.
            AppHost.screen() == "UploadsFragment" && AppHost.shows(email) && toast() == app.getString(R.string.dialog_vip_sign_in_success_message)
        })
    }
}
