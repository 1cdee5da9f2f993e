package com.taltenor.vanilla.radioapp.player

import com.google.android.exoplayer2.ExoPlayer
import com.taltenor.vanilla.radioapp.player.library.MusicSource
import java.util.UUID

/**
 * The process-wide player state shared by MusicService, its preparer and the screens: the player,
 * the current music source, the feed responses already loaded (keyed "__RADIO__", "__PODCASTS__"
 * or a podcast id), the station id and the play session used for stats. It is reached both as
 * LocalExoPlayer.instance and as LocalExoPlayer.getInstance(), and the player both as exoPlayer
 * and as getExoPlayer(); the fields are plain so the two forms don't clash.
 */
class LocalExoPlayer private constructor() {

    @JvmField
    var exoPlayer: ExoPlayer? = null
    var mediaSource: MusicSource? = null
    val audioRecords: MutableMap<String, String> = mutableMapOf()
    var stationId: String? = null
    var playSessionId: UUID? = null
    var playSessionIdForMediaID: String? = null

    fun getExoPlayer(): ExoPlayer? = exoPlayer

    companion object {
        @JvmField
        val instance = LocalExoPlayer()

        fun getInstance(): LocalExoPlayer = instance
    }
}
