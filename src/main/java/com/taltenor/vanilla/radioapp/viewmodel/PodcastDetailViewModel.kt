/*
 * Exposes app settings and one podcast's detail as LiveData for the UI, loading the detail through
 * a request value. load() stores a PodcastDetailRequest in podcastDetailParam. switchMap then asks
 * the repository for a fresh LiveData each time that request is emitted, and retry() emits the
 * current request again.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.PodcastFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.PodcastDetail
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject

class PodcastDetailViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    podcastFeedRepository: PodcastFeedRepository
) : ViewModel() {
    /**
     * Each assignment re-triggers switchMap, even one with an equal value, so the repository is
     * queried again.
     */
    private val podcastDetailParam = MutableLiveData<PodcastDetailRequest>()

    @get:JvmName("appSettingsLiveData")
    val appSettings : LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    @get:JvmName("podcastDetailsLiveData")
    val podcastDetails : LiveData<Resource<PodcastDetail>> =
        Transformations.switchMap(this.podcastDetailParam){
            // ifExists always calls the lambda with the request's fields and does no null or
            // existence check.
            it.ifExists{ id : String,episodeCount:String, shouldFetch:Boolean ->
                podcastFeedRepository.loadPodcastByID(id, episodeCount, shouldFetch)
            }
        }

    // Callers also read these in accessor form.
    fun getAppSettings() = appSettings
    fun getPodcastDetails() = podcastDetails

    fun retry()
    {
        // Assigning the same object again still notifies observers; before any load() the value is
        // null and retry does nothing.
        podcastDetailParam.value?.let { param ->
            podcastDetailParam.value = param
        }
    }
    fun load(id : String,episodeCount:String,shouldFetch: Boolean = false)
    {
        setPodcastDetailRequest(id,episodeCount,shouldFetch)
    }

    private fun setPodcastDetailRequest(id: String, episodeCount: String, shouldFetch: Boolean = false) {
        val update = PodcastDetailRequest(id,episodeCount,shouldFetch)
        // Equality covers all three fields, so load("42","10") twice emits once, while
        // load("42","10",true) is re-emitted every time.
        if (podcastDetailParam.value == update && !shouldFetch) {
            return
        }
        podcastDetailParam.value = update
    }

    data class PodcastDetailRequest(val id: String, val episodeCount: String, val shouldFetch: Boolean = false){
        fun <T> ifExists(f: (String, String, Boolean) -> LiveData<T>) =  f(id, episodeCount, shouldFetch)
    }
}
