// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.9): a player without decoding or audio output that keeps play/pause/stop, position, duration and source state and tells its listeners.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * prepare() goes BUFFERING, reads the head of each item on a loader thread (its length if it is a
 * WAV, or the error that opening it gives) and then goes READY on the player's looper, or reports
 * onPlayerError and goes IDLE. In READY with playWhenReady the position runs with
 * SystemClock.elapsedRealtime; at the end of an item of known length the next item follows
 * (DISCONTINUITY_REASON_PERIOD_TRANSITION), after the last one the player is ENDED.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler =
            new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable windowEnd = this::onWindowEnd;
    private AudioAttributes audioAttributes;

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private Timeline timeline = Timeline.EMPTY;
    private long[] durationsMs = new long[0];
    private int windowIndex;
    /** The position at positionRealtimeMs; while playing it runs on with the clock from there. */
    private long positionMs;
    private long positionRealtimeMs;
    /** Counts prepare, stop and release calls, so that a read started before one of them is dropped. */
    private int preparations;

    SimpleExoPlayer() {}

    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
    }

    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        int preparation = ++preparations;
        List<BaseMediaSource> windows = new ArrayList<>();
        mediaSource.prepareSource(this, windows);
        List<Object> tags = new ArrayList<>();
        for (BaseMediaSource window : windows) {
            tags.add(window.tag);
        }
        // A seek made while the player had no source holds; a source replacing another starts at its beginning.
        if (!timeline.isEmpty()) {
            windowIndex = 0;
            positionMs = 0;
        }
        positionRealtimeMs = SystemClock.elapsedRealtime();
        timeline = new Timeline(tags);
        durationsMs = new long[windows.size()];
        Arrays.fill(durationsMs, C.TIME_UNSET);
        setPlaybackState(STATE_BUFFERING);
        for (EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
        }
        new Thread(() -> {
            long[] durations = new long[windows.size()];
            IOException error = null;
            try {
                for (int i = 0; i < durations.length; i++) {
                    durations[i] = windows.get(i).readDurationMs();
                }
            } catch (IOException e) {
                error = e;
            }
            IOException sourceError = error;
            handler.post(() -> onSourceRead(preparation, durations, sourceError));
        }, "ExoPlayer:Loader").start();
    }

    private void onSourceRead(int preparation, long[] durations, IOException error) {
        if (preparation != preparations) {
            return;
        }
        if (error != null) {
            ExoPlaybackException playbackException = ExoPlaybackException.createForSource(error);
            for (EventListener listener : listeners) {
                listener.onPlayerError(playbackException);
            }
            setPlaybackState(STATE_IDLE);
            return;
        }
        durationsMs = durations;
        for (EventListener listener : listeners) {
            listener.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
        }
        setPlaybackState(STATE_READY);
    }

    private void onWindowEnd() {
        holdPosition();
        if (windowIndex + 1 < durationsMs.length) {
            windowIndex++;
            positionMs = 0;
            scheduleWindowEnd();
            for (EventListener listener : listeners) {
                listener.onPositionDiscontinuity(DISCONTINUITY_REASON_PERIOD_TRANSITION);
            }
        } else {
            setPlaybackState(STATE_ENDED);
        }
    }

    /** Fixes the running position as positionMs, from now on. */
    private void holdPosition() {
        positionMs = getCurrentPosition();
        positionRealtimeMs = SystemClock.elapsedRealtime();
    }

    /** While playing an item of known length, its end is due on the looper when the clock reaches it. */
    private void scheduleWindowEnd() {
        handler.removeCallbacks(windowEnd);
        long durationMs = getDuration();
        if (isPlaying() && durationMs != C.TIME_UNSET) {
            handler.postDelayed(windowEnd, Math.max(0, durationMs - positionMs));
        }
    }

    private boolean isPlaying() {
        return playWhenReady && playbackState == STATE_READY;
    }

    private void setPlaybackState(int state) {
        if (state == playbackState) {
            return;
        }
        holdPosition();
        playbackState = state;
        scheduleWindowEnd();
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady == this.playWhenReady) {
            return;
        }
        holdPosition();
        this.playWhenReady = playWhenReady;
        scheduleWindowEnd();
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    /** A seek in ENDED makes the player READY again. */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
        positionRealtimeMs = SystemClock.elapsedRealtime();
        for (EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        if (playbackState == STATE_ENDED) {
            setPlaybackState(STATE_READY);
        } else {
            scheduleWindowEnd();
        }
        for (EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    @Override
    public void stop() {
        stop(false);
    }

    /** Goes IDLE keeping the source and position, or with reset forgetting both. */
    @Override
    public void stop(boolean reset) {
        preparations++;
        if (reset) {
            timeline = Timeline.EMPTY;
            durationsMs = new long[0];
            windowIndex = 0;
            positionMs = 0;
            positionRealtimeMs = SystemClock.elapsedRealtime();
            for (EventListener listener : listeners) {
                listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_RESET);
            }
        }
        setPlaybackState(STATE_IDLE);
    }

    @Override
    public void release() {
        preparations++;
        holdPosition();
        playbackState = STATE_IDLE;
        handler.removeCallbacks(windowEnd);
        listeners.clear();
    }

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getDuration() {
        return windowIndex < durationsMs.length ? durationsMs[windowIndex] : C.TIME_UNSET;
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs + (isPlaying() ? SystemClock.elapsedRealtime() - positionRealtimeMs : 0);
        long durationMs = getDuration();
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** No ads are played, so this is the current position. */
    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    /** Nothing is loaded ahead of the position. */
    @Override
    public long getTotalBufferedDuration() {
        return 0;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }
}
