package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject

/**
 * The app settings for the alarm screens. The alarm itself is kept by [AlarmRingViewModel].
 */
class AlarmViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository
) : ViewModel() {
    @get:JvmName("appSettingsLiveData")
    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    // Callers read the settings both as a property and in accessor form.
    fun getAppSettings() = appSettings
}
