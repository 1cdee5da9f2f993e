/*
 * Turns request objects into repository-backed LiveData for a show's feed detail, news category,
 * video feed, gallery and podcast episode. Each private MutableLiveData holds the latest request,
 * and a matching public LiveData uses switchMap to call the repository with that request's fields,
 * dropping the previous source whenever a new request is posted. The setters skip a request equal
 * to the current one unless shouldFetch is true, which relies on data-class equality. switchMap
 * only reacts while its result is observed, so the UI must observe an output for its setter to
 * trigger loading.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.GalleryFeedRepository
import com.taltenor.vanilla.radioapp.repository.NewsFeedRepository
import com.taltenor.vanilla.radioapp.repository.PodcastFeedRepository
import com.taltenor.vanilla.radioapp.repository.ShowsRepository
import com.taltenor.vanilla.radioapp.repository.VideoFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Episode
import com.taltenor.vanilla.radioapp.vo.GalleryDetail
import com.taltenor.vanilla.radioapp.vo.NewsFeedItem
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.ShowFeedDetail
import com.taltenor.vanilla.radioapp.vo.VideoFeed

import javax.inject.Inject

class ShowFeedDetailViewModel
@Inject constructor(appSettingsRepository: AppSettingsRepository, showsRepository: ShowsRepository, newsFeedRepository: NewsFeedRepository, videoFeedRepository: VideoFeedRepository, galleryFeedRepository: GalleryFeedRepository, podcastFeedRepository: PodcastFeedRepository) : ViewModel() {

    private val showFeedDetailParam = MutableLiveData<ShowFeedDetailRequest>()
    private val newsParam = MutableLiveData<NewsCatRequest>()
    private val videoParam = MutableLiveData<VideoRequest>()
    private val galleryDetailParam = MutableLiveData<GalleryDetailRequest>()

    // Loaded once when the ViewModel is created, with no request holder to trigger or refresh it.
    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()
    // Property initializers run top to bottom, so each holder must be declared above the switchMap
    // that reads it, or that switchMap would receive null during construction.
    private val episodeParam = MutableLiveData<EpisodeRequest>()


    // Each newsParam value yields a fresh repository LiveData with "category" passed as a fixed
    // argument; observers switch to it and stop receiving the old one.
    val newsItems: LiveData<Resource<List<NewsFeedItem>>> = Transformations.switchMap(newsParam){request -> request.ifExists { catId, count, shouldFetch ->
            newsFeedRepository.loadNewsFeedByID(catId, "category", count, shouldFetch)
        }
    }

    val videoItems : LiveData<Resource<VideoFeed>> = Transformations.switchMap(videoParam){request ->
        request.ifExists { type, count, id, shouldFetch ->
            videoFeedRepository.loadVideoFeed(type, count, id, shouldFetch)
        }
    }

    val galleryDetails : LiveData<Resource<GalleryDetail>> = Transformations.switchMap(galleryDetailParam){request ->
        request.ifExists { id, imageCount, shouldFetch ->
            galleryFeedRepository.loadGalleryByID(id, imageCount, shouldFetch)
        }
    }

    // Unlike the other setters, this never checks for an equal request and defaults shouldFetch to
    // true, so every call reaches loadEpisodeByID.
    fun loadEpisode(episodeId : String, shouldFetch : Boolean = true){
        val update = EpisodeRequest(episodeId, shouldFetch)
        episodeParam.value = update
    }

    // An identical request is only re-posted when shouldFetch forces it
    fun setNewsCatRequest(catId: String, count: Int, shouldFetch : Boolean = false) {
        // shouldFetch is part of the request, so the repository receives it and a forced request
        // never equals an earlier unforced one with the same catId and count.
        val update = NewsCatRequest(catId, count, shouldFetch)
        // Example: setNewsCatRequest("5", 10) called twice leaves the second call here with no
        // repository call; setNewsCatRequest("5", 10, true) would be posted again on every call.
        if (newsParam.value == update && !shouldFetch) {
            return
        }
        newsParam.value = update
    }

    fun setVideoRequest(type: String, count: Int, id: String, shouldFetch : Boolean = false){
        val update = VideoRequest(type, count, id, shouldFetch)
        if(videoParam.value == update && !shouldFetch){
            return
        }
        videoParam.value = update
    }

    // Re-assigning the same object still notifies observers, so switchMap calls loadShowFeedByID
    // again with the unchanged id and shouldFetch; nothing happens before the first request, and
    // the other feeds are not retried.
    fun retry(){
        showFeedDetailParam.value?.let { showFeedDetailParam.value = it }
    }

    fun setShowFeedDetailRequest(id: Int, shouldFetch : Boolean = false){
        val update = ShowFeedDetailRequest(id, shouldFetch)
        // Same rule as the news setter: equal id and shouldFetch false means the current source is
        // kept.
        if(showFeedDetailParam.value == update && !shouldFetch){
            return
        }
        showFeedDetailParam.value = update
    }

    fun setGalleryDetailRequest(id: String, imageCount: Int, shouldFetch: Boolean = false){
        // shouldFetch is part of the request, so the repository receives it and a forced request
        // never equals an earlier unforced one with the same id and imageCount.
        val update = GalleryDetailRequest(id, imageCount, shouldFetch)
        if (galleryDetailParam.value == update && !shouldFetch){
            return
        }
        galleryDetailParam.value = update
    }

    // Driven only by loadEpisode, which always posts, so each call replaces the episode source.
    val episodeItem: LiveData<Resource<Episode>> = Transformations.switchMap(episodeParam){request ->
        request.ifExists { id, shouldFetch ->
            podcastFeedRepository.loadEpisodeByID(id, shouldFetch)
        }
    }


    val showFeedDetail : LiveData<Resource<ShowFeedDetail>> = Transformations.switchMap(showFeedDetailParam){
        showFeedDetailRequest -> showFeedDetailRequest.ifExists { id, shouldFetch ->
            showsRepository.loadShowFeedByID(id, shouldFetch)
        }
    }

    // ifExists always calls f with the fields in declaration order and returns f's LiveData; the
    // lambdas in the switchMaps rely on this argument order.
    data class ShowFeedDetailRequest(val id: Int, val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(id, shouldFetch)
        }
    }

    data class NewsCatRequest(val catId : String, val count: Int, val shouldFetch : Boolean = false){
        fun <T> ifExists(f: (String, Int, Boolean) -> LiveData<T>) : LiveData<T>{
            return f(catId, count, shouldFetch)
        }
    }

    data class VideoRequest(val type: String, val count: Int, val id: String, val shouldFetch: Boolean = false){
        fun <T> ifExists(f: (String, Int, String, Boolean) -> LiveData<T>) : LiveData<T>{
            return f(type, count, id, shouldFetch)
        }
    }

    data class GalleryDetailRequest(val id: String, val imageCount: Int, val shouldFetch: Boolean = false){
        fun <T> ifExists(f: (String, Int, Boolean) -> LiveData<T>) : LiveData<T>{
            return f(id, imageCount, shouldFetch)
        }
    }

    // The field order here must match the (id, shouldFetch) parameters the episodeItem lambda
    // passes to loadEpisodeByID.
    data class EpisodeRequest(val episodeId : String, val shouldFetch: Boolean = false){
        fun <T> ifExists(f: (String, Boolean) -> LiveData<T>) : LiveData<T>{
            return f(episodeId, shouldFetch)
        }
    }
}
