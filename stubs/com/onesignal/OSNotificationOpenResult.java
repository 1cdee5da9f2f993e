// Stand-in for OneSignal 3.x's OSNotificationOpenResult: what a notification open hands to the opened handler.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
}
