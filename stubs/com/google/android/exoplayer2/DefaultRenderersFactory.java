// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (ExoPlayer 2.9): the stand-in player renders nothing (no codecs, no audio output).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {

    public DefaultRenderersFactory(Context context) {}
}
