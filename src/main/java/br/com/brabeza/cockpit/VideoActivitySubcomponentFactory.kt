/*
 * Factory for VideoActivity injectors: create returns a new VideoActivitySubcomponentImpl over
 * this factory's singleton component every time it runs.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$VideoActivitySubcomponentFactory` : AndroidInjector.Factory<Any> {
        val singletonCImpl: SingletonCImpl

    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    override fun create(arg0: Any): AndroidInjector<Any> { 
        // The cast throws on null or another type; the activity is checked only, as the injector
        // receives it through inject.
        checkNotNull(arg0 as VideoActivity)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$VideoActivitySubcomponentImpl`(singletonCImpl)
    }
}
