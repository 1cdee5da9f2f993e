// Stand-in for the IMA SDK's AdsManagerLoadedEvent.
package com.google.ads.interactivemedia.v3.api;

/**
 * Hands the loaded AdsManager to listeners.
 */
public class AdsManagerLoadedEvent {
    private final AdsManager adsManager;

    AdsManagerLoadedEvent(AdsManager adsManager) {
        this.adsManager = adsManager;
    }

    public AdsManager getAdsManager() {
        return adsManager;
    }
}
