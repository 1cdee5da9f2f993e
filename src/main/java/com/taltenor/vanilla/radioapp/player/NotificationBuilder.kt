/*
 * Turns the media session's current state into a notification. Each call builds a fresh controller
 * from the session token, reads the metadata description and the playback state from it, and picks
 * one of two actions made once per builder. The channel is created lazily on the first build on
 * Android O and later, and the same channel id is passed to NotificationCompat.Builder on every
 * version. Both actions send media button intents through MediaButtonReceiver, so a tap reaches
 * the session the same way a headset button would.
 */
package com.taltenor.vanilla.radioapp.player

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import com.taltenor.vanilla.radioapp.R

/**
 * Must be the same id in createNotificationChannel and in NotificationCompat.Builder, since the
 * builder only names the channel and never creates it.
 */
private const val NOW_PLAYING_CHANNEL = "com.taltenor.vanilla.radioapp.media.NOW_PLAYING"

/**
 * Builds the now playing notification from what the session's controller holds: the current
 * item's title, subtitle and artwork, and a pause button while playing or buffering, a play
 * button otherwise.
 */
class NotificationBuilder(private val context: Context) {

    /**
     * Looked up once per builder and used only for the channel lookup and creation.
     */
    private val platformNotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Built once and reused for every notification, so the label, icon and pending intent can't
     * change between builds.
     */
    private val playAction = NotificationCompat.Action(
        R.drawable.ic_play_white,
        context.getString(R.string.label_play),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)
    )
    private val pauseAction = NotificationCompat.Action(
        R.drawable.ic_pause_white,
        context.getString(R.string.label_pause),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)
    )

    fun buildNotification(sessionToken: MediaSessionCompat.Token): Notification {
        // Checked on every build, so the channel is created only on the first one; below O there
        // are no channels and the id given to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            platformNotificationManager.getNotificationChannel(NOW_PLAYING_CHANNEL) == null
        ) {
            platformNotificationManager.createNotificationChannel(
                NotificationChannel(NOW_PLAYING_CHANNEL, "Now Playing", NotificationManager.IMPORTANCE_LOW)
            )
        }

        val controller = MediaControllerCompat(context, sessionToken)
        val description = controller.metadata.description
        val state = controller.playbackState.state
        // Buffering counts as playing, so the button shows pause while a stream is still loading.
        val isPlaying = state == PlaybackStateCompat.STATE_PLAYING ||
                state == PlaybackStateCompat.STATE_BUFFERING

        // Index 0 is the single action added below, so the compact view always shows the play or
        // pause button.
        val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
            .setMediaSession(sessionToken)
            .setShowActionsInCompactView(0)

        return NotificationCompat.Builder(context, NOW_PLAYING_CHANNEL)
            .addAction(if (isPlaying) pauseAction else playAction)
            .setContentIntent(controller.sessionActivity)
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
            .setLargeIcon(description.iconBitmap)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.mipmap.ic_notification)
            .setStyle(mediaStyle)
            .build()
    }
}
