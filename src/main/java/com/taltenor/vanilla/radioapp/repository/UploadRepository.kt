/*
 * Fetches the default UGC list for an email address through NetworkBoundResource. createCall asks
 * AppBackendService.getDefaulUGCtList with the given email, and saveCallResult stores the reply in
 * resultsDb. shouldFetch always answers true, so the stored list is not reused for a later call.
 * loadFromDb only wraps the slot in a LiveData that is read on each activation.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.DefaultUGCList
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The slot holds only the latest list and is never served as a cache.
 */
@Singleton
class UploadRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    var resultsDb: DefaultUGCList? = null

    fun loadDefaultUGCList (email: String): LiveData<Resource<DefaultUGCList>>
    {
        return object : NetworkBoundResource<DefaultUGCList,DefaultUGCList>(appExecutors)
        {
            override fun saveCallResult(item: DefaultUGCList) {
                resultsDb = item
            }

            /**
             * Every request goes to the backend; the previous list is cleared first.
             */
            override fun shouldFetch(data: DefaultUGCList?): Boolean {
                resultsDb = null
                return true
            }

            override fun loadFromDb(): LiveData<DefaultUGCList> {
                // No email is stored with the list, so a non-null slot may hold the reply for a
                // different email than the current call's.
                if (resultsDb == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<DefaultUGCList>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDb
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<DefaultUGCList>> =
                appBackendService.getDefaulUGCtList(email)

        }.asLiveData()
    }
}
