package com.taltenor.vanilla.radioapp.utils

import android.app.Application
import android.content.ComponentName
import android.content.Context
import com.taltenor.vanilla.radioapp.player.MusicService
import com.taltenor.vanilla.radioapp.player.extensions.MediaSessionConnection
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel

/**
 * Builds the factories of the view models that talk to MusicService. All of them share the one
 * MediaSessionConnection to the service.
 */
object InjectorUtils {

    private fun provideMediaSessionConnection(context: Context): MediaSessionConnection {
        return MediaSessionConnection.getInstance(
            context,
            ComponentName(context, MusicService::class.java)
        )
    }

    fun provideMusicPlayerViewModel(context: Context): MusicPlayerViewModel.Factory {
        val applicationContext = context.applicationContext
        return MusicPlayerViewModel.Factory(
            provideMediaSessionConnection(applicationContext),
            applicationContext
        )
    }

    fun provideNowPlayingViewModel(context: Context): NowPlayingViewModel.Factory {
        val applicationContext = context.applicationContext
        return NowPlayingViewModel.Factory(
            applicationContext as Application,
            provideMediaSessionConnection(applicationContext)
        )
    }
}
