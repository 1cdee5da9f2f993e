package com.taltenor.vanilla.radioapp.player

import android.content.ComponentName
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.TestBackend
import com.taltenor.vanilla.radioapp.host.AppHost
import com.taltenor.vanilla.radioapp.player.extensions.MediaSessionConnection
import com.taltenor.vanilla.radioapp.player.library.JsonSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.provider.Settings

/**
 * A MediaSessionConnection bound to MusicService plays a station of the backend stand-in's config
 * (its stream is the stand-in's WAV) and pauses it again.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun runUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return condition()
    }

    @Test
    fun playsAndPausesAStationOfTheConfig() {
        AppHost.newProcess()
        // The radio feed is loaded as MusicPlayerViewModel.browseToItem loads it, from the
        // stand-in; MusicService then finds the "__RADIO__" records held and keeps this source.
        // A phone always has a device id; Robolectric leaves it unset.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a9d3c2e1f0b4a67")
        val feedUrl = TestBackend.standIn.baseUrl() + context.getString(R.string.app_feed_url)
        val source = JsonSource(context, feedUrl, null, true)
        runBlocking { source.load() }
        LocalExoPlayer.getInstance().mediaSource = source
        val station = source.first()

        val connection = MediaSessionConnection.getInstance(context, ComponentName(context, MusicService::class.java))
        assertTrue(runUntil { connection.isConnected.value == true })

        connection.transportControls!!.playFromMediaId(station.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), null)
        assertTrue(runUntil { connection.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING })
        assertEquals("Radio Station Example", connection.nowPlaying.value!!.getString(MediaMetadataCompat.METADATA_KEY_TITLE))

        connection.transportControls!!.pause()
        assertTrue(runUntil { connection.playbackState.value?.state == PlaybackStateCompat.STATE_PAUSED })
    }
}
