/*
 * Keeps the latest school-closing status in a single in-memory slot and serves it through
 * NetworkBoundResource. With the default flag, an empty slot leads to a request to
 * AppBackendService, whose result saveCallResult stores; a filled slot is reused. Passing
 * shouldFetch = true clears the slot and asks again.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.SchoolClosing
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The closing status takes no arguments, so the slot has no key.
 */
@Singleton
class SchoolClosingRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    var resultsDbForSchoolClosing: SchoolClosing? = null

    fun loadSchoolClosing (shouldFetch: Boolean = false): LiveData<Resource<SchoolClosing>>
    {
        return object : NetworkBoundResource<SchoolClosing,SchoolClosing>(appExecutors)
        {
            override fun saveCallResult(item: SchoolClosing) {
                resultsDbForSchoolClosing = item
            }

            override fun shouldFetch(data: SchoolClosing?): Boolean {
                // Only the caller's flag and an empty slot trigger a fetch; with a stored status
                // and the default false, nothing is requested.
                if (shouldFetch || resultsDbForSchoolClosing == null) {
                    resultsDbForSchoolClosing = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<SchoolClosing> {
                if (resultsDbForSchoolClosing == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<SchoolClosing>(){
                        override fun onActive() {
                            super.onActive()
                            // Reads the field at each activation rather than at creation. An
                            // observer that becomes active again gets whatever the slot holds
                            // then, which may be null after a refetch cleared it.
                            value  = resultsDbForSchoolClosing
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<SchoolClosing>> =
                appBackendService.getSchoolClosing()

        }.asLiveData()
    }
}
