// Stand-in for com.google.android.exoplayer2.ext.ima.ImaAdsLoader (ExoPlayer 2.9 IMA extension): requests the ad tag through the IMA SDK (itself a stand-in) when its AdsMediaSource is prepared; plays no ads.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.exoplayer2.ExoPlayer;

public final class ImaAdsLoader implements com.google.android.exoplayer2.source.ads.AdsLoader {

    public final Uri adTagUri;
    private final ImaSdkFactory imaSdkFactory = ImaSdkFactory.getInstance();
    private final AdsLoader adsLoader;
    private boolean adsRequested;
    private boolean released;

    public ImaAdsLoader(Context context, Uri adTagUri) {
        this.adTagUri = adTagUri;
        adsLoader = imaSdkFactory.createAdsLoader(context);
    }

    public AdsLoader getAdsLoader() {
        return adsLoader;
    }

    public boolean isReleased() {
        return released;
    }

    /** The first attach requests the ads of the tag, with the ad UI in adUiViewGroup. */
    @Override
    public void attachPlayer(ExoPlayer player, ViewGroup adUiViewGroup) {
        if (adsRequested) {
            return;
        }
        adsRequested = true;
        AdDisplayContainer adDisplayContainer = imaSdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(adUiViewGroup);
        AdsRequest request = imaSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUri.toString());
        request.setAdDisplayContainer(adDisplayContainer);
        adsLoader.requestAds(request);
    }

    @Override
    public void release() {
        released = true;
    }
}
