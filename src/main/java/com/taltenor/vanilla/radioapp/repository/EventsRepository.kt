/*
 * Loads the events list for one category through NetworkBoundResource and keeps the last response
 * in memory. A call reuses it only when the category id matches the stored one and shouldFetch is
 * false; otherwise the slot is cleared and the backend is called, and a successful response
 * replaces the slot together with its category id.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.ITMEvents
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the latest events response and the category id it was fetched for.
 */
@Singleton
class EventsRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Public, so callers can reset it; a null slot makes the next loadEvents fetch whatever the
     * category.
     */
    var resultsDbForEvents: ITMEvents? = null

    /**
     * Written only in saveCallResult, together with resultsDbForEvents.
     */
    private var eventsCategoryId: String? = null

    fun loadEvents (categoryId: String, shouldFetch: Boolean = false): LiveData<Resource<ITMEvents>>
    {
        return object : NetworkBoundResource<ITMEvents,ITMEvents>(appExecutors)
        {
            override fun saveCallResult(item: ITMEvents) {
                resultsDbForEvents = item
                eventsCategoryId = categoryId
            }

            override fun shouldFetch(data: ITMEvents?): Boolean {
                // Example: with a list stored for category A, loadEvents of B clears the slot and
                // fetches, and loadEvents of A again with no flag also fetches, since the key now
                // says B once B's reply is saved.
                if (shouldFetch || resultsDbForEvents == null || eventsCategoryId != categoryId) {
                    resultsDbForEvents = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<ITMEvents> {
                if (resultsDbForEvents == null){
                    return  AbsentLiveData.create()
                }else{
                    // The field is read when this LiveData becomes active, so while a fetch runs
                    // it yields null, shouldFetch having already cleared the slot.
                    return object : LiveData<ITMEvents>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForEvents
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<ITMEvents>> =
                appBackendService.getITMEvents(categoryId)

        }.asLiveData()
    }
}
