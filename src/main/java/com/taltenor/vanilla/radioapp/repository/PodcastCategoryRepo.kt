/*
 * Loads the podcast category list from the backend and keeps the last response in memory for later
 * calls. Each call builds a NetworkBoundResource with four callbacks: shouldFetch chooses between
 * the stored list and a new request, createCall calls getPodcastCategory, saveCallResult stores
 * the reply, and loadFromDb wraps the stored list in LiveData. Passing shouldFetch = true, or
 * having no stored list, forces a new request.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.PodcastCategory
import com.taltenor.vanilla.radioapp.vo.Resource
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The category list takes no arguments, so the slot has no key.
 */
@Singleton
class PodcastCategoryRepo @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Set to null in shouldFetch before every request, and set back to a list only in
     * saveCallResult.
     */
    var resultsDbForPodcastCategory: ArrayList<PodcastCategory>? = null

    fun loadPodcastCategory (shouldFetch: Boolean = false): LiveData<Resource<ArrayList<PodcastCategory>>>
    {
        return object : NetworkBoundResource<ArrayList<PodcastCategory>,ArrayList<PodcastCategory>>(appExecutors)
        {
            override fun saveCallResult(item: ArrayList<PodcastCategory>) {
                resultsDbForPodcastCategory = item
            }

            override fun shouldFetch(data: ArrayList<PodcastCategory>?): Boolean {
                // Example: with a stored list and the default shouldFetch = false, the stored list
                // is reused; with true it is dropped and fetched again.
                if (shouldFetch || resultsDbForPodcastCategory == null) {
                    resultsDbForPodcastCategory = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<ArrayList<PodcastCategory>> {
                if (resultsDbForPodcastCategory == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<ArrayList<PodcastCategory>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForPodcastCategory
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<ArrayList<PodcastCategory>>> =
                appBackendService.getPodcastCategory()

        }.asLiveData()
    }
}
