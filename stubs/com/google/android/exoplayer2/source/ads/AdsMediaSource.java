// Stand-in for com.google.android.exoplayer2.source.ads.AdsMediaSource (ExoPlayer 2.9): content with ads; preparing it hands the player to the ads loader, and the content is what plays.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;

public final class AdsMediaSource implements MediaSource {

    /** Makes the media sources of ads from their Uris. */
    public interface MediaSourceFactory {
        MediaSource createMediaSource(Uri uri);

        int[] getSupportedTypes();
    }

    private final MediaSource contentMediaSource;
    private final AdsLoader adsLoader;
    private final ViewGroup adUiViewGroup;

    public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory,
                          AdsLoader adsLoader, ViewGroup adUiViewGroup) {
        this.contentMediaSource = contentMediaSource;
        this.adsLoader = adsLoader;
        this.adUiViewGroup = adUiViewGroup;
    }

    @Override
    public void prepareSource(ExoPlayer player, List<BaseMediaSource> windows) {
        adsLoader.attachPlayer(player, adUiViewGroup);
        contentMediaSource.prepareSource(player, windows);
    }
}
