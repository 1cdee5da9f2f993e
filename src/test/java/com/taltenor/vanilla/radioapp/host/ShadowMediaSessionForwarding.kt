/*
 * A test-host shadow for Robolectric 4.18, not app code. On a device the system's
 * media session service links a MediaController to its MediaSession: transport controls reach the
 * session's callback, and the controller reads and is told the metadata, playback state and queue
 * the session sets. Under Robolectric the session token's binder answers nothing and
 * ShadowMediaController keeps its own values, so nothing crosses. Here the session's token carries
 * an in-process binder that does the service's part, and the real MediaController runs on it.
 * Registered for every test and the start in src/test/resources/robolectric.properties.
 */
package com.taltenor.vanilla.radioapp.host

import android.content.pm.ParceledListSlice
import android.media.MediaMetadata
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaSession
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

@Implements(MediaSession::class)
class ShadowMediaSessionForwarding : ShadowMediaSession() {
    @RealObject
    private lateinit var realSession: MediaSession

    private var token: MediaSession.Token? = null
    private var metadata: MediaMetadata? = null
    private var playbackState: PlaybackState? = null
    private var queue: List<MediaSession.QueueItem>? = null
    private val controllers = mutableListOf<ISessionControllerCallback>()

    @Implementation
    protected fun getSessionToken(): MediaSession.Token =
        token ?: MediaSession.Token(Process.myUid(), controllerBinder()).also { token = it }

    @Implementation
    protected fun setMetadata(metadata: MediaMetadata?) {
        this.metadata = metadata
        controllers.forEach { it.onMetadataChanged(metadata) }
    }

    @Implementation
    protected fun setPlaybackState(state: PlaybackState?) {
        playbackState = state
        controllers.forEach { it.onPlaybackStateChanged(state) }
    }

    @Implementation
    protected fun setQueue(queue: List<MediaSession.QueueItem>?) {
        this.queue = queue
        controllers.forEach { it.onQueueChanged(queue?.let { q -> ParceledListSlice(q) }) }
    }

    /**
     * The controller side: getters answer what the session set, callbacks are kept, and every
     * command goes to the session's callback binder as the service would send it (play() as
     * onPlay(package, pid, uid), playFromMediaId(package, id, extras) as onPlayFromMediaId(...)).
     */
    private fun controllerBinder(): ISessionController {
        val sessionCallback = ReflectionHelpers.getField<ISessionCallback>(realSession, "mCbStub")
        val binder = Binder()
        val controller = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(ISessionController::class.java)
        ) { proxy, method, args ->
            when (method.name) {
                "asBinder" -> binder
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "getMetadata" -> metadata
                "getPlaybackState" -> playbackState
                "getQueue" -> queue?.let { ParceledListSlice(it) }
                "getPackageName" -> RuntimeEnvironment.getApplication().packageName
                "registerCallback" -> controllers.add(args[1] as ISessionControllerCallback)
                "unregisterCallback" -> controllers.remove(args[0])
                else -> {
                    val name = when (method.name) {
                        "skipToQueueItem" -> "onSkipToTrack"
                        "sendCustomAction" -> "onCustomAction"
                        "sendCommand" -> "onCommand"
                        else -> "on" + method.name.replaceFirstChar { it.uppercase() }
                    }
                    val count = (args?.size ?: 0) + 2
                    ISessionCallback::class.java.methods.firstOrNull { it.name == name && it.parameterCount == count }
                        ?.invoke(sessionCallback, args!![0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
                    when (method.returnType) {
                        java.lang.Boolean.TYPE -> false
                        java.lang.Integer.TYPE -> 0
                        java.lang.Long.TYPE -> 0L
                        else -> null
                    }
                }
            }
        } as ISessionController
        binder.attachInterface(controller, ISessionController::class.java.name)
        return controller
    }
}

/** Takes the place of ShadowMediaController, so the real MediaController talks to its token's binder. */
@Implements(MediaController::class)
class ShadowMediaControllerForwarding
