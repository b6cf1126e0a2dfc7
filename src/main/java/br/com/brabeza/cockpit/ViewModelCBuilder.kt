/*
 * Builder for one view model component: it holds the singleton and activity-retained components,
 * collects a SavedStateHandle, and build passes them to a new ViewModelCImpl. savedStateHandle
 * must be called before build.
 */
package br.com.brabeza.cockpit

import androidx.lifecycle.SavedStateHandle

import br.com.brabeza.cockpit.`CockpitApplication_HiltComponents$ViewModelC` as ViewModelC
import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCImpl` as ActivityRetainedCImpl
import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl

import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

class `DaggerCockpitApplication_HiltComponents_SingletonC$ViewModelCBuilder` : ViewModelComponentBuilder {
        val singletonCImpl: SingletonCImpl

        val activityRetainedCImpl: ActivityRetainedCImpl

        /**
         * Null until savedStateHandle() runs; build checks it before use.
         */
        private var savedStateHandle: SavedStateHandle? = null

    constructor(singletonCImpl: SingletonCImpl, activityRetainedCImpl: ActivityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl
        this.activityRetainedCImpl = activityRetainedCImpl
    }

    /**
     * A null handle throws IllegalStateException here; returning this lets the caller chain
     * straight into build.
     */
    override fun savedStateHandle(handle: SavedStateHandle?): `DaggerCockpitApplication_HiltComponents_SingletonC$ViewModelCBuilder` { 
        this.savedStateHandle = checkNotNull(handle)
        return this
    }

    // The view models keep no lifecycle of their own here.
    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    /**
     * Without a handle, build throws IllegalStateException naming SavedStateHandle; each call
     * returns a new component over the same handle.
     */
    override fun build(): ViewModelC { 
        checkNotNull(savedStateHandle) { SavedStateHandle::class.java.canonicalName + " must be set" }
        return `DaggerCockpitApplication_HiltComponents_SingletonC$ViewModelCImpl`(singletonCImpl, activityRetainedCImpl, savedStateHandle!!)
    }
}
