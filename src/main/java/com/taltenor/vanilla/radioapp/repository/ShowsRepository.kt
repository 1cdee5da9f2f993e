/*
 * Fetches the show schedule, on-air-now data, DJ feed and single show detail from the backend,
 * each through its own NetworkBoundResource, and keeps the last result of each kind in a field of
 * this singleton. The schedule, on-air and detail results are keyed by the argument they were
 * fetched with. A request with a different argument, or with shouldFetch true, clears that slot
 * and fetches again. The DJ feed has no key, so it is refetched only when forced or when its slot
 * is empty.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.OnAirNow
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.ShowDJFeed
import com.taltenor.vanilla.radioapp.vo.ShowFeedDetail
import com.taltenor.vanilla.radioapp.vo.ShowSchedule
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShowsRepository  @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Public and mutable; each slot holds one result, overwritten by the latest saveCallResult of
     * its kind.
     */
    var resultsDbForShowFeedDetail: ShowFeedDetail? = null
    var resultsDbForSchedule: ShowSchedule? = null
    var resultsDbForOnAirNow: OnAirNow? = null
    var resultsDbForShowDjFeed: List<ShowDJFeed>? = null

    /**
     * Keys recording which argument produced the value in the matching slot; each is set together
     * with its slot in saveCallResult.
     */
    private var showId:   Int? = null
    private var showSchedule: String? = null
    private var showScheduleOnAirNow: String? = null



    /**
     * count is passed only to the backend call and is not part of the cache key. A second call
     * with the same type but a different count reuses the cached schedule unless shouldFetch is
     * true.
     */
    fun loadShowScheduleFeed (showScheduleType: String, count: Int, shouldFetch: Boolean = false): LiveData<Resource<ShowSchedule>>
    {
        return object : NetworkBoundResource<ShowSchedule,ShowSchedule>(appExecutors)
        {
            override fun saveCallResult(item: ShowSchedule) {
                resultsDbForSchedule = item
                showSchedule = showScheduleType
            }

            override fun shouldFetch(data: ShowSchedule?): Boolean {
                // Example: schedule cached for type X, request for type Y. showSchedule !=
                // showScheduleType, so the slot is nulled and a fetch is requested.
                if (shouldFetch || resultsDbForSchedule == null || showSchedule != showScheduleType) {
                    resultsDbForSchedule = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<ShowSchedule> {
                val cached = resultsDbForSchedule
                if (cached == null){
                    return  AbsentLiveData.create()
                }else{
                    // The value is the slot as loadFromDb found it, so another schedule loaded
                    // later does not replace it.
                    return object : LiveData<ShowSchedule>(){
                        override fun onActive() {
                            super.onActive()
                            value  = cached
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<ShowSchedule>> =
                appBackendService.getShowSchedule(showScheduleType, count)

        }.asLiveData()
    }


    /**
     * As with the schedule, only the type is compared, so a changed count alone does not cause a
     * fetch.
     */
    fun loadOnAirNowFeed (showScheduleOnAirNowType: String, count: Int, shouldFetch: Boolean = false) : LiveData<Resource<OnAirNow>>
    {
        return object : NetworkBoundResource<OnAirNow,OnAirNow>(appExecutors)
        {
            override fun saveCallResult(item: OnAirNow) {
                resultsDbForOnAirNow = item
                showScheduleOnAirNow = showScheduleOnAirNowType
            }

            override fun shouldFetch(data: OnAirNow?): Boolean {
                if (shouldFetch || resultsDbForOnAirNow == null || showScheduleOnAirNow != showScheduleOnAirNowType) {
                    resultsDbForOnAirNow = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<OnAirNow> {
               // Reading into a local before the check means the returned LiveData keeps this
               // value even if the slot is later nulled or replaced.
               val cached = resultsDbForOnAirNow
               if (cached == null){
                   return  AbsentLiveData.create()
               }else{
                   return object : LiveData<OnAirNow>(){
                       override fun onActive() {
                           super.onActive()
                           value  = cached
                       }
                   }
               }
            }

            override fun createCall(): LiveData<ApiResponse<OnAirNow>> =
                appBackendService.getOnAirNow(showScheduleOnAirNowType, count)

        }.asLiveData()
    }

    /**
     * No key is stored for the DJ feed, so a change of count never triggers a fetch on its own.
     */
    fun loadShowDjFeed(count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<ShowDJFeed>>>
    {
        return object : NetworkBoundResource<List<ShowDJFeed>, List<ShowDJFeed>>(appExecutors)
        {
            override fun saveCallResult(item: List<ShowDJFeed>) {
                resultsDbForShowDjFeed = item
            }

            override fun shouldFetch(data: List<ShowDJFeed>?): Boolean {
                // With a list cached and shouldFetch false, any count returns false and the cached
                // list is reused.
                if (shouldFetch || resultsDbForShowDjFeed == null) {
                    resultsDbForShowDjFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<ShowDJFeed>> {
                if (resultsDbForShowDjFeed == null){
                    return  AbsentLiveData.create()
                }
                else{
                   return object : LiveData<List<ShowDJFeed>>(){
                       override fun onActive() {
                           super.onActive()
                           // Unlike the other loaders, the field is read when an observer becomes
                           // active. This source can therefore emit a newer list saved by another
                           // load, or null if a later shouldFetch cleared the slot.
                           value  = resultsDbForShowDjFeed
                       }
                   }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<ShowDJFeed>>> =
                appBackendService.getShowDJFeed(count)

        }.asLiveData()
    }



    fun loadShowFeedByID (id: Int, shouldFetch: Boolean = false): LiveData<Resource<ShowFeedDetail>>
    {
        return object : NetworkBoundResource<ShowFeedDetail,ShowFeedDetail>(appExecutors)
        {
            /**
             * Per-request copy of the fetched detail; other calls change only the shared slot,
             * never this.
             */
            private var savedDetail: ShowFeedDetail? = null

            override fun saveCallResult(item: ShowFeedDetail) {
                savedDetail = item
                resultsDbForShowFeedDetail = item
                showId = id
            }

            override fun shouldFetch(data: ShowFeedDetail?): Boolean {
                // Short-circuit order matters: showId!! is evaluated only after showId == null has
                // been ruled out. Example: detail cached for id 5, request for id 7, so 5 != 7 and
                // a fetch is requested.
                if (shouldFetch || resultsDbForShowFeedDetail == null || showId == null || showId!! != id) {
                    resultsDbForShowFeedDetail = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<ShowFeedDetail> {
                // Prefers this request's own saved detail, so it still emits the detail for its
                // own id after another loadShowFeedByID has overwritten or cleared the shared
                // slot. The shared slot is used when this request saved nothing, which is how a
                // cache hit without a fetch gets its value.
                val detail = savedDetail ?: resultsDbForShowFeedDetail
                if (detail == null){
                    return  AbsentLiveData.create()
                }
                else{
                    return object : LiveData<ShowFeedDetail>(){
                        override fun onActive() {
                            super.onActive()
                            value  = detail
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<ShowFeedDetail>> =
                appBackendService.getShowFeedByID(id)

        }.asLiveData()
    }
}
