/*
 * Persists the shared RecentlyPlayedStationsHelper's station id list as a JSON string in private
 * shared preferences and reads it back into that helper. Loading replaces the list only when a
 * stored value parses to a non-null list, so the in-memory list survives a missing entry.
 */
@file:JvmName("RecentlyPlayedStationsHelperKt")

package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import timber.log.Timber

/**
 * Used both as the preferences file name and as the key of the single stored string.
 */
const val STATIONS_JOB_PREFERENCES = "RecentlyPlayedStationsPreferences"

private fun Context.editRecentlyPlayedStationsPrefernces(): SharedPreferences.Editor =
    getRecentlyPlayedStationsPrefernces().edit()

private fun Context.getRecentlyPlayedStationsPrefernces(): SharedPreferences =
    getSharedPreferences(STATIONS_JOB_PREFERENCES, Context.MODE_PRIVATE)

fun Context.saveRecentlyPlayedStations() {
    val helper = RecentlyPlayedStationsHelper.instance
    val jsonString = Gson().toJson(helper.stations)
    editRecentlyPlayedStationsPrefernces().putString(STATIONS_JOB_PREFERENCES, jsonString).apply()
}

fun Context.loadRecentlyPlayedStations() {
    val tempPref = getRecentlyPlayedStationsPrefernces().getString(STATIONS_JOB_PREFERENCES, null)

    if (tempPref != null) {
        val helper = RecentlyPlayedStationsHelper.instance
        val itemType = object : TypeToken<ArrayList<String>>() {}.type
        val stations = Gson().fromJson<ArrayList<String>>(tempPref, itemType)

        if (stations != null) {
            helper.stations = stations
        }

        Timber.d("loadRecentlyPlayedStations stations $stations")
    }
}
