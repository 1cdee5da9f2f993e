/*
 * Sends a notification-opened stats body to the backend and exposes the outcome as LiveData of
 * Resource. createCall parses the JSON text into a JsonObject and posts it through
 * AppBackendService, saveCallResult keeps the reply in resultsDb, and loadFromDb serves that field
 * back as LiveData. Because shouldFetch returns true and wipes resultsDb, each call posts again.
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
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Posts notification-opened stats. The slot holds only the latest response and is never served as a
 * cache.
 */
@Singleton
class NotificationStatsRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Shared by every sendNotificationStats call on this instance, so a second call clears the
     * first call's reply in shouldFetch.
     */
    var resultsDb: JsonObject? = null

    fun sendNotificationStats (body: String): LiveData<Resource<JsonObject>>
    {
        return object : NetworkBoundResource<JsonObject,JsonObject>(appExecutors)
        {
            override fun saveCallResult(item: JsonObject) {
                resultsDb = item
            }

            /**
             * Always posts, and clears the previous response first.
             */
            override fun shouldFetch(data: JsonObject?): Boolean {
                resultsDb = null
                return true
            }

            override fun loadFromDb(): LiveData<JsonObject> {
                if (resultsDb == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<JsonObject>(){
                        override fun onActive() {
                            super.onActive()
                            // Reads the field when the LiveData goes from no active observers to
                            // one, so it emits whatever resultsDb holds at that moment, not what
                            // it held when loadFromDb ran.
                            value  = resultsDb
                        }
                    }
                }
            }

            /**
             * If body does not parse as a JSON object, Gson throws while building jsonObj and
             * postNotificationStats is never reached.
             */
            override fun createCall(): LiveData<ApiResponse<JsonObject>> {
                // body is the JSON text of an object, built by MainActivityViewModel.
                val jsonObj = Gson().fromJson(body, JsonElement::class.java).asJsonObject
                return  appBackendService.postNotificationStats(jsonObj)
            }

        }.asLiveData()
    }
}
