/*
 * Fetches check-in locations and posts check-in stats through NetworkBoundResource, keeping the
 * last response of each in a field. loadCheckInFeeds serves the stored locations only when the
 * same latitude and longitude are asked for again without shouldFetch; any other call clears the
 * field and fetches. sendCheckInStats parses its body into a JsonObject and posts it on every
 * call, storing the reply only so loadFromDb can hand it to observers.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.LocationFeeds
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The locations slot is keyed by the coordinates it was fetched for. The stats slot only holds the
 * latest post's response; it is never served as a cache.
 */
@Singleton
class CheckInRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Public, so callers can read or reset it; setting it to null makes the next loadCheckInFeeds
     * fetch.
     */
    var resultsDbForCheckInFeeds: LocationFeeds? = null
    var checkInStatsResultDb: JsonObject? = null

    /**
     * Written only in saveCallResult, together with resultsDbForCheckInFeeds.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null

    fun loadCheckInFeeds (lat: Double, long: Double, shouldFetch: Boolean = false): LiveData<Resource<LocationFeeds>>
    {
        return object : NetworkBoundResource<LocationFeeds,LocationFeeds>(appExecutors)
        {
            override fun saveCallResult(item: LocationFeeds) {
                // Runs on the disk IO thread; the slot and its coordinates are set together so the
                // key always describes the stored feed.
                resultsDbForCheckInFeeds = item
                latitude = lat
                longitude = long
            }

            override fun shouldFetch(data: LocationFeeds?): Boolean {
                // Coordinates compare exactly: a stored 51.5 against a request of 51.50001 fetches
                // again. Clearing the slot here means that when fetchFromNetwork re-attaches the
                // LiveData from loadFromDb, it finds null, so observers get loading with no data
                // rather than the old locations.
                if (shouldFetch || resultsDbForCheckInFeeds == null || latitude != lat || longitude != long) {
                    resultsDbForCheckInFeeds = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<LocationFeeds> {
                if (resultsDbForCheckInFeeds == null){
                    return  AbsentLiveData.create()
                }else{
                    // Reads the field each time it becomes active rather than once, so it gives
                    // whatever the slot holds at that moment: null while a fetch runs or after one
                    // failed, the new feed once saveCallResult has run.
                    return object : LiveData<LocationFeeds>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForCheckInFeeds
                        }
                    }
                }
            }

            /**
             * The coordinates go to the backend unchanged and are stored with the response by
             * saveCallResult, so the next identical request matches the key.
             */
            override fun createCall(): LiveData<ApiResponse<LocationFeeds>> =
                appBackendService.getCheckInLocations(lat, long)

        }.asLiveData()
    }

    fun sendCheckInStats (body: String): LiveData<Resource<JsonObject>>
    {
        return object : NetworkBoundResource<JsonObject,JsonObject>(appExecutors)
        {
            override fun saveCallResult(item: JsonObject) {
                checkInStatsResultDb = item
            }

            /**
             * Always posts, and clears the previous response first.
             */
            override fun shouldFetch(data: JsonObject?): Boolean {
                // Clearing first means observers of this post never see the stats reply of an
                // earlier post while this one runs or if it fails.
                checkInStatsResultDb = null
                return true
            }

            override fun loadFromDb(): LiveData<JsonObject> {
                if (checkInStatsResultDb == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<JsonObject>(){
                        override fun onActive() {
                            super.onActive()
                            value  = checkInStatsResultDb
                        }
                    }
                }
            }

            /**
             * A body that isn't valid JSON, or is JSON but not an object, makes Gson throw here on
             * the main thread before any request is sent.
             */
            override fun createCall(): LiveData<ApiResponse<JsonObject>> {
                // body is the JSON text of an object, built by CheckInViewModel.
                val jsonObj = Gson().fromJson(body, JsonElement::class.java).asJsonObject
                return  appBackendService.postCheckInStats(jsonObj)
            }

        }.asLiveData()
    }
}
