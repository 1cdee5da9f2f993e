/*
 * Loads a video feed for a list screen and exposes it as LiveData, with app settings loaded once
 * when the view model is created. A call to load or setVideoRequest posts a VideoRequest, and the
 * switchMap on that request asks the feed repository for a new source. retry does nothing until a
 * request has been posted.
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

class VideoListViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    videoFeedRepository: VideoFeedRepository
) : ViewModel() {
    val appSettings: LiveData<Resource<AppSettings>>

    private val _videoRequest = MutableLiveData<VideoRequest>()
    /**
     * The lambda runs for every value posted to _videoRequest, even one equal to the last, so
     * retry's re-post reaches the repository again.
     */
    val videoItems: LiveData<Resource<VideoFeed>> = Transformations.switchMap(_videoRequest) { request ->
        request.ifExists { type,count, id, shouldFetch ->
            videoFeedRepository.loadVideoFeed(type, count, id, shouldFetch)
        }
    }

    init {
        appSettings = appSettingsRepository.loadSettings()
    }

    /**
     * Posts the current request again unchanged, keeping its shouldFetch flag; this bypasses the
     * duplicate check in setVideoRequest.
     */
    fun retry() {
        val value = _videoRequest.value
        if (value != null) {
            _videoRequest.value = value
        }
    }


    fun load(videoType: String, videoId: String, shouldFetch: Boolean = false) {
        // The count is fixed at 100, so load("a", "7") posts VideoRequest("a", 100, "7", false).
        setVideoRequest(videoType, 100, videoId, shouldFetch)
    }

    fun setVideoRequest(type: String, count: Int, id: String, shouldFetch: Boolean = false) {
        val request = VideoRequest(type,count,id, shouldFetch)
        // Data-class equality compares all four fields, so an identical request is dropped unless
        // shouldFetch is true, which forces a new load.
        if (_videoRequest.value == request && !shouldFetch) {
            return
        }
        _videoRequest.value = request
    }


    data class VideoRequest(val type: String,val count: Int,val id: String, val shouldFetch: Boolean = false) {
        /**
         * Always calls f with the request's fields and returns whatever LiveData it produces.
         */
        fun <T> ifExists(f: (String, Int, String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(type, count, id, shouldFetch)
        }
    }

}
