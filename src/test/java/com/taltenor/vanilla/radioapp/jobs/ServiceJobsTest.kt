package com.taltenor.vanilla.radioapp.jobs

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.platform.app.InstrumentationRegistry
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import com.taltenor.vanilla.radioapp.MainActivity
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.host.AppHost
import com.taltenor.vanilla.radioapp.player.LocalExoPlayer
import com.taltenor.vanilla.radioapp.ui.interstitialAds.InterstitialAdsFragment
import com.taltenor.vanilla.radioapp.utils.Screen
import com.taltenor.vanilla.radioapp.utils.storeVipUserLocally
import com.taltenor.vanilla.radioapp.vo.VipUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Jobs that run on the outside services' stand-ins, each from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The VIP listener of the stand-in's vip-users, stored as the app stores it after login. */
    private fun signInAsVip() = app.storeVipUserLocally(VipUser.UserData.UserInfo(1001, "listener@station.example",
        "guid-1001", "Casey", "Listener", false, false, "", true, "session-1001"))

    private fun view(id: Int): View = AppHost.current().findViewById(id)

    private fun dialogView(id: Int): View? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(id)

    private fun alertTitle(): String? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
        ?.let { shadowOf(it).title?.toString() }

    /** A VIP listener's More > Uploads, whose media sheet's [button] opens the form [screen]; the phone lets it read files. */
    private fun openUploadForm(button: Int, screen: String) {
        signInAsVip()
        AppHost.toHome()
        view(R.id.navigation_more).performClick()
        assertTrue(AppHost.runUntil { AppHost.screen() == "MoreFragment" && AppHost.shows("Uploads") })
        AppHost.tap("Uploads")
        assertTrue("uploads", AppHost.runUntil { AppHost.screen() == "UploadsFragment" && view(R.id.btnUploadMedia).isShown })
        view(R.id.btnUploadMedia).performClick()
        assertTrue(AppHost.runUntil { dialogView(button)?.isShown == true })
        dialogView(button)!!.performClick()
        assertTrue(screen, AppHost.runUntil { AppHost.screen() == screen })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** The file the picker's GET_CONTENT of [type] is answered with, as a phone's gallery or file picker answers. */
    private fun pick(type: String, file: File) {
        assertTrue("picker asked", AppHost.runUntil { AppHost.outside.any { it.action == Intent.ACTION_GET_CONTENT && it.type == type } })
        shadowOf(AppHost.current()).receiveResult(AppHost.outside.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** More > Uploads, a video picked from the gallery, its form sent and uploaded; the list shows it submitted. */
    @Test
    fun videoUploadFromUploadsScreen() {
        openUploadForm(R.id.btn_upload_video, "UploadVideoFragment")
        view(R.id.btnUpload).performClick()
        assertTrue(AppHost.runUntil { dialogView(R.id.btn_gallery)?.isShown == true })
        dialogView(R.id.btn_gallery)!!.performClick()
        pick("video/*", File(app.cacheDir, "harbour.mp4").apply { writeBytes(ByteArray(150_000) { it.toByte() }) })
        val main = AppHost.current()

        // The title is left empty: the form says so and uploads nothing.
        AppHost.runUntil(3_000) { false }
        shadowOf(main).clickMenuItem(R.id.sendUpload)
        assertEquals(app.getString(R.string.upload_empty_video_title_error), alertTitle())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        view(R.id.imageTitle).let { (it as EditText).setText("Harbour at dusk") }
        assertEquals(listOf(150_000L), sendAndListSubmitted(R.string.upload_video_success_msg, "videos") { AppHost.shows("Harbour at dusk") })
    }

    /**
     * Sends the form, closes its [success] message and waits for the Uploads list to show the job ([listed]) submitted;
     * returns the sizes of the files the storage stand-in holds in the user's [folder].
     */
    private fun sendAndListSubmitted(success: Int, folder: String, listed: () -> Boolean): List<Long> {
        shadowOf(AppHost.current()).clickMenuItem(R.id.sendUpload)
        assertTrue(AppHost.runUntil { alertTitle() == app.getString(success) })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue("submitted in the list", AppHost.runUntil { AppHost.screen() == "UploadsFragment" && AppHost.shows("Submitted") && listed() })
        return File(app.filesDir, "s3-standin/mobile-ugc-upload/1/android/1001/$folder").walk().filter { it.isFile }.map { it.length() }.toList()
    }

    /** A photo picked from the gallery once the form has asked for one, uploaded to the chosen gallery; the list shows it submitted. */
    @Test
    fun imageUploadFromUploadsScreen() {
        openUploadForm(R.id.btn_upload_image, "UploadImageFragment")
        val main = AppHost.current()
        shadowOf(main).clickMenuItem(R.id.sendUpload)
        assertEquals(app.getString(R.string.upload_empty_image_error), alertTitle())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        view(R.id.btnUpload).performClick()
        assertTrue(AppHost.runUntil { dialogView(R.id.btn_gallery)?.isShown == true })
        dialogView(R.id.btn_gallery)!!.performClick()
        // A camera's photo as the gallery keeps it: a JPEG whose EXIF says it stands upright.
        val photo = File(app.cacheDir, "pier.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            ExifInterface(path).run { setAttribute(ExifInterface.TAG_ORIENTATION, "1"); saveAttributes() }
        }
        pick("image/*", photo)
        assertTrue("photo chosen", AppHost.runUntil { view(R.id.removePhoto).isShown })
        (view(R.id.imageTitle) as EditText).setText("Pier at noon")
        assertEquals(listOf(photo.length()), sendAndListSubmitted(R.string.upload_success_msg, "images") { AppHost.shows("Pier at noon") })
    }

    /** An audio file picked, sent without a title and uploaded; the list shows it submitted as "Audio". */
    @Test
    fun audioUploadFromUploadsScreen() {
        openUploadForm(R.id.btn_upload_audio, "UploadAudioFragment")
        view(R.id.btnUpload).performClick()
        pick("audio/*", File(app.cacheDir, "call-in.mp3").apply { writeBytes(ByteArray(90_000) { (it * 7).toByte() }) })
        assertTrue("audio chosen", AppHost.runUntil { !view(R.id.uploadProgress).isShown })
        assertEquals(listOf(90_000L), sendAndListSubmitted(R.string.upload_success_msg, "audios") {
            AppHost.current().findViewById<TextView?>(R.id.jobName)?.text == "Audio"
        })
    }

    /** An opened push of a post opens its detail and posts the open to notification-users-stats. */
    @Test
    fun openedPushShowsPostAndSendsStats() {
        signInAsVip()
        AppHost.toHome()
        OneSignal.openNotification("push-105", null, JSONObject().put("type", "post").put("id", "105"))
        assertTrue("post opened", AppHost.runUntil {
            AppHost.screen() == "NewsDetailFragment" && AppHost.shows("Food Drive Collects Two Tons")
        })
        assertTrue("stats", AppHost.runUntil {
            TestBackend.standIn.posted("notification-users-stats").any {
                it["notification_id"].asString == "push-105" && it["user_email"].asString == "listener@station.example"
            }
        })
        // A type in other letters, or one the app doesn't know, opens as a text push.
        OneSignal.openNotification("push-poll", null, JSONObject().put("type", "poll"))
        OneSignal.openNotification("push-post", null, JSONObject().put("type", "Post").put("id", "105"))
        assertTrue(AppHost.runUntil { AppHost.current() is MainActivity })
    }

    /** Home's banners load through the ad stand-in; a pushed post shows once its interstitial has run to its end. */
    @Test
    fun adsRunToTheirEndBeforeContent() = TestBackend.onConfig("ads") {
        val main = AppHost.toHome()
        val banner = main.findViewById<ViewGroup>(R.id.bannerLayout1).getChildAt(0) as PublisherAdView
        assertEquals("/1000/radio-station-example/banner", banner.adUnitId)
        assertTrue(banner.request != null)
        val ads = adFragmentsSeen()
        OneSignal.openNotification("push-ad", null, JSONObject().put("type", "post").put("id", "105"))
        assertTrue("post after its ad", AppHost.runUntil {
            ads == listOf("resumed", "destroyed") && AppHost.screen() == "NewsDetailFragment" && AppHost.shows("Food Drive Collects Two Tons")
        })
    }

    /** The life of every InterstitialAdsFragment of the activities started from now on. */
    private fun adFragmentsSeen(): MutableList<String> {
        val seen = mutableListOf<String>()
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { if (f is InterstitialAdsFragment) seen += "resumed" }
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) { if (f is InterstitialAdsFragment) seen += "destroyed" }
        }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {
                (a as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(callbacks, true)
            }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        return seen
    }

    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude; this.longitude = longitude; accuracy = 5f; time = System.currentTimeMillis()
    }

    private fun fenceDialogShows() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(R.id.tvStreamNotAvailable)?.text == app.getString(R.string.stream_not_available)

    /** The user leaves the app (Home key) and comes back to it. */
    private fun leaveAndReturn() = InstrumentationRegistry.getInstrumentation().run {
        val a = AppHost.current()
        runOnMainSync { callActivityOnPause(a); callActivityOnStop(a); callActivityOnRestart(a); callActivityOnStart(a); callActivityOnResume(a) }
    }

    /** The fenced station is blocked at a location outside its area; back in the app inside it, it plays. */
    @Test
    fun geoFenceBlocksStreamOutsideItsArea() = TestBackend.onConfig("geofence") {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.simulateLocation(fix(42.3601, -71.0589)) // about 140 km from the fence's centre, 25 miles across
        AppHost.toHome().findViewById<View>(R.id.miniPlayerPlayButton).performClick()
        assertTrue("blocked outside", AppHost.runUntil { fenceDialogShows() })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        gps.simulateLocation(fix(41.7800, -72.6700))
        leaveAndReturn()
        view(R.id.miniPlayerPlayButton).performClick()
        assertTrue("plays inside", AppHost.runUntil {
            LocalExoPlayer.getInstance().exoPlayer?.let { it.playWhenReady && it.playbackState == Player.STATE_READY } == true
        })
        assertFalse(fenceDialogShows())
    }

    /** Screens and plays reach the analytics stand-in; an episode's play stats reach the Kinesis recorder stand-in. */
    @Test
    fun playAndUsageStatsRecorded() {
        val analytics = FirebaseAnalytics.getInstance(app)
        val (screens, events) = analytics.screens.size to analytics.loggedEvents.size
        AppHost.toHome().findViewById<View>(R.id.miniPlayerPlayButton).performClick()
        assertTrue("live play", AppHost.runUntil {
            analytics.loggedEvents.drop(events).any { it.name == "play_live_stream" && it.params?.getString("item_id") == "1" }
        })
        assertTrue(analytics.screens.drop(screens).contains(Screen.HOME.value))

        OneSignal.openNotification("push-3011", null, JSONObject().put("type", "episode").put("id", "3011"))
        assertTrue(AppHost.runUntil { AppHost.screen() == "EpisodeDetailFragment" && view(R.id.playEpisode).isShown })
        view(R.id.playEpisode).performClick()
        val kinesis = KinesisRecorder(app.getDir("kinesis", Context.MODE_PRIVATE))
        // The recorder is written from an AsyncTask, queued behind the app's other background tasks.
        assertTrue("episode stats", AppHost.runUntil(60_000) {
            analytics.loggedEvents.any { it.name == "play_podcast" && it.params?.getString("item_id") == "3011" } &&
                kinesis.getSubmittedRecords("iap-stats-pipeline").any { it.contains("\"episode_id\":\"3011\"") }
        })
    }
}
