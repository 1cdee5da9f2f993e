// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer 2.9): the tracks of a source; the stand-in reads no tracks.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    public final int length = 0;
}
