// Stand-in for com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator (ExoPlayer 2.9): the session's queue is the player's timeline, one item per window.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {

    private final MediaSessionCompat mediaSession;

    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** The description of the window at windowIndex of the player's current timeline. */
    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    /** Skipping to the queue item of the window; to the previous window (or the start of this one), and to the next if there is one. */
    @Override
    public long getSupportedQueueNavigatorActions(Player player) {
        int windowCount = player.getCurrentTimeline().getWindowCount();
        long actions = 0;
        if (windowCount > 1) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;
        }
        if (windowCount > 0) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
        if (player.getCurrentWindowIndex() + 1 < windowCount) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
        return actions;
    }

    /** Publishes the timeline's windows as the session's queue, the window index as queue id. */
    @Override
    public void onTimelineChanged(Player player) {
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        for (int i = 0; i < player.getCurrentTimeline().getWindowCount(); i++) {
            queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, i), i));
        }
        mediaSession.setQueue(queue);
    }

    @Override
    public long getActiveQueueItemId(Player player) {
        return player.getCurrentWindowIndex();
    }

    /** Within the first 3 seconds of a window goes to the previous one, else to this window's start. */
    @Override
    public void onSkipToPrevious(Player player) {
        int windowIndex = player.getCurrentWindowIndex();
        if (windowIndex > 0 && player.getCurrentPosition() <= 3000) {
            windowIndex--;
        }
        player.seekTo(windowIndex, 0);
    }

    @Override
    public void onSkipToQueueItem(Player player, long id) {
        player.seekTo((int) id, 0);
    }

    @Override
    public void onSkipToNext(Player player) {
        if (player.getCurrentWindowIndex() + 1 < player.getCurrentTimeline().getWindowCount()) {
            player.seekTo(player.getCurrentWindowIndex() + 1, 0);
        }
    }
}
