// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2.9): what a player is prepared with.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.List;

public interface MediaSource {

    /** Readies this source for the player and appends its playable items, in order, to windows. */
    void prepareSource(ExoPlayer player, List<BaseMediaSource> windows);
}
