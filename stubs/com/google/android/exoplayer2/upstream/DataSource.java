// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer 2.9): opens the bytes behind a Uri (here as a stream, for the stand-in media sources to measure).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

    InputStream open(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
