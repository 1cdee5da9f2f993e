// Stand-in for com.google.android.exoplayer2.source.BaseMediaSource (ExoPlayer 2.9): here one playable item, a Uri read through a DataSource.Factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public abstract class BaseMediaSource implements MediaSource {

    public final Uri uri;
    public final Object tag;
    private final DataSource.Factory dataSourceFactory;

    protected BaseMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Object tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.tag = tag;
    }

    @Override
    public void prepareSource(ExoPlayer player, List<BaseMediaSource> windows) {
        windows.add(this);
    }

    /**
     * Opens the Uri and reads its first 44 bytes. A canonical WAV header gives the length (data
     * size / byte rate); any other media, such as a stream, is of unknown length (C.TIME_UNSET).
     * Throws what opening the Uri throws (an HTTP error, an unknown host, a missing file).
     */
    public long readDurationMs() throws IOException {
        byte[] header = new byte[44];
        int length = 0;
        try (InputStream in = dataSourceFactory.createDataSource().open(uri)) {
            for (int read; length < header.length && (read = in.read(header, length, header.length - length)) != -1; ) {
                length += read;
            }
        }
        String riff = new String(header, 0, 4, StandardCharsets.US_ASCII);
        String wave = new String(header, 8, 4, StandardCharsets.US_ASCII);
        String data = new String(header, 36, 4, StandardCharsets.US_ASCII);
        ByteBuffer fields = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        long byteRate = fields.getInt(28) & 0xffffffffL;
        if (length < header.length || !riff.equals("RIFF") || !wave.equals("WAVE") || !data.equals("data") || byteRate == 0) {
            return C.TIME_UNSET;
        }
        return (fields.getInt(40) & 0xffffffffL) * 1000 / byteRate;
    }
}
