/*
 * Builds ViewModels from an injected map of providers keyed by class. It looks up the exact
 * requested class first. If that fails, it uses the first entry whose class is a subtype of the
 * requested one.
 */
package br.com.brabeza.cockpit.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val creators: ImmutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Iteration follows the ImmutableMap's insertion order, so when several subtypes match
            // a requested base class, the entry registered first wins.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        // A class with no match has already thrown IllegalArgumentException. Any exception from
        // the provider surfaces here wrapped in RuntimeException.
        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
