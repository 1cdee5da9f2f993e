// Stand-in for com.google.android.exoplayer2.source.ConcatenatingMediaSource (ExoPlayer 2.9): sources played one after another, as a playlist.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sources added after preparation never reach windows, whereas ExoPlayer plays them too.
 */
public class ConcatenatingMediaSource implements MediaSource {

    private final List<MediaSource> mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = new ArrayList<>(Arrays.asList(mediaSources));
    }

    public final void addMediaSource(MediaSource mediaSource) {
        mediaSources.add(mediaSource);
    }

    @Override
    public void prepareSource(ExoPlayer player, List<BaseMediaSource> windows) {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.prepareSource(player, windows);
        }
    }
}
