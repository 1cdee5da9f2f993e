// Stand-in for com.google.android.exoplayer2.source.ads.AdsLoader (ExoPlayer 2.9): loads the ads of an AdsMediaSource.
package com.google.android.exoplayer2.source.ads;

import android.view.ViewGroup;

import com.google.android.exoplayer2.ExoPlayer;

public interface AdsLoader {

    /** Called when the AdsMediaSource is prepared by player; ad UI goes in adUiViewGroup. */
    void attachPlayer(ExoPlayer player, ViewGroup adUiViewGroup);

    void release();
}
