/*
 * Builds a JSON message for the station and sends it through the repository.
 * setMessageRequestParam assembles the API key, the message text and a sender identity. It then
 * places the serialized body in messageRequestParam, where switchMap hands it to
 * StationMessageRequestRepository. messageRequestResult reports the response and emits nothing
 * until the first call.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import android.content.Context
import android.provider.Settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.taltenor.vanilla.radioapp.R
import com.taltenor.vanilla.radioapp.repository.AppSettingsRepository
import com.taltenor.vanilla.radioapp.repository.StationMessageRequestRepository
import com.taltenor.vanilla.radioapp.utils.getVipUser
import com.taltenor.vanilla.radioapp.utils.isLoggedIn
import com.taltenor.vanilla.radioapp.vo.AppSettings
import com.taltenor.vanilla.radioapp.vo.Resource

import javax.inject.Inject

import org.json.JSONObject

import timber.log.Timber

class MessageTheStationViewModel @Inject constructor(
    appSettingsRepository: AppSettingsRepository,
    stationMessageRequestRepository: StationMessageRequestRepository) : ViewModel() {

    val appSettings: LiveData<Resource<AppSettings>> = appSettingsRepository.loadSettings()

    private val messageRequestParam = MutableLiveData<MessageRequest>()

    /**
     * Each new body replaces the previous send's LiveData, so observers see only the latest send.
     */
    val messageRequestResult : LiveData<Resource<JsonObject>> = Transformations.switchMap(messageRequestParam) {
        it.ifExists { body ->
            stationMessageRequestRepository.sendStationMessageRequestRequest(body)
        }
    }

    fun setMessageRequestParam(message: String, context: Context){
        val jsonObject = JSONObject()
        jsonObject.put("apiKey", context.getString(R.string.api_key))
        jsonObject.put("message", message)

        val vipUser = context.getVipUser()
        // Stored subscriber details are used only when a VIP user exists and the session is logged
        // in. Otherwise the device id fills both email and subscriber_id.
        if(vipUser != null && context.isLoggedIn()){
            jsonObject.put("email", vipUser.email)
            jsonObject.put("subscriber_id", vipUser.sub)
        } else{
            // Anonymous senders are identified by their device id
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            jsonObject.put("email", "${androidId}@station.example")
            jsonObject.put("subscriber_id", androidId)
        }
        Timber.d("Sending Message Request")
        // The body is passed on as a serialized JSON string rather than a JSONObject.
        val request = MessageRequest(jsonObject.toString())
        // No equality check is made before setting the value, so every call triggers a send, even
        // with identical text.
        messageRequestParam.value = request
    }

    data class MessageRequest(val body: String) {
        fun <T> ifExists(f: (String) -> LiveData<T>): LiveData<T> {
            return f(body)
        }
    }
}
