/*
 * Exposes app settings to a UI as LiveData driven by a request holder. load() stores an
 * appSettingRequest, switchMap turns each stored request into the repository's settings stream,
 * and retry() stores the same request again to rerun it. Nothing loads until load() has been
 * called once.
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

class StationsViewModel @Inject constructor(
        appSettingsRepository: AppSettingsRepository
) : ViewModel() {

    private val appSettingParam = MutableLiveData<appSettingRequest>()

    val appSettings: LiveData<Resource<AppSettings>> = Transformations.switchMap(appSettingParam) { input ->
        input.ifExists { shouldFetch ->
            appSettingsRepository.loadSettings(shouldFetch)
        }
    }

    fun load(shouldFetch: Boolean = false) {
        val update = appSettingRequest(shouldFetch)
        // Only a repeated non-forced request is skipped. With appSettingRequest(false) stored,
        // load() returns early, while load(true) always reaches the repository.
        if (appSettingParam.value == update &&!shouldFetch) {
            return
        }
        appSettingParam.value = update
    }

    fun retry() {
        val value = appSettingParam.value
        // Before the first load() the holder is null, so retry() does nothing.
        if (value != null) {
            appSettingParam.value = value
        }
    }

    data class appSettingRequest(val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (Boolean) -> LiveData<T>): LiveData<T> {
            return f(shouldFetch)
        }
    }

}
