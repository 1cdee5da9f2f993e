/*
 * Fetches podcast lists, podcast details, single episodes and category lists shaped as news items
 * from AppBackendService, keeping the latest response of each kind in a public field. Each load
 * method returns asLiveData of a NetworkBoundResource built from four callbacks that follow one
 * pattern. shouldFetch compares the request arguments with private keys saved beside the cached
 * value and clears the cache when a request is needed. createCall issues the backend call,
 * saveCallResult stores the reply together with its arguments, and loadFromDb wraps the stored
 * value in LiveData. The five news-feed methods differ only in the field and key pair they use, so
 * loading one slot never evicts another.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.Episode
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.PodcastDetail
import com.taltenor.vanilla.radioapp.vo.PodcastFeedItem
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each feed kind has one in-memory slot paired with the arguments that produced it. A new request
 * of the same kind replaces the slot.
 */
@Singleton
class PodcastFeedRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Cache for loadPodcastFeed, keyed by podcastFeedCount. It is a public var, so a write from
     * outside changes the value without updating its key.
     */
    var resultsDbForPodcastFeed: List<PodcastFeedItem>? = null
    /**
     * Keyed by podcastByCategoryCount and podcastByCategoryId; both must match for a hit.
     */
    var resultsDbForPodcastByCategory: List<PodcastFeedItem>? = null
    /**
     * Keyed by podcastId and podcastEpisodeCount, so the same podcast requested with a different
     * episode count is fetched again.
     */
    var resultsDbForPodcastDetail: PodcastDetail? = null
    /**
     * Keyed by episodeId alone, so it holds one episode at a time.
     */
    var resultsDbForEpisode: Episode? = null
    /**
     * Each of the five news-feed slots pairs with its own count and category-id fields below, for
     * example asNewsFeed1Count and asNewsFeed1CatId.
     */
    var resultsDbForPodcastAsNewsFeed1: List<NewsFeedItem>? = null
    var resultsDbForPodcastAsNewsFeed2: List<NewsFeedItem>? = null
    var resultsDbForPodcastAsNewsFeed3: List<NewsFeedItem>? = null
    var resultsDbForPodcastAsNewsFeed4: List<NewsFeedItem>? = null
    var resultsDbForPodcastAsNewsFeed5: List<NewsFeedItem>? = null

    /**
     * These keys are written only in saveCallResult, next to their cached value, so a key and its
     * value always come from the same response.
     */
    private var podcastFeedCount: Int? = null
    private var podcastByCategoryCount: Int? = null
    private var podcastByCategoryId: String? = null
    private var podcastId: String? = null
    /**
     * Kept as a String because loadPodcastByID receives the episode count as text; "10" and "010"
     * therefore count as different keys.
     */
    private var podcastEpisodeCount: String? = null
    private var episodeId: String? = null
    private var asNewsFeed1Count: Int? = null
    private var asNewsFeed1CatId: String? = null
    private var asNewsFeed2Count: Int? = null
    private var asNewsFeed2CatId: String? = null
    private var asNewsFeed3Count: Int? = null
    private var asNewsFeed3CatId: String? = null
    private var asNewsFeed4Count: Int? = null
    private var asNewsFeed4CatId: String? = null
    private var asNewsFeed5Count: Int? = null
    private var asNewsFeed5CatId: String? = null

    /**
     * Example: after a saved load with count 20, loadPodcastFeed(20) reuses the list.
     * loadPodcastFeed(30) fetches, and once that reply is saved the key becomes 30, so a later
     * call with 20 fetches again.
     */
    fun loadPodcastFeed (count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<PodcastFeedItem>>>
    {
        return object : NetworkBoundResource<List<PodcastFeedItem>,List<PodcastFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<PodcastFeedItem>) {
                resultsDbForPodcastFeed = item
                podcastFeedCount = count
            }

            override fun shouldFetch(data: List<PodcastFeedItem>?): Boolean {
                // Clearing the field keeps the cache null until saveCallResult stores a new reply.
                // The key keeps its old value, but the null field alone forces a fetch on the next
                // call.
                if (shouldFetch || resultsDbForPodcastFeed == null || podcastFeedCount != count) {
                    resultsDbForPodcastFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<PodcastFeedItem>> {
                if (resultsDbForPodcastFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<PodcastFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            // Reads the field each time the LiveData goes from no active observers
                            // to one, so it emits the value current at that moment rather than the
                            // one seen when loadFromDb ran.
                            value  = resultsDbForPodcastFeed
                        }
                    }
                }
            }

            /**
             * The count is passed through unchanged; no range check happens here.
             */
            override fun createCall(): LiveData<ApiResponse<List<PodcastFeedItem>>> =
                appBackendService.getPodcastList(count)

        }.asLiveData()
    }

    /**
     * A hit needs a stored list whose saved count and categoryId both equal the arguments.
     * Example: saved (10, "a"), then (10, "b") fetches and overwrites the slot, so returning to
     * "a" fetches again.
     */
    fun loadPodcastByCategory (count: Int, categoryId: String, shouldFetch: Boolean = false): LiveData<Resource<List<PodcastFeedItem>>>
    {
        return object : NetworkBoundResource<List<PodcastFeedItem>,List<PodcastFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<PodcastFeedItem>) {
                resultsDbForPodcastByCategory = item
                podcastByCategoryCount = count
                podcastByCategoryId = categoryId
            }

            override fun shouldFetch(data: List<PodcastFeedItem>?): Boolean {
                // Kotlin's != on String compares text, so two distinct String objects with the
                // same characters still count as a match.
                if (shouldFetch || resultsDbForPodcastByCategory == null || podcastByCategoryCount != count || podcastByCategoryId != categoryId) {
                    resultsDbForPodcastByCategory = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<PodcastFeedItem>> {
                if (resultsDbForPodcastByCategory == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<PodcastFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForPodcastByCategory
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<PodcastFeedItem>>> =
                appBackendService.getPodcastByCategory(count, categoryId)

        }.asLiveData()
    }

    /**
     * Both id and episodeCount go to getPodcastByID and both form the cache key, so changing
     * either one fetches a new detail.
     */
    fun loadPodcastByID (id: String, episodeCount: String, shouldFetch: Boolean = false): LiveData<Resource<PodcastDetail>>
    {
        return object : NetworkBoundResource<PodcastDetail,PodcastDetail>(appExecutors)
        {
            override fun saveCallResult(item: PodcastDetail) {
                resultsDbForPodcastDetail = item
                podcastId = id
                podcastEpisodeCount = episodeCount
            }

            override fun shouldFetch(data: PodcastDetail?): Boolean {
                // A caller-supplied shouldFetch of true forces a fetch even when both keys match,
                // and the old detail is dropped first.
                if (shouldFetch || resultsDbForPodcastDetail == null || podcastId != id || podcastEpisodeCount != episodeCount) {
                    resultsDbForPodcastDetail = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<PodcastDetail> {
                if (resultsDbForPodcastDetail == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<PodcastDetail>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForPodcastDetail
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<PodcastDetail>> =
                appBackendService.getPodcastByID(id, episodeCount)

        }.asLiveData()
    }

    /**
     * Caches exactly one episode: loading episode B replaces episode A, and going back to A
     * fetches it again.
     */
    fun loadEpisodeByID (id: String, shouldFetch: Boolean = false): LiveData<Resource<Episode>>
    {
        return object : NetworkBoundResource<Episode,Episode>(appExecutors)
        {
            override fun saveCallResult(item: Episode) {
                resultsDbForEpisode = item
                episodeId = id
            }

            override fun shouldFetch(data: Episode?): Boolean {
                // Only the id is compared, because the key has no count.
                if (shouldFetch || resultsDbForEpisode == null || episodeId != id) {
                    resultsDbForEpisode = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<Episode> {
                if (resultsDbForEpisode == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<Episode>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForEpisode
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<Episode>> =
                appBackendService.getEpisodeDetail(id)

        }.asLiveData()
    }

    /**
     * Podcast categories shown in the Home news slots, parsed as NewsFeedItem. Each of the five
     * slots has its own cache.
     */
    fun loadPodcastByCategoryAsNewsFeed1 (count: Int, catId: String, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        // Same key rule as loadPodcastByCategory but checked against slot 1's own fields, so a
        // count and catId already cached in another slot still cause a fetch here.
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForPodcastAsNewsFeed1 = item
                asNewsFeed1Count = count
                asNewsFeed1CatId = catId
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                if (shouldFetch || resultsDbForPodcastAsNewsFeed1 == null || asNewsFeed1Count != count || asNewsFeed1CatId != catId) {
                    resultsDbForPodcastAsNewsFeed1 = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForPodcastAsNewsFeed1 == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForPodcastAsNewsFeed1
                        }
                    }
                }
            }

            /**
             * All five slots call the same getPodcastByCategoryAsNewsFeed endpoint; only the cache
             * they write differs.
             */
            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getPodcastByCategoryAsNewsFeed(count, catId)

        }.asLiveData()
    }

    /**
     * Same as slot 1 but bound to resultsDbForPodcastAsNewsFeed2 and the asNewsFeed2 keys; a
     * change to one slot's logic has to be repeated in the other four.
     */
    fun loadPodcastByCategoryAsNewsFeed2 (count: Int, catId: String, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForPodcastAsNewsFeed2 = item
                asNewsFeed2Count = count
                asNewsFeed2CatId = catId
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Example: slot 2 has (5, "x") saved. A call with (5, "x") and shouldFetch false
                // reuses the list, while (6, "x") clears it and fetches.
                if (shouldFetch || resultsDbForPodcastAsNewsFeed2 == null || asNewsFeed2Count != count || asNewsFeed2CatId != catId) {
                    resultsDbForPodcastAsNewsFeed2 = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForPodcastAsNewsFeed2 == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForPodcastAsNewsFeed2
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getPodcastByCategoryAsNewsFeed(count, catId)

        }.asLiveData()
    }

    /**
     * Slot 3's cache and keys are never touched by the other news-feed methods.
     */
    fun loadPodcastByCategoryAsNewsFeed3 (count: Int, catId: String, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForPodcastAsNewsFeed3 = item
                asNewsFeed3Count = count
                asNewsFeed3CatId = catId
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Any mismatch in count or catId clears resultsDbForPodcastAsNewsFeed3 before the
                // request and leaves the old keys in place until saveCallResult overwrites them.
                if (shouldFetch || resultsDbForPodcastAsNewsFeed3 == null || asNewsFeed3Count != count || asNewsFeed3CatId != catId) {
                    resultsDbForPodcastAsNewsFeed3 = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForPodcastAsNewsFeed3 == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForPodcastAsNewsFeed3
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getPodcastByCategoryAsNewsFeed(count, catId)

        }.asLiveData()
    }

    /**
     * Slot 4 writes resultsDbForPodcastAsNewsFeed4 together with asNewsFeed4Count and
     * asNewsFeed4CatId.
     */
    fun loadPodcastByCategoryAsNewsFeed4 (count: Int, catId: String, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForPodcastAsNewsFeed4 = item
                asNewsFeed4Count = count
                asNewsFeed4CatId = catId
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // With a null cache the key check is irrelevant: the first call for slot 4 always
                // fetches, whatever count and catId are.
                if (shouldFetch || resultsDbForPodcastAsNewsFeed4 == null || asNewsFeed4Count != count || asNewsFeed4CatId != catId) {
                    resultsDbForPodcastAsNewsFeed4 = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForPodcastAsNewsFeed4 == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            // A new wrapper is built on each loadFromDb call and reads the field
                            // only when activated, so a value saved after creation but before
                            // activation is the one emitted.
                            value  = resultsDbForPodcastAsNewsFeed4
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getPodcastByCategoryAsNewsFeed(count, catId)

        }.asLiveData()
    }

    /**
     * Slot 5 follows the same rules as slots 1 to 4 with its own field and keys.
     */
    fun loadPodcastByCategoryAsNewsFeed5 (count: Int, catId: String, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForPodcastAsNewsFeed5 = item
                asNewsFeed5Count = count
                asNewsFeed5CatId = catId
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Example: slot 5 saved (8, "y"). A call with (8, "z") fetches; after the save
                // both keys become (8, "z").
                if (shouldFetch || resultsDbForPodcastAsNewsFeed5 == null || asNewsFeed5Count != count || asNewsFeed5CatId != catId) {
                    resultsDbForPodcastAsNewsFeed5 = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForPodcastAsNewsFeed5 == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForPodcastAsNewsFeed5
                        }
                    }
                }
            }

            /**
             * The reply is typed as a list of NewsFeedItem, which is how these podcast categories
             * reach the news slots.
             */
            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getPodcastByCategoryAsNewsFeed(count, catId)

        }.asLiveData()
    }
}
