package com.taltenor.vanilla.radioapp.jobs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.onesignal.OneSignal
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.host.AppHost
import com.taltenor.vanilla.radioapp.utils.storeVipUserLocally
import com.taltenor.vanilla.radioapp.vo.VipUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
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

    /** Job 22: More > Uploads, a video picked from the gallery, its form sent and uploaded; the list shows it submitted. */
    @Test
    fun videoUploadFromUploadsScreen() {
        signInAsVip()
        AppHost.toHome()
        view(R.id.navigation_more).performClick()
        assertTrue(AppHost.runUntil { AppHost.screen() == "MoreFragment" && AppHost.shows("Uploads") })
        AppHost.tap("Uploads")
        assertTrue("uploads", AppHost.runUntil { AppHost.screen() == "UploadsFragment" && view(R.id.btnUploadMedia).isShown })
        view(R.id.btnUploadMedia).performClick()
        assertTrue(AppHost.runUntil { dialogView(R.id.btn_upload_video)?.isShown == true })
        dialogView(R.id.btn_upload_video)!!.performClick()
        assertTrue("video form", AppHost.runUntil { AppHost.screen() == "UploadVideoFragment" })

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        view(R.id.btnUpload).performClick()
        assertTrue(AppHost.runUntil { dialogView(R.id.btn_gallery)?.isShown == true })
        dialogView(R.id.btn_gallery)!!.performClick()
        assertTrue("gallery asked", AppHost.runUntil { AppHost.outside.any { it.action == Intent.ACTION_GET_CONTENT } })
        val video = File(app.cacheDir, "harbour.mp4").apply { writeBytes(ByteArray(150_000) { it.toByte() }) }
        val main = AppHost.current()
        shadowOf(main).receiveResult(AppHost.outside.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))

        // The title is left empty: the form says so and uploads nothing.
        AppHost.runUntil(3_000) { false }
        shadowOf(main).clickMenuItem(R.id.sendUpload)
        assertEquals(app.getString(R.string.upload_empty_video_title_error), alertTitle())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        view(R.id.imageTitle).let { (it as EditText).setText("Harbour at dusk") }
        shadowOf(main).clickMenuItem(R.id.sendUpload)
        assertTrue(AppHost.runUntil { alertTitle() == app.getString(R.string.upload_video_success_msg) })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue("submitted in the list", AppHost.runUntil {
            AppHost.screen() == "UploadsFragment" && AppHost.shows("Harbour at dusk") && AppHost.shows("Submitted")
        })
        val stored = File(app.filesDir, "s3-standin/mobile-ugc-upload/1/android/1001/videos").walk().filter { it.isFile }.toList()
        assertEquals(listOf(150_000L), stored.map { it.length() })
    }

    /** Job 25: an opened push of a post opens its detail and posts the open to notification-users-stats. */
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
    }
}
