/*
 * Caches the latest Facebook and Twitter post lists in memory and serves them through
 * NetworkBoundResource. Each load method builds it as an anonymous subclass and returns it via
 * asLiveData. For each platform, shouldFetch weighs the caller's flag, the slot and its stored id
 * against the requested id, and clears the slot when a fetch is needed. createCall then asks
 * AppBackendService, and saveCallResult stores the list with its id, while loadFromDb wraps
 * whatever the slot holds. Because the class is a @Singleton, the slots are shared by every caller
 * and outlive any one screen.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Facebook and Twitter posts each have one in-memory slot paired with the id that produced it.
 */
@Singleton
class RecentSocialPostsRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService) {

    /**
     * Null means nothing is cached for that platform, either before the first save or after
     * shouldFetch cleared it for a refetch.
     */
    var resultsDbForFacebookPosts: List<RecentSocialPostsFeed>? = null
    var resultsDbForTwitterPosts: List<RecentSocialPostsFeed>? = null

    /**
     * Written only in saveCallResult, together with the matching slot.
     */
    private var facebookPageId: String? = null
    private var twitterAccountId: String? = null

    fun loadFacebookPostsFeed (id: String, shouldFetch: Boolean = false): LiveData<Resource<List<RecentSocialPostsFeed>>>
    {
        return object : NetworkBoundResource<List<RecentSocialPostsFeed>,List<RecentSocialPostsFeed>>(appExecutors)
        {
            override fun saveCallResult(item: List<RecentSocialPostsFeed>) {
                resultsDbForFacebookPosts = item
                facebookPageId = id
            }

            override fun shouldFetch(data: List<RecentSocialPostsFeed>?): Boolean {
                // Example: after a save for id "A", a call with id "A" and the default flag
                // returns false, so the cached list is served. Id "B", a true flag or an empty
                // slot return true. String != compares content, so an equal id built elsewhere
                // still counts as a hit.
                if (shouldFetch || resultsDbForFacebookPosts == null || facebookPageId != id) {
                    // From here until saveCallResult writes again, loadFromDb returns
                    // AbsentLiveData instead of the list saved for an earlier id.
                    resultsDbForFacebookPosts = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<RecentSocialPostsFeed>> {
                if (resultsDbForFacebookPosts == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<RecentSocialPostsFeed>>(){
                        /**
                         * Captured when this LiveData is built, so each activation re-emits that
                         * same list even if the slot is later cleared or replaced.
                         */
                        private val posts = resultsDbForFacebookPosts
                        override fun onActive() {
                            super.onActive()
                            value  = posts
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<RecentSocialPostsFeed>>> =
                appBackendService.getFacebookPosts(id)

        }.asLiveData()
    }

    fun loadTwitterPostsFeed (id: String, shouldFetch: Boolean = false): LiveData<Resource<List<RecentSocialPostsFeed>>>
    {
        return object : NetworkBoundResource<List<RecentSocialPostsFeed>,List<RecentSocialPostsFeed>>(appExecutors)
        {
            override fun saveCallResult(item: List<RecentSocialPostsFeed>) {
                resultsDbForTwitterPosts = item
                twitterAccountId = id
            }

            override fun shouldFetch(data: List<RecentSocialPostsFeed>?): Boolean {
                // Same rule as the Facebook path but on its own slot and key, so refreshing one
                // platform leaves the other's cached list in place.
                if (shouldFetch || resultsDbForTwitterPosts == null || twitterAccountId != id) {
                    resultsDbForTwitterPosts = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<List<RecentSocialPostsFeed>> {
                if (resultsDbForTwitterPosts == null){
                    return  AbsentLiveData.create()
                }else{
                    return object : LiveData<List<RecentSocialPostsFeed>>(){
                        /**
                         * A snapshot taken at creation, as on the Facebook side.
                         */
                        private val posts = resultsDbForTwitterPosts
                        override fun onActive() {
                            super.onActive()
                            value  = posts
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<List<RecentSocialPostsFeed>>> =
                appBackendService.getTwitterPosts(id)

        }.asLiveData()
    }
}
