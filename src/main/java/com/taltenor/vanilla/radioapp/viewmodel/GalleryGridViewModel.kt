/*
 * Supplies app settings and the details of one gallery to an observer. A GalleryDetailRequest is
 * placed in galleryDetailParam, and switchMap turns it into the repository's LiveData for that id
 * and image count. galleryDetails emits nothing until load has run at least once. Repeated
 * identical requests are filtered out unless they force a fetch, and retry re-sends the last
 * request.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.GalleryFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.GalleryDetail
import com.taltenor.vanilla.radioapp.vo.Resource

import javax.inject.Inject

class GalleryGridViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    galleryFeedRepository: GalleryFeedRepository
) : ViewModel() {

    private val galleryDetailParam = MutableLiveData<GalleryDetailRequest>()

    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()
    /**
     * switchMap drops the previous repository LiveData whenever a new request is set, so only the
     * result of the most recent request reaches observers.
     */
    val galleryDetails: LiveData<Resource<GalleryDetail>> = Transformations.switchMap(galleryDetailParam) {
        it.ifExists { id, imageCount, shouldFetch ->
            galleryFeedRepository.loadGalleryByID(id, imageCount, shouldFetch)
        }
    }

    //    Handles Retrying loading the gallery by ID when it fails
    fun retry() {
        // Assigning the same request again makes switchMap call the repository a second time. If
        // no request has been set yet, the value is null and retry does nothing.
        galleryDetailParam.value?.let {
            galleryDetailParam.value = it
        }
    }

    fun load(id: String, imageCount: Int, shouldFetch: Boolean = false) {
        setGalleryDetailRequest(id, imageCount, shouldFetch)
    }

    private fun setGalleryDetailRequest(id: String, imageCount: Int, shouldFetch: Boolean = false) {
        val request = GalleryDetailRequest(id, imageCount, shouldFetch)
        // Data class equality compares id, imageCount and shouldFetch. Calling load("a", 5) twice
        // starts only one load, while load("a", 5, true) starts a load on every call.
        if (galleryDetailParam.value != request || request.shouldFetch) {
            galleryDetailParam.value = request
        }
    }

    data class GalleryDetailRequest(val id: String, val imageCount: Int, val shouldFetch: Boolean = false) {
        /**
         * f is called on every invocation, so the request always maps to whatever LiveData the
         * repository returns.
         */
        fun <T> ifExists(f: (String, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(id, imageCount, shouldFetch)
        }
    }
}
