// Stand-in for android-youtube-player 11's YouTubePlayerView: an empty frame holding the stand-in YouTubePlayer; it
// tells the fullscreen listeners when fullscreen is entered or left, and releases the player when its lifecycle ends.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout implements LifecycleEventObserver {
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private YouTubePlayer player;
    private boolean fullScreen;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub ignores handleNetworkEvents and options; in the library they turn on reacting to
     * network changes and set the player's parameters.
     */
    public void initialize(AbstractYouTubePlayerListener listener, boolean handleNetworkEvents, IFramePlayerOptions options) {
        player = new YouTubePlayer(listener);
    }

    /** The player made by initialize, null before it. */
    public YouTubePlayer getYouTubePlayer() {
        return player;
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        fullScreenListeners.add(listener);
    }

    /** What the player's fullscreen button does. */
    public void enterFullScreen() {
        // This stub only tells the listeners; the library also resizes the view to fill its
        // parent.
        if (fullScreen) return;
        fullScreen = true;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) listener.onYouTubePlayerEnterFullScreen();
    }

    public void exitFullScreen() {
        if (!fullScreen) return;
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) listener.onYouTubePlayerExitFullScreen();
    }

    public void release() {
        if (player != null) player.release();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (player == null) return;
        if (event == Lifecycle.Event.ON_STOP) player.pause();
        if (event == Lifecycle.Event.ON_DESTROY) player.release();
    }
}
