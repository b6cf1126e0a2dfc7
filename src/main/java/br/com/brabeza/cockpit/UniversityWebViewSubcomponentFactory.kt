/*
 * Factory for UniversityWebView injectors: create returns a fresh
 * UniversityWebViewSubcomponentImpl bound to this factory's singleton component on each call.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.university.UniversityWebView

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$UniversityWebViewSubcomponentFactory` : AndroidInjector.Factory<Any> {
        val singletonCImpl: SingletonCImpl

    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    override fun create(arg0: Any): AndroidInjector<Any> { 
        // The cast throws for null or a non-UniversityWebView; the view itself is not stored,
        // because inject gets it later.
        checkNotNull(arg0 as UniversityWebView)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$UniversityWebViewSubcomponentImpl`(singletonCImpl)
    }
}
