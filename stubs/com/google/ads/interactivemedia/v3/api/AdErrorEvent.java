// Stand-in for the IMA SDK's AdErrorEvent.
package com.google.ads.interactivemedia.v3.api;

/**
 * Holds one AdError for error listeners to read.
 */
public class AdErrorEvent {

    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }

    private final AdError error;

    public AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }
}
