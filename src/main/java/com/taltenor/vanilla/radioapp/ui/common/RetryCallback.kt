package com.taltenor.vanilla.radioapp.ui.common

/**
 * Generic interface for retry buttons.
 */
fun interface RetryCallback {
    fun retry()
}
