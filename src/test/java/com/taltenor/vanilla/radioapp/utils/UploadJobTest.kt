package com.taltenor.vanilla.radioapp.utils

import android.app.Application
import android.os.Looper
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.taltenor.vanilla.radioapp.vo.UploadJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** An upload job queued and finished as UploadImageFragment does it, on the storage stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadJobTest {
    @Test
    fun queuedUploadIsSubmitted() {
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.cacheDir, "photo.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val queue = UploadJobsQueue.getInstance()
        val observer = S3TransferUtility().getTransferUtility(context)
            .upload("mobile-ugc-upload", "1/android/7/images/photo.png", photo, ObjectMetadata(), CannedAccessControlList.Private)
        queue.addJob(observer.id, UploadJob(System.currentTimeMillis(), UploadJob.UploadItems("photo.png", "Photo", photo.path),
            "1/android/7/images/photo.png", UploadJob.UploadStatus.Queued, UploadJob.UploadType.Photo, observer.id))
        observer.setTransferListener(UploadListener())

        val end = System.currentTimeMillis() + 10_000
        while (queue.items[observer.id]?.status != UploadJob.UploadStatus.Submitted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(UploadJob.UploadStatus.Submitted, queue.liveItems.value!![observer.id]!!.status)
    }
}
