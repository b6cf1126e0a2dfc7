/*
 * Factory for TradedValueCrmActivity injectors: every create call returns a new
 * TradedValueCrmActivitySubcomponentImpl over the same singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.crm.view.paydetail.TradedValueCrmActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$TradedValueCrmActivitySubcomponentFactory` : AndroidInjector.Factory<Any> {
        val singletonCImpl: SingletonCImpl

    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    override fun create(arg0: Any): AndroidInjector<Any> { 
        // Null or a different type fails at the cast; the activity is only checked here, since
        // inject receives it afterwards.
        checkNotNull(arg0 as TradedValueCrmActivity)
        return `DaggerCockpitApplication_HiltComponents_SingletonC$TradedValueCrmActivitySubcomponentImpl`(singletonCImpl)
    }
}
