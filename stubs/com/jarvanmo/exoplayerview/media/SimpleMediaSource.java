// Stand-in for com.jarvanmo.exoplayerview.media.SimpleMediaSource (jarvanmo ExoVideoView): the url or path of a video to play.
package com.jarvanmo.exoplayerview.media;

public class SimpleMediaSource {

    private final String url;

    public SimpleMediaSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
