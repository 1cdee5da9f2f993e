/*
 * Exposes a show schedule feed, an on-air-now feed and the app settings as LiveData for one
 * schedule key. load posts the same key into two request holders, and each holder feeds its own
 * switchMap, so both feeds switch to the new key together. Each request's ifExists returns an
 * empty LiveData when the key is null, so the repository is never called with null. retry re-posts
 * the held requests to rerun both lookups.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.ShowsRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource

import javax.inject.Inject

class ShowsViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    showsRepository: ShowsRepository
) :
    ViewModel() {

    private val showScheduleParam = MutableLiveData<ShowScheduleRequest>()
    private val onAirNowParam = MutableLiveData<OnAirNowRequest>()
    /**
     * Renames the generated getter on the JVM so it does not clash with the explicit
     * getAppSettings function, which would otherwise have the same signature.
     */
    @get:JvmName("appSettingsLiveData")
    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()
    /**
     * The !! in the lambda cannot fail, because ifExists calls it only after checking that
     * showSchedule is not null.
     */
    val showScheduleDetails = Transformations.switchMap(showScheduleParam) { input ->
        input.ifExists { showSchedule, count, shouldFetch ->
            showsRepository.loadShowScheduleFeed(
                showSchedule!!, count, shouldFetch
            )
        }
    }
    val onAirNowDetails = Transformations.switchMap(onAirNowParam) { input ->
        input.ifExists { showSchedule, count, shouldFetch ->
            showsRepository.loadOnAirNowFeed(showSchedule!!, count, shouldFetch)
        }
    }

    // Callers also read the settings in accessor form.
    fun getAppSettings() = appSettings

    fun retry() {
        showScheduleParam.value?.let { showScheduleParam.value = it }
        onAirNowParam.value?.let { onAirNowParam.value = it }
    }

    fun load(showSchedule: String?, shouldFetch: Boolean = false) {
        setShowScheduleRequest(showSchedule, shouldFetch)
        setOnAirNowRequest(showSchedule, shouldFetch)
    }

    private fun setShowScheduleRequest(showSchedule: String?, shouldFetch: Boolean = false) {
        val update = ShowScheduleRequest(showSchedule, 0, shouldFetch)
        // Skips an equal request unless shouldFetch is true; both request types fix count at 0, so
        // equality depends only on the key and the flag.
        if (showScheduleParam.value == update && !shouldFetch) {
            return
        }
        showScheduleParam.value = update
    }

    private fun setOnAirNowRequest(showSchedule: String?, shouldFetch: Boolean = false) {
        val update = OnAirNowRequest(showSchedule, 0, shouldFetch)
        if (onAirNowParam.value == update && !shouldFetch) {
            return
        }
        onAirNowParam.value = update
    }

    data class ShowScheduleRequest(
        val showSchedule: String?,
        val count: Int,
        val shouldFetch: Boolean = false
    ) {
        fun <T> ifExists(f: (String?, Int, Boolean) -> LiveData<T>): LiveData<T> {
            // A null key yields a MutableLiveData that is never given a value, so observers
            // receive nothing instead of a repository result.
            if (showSchedule == null) return MutableLiveData<T>()
            return f(showSchedule, count, shouldFetch)
        }
    }

    data class OnAirNowRequest(
        val showSchedule: String?,
        val count: Int,
        val shouldFetch: Boolean = false
    ) {
        fun <T> ifExists(f: (String?, Int, Boolean) -> LiveData<T>): LiveData<T> {
            if (showSchedule == null) return MutableLiveData<T>()
            return f(showSchedule, count, shouldFetch)
        }
    }
}
