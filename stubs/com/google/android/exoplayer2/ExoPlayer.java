// Stand-in for com.google.android.exoplayer2.ExoPlayer (ExoPlayer 2.9): a Player that is prepared with a MediaSource.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {

    void prepare(MediaSource mediaSource);
}
