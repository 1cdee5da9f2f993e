/*
 * Runs off the main thread: it reconciles each queued job's status with TransferUtility, then
 * resumes all upload transfers. Any exception is logged, and the task still returns "done".
 */
package com.taltenor.vanilla.radioapp.utils

import android.os.AsyncTask
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import timber.log.Timber

class UploadJobsLoadsAsyncTask(private val transferUtility: TransferUtility) : AsyncTask<String, String, String>() {

    override fun doInBackground(vararg params: String?): String {

        try {
            // updateJobsStatus publishes with postValue, which may be called from this background
            // thread.
            UploadJobsQueue.getInstance().updateJobsStatus(transferUtility)
            transferUtility.resumeAllWithType(TransferType.UPLOAD)
        } catch (e: Exception) {
            Timber.e("UploadJobsLoadsAsyncTask ERROR $e")
        }
        return ("done")
    }
}
