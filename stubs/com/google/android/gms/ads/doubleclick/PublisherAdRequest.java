// Stand-in for Google Mobile Ads' PublisherAdRequest (play-services-ads 19): keeps the custom targeting it is built with.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

/**
 * Builder takes only custom targeting, unlike the SDK's, which also takes keywords and test
 * devices.
 */
public final class PublisherAdRequest {

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(new Bundle(customTargeting));
        }
    }

    private final Bundle customTargeting;

    private PublisherAdRequest(Bundle customTargeting) {
        this.customTargeting = customTargeting;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }
}
