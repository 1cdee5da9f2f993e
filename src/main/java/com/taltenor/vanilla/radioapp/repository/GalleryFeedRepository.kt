/*
 * Loads gallery lists by category and single galleries by id through NetworkBoundResource, with
 * one in-memory slot for each. The list is keyed by category and count, the detail by id and image
 * count. A request whose key differs from the stored one, or that sets shouldFetch, clears the
 * slot and calls the backend; the response is saved with its key on the disk IO thread, and a new
 * LiveData from loadFromDb then delivers it as success.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.GalleryDetail
import com.taltenor.vanilla.radioapp.vo.GalleryFeedItem
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each feed kind has one in-memory slot paired with the arguments that produced it. A new request
 * of the same kind replaces the slot.
 */
@Singleton
class GalleryFeedRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Public slots; setting either to null makes the next load of that kind fetch.
     */
    var resultsDbForGalleryFeed: List<GalleryFeedItem>? = null
    var resultsDbForGalleryDetail: GalleryDetail? = null

    /**
     * These keys are written only in saveCallResult, next to their cached value. Count is part of
     * the key, since Home and the gallery list ask for the same category with different counts.
     */
    private var galleryCategoryId: String? = null
    private var galleryCount: Int? = null
    private var galleryId: String? = null
    private var galleryImageCount: Int? = null

    fun loadGalleryFeed (categoryId: String, count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<GalleryFeedItem>>>
    {
        return object : NetworkBoundResource<List<GalleryFeedItem>,List<GalleryFeedItem>>(appExecutors)
        {
            /**
             * Holds the response this request saved, so its success value is its own even if
             * another loadGalleryFeed call replaces the shared slot before the reload on the main
             * thread runs.
             */
            private var fetchedFeed: List<GalleryFeedItem>? = null

            override fun saveCallResult(item: List<GalleryFeedItem>) {
                fetchedFeed = item
                resultsDbForGalleryFeed = item
                galleryCategoryId = categoryId
                galleryCount = count
            }

            override fun shouldFetch(data: List<GalleryFeedItem>?): Boolean {
                // Example: a feed stored for category C with count 5, then a request for C with
                // count 10, fails the count check and fetches; the cleared slot is later filled
                // with the count-10 response and key.
                if (shouldFetch || resultsDbForGalleryFeed == null || galleryCategoryId != categoryId || galleryCount != count) {
                    resultsDbForGalleryFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<GalleryFeedItem>> {
                // During init fetchedFeed is still null, so this depends on the shared slot; after
                // saveCallResult the fetchedFeed check lets the reload succeed with this request's
                // list. Either value is read again each time the LiveData becomes active.
                if (fetchedFeed == null && resultsDbForGalleryFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<GalleryFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = fetchedFeed ?: resultsDbForGalleryFeed
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<GalleryFeedItem>>> =
                appBackendService.getGalleryFeed(categoryId, count)

        }.asLiveData()
    }

    fun loadGalleryByID (id: String, imageCount: Int, shouldFetch: Boolean = false): LiveData<Resource<GalleryDetail>>
    {
        return object : NetworkBoundResource<GalleryDetail,GalleryDetail>(appExecutors)
        {
            override fun saveCallResult(item: GalleryDetail) {
                resultsDbForGalleryDetail = item
                galleryId = id
                galleryImageCount = imageCount
            }

            override fun shouldFetch(data: GalleryDetail?): Boolean {
                if (shouldFetch || resultsDbForGalleryDetail == null || galleryId != id || galleryImageCount != imageCount) {
                    resultsDbForGalleryDetail = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<GalleryDetail> {
                // Taken once here, before shouldFetch may clear the slot, so on a refetch the
                // loading and error results carry whatever gallery was stored before the call.
                val cached = resultsDbForGalleryDetail
                if (cached == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<GalleryDetail>(){
                        override fun onActive() {
                            super.onActive()
                            value  = cached
                        }
                    }
                }
            }

            /**
             * Both id and imageCount go to the backend and into the key, so the same gallery asked
             * for with another image count is fetched again.
             */
            override fun createCall(): LiveData<ApiResponse<GalleryDetail>> =
                appBackendService.getGalleryByID(id, imageCount)

        }.asLiveData()
    }
}
