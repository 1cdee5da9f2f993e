/*
 * Exposes app settings and a list of podcast feed items, optionally narrowed to one category.
 * load() builds a ListRequest and stores it in param. switchMap turns each emitted request into a
 * repository LiveData, and retry() re-emits the current request to query again.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.PodcastFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.PodcastFeedItem
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject

class PodcastListViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    podcastFeedRepository: PodcastFeedRepository
) : ViewModel() {
    /**
     * The newest list request; every set, even one with an equal value, makes switchMap load
     * again.
     */
    private val param = MutableLiveData<ListRequest>()

    val appSettings : LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    val podcastItems : LiveData<Resource<List<PodcastFeedItem>>> =
        Transformations.switchMap(this.param){
            it.ifExists{ count : Int, categoryId:String, shouldFetch:Boolean ->
                if(categoryId.isNotEmpty())
                    podcastFeedRepository.loadPodcastByCategory(count, categoryId, shouldFetch)
                else podcastFeedRepository.loadPodcastFeed(count, shouldFetch)
            }
        }

    fun retry()
    {
        // The inner name shadows the field, so the field is reached through this.param; nothing
        // happens before the first load.
        param.value?.let { param ->
            this.param.value = param
        }
    }
    fun load(categoryId : String,shouldFetch: Boolean = false)
    {

        // The count is always 100 on this path, so requests differ only in category and
        // shouldFetch.
        setCatRequest(100, categoryId, shouldFetch)
    }

    private fun setCatRequest(count : Int,categoryId: String, shouldFetch: Boolean = false) {
        val update = ListRequest(count, categoryId, shouldFetch)
        // For example, load("") twice emits only once, while load("", true) is emitted even if it
        // equals the current request.
        if (param.value == update && !shouldFetch) {
            return
        }
        param.value = update
    }

    data class ListRequest(val count: Int, val categoryId: String, val shouldFetch: Boolean = false){
        fun <T> ifExists(f: (Int, String, Boolean) -> LiveData<T>) =  f(count, categoryId, shouldFetch)
    }
}
