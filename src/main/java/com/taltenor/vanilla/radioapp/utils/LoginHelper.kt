/*
 * Keeps the signed-in user as Gson JSON in a private preferences file and mirrors identity fields
 * to OneSignal tags and Crashlytics. Storing writes the JSON and sends the tags; logout clears the
 * whole file, deletes those tag names and clears the upload preferences.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.taltenor.vanilla.radioapp.vo.VipUser
import com.onesignal.OneSignal

import org.json.JSONObject

import timber.log.Timber

const val USER_PREFERENCES = "userPreferencesNew1"
const val PREFERENCE_USER_INFO = "$USER_PREFERENCES.info"
const val PREFERENCE_USER_SESSION = "$USER_PREFERENCES.session"
const val SUBSCRIBER_DO_NOT_ASK = "$USER_PREFERENCES.subscriberDoNotAsk"

fun Context.logout() {
    // commit() writes synchronously before the tags are removed, and the clear also resets the
    // do-not-ask flag kept in the same file.
    editUser.clear().commit()
    var tags = ArrayList<String>()
    tags.add("email")
    tags.add("subscriber_id")
    tags.add("gigya_id")
    tags.add("is_staff")
    tags.add("staff")
    tags.add("staff_test_user")
    OneSignal.deleteTags(tags)
    clearUploadSharedPrefernces()
}

/**
 * Checks only that the key exists, so it stays true even when getVipUser returns null for stored
 * data that fails valid().
 */
fun Context.isLoggedIn() = userPreferences.contains(PREFERENCE_USER_INFO)

private val Context.editUser: SharedPreferences.Editor
    get() = userPreferences.edit()

private val Context.userPreferences: SharedPreferences
    get() = getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE)

fun Context.getVipUser(): VipUser.UserData.UserInfo? {

    val user = userPreferences.getString(PREFERENCE_USER_INFO, null)?.let {

        val userInfo = Gson().fromJson(
            it,
            VipUser.UserData.UserInfo::class.java
        )
        if (userInfo.valid()) userInfo else null
    }
    return user
}

fun Context.storeVipUserLocally(user: VipUser.UserData.UserInfo) {
    val userInfo = Gson().toJson(user)
    val tags = JSONObject()
    tags.put("email", user.email)
    tags.put("subscriber_id", user.sub)
    tags.put("gigya_id", user.guid)
    // The tag is "true" only when the user is staff and the email is verified.
    tags.put("staff", (user.is_staff && user.email_verified).toString())
    tags.put("staff_test_user", user.is_test_user.toString())
    OneSignal.sendTags(tags)
    editUser.putString(PREFERENCE_USER_INFO, userInfo)
        .apply()

    Timber.d("USER INFO ${userInfo}")
    Timber.d("USER Session ${userInfo}")

    FirebaseCrashlytics.getInstance().setUserId(user.sub.toString())
    FirebaseCrashlytics.getInstance().setCustomKey("email",user.email)
    FirebaseCrashlytics.getInstance().setCustomKey("userName",user.fullname())
}

fun Context.storeSubscribeDoNotAskInfoLocally() {
    editUser.putBoolean(SUBSCRIBER_DO_NOT_ASK, true)
        .apply()
}

/**
 * False until storeSubscribeDoNotAskInfoLocally runs, and false again after logout clears the
 * file.
 */
fun Context.getSubscribeDoNotAskInfo(): Boolean {

    return userPreferences.getBoolean(SUBSCRIBER_DO_NOT_ASK, false)
}
