/*
 * Holds a mutable session type label and optional value, both copied from the constructor.
 */
package com.taltenor.vanilla.radioapp.utils

class AppUserSession(type: String, value : String?) {
    var type : String = ""
    var value : String? = null

    init {
        this.type = type
        this.value = value
    }
}
