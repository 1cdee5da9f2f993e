/*
 * Posts an auth body to the backend's sign-up endpoint and keeps the returned user in the
 * singleton's resultsDb field, which AuthUserDbLiveData also reads. Every sendAuthRequest call
 * fetches, and the stored user is served only when one exists.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.google.gson.JsonObject
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.AuthUser
import com.taltenor.vanilla.radioapp.vo.Resource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthUserRepository @Inject constructor(
        private val appExecutors: AppExecutors,
        private val appBackendService: AppBackendService)
{
    /**
     * Last user saved from a backend reply; stays null until one arrives and is never cleared
     * here.
     */
    internal var resultsDb: AuthUser? = null

    /**
     * Sends auth attempt to backend
     */
    fun sendAuthRequest(body: JsonObject): LiveData<Resource<AuthUser>>
    {
        return object : NetworkBoundResource<AuthUser, AuthUser>(appExecutors) {
            override fun saveCallResult(item: AuthUser) {
                resultsDb = item
            }

            override fun shouldFetch(data: AuthUser?): Boolean {
                // Always true, so each request goes to the backend regardless of any cached user.
                return true
            }

            override fun loadFromDb(): LiveData<AuthUser> {
                return if (resultsDb == null) AbsentLiveData.create()
                else AuthUserDbLiveData(this@AuthUserRepository)
            }

            override fun createCall(): LiveData<ApiResponse<AuthUser>> {
                return appBackendService.postSignUpRequest(body)
            }
        }.asLiveData()
    }
}
