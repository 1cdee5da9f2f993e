/*
 * Exposes app settings and episode details as LiveData. load stores an episode request, and
 * switchMap turns each stored request into a fresh repository load that replaces the previous one.
 * Identical requests are ignored unless a fetch is forced, and retry re-emits the current request
 * to rerun the load.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.PodcastFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Episode
import com.taltenor.vanilla.radioapp.vo.PodcastDetail
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject

class EpisodeDetailViewModel @Inject constructor(appSettingsRepository: AppSettingsRepository,podcastFeedRepository: PodcastFeedRepository):ViewModel() {

    private val podcastDetailParam = MutableLiveData<PodcastDetailRequest>()
    private val episodeDetailParam = MutableLiveData<EpisodeDetailRequest>()


    /**
     * Loaded once when the view model is built and not tied to any request.
     */
    val appSettings:LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()


    /**
     * switchMap starts no load until podcastDetailParam holds a value, and each new value replaces
     * the source observed before it.
     */
    val podcastDetails : LiveData<Resource<PodcastDetail>> = Transformations
        .switchMap(podcastDetailParam) {
                param -> param.ifExists { id,episodeCount,shouldFetch ->
                    podcastFeedRepository.loadPodcastByID(id,episodeCount,shouldFetch)
                }
    }

    val episodeDetails : LiveData<Resource<Episode>> = Transformations
        .switchMap(episodeDetailParam) {
                param -> param.ifExists { id,shouldFetch ->
                    podcastFeedRepository.loadEpisodeByID(id,shouldFetch)
                }
    }


    fun retry(){
        // Assigning the held object again still emits, so switchMap calls the repository anew;
        // with no request set yet, nothing happens.
        episodeDetailParam.value?.let { episodeDetailParam.value = it }
    }


    fun load(id:String,shouldFetch: Boolean=false){
        setEpisodeDetailRequest(id,shouldFetch)
    }


    private fun setPodcastDetailRequest(id:String,episodeCount:String,shouldFetch: Boolean = false){
        val update :PodcastDetailRequest = PodcastDetailRequest(id,episodeCount,shouldFetch)
        if (podcastDetailParam.value == update && !shouldFetch){
            return
        }
        podcastDetailParam.value = update
    }


    private fun setEpisodeDetailRequest(id: String,shouldFetch: Boolean=false) {
        val update :EpisodeDetailRequest = EpisodeDetailRequest(id,shouldFetch)
        // Skips a repeat of the current request, so load("7") twice emits once, but load("7",
        // true) always emits because shouldFetch forces it.
        if (episodeDetailParam.value == update && !shouldFetch){
            return
        }
        episodeDetailParam.value = update
    }


    data class PodcastDetailRequest(val id:String,val episodeCount:String,val shouldFetch: Boolean=false) {
        fun <T> ifExists(f: (String,String,Boolean) -> LiveData<T>): LiveData<T> {
            return f(id,episodeCount,shouldFetch)
        }
    }

    /**
     * ifExists only passes the fields to f, so the caller's lambda decides which load runs.
     */
    data class EpisodeDetailRequest(val id:String,val shouldFetch: Boolean=false) {
        fun <T> ifExists(f: (String,Boolean) -> LiveData<T>): LiveData<T> {
            return f(id,shouldFetch)
        }
    }
}
