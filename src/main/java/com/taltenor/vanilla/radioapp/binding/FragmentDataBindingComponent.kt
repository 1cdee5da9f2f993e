/*
 * Gives data-binding layouts one FragmentBindingAdapters, built once for the given fragment and
 * returned on every call.
 */
package com.taltenor.vanilla.radioapp.binding

import androidx.databinding.DataBindingComponent
import androidx.fragment.app.Fragment

/**
 * A Data Binding Component implementation for fragments.
 */
class FragmentDataBindingComponent(fragment: Fragment) : DataBindingComponent {
    private val adapter = FragmentBindingAdapters(fragment)

    override fun getFragmentBindingAdapters() = adapter
}
