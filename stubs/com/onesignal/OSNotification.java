// Stand-in for OneSignal 3.x's OSNotification: the notification that was opened.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
