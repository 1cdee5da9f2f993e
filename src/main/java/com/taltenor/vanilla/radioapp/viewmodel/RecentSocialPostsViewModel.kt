/*
 * Drives two independent social post feeds, one per network, from the same kind of request. Each
 * load call stores a RecentSocialPostsListRequest in that network's private MutableLiveData, and
 * switchMap turns each new request into a fresh repository LiveData, dropping the previous one.
 * Retries re-post the stored request, while currentSocialType and appSettings are held alongside
 * for the UI.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.RecentSocialPostsRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.RecentSocialPostsFeed
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject

class RecentSocialPostsViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    recentSocialPostsRepository: RecentSocialPostsRepository
) : ViewModel() {
    /**
     * Loaded once when the view model is built, without any request parameter, so it starts
     * regardless of any load call.
     */
    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    private val facebookPostsParam = MutableLiveData<RecentSocialPostsListRequest>()
    private val twitterPostsParam = MutableLiveData<RecentSocialPostsListRequest>()

    val currentSocialType: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    /**
     * Emits nothing until facebookPostsParam first gets a value; each later value switches
     * observers to the LiveData returned by loadFacebookPostsFeed for that id and fetch flag.
     */
    val facebookPostItems = Transformations.switchMap(facebookPostsParam) {
        it.ifExists { id, fetch ->
            recentSocialPostsRepository.loadFacebookPostsFeed(id, fetch)
        }
    }

    val twitterPostItems = Transformations.switchMap(twitterPostsParam) {
        it.ifExists { id, fetch ->
            recentSocialPostsRepository.loadTwitterPostsFeed(id, fetch)
        }
    }

    fun retryFacebook() {
        // Setting the current value again makes MutableLiveData dispatch it anew, so switchMap
        // calls the repository again; if no request was ever made this does nothing.
        facebookPostsParam.value?.let { facebookPostsParam.value = it }
    }

    fun retryTwitter() {
        twitterPostsParam.value?.let { twitterPostsParam.value = it }
    }

    fun retry() {
        retryFacebook()
        retryTwitter()
    }

    /**
     * Both feeds get the same id and fetch flag.
     */
    fun load(id: String, fetch: Boolean = false) {
        setFacebookPostsRequest(id, fetch)
        setTwitterPostsRequest(id, fetch)
    }

    fun loadFacebook(id: String, fetch: Boolean = false) {
        setFacebookPostsRequest(id, fetch)
    }

    fun loadTwitter(id: String, fetch: Boolean = false) {
        setTwitterPostsRequest(id, fetch)
    }

    private fun setFacebookPostsRequest(id: String, fetch: Boolean = false) {
        with(RecentSocialPostsListRequest(id, fetch)) {
            // Data class equality compares id and shouldFetch, so load("a") twice sends only one
            // request, while load("a", true) sends every time, even when repeated.
            if (facebookPostsParam.value == this && !fetch)
                return

            facebookPostsParam.value = this
        }
    }

    private fun setTwitterPostsRequest(id: String, fetch: Boolean = false) {
        with(RecentSocialPostsListRequest(id, fetch)) {
            if (twitterPostsParam.value == this && !fetch)
                return

            twitterPostsParam.value = this
        }
    }

    fun getFeedItem(
        id: String,
        items: List<RecentSocialPostsFeed>
    ): RecentSocialPostsFeed? {
        // Linear scan that returns the first item whose id matches, or null when none matches or
        // the list is empty.
        with(items.iterator()) {
            forEach { if (it.id == id) return it }
        }

        return null
    }

    fun setCurrentSocialType(type: String) {
        currentSocialType.value = type
    }

    data class RecentSocialPostsListRequest(
        val id: String,
        val shouldFetch: Boolean = false
    ) {
        /**
         * Invokes f with the stored id and fetch flag every time, with no check of its own.
         */
        fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> = f(id, shouldFetch)
    }
}
