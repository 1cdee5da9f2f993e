/*
 * Keeps a random app-scoped identifier in private shared preferences. The first request creates a
 * UUID and saves it, and later requests return the saved value.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.content.SharedPreferences

import java.util.UUID

import timber.log.Timber

const val ADVERTISMENT_PREFERENCE = "AdvertismentPreferences"

/**
 * The key is the preference file name with ".app.id" appended.
 */
const val PREFERENCE_ADVERTISMENT_ID = ADVERTISMENT_PREFERENCE + ".app.id"

const val ADVERTISMENT_DEVICE_TYPE = "gaid"

const val ADVERTISMENT_UUID_TYPE = "app"

private fun Context.editAdvertisment(): SharedPreferences.Editor =
        getAdvertismentPreferences().edit()

private fun Context.getAdvertismentPreferences(): SharedPreferences =
        getSharedPreferences(ADVERTISMENT_PREFERENCE, Context.MODE_PRIVATE)

fun Context.getAdvertismentIDPreferences(): String? =
        getAdvertismentPreferences().getString(PREFERENCE_ADVERTISMENT_ID, null)

fun Context.storeAdvertismentIDPreferences(): String =
        UUID.randomUUID().apply {
            // apply() writes in the background, but the UUID is returned at once.
            editAdvertisment().putString(PREFERENCE_ADVERTISMENT_ID, this.toString()).apply()
        }.toString()

/**
 * Never returns null in practice, because a missing value is replaced by a new stored UUID.
 */
fun Context.getAdIdFromPreference() : String? {
    var appId =  getAdvertismentIDPreferences()
    Timber.d("AdvertismentIdAsyncTask from preferences " + appId)
    if (appId == null) {
        appId = storeAdvertismentIDPreferences();
        Timber.d("AdvertismentIdAsyncTask from store prefernces " + appId)
    }
    return appId
}
