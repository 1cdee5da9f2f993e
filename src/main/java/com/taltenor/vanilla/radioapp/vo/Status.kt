package com.taltenor.vanilla.radioapp.vo

/**
 * Loading state carried by [Resource].
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
