/*
 * Loads app settings through a LiveData chain: each new request value is mapped by switchMap into
 * a fresh repository load. loadAppSetting skips a repeated non-forced request, and retry re-emits
 * the stored request.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource

import javax.inject.Inject

class MoreViewModel @Inject constructor(appSettingsRepository: AppSettingsRepository) : ViewModel()  {

    /**
     * Holds the last request. switchMap reloads whenever a value is set, even an equal one.
     */
    private val appSettingParam = MutableLiveData<appSettingRequest>()

    val appSettings: LiveData<Resource<AppSettings>> = Transformations.switchMap(appSettingParam) {
        it.ifExists { shouldFetch ->
            appSettingsRepository.loadSettings(shouldFetch)
        }
    }

    fun loadAppSetting(shouldFetch: Boolean = false) {
        val update = appSettingRequest(shouldFetch)
        // Equal requests are skipped only when shouldFetch is false. Calling loadAppSetting()
        // twice loads once, but loadAppSetting(true) reloads every time.
        if (appSettingParam.value == update && !shouldFetch) {
            return
        }
        appSettingParam.value = update
    }

    /**
     * Re-emits the current request so the settings are loaded again.
     */
    fun retry() {
        val current = appSettingParam.value
        // A null value means nothing was requested yet, so retry does nothing until loadAppSetting
        // is called.
        if (current != null) {
            appSettingParam.value = current
        }
    }

    data class appSettingRequest(
        val shouldFetch: Boolean = false
    ) {
        /**
         * Always passes shouldFetch to f and returns its LiveData unchanged.
         */
        fun <T> ifExists(f: (Boolean) -> LiveData<T>): LiveData<T> {
            return f(shouldFetch)
        }
    }
}
