/*
 * Runs off the main thread to query the device's advertising ID, then sets an AppUserSession on
 * the shared OneTimeRunUtil instance. The type is "gaid" when the device reports an ID and "app"
 * otherwise, or when the query throws. In every case the value comes from getAdIdFromPreference,
 * not from the device. The task's result is always an empty string.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.os.AsyncTask

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import java.lang.ref.WeakReference

import timber.log.Timber

class AdvertismentIdAsyncTask(context: Context) : AsyncTask<String, String, String>() {

    private val oneTimeRunUtil = OneTimeRunUtil.getInstance();
    /**
     * The weak reference keeps the task from holding the Context alive; if it has been collected,
     * the session value becomes null.
     */
    private val contextReference: WeakReference<Context> = WeakReference(context)


    override fun doInBackground(vararg params: String?): String {

        val context = contextReference.get()
        try {
            // This call blocks, which is why it runs in doInBackground; any exception it throws
            // lands in the catch below.
            var adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            Timber.d("AdvertismentIdAsyncTask from device " + adInfo?.id)
            if (adInfo !=  null) {
                if (adInfo?.id != null) {
                    oneTimeRunUtil.appUserSession = AppUserSession(
                            ADVERTISMENT_DEVICE_TYPE,
                            context?.getAdIdFromPreference())
                } else {
                    oneTimeRunUtil.appUserSession = AppUserSession(
                            ADVERTISMENT_UUID_TYPE,
                            context?.getAdIdFromPreference())
                }
            } else {
                oneTimeRunUtil.appUserSession = AppUserSession(
                        ADVERTISMENT_UUID_TYPE,
                        context?.getAdIdFromPreference())
            }
        } catch (ex: Exception) {
            Timber.e("AdvertismentIdAsyncTask ERROR " + ex)
            // Falls back to the "app" type and reads the context again, since the first read may
            // be from before the failure.
            oneTimeRunUtil.appUserSession = AppUserSession(ADVERTISMENT_UUID_TYPE, contextReference.get()?.getAdIdFromPreference())
        }
        return ""
    }

}
