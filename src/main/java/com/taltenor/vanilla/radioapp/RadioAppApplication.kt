/*
 * Sets up the process at startup: it runs dependency injection, records itself as appInstance,
 * creates the analytics handle, and starts push notifications. Their opened handler writes each
 * tapped notification into the notification field. Activities get their injectors from
 * dispatchingAndroidInjector through activityInjector.
 */
package com.taltenor.vanilla.radioapp

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.taltenor.vanilla.radioapp.di.AppInjector
import com.onesignal.OneSignal
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject

class RadioAppApplication : Application(), HasActivityInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>
    lateinit var sAnalytics: FirebaseAnalytics
    /**
     * Lateinit, so getInstance throws until onCreate has assigned it.
     */
    lateinit var appInstance: RadioAppApplication
    /**
     * Set by RadioAppNotificationOpenedHandler when a notification is opened; null until then.
     */
    var notification: RadioAppNotification? = null

    fun getInstance(): RadioAppApplication {
        return appInstance
    }

    @Synchronized
    fun getFirebaseAnalytics(): FirebaseAnalytics {
        return sAnalytics
    }

    override fun onCreate() {
        super.onCreate()
        AppInjector.init(this)
        // Must be assigned before the OneSignal setup below, which hands appInstance to the opened
        // handler.
        appInstance = this

        val context: Context = this
        sAnalytics = FirebaseAnalytics.getInstance(context)
        // Notifications that arrive while the app is in front still show in the tray, and the
        // device unsubscribes when the user turns notifications off.
        OneSignal.startInit(context)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationOpenedHandler(RadioAppNotificationOpenedHandler(appInstance, context))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()
    }

    override fun activityInjector(): DispatchingAndroidInjector<Activity> {
        return dispatchingAndroidInjector
    }
}
