/*
 * Feeds a screen with app settings, default UGC list items, Twitter mentions and VIP user data,
 * each as LiveData derived by switchMap from a private request holder. A load method stores a
 * request object in its holder. switchMap then passes that request's fields to the matching
 * repository and republishes the LiveData it returns. Each derived stream stays empty until its
 * holder gets a first value.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.TwitterMentionsRepository
import com.taltenor.vanilla.radioapp.repository.UploadRepository
import com.taltenor.vanilla.radioapp.repository.VipUserRepository
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.DefaultUGCList
import com.taltenor.vanilla.radioapp.vo.Resource
import com.taltenor.vanilla.radioapp.vo.TwitterMentions
import com.taltenor.vanilla.radioapp.vo.VipUser
import javax.inject.Inject

class UploadsViewModel @Inject constructor(
        appSettingsRepository: AppSettingsRepository,
        uploadRepository: UploadRepository,
        twitterMentionsRepository: TwitterMentionsRepository,
        vipUserRepository: VipUserRepository) : ViewModel() {

    /**
     * Each holder keeps the latest request of its kind. Replacing the value makes the switchMap
     * below drop the previous repository LiveData and follow the new one.
     */
    private val appSettingParam = MutableLiveData<appSettingRequest>()
    private val ugcListParam = MutableLiveData<DefaultUGCListRequest>()
    private val twitterMentionParam = MutableLiveData<twitterMentionsRequest>()
    private val vipUserParam = MutableLiveData<vipUserRequest>()
    private val isValidStaffParam = MutableLiveData<isValidStaffRequest>()
    private val silentLoginVipUserParam = MutableLiveData<SilentLoginVipUserRequest>()

    /**
     * The JvmName rename lets the explicit getDefaultUGCListItems() below exist without clashing
     * with the property's generated JVM getter. The same holds for appSettings.
     */
    @get:JvmName("defaultUGCListItemsLiveData")
    val defaultUGCListItems: LiveData<Resource<DefaultUGCList>> = Transformations.switchMap(ugcListParam) { input ->
        input.ifExists { email ->
            uploadRepository.loadDefaultUGCList(email)
        }
    }

    @get:JvmName("appSettingsLiveData")
    val appSettings: LiveData<Resource<AppSettings>> = Transformations.switchMap(appSettingParam) { input ->
        input.ifExists { shouldFetch ->
            appSettingsRepository.loadSettings(shouldFetch)
        }
    }

    val twitterMentions: LiveData<Resource<List<TwitterMentions>>> = Transformations.switchMap(twitterMentionParam) { input ->
        input.ifExists { search ->
            twitterMentionsRepository.loadTwitterMentions(search)
        }
    }

    /**
     * The two-argument ifExists passes apiKey, then email, to loadVipUserRequest.
     */
    val vipUser: LiveData<Resource<VipUser>> = Transformations.switchMap(vipUserParam) { input ->
        input.ifExists { apiKey, email ->
            vipUserRepository.loadVipUserRequest(apiKey, email)
        }
    }

    // Callers also read these in accessor form.
    fun getAppSettings() = appSettings
    fun getDefaultUGCListItems() = defaultUGCListItems

    fun loadAppSetting(shouldFetch: Boolean = false) {
        val update = appSettingRequest(shouldFetch)
        // A repeated non-forced request is ignored. Calling loadAppSetting() twice in a row
        // reaches the repository once, while loadAppSetting(true) always triggers a call.
        if (appSettingParam.value == update && !shouldFetch) {
            return
        }
        appSettingParam.value = update
    }

    fun loadTwitterMentions(search: String) {
        val update = twitterMentionsRequest(search)
        // There is no duplicate check here. Repeating the same search still sets the holder, so
        // switchMap calls loadTwitterMentions again.
        twitterMentionParam.value = update
    }

    /**
     * This is also unconditional, so the same email requests the list again.
     */
    fun loadDefaultUGCListRequest(email: String) {
        val update = DefaultUGCListRequest(email)
        ugcListParam.value = update
    }

    /**
     * Each ifExists passes its stored fields to the given function. As data classes, requests with
     * equal fields compare equal, which the check in loadAppSetting relies on.
     */
    data class DefaultUGCListRequest(val email: String) {
        fun <T> ifExists(f: (String) -> LiveData<T>): LiveData<T> {
            return f(email)
        }
    }

    data class appSettingRequest(val shouldFetch: Boolean = false) {
        fun <T> ifExists(f: (Boolean) -> LiveData<T>): LiveData<T> {
            return f(shouldFetch)
        }
    }

    data class twitterMentionsRequest(val search: String) {
        fun <T> ifExists(f: (String) -> LiveData<T>): LiveData<T> {
            return f(search)
        }
    }

    data class vipUserRequest(val apiKey: String, val email: String) {
        fun <T> ifExists(f: (String, String) -> LiveData<T>): LiveData<T> {
            return f(apiKey, email)
        }
    }

    data class isValidStaffRequest(val token: String) {
        fun <T> ifExists(f: (String) -> LiveData<T>): LiveData<T> {
            return f(token)
        }
    }

    data class SilentLoginVipUserRequest(val apiKey: String, val session: String) {
        fun <T> ifExists(f: (String, String) -> LiveData<T>): LiveData<T> {
            return f(apiKey, session)
        }
    }

}
