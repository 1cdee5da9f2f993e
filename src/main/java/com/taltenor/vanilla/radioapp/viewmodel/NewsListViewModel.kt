/*
 * Exposes app settings, a category news list and one podcast episode as LiveData. The list and the
 * episode each hang off a private request LiveData: when a new request is set, switchMap drops the
 * previous repository source and switches to the one loaded for the new parameters.
 * secondaryNewsItems and episodeItem emit nothing until load or loadEpisode has been called.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.NewsFeedRepository
import com.taltenor.vanilla.radioapp.repository.PodcastFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Episode
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject

class NewsListViewModel @Inject constructor(
    appSettingsRepository : AppSettingsRepository,
    newsFeedRepository : NewsFeedRepository,
    podcastFeedRepository : PodcastFeedRepository
) : ViewModel() {

    val appSettings : LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    private val secondaryParam = MutableLiveData<CatRequest>()
    private val episodeParam = MutableLiveData<EpisodeRequest>()

    val secondaryNewsItems : LiveData<Resource<List<NewsFeedItem>>> = Transformations.switchMap(secondaryParam) { it.ifExists { catId, count, shouldFetch -> newsFeedRepository.loadNewsFeedByID(catId.toString(), "category", count, shouldFetch) } }
    val episodeItem : LiveData<Resource<Episode>> = Transformations.switchMap(episodeParam) { it.ifExists { episodeId, shouldFetch -> podcastFeedRepository.loadEpisodeByID(episodeId, shouldFetch) } }

    /**
     * Setting the same request again re-triggers switchMap, so the repository is asked again. Does
     * nothing if no request has been set yet.
     */
    fun secondaryRetry() {
        secondaryParam.value?.let {
            secondaryParam.value = it
        }
    }

    fun load(catId : Int, shouldFetch : Boolean = false) {
        // Each category load asks for a fixed count of 70 items.
        setCatRequest(catId, 70, shouldFetch)
    }

    fun loadEpisode(episodeId: String, shouldFetch: Boolean = true) {
        // Unlike category requests, identical episode requests are not skipped, so every call
        // restarts the load.
        episodeParam.value = EpisodeRequest(episodeId, shouldFetch)
    }

    private fun setCatRequest(catId : Int, count : Int, shouldFetch : Boolean = false) {
        val update = CatRequest(catId, count, shouldFetch)
        // Skips an identical request unless shouldFetch is true. For example, calling load(5)
        // twice queries once, while load(5, true) twice queries twice.
        if (secondaryParam.value == update && !shouldFetch) {
            return
        }
        secondaryParam.value = update
    }

    data class CatRequest(val catId : Int, val count : Int, val shouldFetch : Boolean = false) {
        /**
         * Always calls f with the request's fields; it never skips the call or returns null
         * itself.
         */
        fun <T> ifExists(f : (Int, Int, Boolean) -> LiveData<T>) : LiveData<T> {
            return f(catId, count, shouldFetch)
        }
    }

    data class EpisodeRequest(val episodeId: String, val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (String, Boolean)-> LiveData<T>) : LiveData<T> {
            return f(episodeId, shouldFetch)
        }
    }
}
