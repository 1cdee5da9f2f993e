/*
 * Drives a screen showing podcast categories and podcast feeds. Each load or retry call stores a
 * request object in a private MutableLiveData, and a switchMap turns each new value into a fresh
 * repository LiveData for observers of podcastCategory or podcastFeeds. The two streams are
 * independent, and neither emits until its first load call.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.PodcastCategoryRepo
import com.taltenor.vanilla.radioapp.repository.PodcastFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.PodcastCategory
import com.taltenor.vanilla.radioapp.vo.PodcastFeedItem
import com.taltenor.vanilla.radioapp.vo.Resource

import java.util.ArrayList

import javax.inject.Inject

class PodcastCategoriesVM @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    podcastFeedRepo: PodcastFeedRepository,
    podcastCategoryRepo: PodcastCategoryRepo
) : ViewModel() {
    /**
     * Holds the last category request. Setting it, even to an equal value, makes switchMap start a
     * new repository load.
     */
    private val paramCategory = MutableLiveData<PodcastCategoryRequest>()
    private val paramFeeds = MutableLiveData<PodcastFeedRequest>()

    /**
     * Equality covers all three fields, so repeating the same count, category and flag gives an
     * equal request that setFeedRQ can skip.
     */
    data class PodcastFeedRequest(val count: Int, val categoryId: String, val shouldFetch: Boolean = false) {
        // Hands the fields to f unchanged and returns its LiveData as is.
        fun <T> ifExists(f: (Int, String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(count, categoryId, shouldFetch)
        }

    }

    data class PodcastCategoryRequest(val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (Boolean) -> LiveData<T>): LiveData<T> {
            return f(shouldFetch)
        }
    }

    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    val podcastCategory: LiveData<Resource<ArrayList<PodcastCategory>>> = Transformations.switchMap(paramCategory) { input -> input.ifExists(podcastCategoryRepo::loadPodcastCategory)
    }

    // A non-empty category id loads that category's podcasts, otherwise the general feed
    val podcastFeeds: LiveData<Resource<List<PodcastFeedItem>>> = Transformations.switchMap(paramFeeds) {input ->
        input.ifExists { count, categoryId, shouldFetch ->
            if (categoryId.isNotEmpty()) {
                podcastFeedRepo.loadPodcastByCategory(count, categoryId, shouldFetch)
            } else {
                podcastFeedRepo.loadPodcastFeed(count, shouldFetch)
            }
        }
    }

    /**
     * Sets the same request again so switchMap reloads with the same flag. Does nothing before the
     * first loadCategories call.
     */
    fun retryCategories() {
        val rq = paramCategory.value
        if (rq != null) {
            paramCategory.value = rq
        }
    }

    fun loadCategories(shouldFetch: Boolean = false) {
        setCategoryRQ(shouldFetch)
    }

    private fun setCategoryRQ(shouldFetch: Boolean = false) {
        val rq = PodcastCategoryRequest(shouldFetch)
        // Calling loadCategories() twice makes the second call find an equal request and return
        // without reloading. loadCategories(true) always sets the request and reloads.
        if (paramCategory.value == rq && !shouldFetch) {
            return
        }
        paramCategory.value = rq
    }

    fun loadFeeds(count: Int = 100, categoryId: String = "", shouldFetch: Boolean = false) {
        setFeedRQ(count, categoryId, shouldFetch)
    }

    private fun setFeedRQ(count: Int, categoryId: String, shouldFetch: Boolean) {
        val rq = PodcastFeedRequest(count, categoryId, shouldFetch)
        // Repeating loadFeeds(20, "news") is ignored, while shouldFetch = true forces a reload
        // even for an identical request.
        if (paramFeeds.value == rq && !shouldFetch) {
            return
        }

        paramFeeds.value = rq
    }

    /**
     * Resends the last feed request with its original shouldFetch flag. Does nothing before the
     * first loadFeeds call.
     */
    fun retryFeeds() {
        val rq = paramFeeds.value
        if (rq != null) {
            paramFeeds.value = rq
        }
    }
}
