// Stand-in for com.google.android.exoplayer2.upstream.TransferListener (ExoPlayer 2.9): the app passes none.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {}
