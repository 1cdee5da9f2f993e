package com.taltenor.vanilla.radioapp

import android.os.Looper
import androidx.lifecycle.LiveData
import backend.BackendStandIn
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.LiveDataCallAdapterFactory
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.Status
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Starts the backend stand-in, points the app's base URLs at it and waits for LiveData results. */
object TestBackend {
    val standIn: BackendStandIn by lazy {
        BackendStandIn.start(0).also {
            System.setProperty("radioapp.backendUrl", it.baseUrl())
            System.setProperty("radioapp.nowPlayingUrl", it.baseUrl())
        }
    }

    private val configs = mutableMapOf<String, BackendStandIn>()

    /**
     * Runs [block] on a backend stand-in serving the second station config [config], selected by the backend URL
     * settings. Like [standIn], it keeps running: background work of the app may still be reading from it.
     */
    fun onConfig(config: String, block: () -> Unit) {
        val usual = standIn.baseUrl()
        val second = configs.getOrPut(config) { BackendStandIn.start(0, config) }
        val settings = listOf("radioapp.backendUrl", "radioapp.nowPlayingUrl")
        settings.forEach { System.setProperty(it, second.baseUrl()) }
        try {
            block()
        } finally {
            settings.forEach { System.setProperty(it, usual) }
        }
    }

    /** The app's Retrofit service, built as di.AppModule builds it. */
    fun service(): AppBackendService = Retrofit.Builder()
        .baseUrl(standIn.baseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
        .create(AppBackendService::class.java)

    /** Observes until the resource leaves LOADING, running the main looper meanwhile. */
    fun <T> await(liveData: LiveData<Resource<T>>, timeoutMs: Long = 10_000): Resource<T> {
        var last: Resource<T>? = null
        liveData.observeForever { last = it }
        val end = System.currentTimeMillis() + timeoutMs
        while (last?.status.let { it == null || it == Status.LOADING } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return last ?: throw AssertionError("no value from $liveData")
    }
}
