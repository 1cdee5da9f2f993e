/*
 * Serves the recently played list for a given url through a NetworkBoundResource, keeping the last
 * fetched list and the url it came from in this singleton's memory. shouldFetch compares a force
 * flag and the requested url against that stored pair, saveCallResult records both, and loadFromDb
 * wraps the kept list in a LiveData that emits it once observed.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.NowPlayingInfoBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecentlyPlayedRepository @Inject constructor(
    private val appExecutors: AppExecutors,
    private val nowPlayingInfoBackendService: NowPlayingInfoBackendService
)  {
    /**
     * Shared by every call; holds only the latest list, from whichever url was saved last.
     */
    var resultDB: List<RecentlyPlayedFeed>? = null
    private var urlString: String? = null


    fun loadRecentlyPlayedFeed (url: String, shouldFetch: Boolean = false): LiveData<Resource<List<RecentlyPlayedFeed>>>
    {
        return object : NetworkBoundResource<List<RecentlyPlayedFeed>, List<RecentlyPlayedFeed>>(appExecutors)
        {
            override fun saveCallResult(item: List<RecentlyPlayedFeed>) {
                resultDB = item
                urlString = url
            }

            override fun shouldFetch(data: List<RecentlyPlayedFeed>?): Boolean {
                // Example: a list cached for url A, then a call for url B with shouldFetch false.
                // urlString != url, so the cache is dropped and true is returned. The same url
                // with a list present and the flag false returns false.
                if (shouldFetch || resultDB == null || urlString != url) {
                    // Clearing here makes any loadFromDb that runs before the next saveCallResult
                    // return the absent source instead of the list from the old url.
                    resultDB = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<RecentlyPlayedFeed>> {
                if (resultDB == null){
                    return  AbsentLiveData.create()
                }
                else{
                    // The list is captured when this object is built, so an observer becoming
                    // active later still gets the list this source was created with.
                    val cached = resultDB
                    return object : LiveData<List<RecentlyPlayedFeed>>(){
                        override fun onActive() {
                            // onActive runs each time the active observer count goes from zero to
                            // one, so re-observing posts the same list again.
                            super.onActive()
                            value  = cached
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<RecentlyPlayedFeed>>> =
                nowPlayingInfoBackendService.getRecentlyPlayedList(url)

        }.asLiveData()
    }

}
