/*
 * Decides per key whether a fetch is due. The first call for a key returns true, and so does a
 * call more than timeout after the last allowed one; each of these records the time. reset forgets
 * a key, so its next call returns true.
 */
package com.taltenor.vanilla.radioapp.utils

import android.os.SystemClock
import androidx.collection.ArrayMap
import java.util.concurrent.TimeUnit

class RateLimiter<KEY>(timeout: Int, timeUnit: TimeUnit) {

    private val timestamps: ArrayMap<KEY, Long> = ArrayMap()
    private val timeout: Long = timeUnit.toMillis(timeout.toLong())

    @Synchronized
    fun shouldFetch(key: KEY): Boolean {
        val lastFetched = timestamps[key]
        val now = now()
        if (lastFetched == null) {
            timestamps[key] = now
            return true
        }
        // The comparison is strict: with a 600000 ms timeout and a stamp at 0, a call at 600001
        // passes and one at 600000 does not.
        if (now - lastFetched > timeout) {
            timestamps[key] = now
            return true
        }
        return false
    }

    private fun now(): Long {
        return SystemClock.uptimeMillis()
    }

    @Synchronized
    fun reset(key: KEY) {
        timestamps.remove(key)
    }
}
