/*
 * Defines a one-method callback, onSubscriberChange, that takes no arguments and returns nothing.
 */
package com.taltenor.vanilla.radioapp.utils

interface SubscriberUpdate {
    fun onSubscriberChange()
}
