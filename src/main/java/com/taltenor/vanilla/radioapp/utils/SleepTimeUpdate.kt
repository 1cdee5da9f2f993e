package com.taltenor.vanilla.radioapp.utils

/**
 * Single-method callback with no payload; implementers are notified through onSleepTimeUpdate.
 */
interface SleepTimeUpdate {
    fun onSleepTimeUpdate()
}
