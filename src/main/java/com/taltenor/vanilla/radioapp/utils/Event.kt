package com.taltenor.vanilla.radioapp.utils

/**
 * Wraps a value published through LiveData that must be acted on once, such as a navigation
 * request: observers that come later (after a rotation, say) no longer get it.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * The content the first time it is asked for, null afterwards.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    /**
     * The content whether or not it was already handled.
     */
    fun peekContent(): T = content
}
