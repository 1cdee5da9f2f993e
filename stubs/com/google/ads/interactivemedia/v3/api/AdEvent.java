// Stand-in for the IMA SDK's AdEvent.
package com.google.ads.interactivemedia.v3.api;

/**
 * An event holds only its type, whereas the IMA SDK's event also gives the ad and its data.
 */
public class AdEvent {

    public enum AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, PAUSED, RESUMED, CLICKED, TAPPED
    }

    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    private final AdEventType type;

    public AdEvent(AdEventType type) {
        this.type = type;
    }

    public AdEventType getType() {
        return type;
    }
}
