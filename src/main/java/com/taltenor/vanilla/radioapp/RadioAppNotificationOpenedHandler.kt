/*
 * Turns a tapped push notification into a RadioAppNotification stored on the application, then
 * opens SplashActivity. The payload's additional data supplies id, type and playlist_id, and the
 * launch URL becomes the link.
 */
package com.taltenor.vanilla.radioapp

import android.content.Context
import android.content.Intent
import com.taltenor.vanilla.radioapp.ui.splashActivity.SplashActivity
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import timber.log.Timber

class RadioAppNotificationOpenedHandler(private val appApplication: RadioAppApplication, private val context: Context) : OneSignal.NotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenResult) {
        Timber.d("NOTIFICATION PAYLOAD")
        Timber.d(result.notification.payload.notificationID)
        Timber.d(result.notification.payload.launchURL)

        // These defaults stay when the additional data is null or a key is missing, so a bare
        // notification yields type text with empty ids.
        var id = ""
        var type = "text"
        var playlistId = ""

        val data = result.notification.payload.additionalData
        Timber.d("OneSignalExample data: " + data)

        if (data != null) {
            id = data.optString("id", "")
            type = data.optString("type", "text")
            playlistId = data.optString("playlist_id", "")
        }

        val link = result.notification.payload.launchURL

        Timber.d("OneSignalExample customkey set with value: $type $id")

        // Matched against the constant names ignoring case; an unknown type falls back to text.
        val notificationType = RadioAppNotificationType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
                ?: RadioAppNotificationType.text
        // Overwrites any notification stored earlier, so only the latest tap is kept.
        appApplication.notification = RadioAppNotification(result.notification.payload.notificationID,
                notificationType,
                id,
                playlistId,
                link)
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        // NEW_TASK is needed because the start comes from a non-activity context; REORDER_TO_FRONT
        // brings an existing SplashActivity forward instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

}
