/*
 * Sends VIP user, silent login, staff check and email verification requests to the backend through
 * NetworkBoundResource, storing each response in a public field of this singleton. Every
 * shouldFetch clears its field and returns true regardless of the data passed in. As a result each
 * call goes to the network, and a previous response is never treated as a cache hit. loadFromDb
 * wraps whatever response has been stored in a LiveData that emits it when an observer becomes
 * active.
 */
package com.taltenor.vanilla.radioapp.repository

import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.taltenor.vanilla.radioapp.AppExecutors
import com.taltenor.vanilla.radioapp.api.ApiResponse
import com.taltenor.vanilla.radioapp.api.AppBackendService
import com.taltenor.vanilla.radioapp.utils.AbsentLiveData
import com.taltenor.vanilla.radioapp.vo.IsValidStaffUser
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.VipUser
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VipUserRepository @Inject constructor(private val appExecutors: AppExecutors, private val appBackendService: AppBackendService)  {

    /**
     * One slot per request kind, each overwritten by the latest response of that kind.
     */
    var resultsDb:              VipUser?        = null
    var isVarifiedEmailResultDb:VipUser?        = null
    var silentLoginResultsDb:   VipUser?        = null
    var isValidStaffResultDb:   IsValidStaffUser? = null

    fun loadVipUserRequest (apiKey: String, email: String) : LiveData<Resource<VipUser>>
    {
        // Local to one call and captured by the anonymous object, so loadFromDb emits this
        // request's response rather than one another loadVipUserRequest wrote to resultsDb.
        var requestResult: VipUser? = null
        return object : NetworkBoundResource<VipUser,VipUser>(appExecutors)
        {
            override fun saveCallResult(item: VipUser) {
                requestResult = item
                resultsDb = item
            }

            override fun shouldFetch(data: VipUser?): Boolean {
                resultsDb = null
                return true
            }

            override fun loadFromDb(): LiveData<VipUser> {
                // requestResult starts as null, so until saveCallResult has run, loadFromDb
                // returns the absent source.
                if (requestResult == null){
                    return  AbsentLiveData.create()
                }
                else{
                    return object : LiveData<VipUser>(){
                        override fun onActive() {
                            super.onActive()
                            // Read when an observer becomes active, so it reflects requestResult
                            // at that moment rather than when this source was built.
                            value  = requestResult
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<VipUser>> =
                appBackendService.getVipUser(apiKey,email)

        }.asLiveData()
    }

    fun loadSilentLoginRequest (apiKey: String, session: String) : LiveData<Resource<VipUser>>
    {
        return object : NetworkBoundResource<VipUser,VipUser>(appExecutors)
        {
            override fun saveCallResult(item: VipUser) {
                silentLoginResultsDb = item
            }

            override fun shouldFetch(data: VipUser?): Boolean {
              silentLoginResultsDb = null
                return true
            }

            override fun loadFromDb(): LiveData<VipUser> {
                if (silentLoginResultsDb == null){
                    return  AbsentLiveData.create()
                }
                else{
                    return object : LiveData<VipUser>(){
                        override fun onActive() {
                            super.onActive()
                            // The shared field is read again on activation. A late observer can
                            // therefore see a newer silent login response, or null if another
                            // call's shouldFetch cleared it.
                            value  = silentLoginResultsDb
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<VipUser>> =
                appBackendService.silentLogin(apiKey,session)

        }.asLiveData()
    }

    fun checkIsValidStaffRequest (token: String): LiveData<Resource<IsValidStaffUser>>
    {
        return object : NetworkBoundResource<IsValidStaffUser,IsValidStaffUser>(appExecutors)
        {
            override fun saveCallResult(item: IsValidStaffUser) {
                isValidStaffResultDb = item
            }

            override fun shouldFetch(data: IsValidStaffUser?): Boolean {
                isValidStaffResultDb = null
                return true
            }

            override fun loadFromDb(): LiveData<IsValidStaffUser> {
               if (isValidStaffResultDb == null){
                   return  AbsentLiveData.create()
               }
                else{
                    return object : LiveData<IsValidStaffUser>(){
                        override fun onActive() {
                            super.onActive()
                            // Same late read as the silent login: the value is whatever
                            // isValidStaffResultDb holds when an observer becomes active.
                            value  = isValidStaffResultDb
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<IsValidStaffUser>> =
                appBackendService.isValidStaff(token)

        }.asLiveData()
    }

    fun isVerifiedEmailRequest (body: String) : LiveData<Resource<VipUser>>
    {
        return object : NetworkBoundResource<VipUser,VipUser>(appExecutors)
        {
            override fun saveCallResult(item: VipUser) {
                isVarifiedEmailResultDb = item
            }

            override fun shouldFetch(data: VipUser?): Boolean {
                isVarifiedEmailResultDb = null
                return true
            }

            override fun loadFromDb(): LiveData<VipUser> {
                // The local copy fixes the emitted value to what was stored when this source was
                // built, unlike the silent login and staff checks.
                val cached = isVarifiedEmailResultDb
                if (cached == null){
                    return  AbsentLiveData.create()
                }
                else{
                    return object : LiveData<VipUser>(){
                        override fun onActive() {
                            super.onActive()
                            value  = cached
                        }
                    }
                }
            }

            override fun createCall(): LiveData<ApiResponse<VipUser>> {
                // body must parse as a JSON object. Gson throws on malformed JSON, and
                // asJsonObject throws IllegalStateException when the root is an array or a
                // primitive. Because parsing happens inside createCall, any such exception
                // surfaces wherever that method is invoked.
                val jsonObj = Gson().fromJson(body, JsonElement::class.java).asJsonObject
                return  appBackendService.sendEmailVerificationCode(jsonObj)
            }

        }.asLiveData()
    }

}
