// Stand-in for com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector (ExoPlayer 2.9): connects a MediaSessionCompat to a Player and a PlaybackPreparer.
package com.google.android.exoplayer2.ext.mediasession;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/**
 * Transport controls of the session (play, pause, stop, seek, skip, prepare/play from a media id
 * or a search) go to the player, the preparer and the queue navigator. Every player
 * event publishes the player's state on the session as a PlaybackStateCompat (with position,
 * speed, actions and active queue item) and the current window's description as its metadata.
 */
public final class MediaSessionConnector {

    /** Receives the custom commands it names. */
    public interface CommandReceiver {
        String[] getCommands();

        void onCommand(Player player, String command, Bundle extras, ResultReceiver cb);
    }

    /** Prepares the player for the session's prepare and play requests. */
    public interface PlaybackPreparer extends CommandReceiver {
        /** The ACTION_PREPARE* and ACTION_PLAY_FROM* actions it handles, OR-ed. */
        long getSupportedPrepareActions();

        void onPrepare();

        void onPrepareFromMediaId(String mediaId, Bundle extras);

        void onPrepareFromSearch(String query, Bundle extras);

        void onPrepareFromUri(Uri uri, Bundle extras);
    }

    /** Keeps the session's queue and handles the skip actions. */
    public interface QueueNavigator {
        long getSupportedQueueNavigatorActions(Player player);

        void onTimelineChanged(Player player);

        long getActiveQueueItemId(Player player);

        void onSkipToPrevious(Player player);

        void onSkipToQueueItem(Player player, long id);

        void onSkipToNext(Player player);
    }

    private static final long BASE_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_SEEK_TO;

    public final MediaSessionCompat mediaSession;
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private QueueNavigator queueNavigator;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** Connects the session to player, with playbackPreparer for prepare requests. */
    public void setPlayer(Player player, PlaybackPreparer playbackPreparer) {
        this.player = player;
        this.playbackPreparer = playbackPreparer;
        mediaSession.setCallback(new SessionCallback());
        player.addListener(new PlayerEventListener());
        if (queueNavigator != null) {
            queueNavigator.onTimelineChanged(player);
        }
        publishState();
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
        if (player != null) {
            queueNavigator.onTimelineChanged(player);
            publishState();
        }
    }

    private void publishState() {
        long actions = BASE_ACTIONS;
        if (playbackPreparer != null) {
            actions |= playbackPreparer.getSupportedPrepareActions();
        }
        long activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;
        if (queueNavigator != null) {
            actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
            activeQueueItemId = queueNavigator.getActiveQueueItemId(player);
        }
        int state = sessionState(player.getPlaybackState(), player.getPlayWhenReady());
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(actions)
                .setActiveQueueItemId(activeQueueItemId)
                .setState(state, player.getCurrentPosition(), state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f,
                        SystemClock.elapsedRealtime())
                .build());
        mediaSession.setMetadata(metadata());
    }

    private static int sessionState(int playbackState, boolean playWhenReady) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                return PlaybackStateCompat.STATE_BUFFERING;
            case Player.STATE_READY:
                return playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    /**
     * The description of the current window (from a TimelineQueueNavigator), its extras as
     * metadata entries, and the player's duration once known.
     */
    private MediaMetadataCompat metadata() {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
        if (queueNavigator instanceof TimelineQueueNavigator && !player.getCurrentTimeline().isEmpty()) {
            MediaDescriptionCompat description = ((TimelineQueueNavigator) queueNavigator)
                    .getMediaDescription(player, player.getCurrentWindowIndex());
            Bundle extras = description.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        builder.putString(key, (String) value);
                    } else if (value instanceof CharSequence) {
                        builder.putText(key, (CharSequence) value);
                    } else if (value instanceof Long || value instanceof Integer) {
                        builder.putLong(key, ((Number) value).longValue());
                    } else if (value instanceof Bitmap) {
                        builder.putBitmap(key, (Bitmap) value);
                    }
                }
            }
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId());
            putText(builder, MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, description.getTitle());
            putText(builder, MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description.getSubtitle());
            putText(builder, MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description.getDescription());
            if (description.getIconBitmap() != null) {
                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, description.getIconBitmap());
            }
            if (description.getIconUri() != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, description.getIconUri().toString());
            }
            if (description.getMediaUri() != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, description.getMediaUri().toString());
            }
        }
        if (player.getDuration() != C.TIME_UNSET) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration());
        }
        return builder.build();
    }

    private static void putText(MediaMetadataCompat.Builder builder, String key, CharSequence value) {
        if (value != null) {
            builder.putText(key, value);
        }
    }

    /**
     * Only timeline, state and discontinuity events republish here; ExoPlayer's connector also
     * republishes on repeat mode, shuffle and playback parameter changes.
     */
    private final class PlayerEventListener implements Player.EventListener {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
            publishState();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            publishState();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            publishState();
        }
    }

    /**
     * There are no onPrepareFromUri, onPlayFromUri, onCommand, repeat mode or shuffle overrides
     * here, so those session requests fall to MediaSessionCompat.Callback's empty defaults,
     * whereas ExoPlayer's connector passes them on to the preparer, its command receivers or the
     * player.
     */
    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                if (playbackPreparer != null) {
                    playbackPreparer.onPrepare();
                }
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(player.getCurrentWindowIndex(), 0);
            }
            player.setPlayWhenReady(true);
        }

        @Override
        public void onPause() {
            player.setPlayWhenReady(false);
        }

        @Override
        public void onStop() {
            player.stop();
        }

        @Override
        public void onSeekTo(long positionMs) {
            player.seekTo(player.getCurrentWindowIndex(), positionMs);
        }

        @Override
        public void onSkipToNext() {
            if (queueNavigator != null) {
                queueNavigator.onSkipToNext(player);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (queueNavigator != null) {
                queueNavigator.onSkipToPrevious(player);
            }
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (queueNavigator != null) {
                queueNavigator.onSkipToQueueItem(player, id);
            }
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            if (startPreparing(PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID, false)) {
                playbackPreparer.onPrepareFromMediaId(mediaId, extras);
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            if (startPreparing(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID, true)) {
                playbackPreparer.onPrepareFromMediaId(mediaId, extras);
            }
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            if (startPreparing(PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH, false)) {
                playbackPreparer.onPrepareFromSearch(query, extras);
            }
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            if (startPreparing(PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH, true)) {
                playbackPreparer.onPrepareFromSearch(query, extras);
            }
        }

        /**
         * If the preparer supports action, the player stops and is set to play (or not) once the
         * preparer has prepared it.
         */
        private boolean startPreparing(long action, boolean play) {
            if (playbackPreparer == null || (playbackPreparer.getSupportedPrepareActions() & action) == 0) {
                return false;
            }
            player.stop();
            player.setPlayWhenReady(play);
            return true;
        }
    }
}
