package com.taltenor.vanilla.radioapp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class RadioAppViewModelFactory @Inject internal constructor(
    private val creators : Map<Class<out ViewModel>,
            @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory
{
    /**
     * If a mapping for the requested class doesn't exist, try to find a compatible
     * binding (e.g. if the binding is for a subclass).
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator : Provider<ViewModel>? = creators[modelClass]
        if (creator == null)
        {
            // Falls back to the first binding whose key is a subclass of the requested class. If
            // several match, map iteration order decides.
            val entry = creators.entries.firstOrNull {
                modelClass.isAssignableFrom(it.key)}
            creator = entry?.value
        }
        if(creator == null){
            // Neither an exact nor a subclass binding exists.
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        try {
            return creator.get() as T
        }
        catch (e : Exception){
            // Any failure from the provider is rethrown wrapped, keeping the cause.
            throw RuntimeException(e)
        }
    }
}
