// Stand-in for com.google.android.exoplayer2.upstream.DefaultAllocator (ExoPlayer 2.9): the buffer memory of a load control; the stand-in player loads no media data.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {}
}
