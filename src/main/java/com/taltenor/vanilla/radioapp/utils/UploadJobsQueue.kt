/*
 * Process-wide holder for upload jobs keyed by transfer id, exposed both as a plain map and
 * through LiveData for observers. Jobs are added, loaded, deleted or restored under the instance
 * lock, and each change republishes the same map object. updateJobsStatus reconciles statuses with
 * TransferUtility and attaches UploadListener, which later writes statuses back into items.
 */
package com.taltenor.vanilla.radioapp.utils

import androidx.lifecycle.MutableLiveData
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.taltenor.vanilla.radioapp.vo.UploadJob
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class UploadJobsQueue {

    companion object {
        /**
         * Created once when the companion initialises; every caller of getInstance shares this
         * object.
         */
        private val instance = UploadJobsQueue()
        fun getInstance(): UploadJobsQueue {
            return instance
        }
    }

    var liveItems = MutableLiveData<LinkedHashMap<Int, UploadJob>>()
    var items: LinkedHashMap<Int, UploadJob> = LinkedHashMap()


    @Synchronized
    fun addJob(
        jobId: Int,
        uploadJob: UploadJob
    ) {
        Timber.d("UploadJobsQueue JOBS DATA")
        Timber.d(jobId.toString())
        items[jobId] = uploadJob
        Timber.d(items.size.toString())
        // setValue must run on the main thread, so addJob, deleteAllItems and loadJobs are
        // main-thread calls; deleteJob and restoreJob post instead.
        liveItems.value = items
        // Caps the map at ten jobs. Adding an eleventh evicts the most recently inserted Submitted
        // job, which may be the one just added; if no job is Submitted, the map keeps growing.
        if (items.size > 10) {
            val keyToRemove = getKeyByValue()
            if (keyToRemove != null) {
                Timber.d("keyToRemove $keyToRemove")
                items.remove(keyToRemove)
                liveItems.value = items
            }
        }
    }

    @Synchronized
    fun deleteAllItems() {
        items.clear()
        liveItems.value = items
    }

    @Synchronized
    fun loadJobs(jobs: LinkedHashMap<Int, UploadJob>) {
        // Adopts the caller's map rather than copying it, so later edits change that map too.
        items = jobs
        liveItems.value = items
    }

    /**
     * Walks the keys from the last inserted to the first and returns the first Submitted job's
     * key, or null.
     */
    private fun getKeyByValue(): Int? {
        for (jobId in items.keys.reversed()) {
            Timber.d("jobId" + " " + jobId.toString())
            val job = items[jobId]
            if (job != null && job.status == UploadJob.UploadStatus.Submitted)
                return jobId
        }
        return null
    }


    fun updateJobsStatus(
        transferUtility: TransferUtility
    ) {
        // Iterates a snapshot taken under the lock, so the TransferUtility calls run unlocked; the
        // status writes still change the shared UploadJob objects.
        for ((k, v) in synchronized(this) { this.items.toList() }) {
            Timber.d ("transferUtility.getTransferById(pair.key) ${transferUtility.getTransferById(k)}")

            // A transfer that TransferUtility still knows and that has not COMPLETED is marked
            // Uploading, resumed and given a new UploadListener. A missing or completed transfer
            // is marked Submitted.
            if (transferUtility.getTransferById(k) != null && transferUtility.getTransferById(k).state != TransferState.COMPLETED) {
                v.status = UploadJob.UploadStatus.Uploading
                transferUtility.resume(v.jobId)
                transferUtility.getTransferById(v.jobId)
                    .setTransferListener(UploadListener())
            } else {
                v.status = UploadJob.UploadStatus.Submitted
            }
            // Posts once per job, so observers may receive several updates for one call.
            this.liveItems.postValue(this.items)
        }
    }

    fun retryJob(
        transferUtility: TransferUtility,
        jobId: Int
    ) {
        // The listener is attached before resume, so early state changes reach it. jobId must have
        // a TransferUtility record.
        transferUtility.getTransferById(jobId)
            .setTransferListener(UploadListener())
        transferUtility.resume(jobId)
    }

    @Synchronized
    fun deleteJob(
        job: UploadJob
    ) {
        // Removes by job.jobId, so a job's jobId must equal its map key.
        this.items.remove(job.jobId)
        this.liveItems.postValue(this.items)
    }

    @Synchronized
    fun restoreJob(
        job: UploadJob
    ) {
        this.items[job.jobId] = job
        this.liveItems.postValue(this.items)
    }

}
