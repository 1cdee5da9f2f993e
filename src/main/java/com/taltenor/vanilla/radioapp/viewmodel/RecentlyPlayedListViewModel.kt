/*
 * Serves app settings and the recently played feed, each behind its own request LiveData. load
 * sets the settings request and setRecentlyPlayedRequest sets the feed request by url; switchMap
 * maps each new request to the repository's LiveData, and retry re-posts whichever requests exist.
 * The two requests are independent, so neither source starts until its own setter runs.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.RecentlyPlayedRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.RecentlyPlayedFeed
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject

class RecentlyPlayedListViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    recentlyPlayedRepository: RecentlyPlayedRepository
) : ViewModel() {

    private val recentlyPlayedParam = MutableLiveData<RecentlyPlayedListRequest>()
    private val appSettingParam = MutableLiveData<AppSettingRequest>()

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getAppSettings function below.
     */
    @get:JvmName("appSettingsLiveData")
    val appSettings: LiveData<Resource<AppSettings>> = Transformations.switchMap(appSettingParam) {
        it.ifExists { fetch ->
            appSettingsRepository.loadSettings(fetch)
        }
    }

    @get:JvmName("recentlyPlayedItemsLiveData")
    val recentlyPlayedItems: LiveData<Resource<List<RecentlyPlayedFeed>>> = Transformations.switchMap(recentlyPlayedParam) {
        it.ifExists { url, fetch ->
            recentlyPlayedRepository.loadRecentlyPlayedFeed(url, fetch)
        }
    }

    // Callers also read these in accessor form.
    fun getAppSettings() = appSettings
    fun getRecentlyPlayedItems() = recentlyPlayedItems

    fun retry() {
        // Re-posting an unchanged value still notifies observers, so each existing request is
        // repeated; a request never set is skipped.
        appSettingParam.value?.let { appSettingParam.value = it }
        recentlyPlayedParam.value?.let { recentlyPlayedParam.value = it }
    }

    fun load(fetch: Boolean = false) {
        with(AppSettingRequest(fetch)) {
            // A stored AppSettingRequest(false) equals a new one, so a repeated plain load is
            // ignored, while load(true) refetches every time.
            if (appSettingParam.value == this && !fetch)
                return

            appSettingParam.value = this
        }
    }

    fun setRecentlyPlayedRequest(url: String, fetch: Boolean = false) {
        with(RecentlyPlayedListRequest(url, fetch)) {
            // Same rule keyed by url: a different url or fetch = true triggers
            // loadRecentlyPlayedFeed again.
            if (recentlyPlayedParam.value == this && !fetch)
                return

            recentlyPlayedParam.value = this
        }
    }

    data class AppSettingRequest(
        val shouldFetch: Boolean = false
    ) {
        fun <T> ifExists(f: (Boolean) -> LiveData<T>): LiveData<T> = f(shouldFetch)
    }

    data class RecentlyPlayedListRequest(
        val url: String,
        val shouldFetch: Boolean = false
    ) {
        fun <T> ifExists(f: (String, Boolean) -> LiveData<T>): LiveData<T> = f(url, shouldFetch)
    }
}
