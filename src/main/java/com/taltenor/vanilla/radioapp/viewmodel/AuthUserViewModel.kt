/*
 * Builds an authentication request body and exposes the repository's response as observable data.
 * setRequestSignatureParam wraps a signature and a user object into one Gson JsonObject.
 * setRequestSignature stores it in _authRequest, and result switches to a new sendAuthRequest call
 * whenever that value changes.
 */
package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.taltenor.vanilla.radioapp.repository.AuthUserRepository
import com.taltenor.vanilla.radioapp.vo.AuthUser
import com.taltenor.vanilla.radioapp.vo.Resource

import javax.inject.Inject

import org.json.JSONObject

import timber.log.Timber

/**
 * View model specific for [AuthUserRepository]
 */
class AuthUserViewModel @Inject constructor(authUserRepository: AuthUserRepository) : ViewModel() {
    private val _authRequest = MutableLiveData<AuthRequest>()

    data class AuthRequest(val body: JsonObject) {
        fun <T> ifExists(f: (JsonObject) -> LiveData<T>): LiveData<T> {
            return f(body)
        }
    }

    fun setRequestSignatureParam(sign: String, user: JSONObject) {
        Timber.d("$user")
        val strParName = "signature"
        val parBody = JSONObject()
        parBody.put(strParName, sign)
        // Converts the org.json objects to Gson by reparsing their text, giving a body shaped like
        // {"signature": sign, "user": {...}}.
        val jsonObj = Gson().fromJson(user.toString(),
            JsonElement::class.java).asJsonObject
        val parBodyObj = Gson().fromJson(parBody.toString(),
            JsonElement::class.java).asJsonObject
        parBodyObj.add("user", jsonObj)
        Timber.d(parBodyObj.toString())
        setRequestSignature(parBodyObj)
    }

    fun setRequestSignature(body: JsonObject) {
        val request = AuthRequest(body)
        // Assigning a value here is what makes result call the repository; setValue must run on
        // the main thread.
        _authRequest.value = request
    }

    val result: LiveData<Resource<AuthUser>> = Transformations.switchMap(_authRequest) {
        it.ifExists { body ->
            authUserRepository.sendAuthRequest(body)
        }
    }
}
