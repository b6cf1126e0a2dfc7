/*
 * Factory for VideoAcceptTermActivity injectors: each create call builds a new
 * VideoAcceptTermActivitySubcomponentImpl that shares this factory's singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoAcceptTermActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$VideoAcceptTermActivitySubcomponentFactory` : AndroidInjector.Factory<Any> {
        val singletonCImpl: SingletonCImpl

    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    override fun create(arg0: Any): AndroidInjector<Any> { 
        // A null or wrongly typed argument throws at the cast; the activity is only validated, not
        // kept, since inject receives it later.
        checkNotNull(arg0 as VideoAcceptTermActivity)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$VideoAcceptTermActivitySubcomponentImpl`(singletonCImpl)
    }
}
