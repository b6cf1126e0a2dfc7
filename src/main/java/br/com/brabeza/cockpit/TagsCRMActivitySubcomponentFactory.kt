/*
 * Factory for TagsCRMActivity injectors: each create call returns a new
 * TagsCRMActivitySubcomponentImpl sharing this factory's singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.TagsCRMActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$TagsCRMActivitySubcomponentFactory` : AndroidInjector.Factory<Any> {
        val singletonCImpl: SingletonCImpl

    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    override fun create(arg0: Any): AndroidInjector<Any> { 
        // The cast throws on null or any other type; the activity is checked but not kept, as
        // inject receives it later.
        checkNotNull(arg0 as TagsCRMActivity)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$TagsCRMActivitySubcomponentImpl`(singletonCImpl)
    }
}
