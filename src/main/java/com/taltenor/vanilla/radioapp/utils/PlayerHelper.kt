/*
 * Persists two MusicTrack values, a default radio and the current track, as Gson JSON strings
 * under separate keys of one private preferences file. Both readers return null when their key is
 * missing. setRadioAsCurrentTrack copies the stored radio JSON into the current-track key without
 * parsing it, so it does nothing until storeDefaultRadio has run.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.taltenor.vanilla.radioapp.vo.MusicTrack
import timber.log.Timber

const val SETTINGS_PREFERENCES = "SettingsPreferencesNew1"
/**
 * Keys carry the file name as a prefix, for example SettingsPreferencesNew1.default.radio.
 */
const val PREFERENCE_DEFAULT_RADIO = "${SETTINGS_PREFERENCES}.default.radio"
const val PREFERENCE_CURRENT_TRACK = "${SETTINGS_PREFERENCES}.lastPlayedTrack"


private fun Context.editSettings(): SharedPreferences.Editor {
    return getSettingsPreferences().edit()
}

private fun Context.getSettingsPreferences(): SharedPreferences {
    return getSharedPreferences(SETTINGS_PREFERENCES, Context.MODE_PRIVATE)
}

fun Context.getDefaultRadio(): MusicTrack? {
    val track = getSettingsPreferences().getString(PREFERENCE_DEFAULT_RADIO, null)

    var currentTrack: MusicTrack? = null

    track?.run {
        // A malformed stored string makes fromJson throw rather than return null.
        currentTrack = Gson().fromJson(this, MusicTrack::class.java)
        Timber.d("Return Track ${currentTrack}")
    }
    return currentTrack
}

fun Context.setRadioAsCurrentTrack() {
    val track = getSettingsPreferences().getString(PREFERENCE_DEFAULT_RADIO, null)

    track?.run {
        // The JSON is copied unchanged, so getCurrentTrack then parses the same text as
        // getDefaultRadio.
        editSettings().putString(PREFERENCE_CURRENT_TRACK, this).apply()
        Timber.d("Settings Radio As current track $this")
    }
}

fun Context.storeDefaultRadio(track: MusicTrack) {
    val strTrack = Gson().toJson(track)
    editSettings().putString(PREFERENCE_DEFAULT_RADIO, strTrack).apply()
    Timber.d("Default Radio $strTrack")
}


fun Context.getCurrentTrack(): MusicTrack? {
    val trackString = getSettingsPreferences().getString(PREFERENCE_CURRENT_TRACK, null)

    var currentTrack: MusicTrack? = null

    trackString?.run {
        currentTrack = Gson().fromJson(this, MusicTrack::class.java)
        Timber.d("Return Current Track ${currentTrack}")
    }
    return currentTrack
}

fun Context.setCurrentTrack(track: MusicTrack) {
    val strTrack = Gson().toJson(track)
    editSettings().putString(PREFERENCE_CURRENT_TRACK, strTrack).apply()
    Timber.d("Settings Current Track $strTrack")
}
