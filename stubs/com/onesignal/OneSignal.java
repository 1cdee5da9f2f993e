// Stand-in for the OneSignal 3.x push SDK (com.onesignal:OneSignal): keeps the opened handler and the tags sent; openNotification() is how a push arrives.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;

public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationOpenedHandler openedHandler;

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            OneSignal.openedHandler = openedHandler;
        }
    }

    private static NotificationOpenedHandler openedHandler;
    private static JSONObject tags = new JSONObject();

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Asks the user for location sharing; there is no device here, so nothing is asked. */
    public static void promptLocation() {
    }

    public static synchronized void sendTags(JSONObject keyValues) {
        Iterator<String> keys = keyValues.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                tags.put(key, keyValues.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void deleteTags(Collection<String> keys) {
        for (String key : keys) tags.remove(key);
    }

    /** The tags this device holds now: those sent and not deleted. */
    public static synchronized JSONObject getSentTags() {
        try {
            return new JSONObject(tags.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A push with these values is opened: the handler given at init receives it. */
    public static void openNotification(String notificationID, String launchURL, JSONObject additionalData) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.notificationID = notificationID;
        payload.launchURL = launchURL;
        payload.additionalData = additionalData;
        OSNotification notification = new OSNotification();
        notification.payload = payload;
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = notification;
        if (openedHandler != null) openedHandler.notificationOpened(result);
    }
}
