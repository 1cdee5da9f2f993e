/*
 * Saves one string, as UTF-8 bytes, through the service's recorder on a background thread, submits
 * all pending records and logs the result. A weak reference means a collected service simply skips
 * the work.
 */
package com.taltenor.vanilla.radioapp.utils

import android.os.AsyncTask
import com.taltenor.vanilla.radioapp.player.MusicService
import java.lang.ref.WeakReference
import timber.log.Timber

class StatsRecorderAsyncTask(context: MusicService) : AsyncTask<String, String, String>() {

    private val activityReference: WeakReference<MusicService> = WeakReference(context)

    /**
     * The first parameter is required. Any failure, including a missing argument, is caught and
     * logged.
     */
    override fun doInBackground(vararg params: String): String {
        try {
            val activity = activityReference.get()
            activity?.recorder?.saveRecord(params[0].toByteArray(Charsets.UTF_8), "iap-stats-pipeline")
            val success = activity?.recorder?.submitAllRecords()
            Timber.d("KINESIS RESP $success")
        } catch (e: Exception) {
            Timber.e("StatsRecorderAsyncTask ERROR $e")
        }
        return "done"
    }
}
