/*
 * Stores and reads one boolean flag in a private SharedPreferences file and logs each read. A read
 * returns false when the flag was never saved.
 */
package com.taltenor.vanilla.radioapp.utils

import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber

const val ONBOARD_PREFERENCES = "onBoardPreferences"

const val FIRST_LAUNCH = "ITMRADIOAPP-FIRST-LAUNCH"

private fun Context.getOnBoardPref(): SharedPreferences {
    return getOnBoarPreferences()
}


private fun Context.editOnBoardPref(): SharedPreferences.Editor {
    return getOnBoarPreferences().edit()
}


private fun Context.getOnBoarPreferences(): SharedPreferences {
    return getSharedPreferences(ONBOARD_PREFERENCES, Context.MODE_PRIVATE)
}

fun Context.isLaunchedOnBoard(): Boolean {
    if (getOnBoardPref().getBoolean(FIRST_LAUNCH, false)) {
        Timber.d("gettting true")
    } else {
        Timber.d("gettting false")
    }
    return getOnBoardPref().getBoolean(FIRST_LAUNCH, false)
}

fun Context.saveOnBoardPreferences(isLaunched: Boolean) {
    // apply() updates the in-memory value at once, so a read in this process sees it right away,
    // but it writes to disk later.
    editOnBoardPref().putBoolean(FIRST_LAUNCH, isLaunched).apply()
}
