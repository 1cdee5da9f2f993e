/*
 * Exposes the podcast category list for a screen. load stores a request in a MutableLiveData, and
 * switchMap turns each stored value into a new repository load observed through
 * podcastCategoryItems. Nothing loads until load is called.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.PodcastCategoryRepo
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.PodcastCategory
import com.taltenor.vanilla.radioapp.vo.Resource

import java.util.ArrayList

import javax.inject.Inject

class PodcastCategoryListViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    podcastCategoryRepository: PodcastCategoryRepo
) : ViewModel() {
    private val paramCategory = MutableLiveData<ListRequest>()

    data class ListRequest(val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (Boolean) -> LiveData<T>): LiveData<T> {
            return f(shouldFetch)
        }
    }

    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    val podcastCategoryItems: LiveData<Resource<ArrayList<PodcastCategory>>> = Transformations.switchMap(paramCategory) { input -> input.ifExists(podcastCategoryRepository::loadPodcastCategory)
    }

    /**
     * Sets the current request again so switchMap reloads with the same flag. Does nothing before
     * load.
     */
    fun retry() {
        val rq = paramCategory.value
        if (rq != null) {
            paramCategory.value = rq
        }
    }

    fun load(shouldFetch: Boolean = false) {
        setCatRequest(shouldFetch)
    }

    private fun setCatRequest(shouldFetch: Boolean = false) {
        val rq = ListRequest(shouldFetch)
        // A repeated load() with shouldFetch false builds an equal request and is ignored.
        // load(true) always triggers a new load.
        if (paramCategory.value == rq && !shouldFetch) {
            return
        }
        paramCategory.value = rq
    }
}
