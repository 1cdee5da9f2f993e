// Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2.9): the windows of the prepared source and their tags.
package com.google.android.exoplayer2;

import java.util.Collections;
import java.util.List;

public class Timeline {

    public static final Timeline EMPTY = new Timeline(Collections.emptyList());

    /** One item of the timeline; tag is what the item's media source was given with setTag. */
    public static final class Window {
        public Object tag;
    }

    private final List<Object> tags;

    public Timeline(List<Object> tags) {
        this.tags = tags;
    }

    public final boolean isEmpty() {
        return tags.isEmpty();
    }

    public int getWindowCount() {
        return tags.size();
    }

    public final Window getWindow(int windowIndex, Window window, boolean setTag) {
        window.tag = setTag ? tags.get(windowIndex) : null;
        return window;
    }
}
