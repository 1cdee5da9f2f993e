/*
 * Loads the detail of one video by id and player id as LiveData, with app settings loaded once
 * when the view model is created. load posts a WpbVideoRequest, and the switchMap on it fetches
 * the matching detail from the feed repository. retry re-posts the last request and does nothing
 * before the first load.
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
import com.taltenor.vanilla.radioapp.vo.VideoDetail
import javax.inject.Inject

class WpbVideoDetailViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    videoFeedRepository: VideoFeedRepository
) : ViewModel() {
    val appSettings: LiveData<Resource<AppSettings>>


    private val wpbVideoParam = MutableLiveData<WpbVideoRequest>()


    /**
     * Runs for every value posted to wpbVideoParam, including an equal one, and replaces the
     * previously observed repository source with the new one.
     */
    val wpbVideoItems: LiveData<Resource<VideoDetail>> = Transformations.switchMap(wpbVideoParam) { request ->
        request.ifExists { id, playerId, shouldFetch ->
            videoFeedRepository.loadWpbVideoDetailFeed(id, playerId, shouldFetch)
        }
    }


    init {
        appSettings = appSettingsRepository.loadSettings()
    }


    /**
     * A caller that omits playerId still posts a request, and the default value is passed on to
     * the repository unchanged.
     */
    fun load(id: String, playerId: String = "", shouldFetch: Boolean = false) {
        setWpbVideoRequest(id, playerId, shouldFetch)
    }

    /**
     * Re-posting the stored request skips the equality check in setWpbVideoRequest, so the
     * repository is queried again.
     */
    fun retry() {
        val value = wpbVideoParam.value
        if (value != null) {
            wpbVideoParam.value = value
        }
    }

    private fun setWpbVideoRequest(id: String, playerId: String, shouldFetch: Boolean = false) {
        val request = WpbVideoRequest(id, playerId, shouldFetch)
        // Equality covers id, playerId and shouldFetch, so posting ("5", "p") twice triggers one
        // load unless shouldFetch is true.
        if (wpbVideoParam.value == request && !shouldFetch) {
            return
        }
        wpbVideoParam.value = request
    }

    data class WpbVideoRequest(val id: String, val playerId: String, val shouldFetch: Boolean = false) {
        /**
         * Always calls f with the three fields and returns its LiveData.
         */
        fun <T> ifExists(f: (String, String, Boolean) -> LiveData<T>): LiveData<T> {
            return f(id, playerId, shouldFetch)
        }
    }

}
