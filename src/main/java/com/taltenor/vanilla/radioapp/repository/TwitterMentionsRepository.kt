/*
 * Runs a Twitter mention search through NetworkBoundResource, passing the search text straight to
 * AppBackendService.getTwitterMentions. saveCallResult puts the returned list in resultsDb, and
 * loadFromDb wraps that slot in a LiveData that reads it on each activation. No search key is
 * stored, so the slot reflects only the most recently saved response, whichever search produced
 * it.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.TwitterMentions
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The slot holds only the latest search's result and is never served as a cache.
 */
@Singleton
class TwitterMentionsRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    var resultsDb: List<TwitterMentions>? = null

    fun loadTwitterMentions (search: String): LiveData<Resource<List<TwitterMentions>>>
    {
        return object : NetworkBoundResource<List<TwitterMentions>,List<TwitterMentions>>(appExecutors)
        {
            override fun saveCallResult(item: List<TwitterMentions>) {
                resultsDb = item
            }

            /**
             * Every search goes to the backend; the previous result is cleared first.
             */
            override fun shouldFetch(data: List<TwitterMentions>?): Boolean {
                resultsDb = null
                return true
            }

            override fun loadFromDb(): LiveData<List<TwitterMentions>> {
                // Empty slot yields AbsentLiveData. A filled slot carries no search term, so a
                // list saved for one term looks the same here as one saved for another.
                if (resultsDb == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<TwitterMentions>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDb
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<TwitterMentions>>> =
                appBackendService.getTwitterMentions(search)

        }.asLiveData()
    }
}
