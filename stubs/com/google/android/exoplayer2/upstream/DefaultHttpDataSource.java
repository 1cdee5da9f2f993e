// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSource (ExoPlayer 2.9): opens http(s) Uris with HttpURLConnection.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Failures are plain IOExceptions here, where ExoPlayer throws HttpDataSource exceptions such as
 * InvalidResponseCodeException.
 */
public class DefaultHttpDataSource implements DataSource {

    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8 * 1000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8 * 1000;

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    public DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis,
                                 boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    /** A response outside 2xx fails with "Response code: N", as ExoPlayer's InvalidResponseCodeException reads. */
    @Override
    public InputStream open(Uri uri) throws IOException {
        URL url = new URL(uri.toString());
        // Cross-protocol redirects are followed without limit here; ExoPlayer stops after 20 and
        // throws.
        while (true) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", userAgent);
            connection.setConnectTimeout(connectTimeoutMillis);
            connection.setReadTimeout(readTimeoutMillis);
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            // HttpURLConnection follows redirects within one protocol only; http <-> https ones are followed here.
            if (allowCrossProtocolRedirects && code >= 300 && code <= 308 && location != null) {
                connection.disconnect();
                url = new URL(url, location);
                continue;
            }
            if (code < 200 || code > 299) {
                connection.disconnect();
                throw new IOException("Response code: " + code);
            }
            return connection.getInputStream();
        }
    }
}
