/*
 * Supplies app settings and a category's gallery feed list to an observer. load builds a
 * GalleryRequest and places it in galleryParam. switchMap turns that request into the repository's
 * feed LiveData, so galleryItems stays silent until the first load. Duplicate requests are ignored
 * unless they force a fetch, and retry re-emits the current request.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.GalleryFeedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.GalleryFeedItem
import com.taltenor.vanilla.radioapp.vo.Resource

import javax.inject.Inject

class GalleryViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    galleryFeedRepository: GalleryFeedRepository) : ViewModel() {

    private val galleryParam = MutableLiveData<GalleryRequest>()

    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()
    /**
     * Each new request replaces the repository source, so results from an earlier category stop
     * reaching galleryItems.
     */
    val galleryItems: LiveData<Resource<List<GalleryFeedItem>>> = Transformations.switchMap(galleryParam) {
        it.ifExists { categoryId, count, shouldFetch ->
            galleryFeedRepository.loadGalleryFeed(categoryId, count, shouldFetch)
        }
    }

//    Handles Retrying the loading of gallery list when it fails
    fun retry(){
        // The unchanged request is set again to restart the repository load. This does nothing
        // before the first load.
        galleryParam.value?.let {
            galleryParam.value = it
        }
    }

    fun load(categoryId: String, shouldFetch: Boolean = false){
        // The item count is fixed at 100, so callers choose only the category and whether to force
        // a fetch.
        setGalleryRequest(categoryId, 100, shouldFetch)
    }

    private fun setGalleryRequest(categoryId: String, count: Int, shouldFetch: Boolean = false){
        val request = GalleryRequest(categoryId, count, shouldFetch)
        // Calling load("x") twice sends one request, because the two GalleryRequest values are
        // equal. Passing shouldFetch = true bypasses that check.
        if (galleryParam.value != request || request.shouldFetch) {
            galleryParam.value =
                request
        }
    }

    data class GalleryRequest(val categoryId: String, val count: Int, val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (String, Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(categoryId, count, shouldFetch)
        }
    }
}
