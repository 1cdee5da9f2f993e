/*
 * Checks that text is non-blank and matches Android's email address pattern.
 */
package com.taltenor.vanilla.radioapp.utils

import android.text.TextUtils
import android.util.Patterns

fun isValidEmail(target: CharSequence): Boolean {
    return !TextUtils.isEmpty(target)&&target.trim().isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(target).matches()
}
