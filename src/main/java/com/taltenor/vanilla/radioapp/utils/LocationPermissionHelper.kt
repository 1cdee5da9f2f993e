/*
 * Persists a location in one private preferences file, either as a string set under one key or as
 * separate latitude and longitude strings, with each read falling back to zero values when unset.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.content.SharedPreferences

const val LOCATION_PREFERENCES = "locationPreferences"
const val LOCATION_LONGITUDE_LATITUDE = "LONGITUDE_LATITUDE"
const val LOCATION_LATITUDE = "LATITUDE"
const val LOCATION_LONGITUDE = "LONGITUDE"
private val Context.locationPref: SharedPreferences get() = locationPreferences
/**
 * Each access opens a fresh editor, so every put is paired with its own apply().
 */
private val Context.editLocationPref: SharedPreferences.Editor
    get() = locationPreferences.edit()
private val Context.locationPreferences get() = getSharedPreferences(LOCATION_PREFERENCES, Context.MODE_PRIVATE)

fun Context.getSavedLocation(): Set<String>? {
    // Both entries are "0", so the Set holds a single "0" and has size 1.
    val default = arrayListOf("0", "0").toSet()
    return locationPreferences.getStringSet(LOCATION_LONGITUDE_LATITUDE, default)
}

/**
 * A null location writes that same zero set instead of removing the key.
 */
fun Context.saveLocationPreferences(location: Set<String>?) {
    location?.let {
        editLocationPref.putStringSet(LOCATION_LONGITUDE_LATITUDE, location).apply()
    } ?: editLocationPref.putStringSet(
        LOCATION_LONGITUDE_LATITUDE,
        arrayListOf("0", "0").toSet()
    ).apply()
}

fun Context.saveLatitudePreferences(latitude: String = "0.0") {
    editLocationPref.putString(LOCATION_LATITUDE, latitude).apply()
}

fun Context.saveLongitudePreferences(longitude: String = "0.0") {
    editLocationPref.putString(LOCATION_LONGITUDE, longitude).apply()
}

fun Context.getLatitudePreferences(): String {
    return locationPreferences.getString(LOCATION_LATITUDE, "0.0") ?: "0.0"
}

fun Context.getLongitudePreferences(): String {
    return locationPreferences.getString(LOCATION_LONGITUDE, "0.0") ?: "0.0"
}
