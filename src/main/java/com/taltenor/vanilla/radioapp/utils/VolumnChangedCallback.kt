/*
 * Declares a single callback, pausePlayerOnMute, for implementers to handle.
 */
package com.taltenor.vanilla.radioapp.utils

interface VolumnChangedCallback {
    fun pausePlayerOnMute()
}
