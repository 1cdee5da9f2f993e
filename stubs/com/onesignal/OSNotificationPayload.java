// Stand-in for OneSignal 3.x's OSNotificationPayload: the values a push carries.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public String notificationID;
    public String launchURL;
    public JSONObject additionalData;
}
