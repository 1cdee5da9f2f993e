/*
 * Backs a news detail screen with three independent requests (a news post, a video feed and a
 * gallery), plus app settings loaded once at construction. Each setter wraps its arguments in a
 * request data class and posts it to a MutableLiveData. A switchMap on that value calls the
 * matching repository and exposes its LiveData of Resource, replacing the previous source whenever
 * a new request arrives. Setters skip a request equal to the current one unless shouldFetch is
 * true, and retry re-posts only the news request.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.GalleryFeedRepository
import com.taltenor.vanilla.radioapp.repository.NewsFeedRepository
import com.taltenor.vanilla.radioapp.repository.VideoFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.GalleryDetail
import com.taltenor.vanilla.radioapp.vo.NewsDetail
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.VideoFeed
import javax.inject.Inject

class NewsDetailViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    newsFeedRepository: NewsFeedRepository,
    videoFeedRepository: VideoFeedRepository,
    galleryFeedRepository: GalleryFeedRepository
) : ViewModel() {


    private val newsDetailParam = MutableLiveData<NewsDetailRequest>()
    private val videoParam = MutableLiveData<VideoRequest>()
    private val galleryDetailParam = MutableLiveData<GalleryDetailRequest>()

    /**
     * Loaded as soon as the view model is created, independent of any request.
     */
    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    /**
     * Emits nothing until setNewsDetailRequest first sets newsDetailParam, because switchMap runs
     * only when its source has a value.
     */
    val newsDetailItems: LiveData<Resource<NewsDetail>> = Transformations
        .switchMap(newsDetailParam) { input ->
            input.ifExists { postId, shouldFetch ->
                newsFeedRepository.loadNewsDetail(postId, shouldFetch)
            }
        }

    val videoItems: LiveData<Resource<VideoFeed>> = Transformations
        .switchMap(videoParam) { input ->
            input.ifExists { type, count, id, shouldFetch ->
                videoFeedRepository.loadVideoFeed(type, count, id,  shouldFetch)
            }
        }

    val galleryDetails: LiveData<Resource<GalleryDetail>> = Transformations
        .switchMap(galleryDetailParam) { input ->
            input.ifExists { id, imageCount, shouldFetch ->
                galleryFeedRepository.loadGalleryByID(id, imageCount,shouldFetch)
            }
        }

    fun retry() {
        // Reassigning the same value still triggers switchMap, so the repository is called again
        // with the same postId and shouldFetch. Nothing happens if no request has been set yet.
        newsDetailParam.value?.let { newsDetailParam.value = it }
    }

    fun setNewsDetailRequest(postId: String, shouldFetch: Boolean = false) {
        val update = NewsDetailRequest(postId,shouldFetch)
        // Data-class equality decides duplicates: calling twice with ("42", false) loads once,
        // while shouldFetch true always re-posts, even for an equal request.
        if (newsDetailParam.value == update && !shouldFetch) {
            return
        }
        newsDetailParam.value = update
    }

    fun setVideoRequest(type: String, count: Int, id: String, shouldFetch: Boolean = false) {
        // type, count and id all take part in equality, so changing any one of them re-posts the
        // request.
        val update = VideoRequest(type, count,id, shouldFetch)
        if (videoParam.value == update && !shouldFetch) {
            return
        }
        videoParam.value = update
    }

    fun setGalleryDetailRequest(id: String, imageCount: Int, shouldFetch: Boolean = false) {
        // shouldFetch is part of the request, so the repository receives it and a forced request
        // never equals an earlier unforced one with the same id and imageCount.
        val update = GalleryDetailRequest(id, imageCount, shouldFetch)
        if (galleryDetailParam.value == update && !shouldFetch) {
            return
        }
        galleryDetailParam.value = update
    }

    /**
     * ifExists passes the fields to f without any check and returns f's LiveData, which switchMap
     * then observes.
     */
    data class NewsDetailRequest(val postId: String, val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(postId, shouldFetch)
        }
    }

    /**
     * Field order in ifExists must match loadVideoFeed's parameters: type, count, id, shouldFetch.
     */
    data class VideoRequest(val type: String, val count: Int, val id: String, val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (String, Int, String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(type, count, id, shouldFetch)
        }
    }

    data class GalleryDetailRequest(val id: String, val imageCount: Int, val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (String, Int,Boolean) -> LiveData<T>): LiveData<T> {
            return f(id, imageCount,shouldFetch)
        }
    }
}
