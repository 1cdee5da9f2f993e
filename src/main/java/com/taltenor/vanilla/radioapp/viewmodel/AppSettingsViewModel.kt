/*
 * switchMap calls the repository's loadSettings whenever _loaded emits a non-null string, and
 * switches to AbsentLiveData on null.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject

class AppSettingsViewModel @Inject constructor(appSettingsRepository : AppSettingsRepository) : ViewModel(){
    private val _loaded = MutableLiveData<String>()
    val loaded: LiveData<String> get() = _loaded

    val settings: LiveData<Resource<AppSettings>> = Transformations.switchMap(_loaded) { load ->
        if (load == null) {
            AbsentLiveData.create()
        } else {
            appSettingsRepository.loadSettings()
        }
    }

    /**
     * An equal value is ignored, so repeated calls do not reload.
     */
    fun setLoad(loaded: String?) {
        if (_loaded.value != loaded) {
            _loaded.value = loaded
        }
    }

    /**
     * Reassigning the same value still emits and reloads; before the first non-null setLoad
     * nothing happens.
     */
    fun retry() {
        _loaded.value?.let {
            _loaded.value = it
        }
    }
}
