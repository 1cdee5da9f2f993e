/*
 * Pauses playback when a broadcast arrives while the music stream volume is zero.
 */
package com.taltenor.vanilla.radioapp.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager

import com.taltenor.vanilla.radioapp.utils.VolumnChangedCallback

class VolumeKeyReceiver(listener: VolumnChangedCallback?) : BroadcastReceiver() {

    private val listener : VolumnChangedCallback? = listener

    override fun onReceive(context: Context?, intent: Intent?) {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume is read again on each broadcast rather than taken from the intent.
        val volumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        // Only a volume of exactly 0 triggers the pause, and raising the volume again resumes
        // nothing.
        if (volumn == 0) {
            listener?.pausePlayerOnMute()
        }

    }

}
