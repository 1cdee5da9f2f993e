package com.taltenor.vanilla.radioapp.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The activity the fragment is attached to; null before attach and after detach.
 */
val Fragment.lifecycleActivity: FragmentActivity?
    get() = activity

/**
 * The same activity, for callers that ask for it in call form.
 */
@JvmName("lifecycleActivityOf")
fun Fragment.getLifecycleActivity(): FragmentActivity? = activity
