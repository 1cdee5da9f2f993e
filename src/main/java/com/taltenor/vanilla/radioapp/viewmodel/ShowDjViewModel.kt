/*
 * Exposes a show DJ feed and the app settings as LiveData, and drives the feed from a request held
 * in a MutableLiveData. load posts a CatRequest with a count of 100. switchMap turns each posted
 * request into a fresh repository call, so observers of showDJItems follow the latest request.
 * retry re-posts the requests already held so the mapped calls run again.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.ShowsRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource

import javax.inject.Inject

class ShowDjViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    showsRepository: ShowsRepository
) :
    ViewModel() {

    /**
     * Holds the latest DJ feed request; it stays empty until load is called, so showDJItems emits
     * nothing before then.
     */
    private val showDjParam = MutableLiveData<CatRequest>()
    private val onAirNowParam = MutableLiveData<OnAirNowRequest>()
    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()
    val showDJItems = Transformations.switchMap(showDjParam) { input ->
        input.ifExists { count, shouldFetch ->
            showsRepository.loadShowDjFeed(count, shouldFetch)
        }
    }
    val onAirNowDetails = Transformations.switchMap(onAirNowParam) { input ->
        input.ifExists { count, shouldFetch ->
            showsRepository.loadOnAirNowFeed("", count, shouldFetch)
        }
    }

    /**
     * Reassigning the held value dispatches it again even though it is equal, so switchMap
     * reissues the repository call; a holder that is still null is left alone.
     */
    fun retry() {
        showDjParam.value?.let { showDjParam.value = it }
        onAirNowParam.value?.let { onAirNowParam.value = it }
    }

    fun load(shouldFetch: Boolean = false) {
        setCatRequest(100, shouldFetch)
    }

    private fun setCatRequest(count: Int, shouldFetch: Boolean = false) {
        val update = CatRequest(count, shouldFetch)
        // An equal request is dropped unless shouldFetch is set: calling load() twice posts
        // CatRequest(100, false) once, while load(true) posts every time.
        if (showDjParam.value == update && !shouldFetch) {
            return
        }
        showDjParam.value = update
    }

    private fun setOnAirNowRequest(shouldFetch: Boolean = false) {
        val update = OnAirNowRequest(0, shouldFetch)
        if (onAirNowParam.value == update && !shouldFetch) {
            return
        }
        onAirNowParam.value = update
    }

    data class CatRequest(val count: Int, val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(count, shouldFetch)
        }
    }

    data class OnAirNowRequest(val count: Int, val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (Int, Boolean) -> LiveData<T>): LiveData<T> {
            return f(count, shouldFetch)
        }
    }
}
