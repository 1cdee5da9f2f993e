package com.taltenor.vanilla.radioapp.utils

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taltenor.vanilla.radioapp.player.MusicService
import com.taltenor.vanilla.radioapp.player.extensions.MediaSessionConnection
import com.taltenor.vanilla.radioapp.viewmodel.MusicPlayerViewModel
import com.taltenor.vanilla.radioapp.viewmodel.NowPlayingViewModel

/**
 * Builds the factories of the view models that talk to MusicService. The NowPlayingViewModels
 * share the one MediaSessionConnection to the service.
 */
object InjectorUtils {

    private fun provideMediaSessionConnection(context: Context): MediaSessionConnection {
        return MediaSessionConnection.getInstance(
            context,
            ComponentName(context, MusicService::class.java)
        )
    }

    /**
     * A MusicPlayerViewModel disconnects its connection when it is cleared, so each one gets a
     * connection of its own, made with the view model; the shared one stays connected.
     */
    fun provideMusicPlayerViewModel(context: Context): ViewModelProvider.Factory {
        val applicationContext = context.applicationContext
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MusicPlayerViewModel.Factory(
                MediaSessionConnection(applicationContext, ComponentName(applicationContext, MusicService::class.java)),
                applicationContext
            ).create(modelClass)
        }
    }

    fun provideNowPlayingViewModel(context: Context): NowPlayingViewModel.Factory {
        val applicationContext = context.applicationContext
        return NowPlayingViewModel.Factory(
            applicationContext as Application,
            provideMediaSessionConnection(applicationContext)
        )
    }
}
