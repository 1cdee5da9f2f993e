/*
 * Exposes check-in data as LiveData driven by two request triggers. load and retry feed
 * checkInParam, which checkInItems maps to the repository feed for those coordinates.
 * sendCheckInStats feeds checkInStatsParam, which checkInStats maps to a repository send.
 * appSettings is loaded once, when the view model is built.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.CheckInRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.LocationFeeds
import com.taltenor.vanilla.radioapp.vo.Resource

import javax.inject.Inject

import org.json.JSONObject

/**
 * View model specific for [CheckInRepository]
 */
class CheckInViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    checkInRepository: CheckInRepository
) : ViewModel() {
    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()
    private val checkInParam = MutableLiveData<LocationsRequest>()

    data class LocationsRequest(
        val lat: Double, val long: Double, val shouldFetch: Boolean =
            false
    ) {
        fun <T> ifExists(f: (Double, Double, Boolean) -> LiveData<T>): LiveData<T> {
            return f(lat, long, shouldFetch)
        }
    }

    val checkInItems: LiveData<Resource<LocationFeeds>> = Transformations.switchMap(checkInParam) { locationReq ->
        locationReq.ifExists { lat, long, shouldFetch ->
            checkInRepository.loadCheckInFeeds(lat, long, shouldFetch)
        }
    }

    private val checkInStatsParam = MutableLiveData<CheckInStatsRequest>()

    data class CheckInStatsRequest(val body: String) {
        fun <T> ifExists(f: (String) -> LiveData<T>): LiveData<T> {
            return f(body)
        }
    }

    /**
     * postValue lets this be called off the main thread; the JSON becomes text before it reaches
     * the repository.
     */
    fun sendCheckInStats(body: JSONObject) {
        val stringBody = body.toString()
        val newCheckInStats = CheckInStatsRequest(stringBody)
        checkInStatsParam.postValue(newCheckInStats)
    }

    val checkInStats: LiveData<Resource<JsonObject>> = Transformations.switchMap(checkInStatsParam) {
        it.ifExists { body ->
            checkInRepository.sendCheckInStats(body)
        }
    }

    /**
     * A fetch always posts. Otherwise equality compares all three fields, so after load(1.0, 2.0)
     * the stored (1.0, 2.0, true) differs from LocationsRequest(1.0, 2.0) and load(1.0, 2.0,
     * false) still posts; repeating that call then does nothing.
     */
    fun load(lat: Double, long: Double, shouldFetch: Boolean = true) {
        if (shouldFetch) {
            val newLoc = LocationsRequest(lat, long, true)
            checkInParam.postValue(newLoc)
            return
        }
        if (checkInParam.value != LocationsRequest(lat, long)) {
            val newLoc = LocationsRequest(lat, long)
            checkInParam.postValue(newLoc)
            return
        }
    }

    /**
     * Reassigns the last request so the switchMap calls the repository again; before any load it
     * does nothing, and setValue needs the main thread.
     */
    fun retry() {
        val lastLoc = checkInParam.value
        if (lastLoc != null) {
            checkInParam.value = lastLoc
        }
    }
}
