/*
 * Maps TransferUtility callbacks for a transfer id onto the status of the matching job in
 * UploadJobsQueue, then republishes the queue's map. Ids not in the queue change nothing beyond
 * logging and a republish.
 */
package com.taltenor.vanilla.radioapp.utils

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.taltenor.vanilla.radioapp.vo.UploadJob
import timber.log.Timber

class UploadListener : TransferListener {
    val uploadJobQueue  = UploadJobsQueue.getInstance()
    override fun onError(id: Int, e: Exception) {
        Timber.e( "Error during upload: $id $e")
        this.uploadJobQueue.items[id]?.status = UploadJob.UploadStatus.Failed
        // setValue here needs these callbacks to arrive on the main thread.
        this.uploadJobQueue.liveItems.value = this.uploadJobQueue.items

    }

    /**
     * Progress is only logged and never reaches the queue.
     */
    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        Timber.d (
            String.format(
                "onProgressChanged: %d, total: %d, current: %d",
                id,
                bytesTotal,
                bytesCurrent
            )
        )
    }

    /**
     * COMPLETED maps to Submitted and FAILED to Failed. Every other state, such as WAITING or
     * PAUSED, maps to Uploading.
     */
    override fun onStateChanged(id: Int, newState: TransferState) {
        Timber.d( "onStateChanged: $id, $newState")
        if (newState == TransferState.COMPLETED) {
            this.uploadJobQueue.items[id]?.status = UploadJob.UploadStatus.Submitted
        }
        else if (newState == TransferState.FAILED)
        {
            this.uploadJobQueue.items[id]?.status = UploadJob.UploadStatus.Failed
        } else {
            this.uploadJobQueue.items[id]?.status = UploadJob.UploadStatus.Uploading

        }

        this.uploadJobQueue.liveItems.value = this.uploadJobQueue.items

    }
}
