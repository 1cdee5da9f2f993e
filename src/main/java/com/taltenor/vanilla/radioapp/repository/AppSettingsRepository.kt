/*
 * Caches backend settings in memory on a singleton repository and exposes them through a
 * NetworkBoundResource whose overrides read and write the single resultsDb field. loadSettings
 * decides whether to refetch from its flag and the cache state, serves any cached value to
 * observers, and requests settings for the given environment from the backend service.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppSettingsRepository @Inject constructor(
        private val appExecutors: AppExecutors,
        private val appBackendService: AppBackendService)
{
    /**
     * In-memory cache shared by every loadSettings call; null means nothing is cached yet.
     */
    internal var resultsDb: AppSettings? = null

    fun loadSettings(
            shouldFetch: Boolean = false,
            env: String = "live")
            : LiveData<Resource<AppSettings>>
    {
        return object : NetworkBoundResource<AppSettings, AppSettings>(appExecutors) {
            override fun saveCallResult(item: AppSettings) {
                resultsDb = item
            }

            override fun shouldFetch(data: AppSettings?): Boolean {
                // Fetches when forced or when nothing is cached, and a forced fetch clears the
                // cache first, so a later loadFromDb call yields absent data rather than the stale
                // settings.
                if (shouldFetch || resultsDb == null) {
                    resultsDb = null
                    return true
                }
                return false
            }

            override fun loadFromDb(): LiveData<AppSettings> {
                return if (resultsDb == null) AbsentLiveData.create()
                else object : LiveData<AppSettings>() {
                    override fun onActive() {
                        super.onActive()
                        value = resultsDb
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<AppSettings>> {
                return appBackendService.getSettings(env)
            }
        }.asLiveData()
    }
}
