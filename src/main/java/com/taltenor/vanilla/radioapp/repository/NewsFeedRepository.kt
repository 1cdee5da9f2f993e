/*
 * Serves the news screens from ten in-memory slots, each filled by its own NetworkBoundResource
 * subclass: a general feed by category, a single post, the slider, five Home category feeds, and
 * the breaking and alert feeds. Every load method follows the same steps: shouldFetch compares the
 * arguments with the key stored beside the slot and clears the slot and fetches when they differ,
 * when the slot is empty or when shouldFetch is passed; saveCallResult stores the response and its
 * key on the disk IO thread; loadFromDb then wraps the slot for the success value. The methods
 * differ in their key fields and in whether loadFromDb copies the slot or reads it live.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.NewsDetail
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Each feed kind has one in-memory slot paired with the arguments that produced it. A new request
 * of the same kind replaces the slot.
 */
@Singleton
class NewsFeedRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Public and mutable, so code outside can read or reset a slot; a slot set to null forces the
     * next load of its kind to fetch, whatever its key says.
     */
    var resultsDbForNewsFeed: List<NewsFeedItem>? = null
    var resultsDbForNewsDetail: NewsDetail? = null
    /**
     * One slot per Home section, so refreshing one section never empties another even when they
     * show the same category.
     */
    var resultsDbForSliderNewsFeed: List<NewsFeedItem>? = null
    var resultsDbForCategory1NewsFeed: List<NewsFeedItem>? = null
    var resultsDbForCategory2NewsFeed: List<NewsFeedItem>? = null
    var resultsDbForCategory3NewsFeed: List<NewsFeedItem>? = null
    var resultsDbForCategory4NewsFeed: List<NewsFeedItem>? = null
    var resultsDbForCategory5NewsFeed: List<NewsFeedItem>? = null
    var resultsDbForBreakingNewsFeed: List<NewsFeedItem>? = null
    var resultsDbForAlertNewsFeed: List<NewsFeedItem>? = null

    /**
     * These keys are written only in saveCallResult, next to their cached value, so a key and its
     * value always come from the same response.
     */
    private var newsFeedCatId: String? = null
    private var newsFeedTaxonomy: String? = null
    private var newsFeedCount: Int? = null
    private var newsDetailPostId: String? = null
    /**
     * The slider, breaking and alert ids are kept as Int, like their method parameters, and only
     * turned into text for the backend call.
     */
    private var sliderCatId: Int? = null
    private var sliderTaxonomy: String? = null
    private var sliderCount: Int? = null
    /**
     * is_primary is part of the slider key, so the same category as primary and not primary are
     * two feeds that replace each other in the one slot.
     */
    private var sliderIsPrimary: Boolean? = null
    private var category1CatId: String? = null
    private var category1Taxonomy: String? = null
    private var category1Count: Int? = null
    private var category2CatId: String? = null
    private var category2Taxonomy: String? = null
    private var category2Count: Int? = null
    private var category3CatId: String? = null
    private var category3Taxonomy: String? = null
    private var category3Count: Int? = null
    private var category4CatId: String? = null
    private var category4Taxonomy: String? = null
    private var category4Count: Int? = null
    private var category5CatId: String? = null
    private var category5Taxonomy: String? = null
    private var category5Count: Int? = null
    /**
     * A failed fetch leaves these keys at their last successful values while the slot stays null;
     * the empty slot alone is enough to refetch next time.
     */
    private var breakingCatId: Int? = null
    private var breakingCount: Int? = null
    private var alertCatId: Int? = null
    private var alertCount: Int? = null

    /**
     * Any screen that lists one category goes through this single slot, so two screens asking for
     * different categories or counts take turns replacing it.
     */
    fun loadNewsFeedByID (catId: String, taxonomy: String, count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                // The key is written after the list on the disk IO thread, and both are set before
                // the main-thread reload reads the slot.
                resultsDbForNewsFeed = item
                newsFeedCatId = catId
                newsFeedTaxonomy = taxonomy
                newsFeedCount = count
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Example: with key ("5", "category", 20) stored, a request for ("5", "tag", 20)
                // differs in taxonomy, so the slot is cleared and the call made. Clearing happens
                // before the call, so a second request made while it runs also finds the slot
                // empty and fetches.
                if (shouldFetch || resultsDbForNewsFeed == null || newsFeedCatId != catId || newsFeedTaxonomy != taxonomy || newsFeedCount != count) {
                    resultsDbForNewsFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                // Copied now, before shouldFetch clears the slot, so on a refetch the loading and
                // error results still carry the earlier list; a null copy gives AbsentLiveData
                // instead.
                val cached = resultsDbForNewsFeed
                if (cached == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = cached
                        }
                    }
                }
            }

            /**
             * Called without is_primary, so the endpoint's default applies; among these methods
             * only the slider passes it.
             */
            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getNewsFeedById(catId, taxonomy, count)

        }.asLiveData()
    }

    /**
     * The post id alone is the key, so opening the same post again serves the stored detail
     * without a call.
     */
    fun loadNewsDetail (postId: String, shouldFetch: Boolean = false): LiveData<Resource<NewsDetail>>
    {
        return object : NetworkBoundResource<NewsDetail,NewsDetail>(appExecutors)
        {
            override fun saveCallResult(item: NewsDetail) {
                resultsDbForNewsDetail = item
                newsDetailPostId = postId
            }

            override fun shouldFetch(data: NewsDetail?): Boolean {
                // Moving to another post clears the one stored detail, so returning to the first
                // post later fetches it again.
                if (shouldFetch || resultsDbForNewsDetail == null || newsDetailPostId != postId) {
                    resultsDbForNewsDetail = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<NewsDetail> {
                // Copied at creation like the general feed, so loading and error values keep the
                // previously stored post even when a different post id is being fetched.
                val cached = resultsDbForNewsDetail
                if (cached == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<NewsDetail>(){
                        override fun onActive() {
                            super.onActive()
                            value  = cached
                        }
                    }
                }
            }

            /**
             * The reply is stored under this post id by saveCallResult; an empty reply saves
             * nothing and leaves the slot null.
             */
            override fun createCall(): LiveData<ApiResponse<NewsDetail>> =
                appBackendService.getNewsDetail(postId)

        }.asLiveData()
    }

    /**
     * The catId arrives as Int and is kept as Int in the key, but the backend takes it as text.
     */
    fun loadSliderNewsFeed (catId: Int, taxonomy: String, count: Int, is_primary: Boolean, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForSliderNewsFeed = item
                sliderCatId = catId
                sliderTaxonomy = taxonomy
                sliderCount = count
                sliderIsPrimary = is_primary
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Any of the four arguments changing fetches; for instance the same category and
                // count with is_primary flipped from true to false clears the slot and calls
                // again.
                if (shouldFetch || resultsDbForSliderNewsFeed == null || sliderCatId != catId || sliderTaxonomy != taxonomy || sliderCount != count || sliderIsPrimary != is_primary) {
                    resultsDbForSliderNewsFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForSliderNewsFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    // Unlike the general feed, this LiveData reads the field when it becomes
                    // active, so after shouldFetch clears the slot the loading and error results
                    // carry null, not the previous slider.
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForSliderNewsFeed
                        }
                    }
                }
            }

            /**
             * A catId of 7 is sent as "7" to the same endpoint the other feeds use; is_primary is
             * passed through.
             */
            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getNewsFeedById(catId.toString(), taxonomy, count, is_primary)

        }.asLiveData()
    }

    /**
     * The five Home category slots use separate caches, so each keeps its own feed.
     */
    fun loadCategory1NewsFeed (catId: String, taxonomy: String, count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            /**
             * Runs on the disk IO thread and sets the slot and all three key fields before the
             * main-thread reload reads them.
             */
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForCategory1NewsFeed = item
                category1CatId = catId
                category1Taxonomy = taxonomy
                category1Count = count
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Example: Home asks slot 1 for ("12", "category", 5) twice: the second time the
                // key matches and the stored list is served with no call; asking for count 6
                // instead clears the slot and refetches.
                if (shouldFetch || resultsDbForCategory1NewsFeed == null || category1CatId != catId || category1Taxonomy != taxonomy || category1Count != count) {
                    resultsDbForCategory1NewsFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForCategory1NewsFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    // Reads the field each time it becomes active; during a fetch that is null,
                    // after saveCallResult it is the new list.
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForCategory1NewsFeed
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getNewsFeedById(catId, taxonomy, count)

        }.asLiveData()
    }

    /**
     * Same steps as loadCategory1NewsFeed on the second slot and key; a category requested here
     * and in slot 1 is fetched and stored twice.
     */
    fun loadCategory2NewsFeed (catId: String, taxonomy: String, count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForCategory2NewsFeed = item
                category2CatId = catId
                category2Taxonomy = taxonomy
                category2Count = count
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Only the slot 2 key is checked, so a fresh copy of the same category in slot 1
                // doesn't spare this call.
                if (shouldFetch || resultsDbForCategory2NewsFeed == null || category2CatId != catId || category2Taxonomy != taxonomy || category2Count != count) {
                    resultsDbForCategory2NewsFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForCategory2NewsFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    // Built only when slot 2 held a list at creation; the value is still read
                    // again when the LiveData becomes active.
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForCategory2NewsFeed
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getNewsFeedById(catId, taxonomy, count)

        }.asLiveData()
    }

    /**
     * Third Home slot, same rules; its key and list are independent of the other four.
     */
    fun loadCategory3NewsFeed (catId: String, taxonomy: String, count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForCategory3NewsFeed = item
                category3CatId = catId
                category3Taxonomy = taxonomy
                category3Count = count
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // If the last fetch for slot 3 failed, the slot is null while the old key remains,
                // so the null check alone sends the next request to the backend.
                if (shouldFetch || resultsDbForCategory3NewsFeed == null || category3CatId != catId || category3Taxonomy != taxonomy || category3Count != count) {
                    resultsDbForCategory3NewsFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForCategory3NewsFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    // Reads slot 3 live, so an error result after a failed fetch carries null
                    // rather than the list from before it.
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForCategory3NewsFeed
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getNewsFeedById(catId, taxonomy, count)

        }.asLiveData()
    }

    /**
     * Fourth Home slot; passing shouldFetch as true clears it and calls again even when every key
     * field matches.
     */
    fun loadCategory4NewsFeed (catId: String, taxonomy: String, count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForCategory4NewsFeed = item
                category4CatId = catId
                category4Taxonomy = taxonomy
                category4Count = count
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Example: key ("3", "category", 8) stored and slot filled; a call with the same
                // three values and no flag returns false, and the stored list becomes the success
                // value.
                if (shouldFetch || resultsDbForCategory4NewsFeed == null || category4CatId != catId || category4Taxonomy != taxonomy || category4Count != count) {
                    resultsDbForCategory4NewsFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForCategory4NewsFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    // On a served slot this branch gives the stored list as soon as the resource
                    // observes it; no request is made.
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForCategory4NewsFeed
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getNewsFeedById(catId, taxonomy, count)

        }.asLiveData()
    }

    /**
     * Fifth Home slot; refreshing it never touches the other slots or the general feed slot, even
     * for the same category.
     */
    fun loadCategory5NewsFeed (catId: String, taxonomy: String, count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForCategory5NewsFeed = item
                category5CatId = catId
                category5Taxonomy = taxonomy
                category5Count = count
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Clearing the slot before the call means that while it runs a second
                // loadCategory5NewsFeed with the same key also finds the slot empty and fetches.
                if (shouldFetch || resultsDbForCategory5NewsFeed == null || category5CatId != catId || category5Taxonomy != taxonomy || category5Count != count) {
                    resultsDbForCategory5NewsFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForCategory5NewsFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    // Reads slot 5 each time it becomes active, so a reload after saveCallResult
                    // sees the new list.
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForCategory5NewsFeed
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getNewsFeedById(catId, taxonomy, count)

        }.asLiveData()
    }

    /**
     * Breaking and alert feeds use the endpoint's default taxonomy and is_primary.
     */
    fun loadBreakingNewsFeed (catId: Int, count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        // Breaking feed in its own slot, keyed by category and count only, matching the arguments
        // actually sent.
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                // The response is stored with the Int category, which is compared with the Int
                // parameter on the next call.
                resultsDbForBreakingNewsFeed = item
                breakingCatId = catId
                breakingCount = count
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // Example: breaking feed stored for category 4 with count 3; asking for category 4
                // with count 5 refetches, asking again for 4 and 3 serves the stored list.
                if (shouldFetch || resultsDbForBreakingNewsFeed == null || breakingCatId != catId || breakingCount != count) {
                    resultsDbForBreakingNewsFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForBreakingNewsFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForBreakingNewsFeed
                        }
                    }
                }
            }

            /**
             * A catId of 4 goes out as "4"; the call is the same one the other feeds use, with
             * only the count named.
             */
            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getNewsFeedById(catId.toString(), count = count)

        }.asLiveData()
    }

    /**
     * Same shape as loadBreakingNewsFeed on its own slot, so breaking and alert feeds can hold
     * different categories side by side.
     */
    fun loadAlertNewsFeed (catId: Int, count: Int, shouldFetch: Boolean = false): LiveData<Resource<List<NewsFeedItem>>>
    {
        return object : NetworkBoundResource<List<NewsFeedItem>,List<NewsFeedItem>>(appExecutors)
        {
            override fun saveCallResult(item: List<NewsFeedItem>) {
                resultsDbForAlertNewsFeed = item
                alertCatId = catId
                alertCount = count
            }

            override fun shouldFetch(data: List<NewsFeedItem>?): Boolean {
                // An alert refresh with shouldFetch as true clears the slot even when the key
                // matches, so while the call runs observers get loading without the earlier
                // alerts.
                if (shouldFetch || resultsDbForAlertNewsFeed == null || alertCatId != catId || alertCount != count) {
                    resultsDbForAlertNewsFeed = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<NewsFeedItem>> {
                if (resultsDbForAlertNewsFeed == null){
                    return  AbsentLiveData.create()
                }else{
                    // Taken whenever the slot held alerts at creation; the slot is then read again
                    // each time the LiveData becomes active.
                    return object : LiveData<List<NewsFeedItem>>(){
                        override fun onActive() {
                            super.onActive()
                            value  = resultsDbForAlertNewsFeed
                        }
                    }
                }
            }

            /**
             * Sends only the category as text and the count, so the stored key covers every
             * argument that differs between calls.
             */
            override fun createCall(): LiveData<ApiResponse<List<NewsFeedItem>>> =
                appBackendService.getNewsFeedById(catId.toString(), count = count)

        }.asLiveData()
    }
}
