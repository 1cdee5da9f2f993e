/*
 * Loads the feed for one YouTube video id as LiveData, with app settings loaded once when the view
 * model is created. load posts a YoutubeVideoRequest, and the switchMap on it asks the feed
 * repository for the result. retry has no effect until a request exists.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.VideoFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.VideoFeed
import javax.inject.Inject

class YouTubeVideoDetailViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    videoFeedRepository: VideoFeedRepository
) : ViewModel() {
    val appSettings: LiveData<Resource<AppSettings>>


    private val youtubeVideoParam = MutableLiveData<YoutubeVideoRequest>()


    /**
     * Each value posted to youtubeVideoParam, even one repeated, makes the switchMap call the
     * repository again and drop the previous source.
     */
    val youtubeVideoItems: LiveData<Resource<VideoFeed>> = Transformations.switchMap(youtubeVideoParam) { request ->
        request.ifExists { id, shouldFetch ->
            videoFeedRepository.loadYoutubeVideoDetailFeed(id, shouldFetch)
        }
    }


    init {
        appSettings = appSettingsRepository.loadSettings()
    }


    fun load(id: String, shouldFetch: Boolean = false) {
        setYoutubeVideoRequest(id, shouldFetch)
    }

    /**
     * Re-posts the stored request as it is, skipping the duplicate check so the same id is loaded
     * again.
     */
    fun retry() {
        val value = youtubeVideoParam.value
        if (value != null) {
            youtubeVideoParam.value = value
        }
    }

    private fun setYoutubeVideoRequest(id: String, shouldFetch: Boolean = false) {
        val request = YoutubeVideoRequest(id, shouldFetch)
        // Calling load("9") twice posts once, while load("9", true) always posts because
        // shouldFetch forces a reload.
        if (youtubeVideoParam.value == request && !shouldFetch) {
            return
        }
        youtubeVideoParam.value = request
    }

    data class YoutubeVideoRequest(val id: String, val shouldFetch: Boolean = false) {
        /**
         * Always calls f with id and shouldFetch and returns its LiveData.
         */
        fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(id, shouldFetch)
        }
    }

}
