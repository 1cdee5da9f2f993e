// Stand-in for android-youtube-player 11's YouTubePlayer: keeps the video id and reports each state change to its
// listener on the main thread (the real one plays the video site's page in a WebView).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

import android.os.Handler;
import android.os.Looper;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class YouTubePlayer {
    private final AbstractYouTubePlayerListener listener;
    private String videoId;
    private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;
    private boolean released;

    /** Tells the listener, on the main thread, that the player is ready. */
    public YouTubePlayer(AbstractYouTubePlayerListener listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (!released) YouTubePlayer.this.listener.onReady(YouTubePlayer.this);
            }
        });
    }

    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        report(PlayerConstants.PlayerState.VIDEO_CUED);
    }

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        report(PlayerConstants.PlayerState.PLAYING);
    }

    /** What the user's tap on the player does. */
    public void play() {
        if (videoId != null) report(PlayerConstants.PlayerState.PLAYING);
    }

    public void pause() {
        if (state == PlayerConstants.PlayerState.PLAYING) report(PlayerConstants.PlayerState.PAUSED);
    }

    public String getVideoId() {
        return videoId;
    }

    public PlayerConstants.PlayerState getState() {
        return state;
    }

    /** After release the player reports nothing more. */
    public void release() {
        released = true;
    }

    private void report(final PlayerConstants.PlayerState newState) {
        state = newState;
        post(new Runnable() {
            @Override
            public void run() {
                if (!released) listener.onStateChange(YouTubePlayer.this, newState);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
