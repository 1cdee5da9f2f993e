/*
 * Caches four kinds of video responses in memory, each behind NetworkBoundResource: the general
 * feed, the Home feed, a Wpb video detail and a YouTube video detail. Every load method follows
 * one pattern. shouldFetch compares the caller's flag, the slot and its stored arguments with the
 * current ones, and clears the slot when a fetch is needed. createCall asks AppBackendService, and
 * saveCallResult stores the response together with its arguments. loadFromDb wraps the slot in a
 * LiveData that rereads the field on each activation, and the slots live on the @Singleton
 * instance shared by all callers.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.VideoDetail
import com.taltenor.vanilla.radioapp.vo.VideoFeed
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each feed kind has one in-memory slot paired with the arguments that produced it. A new request
 * of the same kind replaces the slot.
 */
@Singleton
class VideoFeedRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Null in any slot means nothing is cached for that kind, either before the first save or
     * after shouldFetch cleared it. The YouTube slot holds a VideoFeed, matching the VideoFeed
     * response that getYoutubeVideoDetail returns.
     */
    var resultsDbForVideoFeed: VideoFeed? = null
    var resultsDbForHomeVideoFeed: VideoFeed? = null
    var resultsDbForWpbVideoDetail: VideoDetail? = null
    var resultsDbForYoutubeVideoDetail: VideoFeed? = null

    /**
     * These keys are written only in saveCallResult, next to their cached value, so a key and its
     * value always come from the same response.
     */
    private var videoFeedType: String? = null
    /**
     * Int? compared with the Int argument by != checks value equality, so a boxed count still
     * matches an equal count.
     */
    private var videoFeedCount: Int? = null
    private var videoFeedId: String? = null
    private var homeVideoFeedType: String? = null
    private var homeVideoFeedCount: Int? = null
    private var homeVideoFeedId: String? = null
    private var wpbVideoId: String? = null
    private var wpbPlayerId: String? = null
    private var youtubeVideoId: String? = null

    fun loadVideoFeed (type: String, count: Int, id: String, shouldFetch: Boolean = false): LiveData<Resource<VideoFeed>>
    {
        return object : NetworkBoundResource<VideoFeed,VideoFeed>(appExecutors)
        {
            override fun saveCallResult(item: VideoFeed) {
                resultsDbForVideoFeed = item
                videoFeedType = type
                videoFeedCount = count
                videoFeedId = id
            }

            override fun shouldFetch(data: VideoFeed?): Boolean {
                // A hit needs all three arguments to match. Example: after a save for type "t",
                // count 10, id "5", a call with "t", 10, "5" and the default flag is served from
                // the slot. Count 20 or id "6" refetches instead.
                if (shouldFetch || resultsDbForVideoFeed == null || videoFeedType != type || videoFeedCount != count || videoFeedId != id) {
                    // Until saveCallResult stores the new feed, loadFromDb returns AbsentLiveData
                    // rather than the feed saved for the old arguments.
                    resultsDbForVideoFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<VideoFeed> {
                if (resultsDbForVideoFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<VideoFeed>(){
                        override fun onActive() {
                            super.onActive()
                            // Read at activation time, not at creation. An observer reactivated
                            // after a refetch gets whatever the slot holds then, including null.
                            value  = resultsDbForVideoFeed
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<VideoFeed>> =
                appBackendService.getVideoFeed(type, count, id)

        }.asLiveData()
    }

    /**
     * Same request as loadVideoFeed, with its own slot so the Home widget and the video screens
     * don't replace each other's feed.
     */
    fun loadVideoFeedForHome (type: String, count: Int, id: String, shouldFetch: Boolean = false): LiveData<Resource<VideoFeed>>
    {
        return object : NetworkBoundResource<VideoFeed,VideoFeed>(appExecutors)
        {
            override fun saveCallResult(item: VideoFeed) {
                resultsDbForHomeVideoFeed = item
                homeVideoFeedType = type
                homeVideoFeedCount = count
                homeVideoFeedId = id
            }

            override fun shouldFetch(data: VideoFeed?): Boolean {
                // Same test as loadVideoFeed but on the home fields, so a request here never
                // clears the general feed slot and vice versa.
                if (shouldFetch || resultsDbForHomeVideoFeed == null || homeVideoFeedType != type || homeVideoFeedCount != count || homeVideoFeedId != id) {
                    resultsDbForHomeVideoFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<VideoFeed> {
                if (resultsDbForHomeVideoFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<VideoFeed>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForHomeVideoFeed
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<VideoFeed>> =
                appBackendService.getVideoFeed(type, count, id)

        }.asLiveData()
    }

    fun loadWpbVideoDetailFeed (id: String, playerId: String, shouldFetch: Boolean = false): LiveData<Resource<VideoDetail>>
    {
        return object : NetworkBoundResource<VideoDetail,VideoDetail>(appExecutors)
        {
            override fun saveCallResult(item: VideoDetail) {
                resultsDbForWpbVideoDetail = item
                wpbVideoId = id
                wpbPlayerId = playerId
            }

            override fun shouldFetch(data: VideoDetail?): Boolean {
                // Both id and playerId form the key, so the same video id with a different
                // playerId is fetched again.
                if (shouldFetch || resultsDbForWpbVideoDetail == null || wpbVideoId != id || wpbPlayerId != playerId) {
                    resultsDbForWpbVideoDetail = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<VideoDetail> {
                if (resultsDbForWpbVideoDetail == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<VideoDetail>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForWpbVideoDetail
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<VideoDetail>> =
                appBackendService.getWpbVideoDetail(id, playerId)

        }.asLiveData()
    }

    /**
     * Asks the video-feed path for one YouTube video, with type "youtube_video" (the type push
     * notifications give YouTube videos).
     */
    fun loadYoutubeVideoDetailFeed (id: String, shouldFetch: Boolean = false): LiveData<Resource<VideoFeed>>
    {
        return object : NetworkBoundResource<VideoFeed,VideoFeed>(appExecutors)
        {
            override fun saveCallResult(item: VideoFeed) {
                resultsDbForYoutubeVideoDetail = item
                youtubeVideoId = id
            }

            override fun shouldFetch(data: VideoFeed?): Boolean {
                // Only id is keyed, since the type string that createCall sends is fixed.
                if (shouldFetch || resultsDbForYoutubeVideoDetail == null || youtubeVideoId != id) {
                    resultsDbForYoutubeVideoDetail = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<VideoFeed> {
                if (resultsDbForYoutubeVideoDetail == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<VideoFeed>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForYoutubeVideoDetail
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<VideoFeed>> =
                appBackendService.getYoutubeVideoDetail("youtube_video", id)

        }.asLiveData()
    }
}
