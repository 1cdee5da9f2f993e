// Stand-in for the IMA SDK's AdsManager: init reports LOADED; start plays one ad that ends at once (CONTENT_PAUSE_REQUESTED,
// CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED). Events reach the listeners on the main thread; none after destroy.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call posts its events to the main looper in call order. The destroyed flag is read only
 * when an event is delivered, so events still queued when destroy is called are dropped too.
 */
public class AdsManager {
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private boolean destroyed;

    AdsManager() {
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void init() {
        report(AdEvent.AdEventType.LOADED);
    }

    public void start() {
        report(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED);
        report(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        report(AdEvent.AdEventType.ALL_ADS_COMPLETED);
    }

    public void pause() {
        report(AdEvent.AdEventType.PAUSED);
    }

    public void resume() {
        report(AdEvent.AdEventType.RESUMED);
    }

    public void destroy() {
        destroyed = true;
    }

    private void report(AdEvent.AdEventType type) {
        final AdEvent event = new AdEvent(type);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                for (AdEvent.AdEventListener listener : new ArrayList<>(eventListeners)) listener.onAdEvent(event);
            }
        });
    }
}
