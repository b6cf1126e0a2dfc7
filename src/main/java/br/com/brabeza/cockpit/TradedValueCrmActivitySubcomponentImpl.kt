/*
 * Fills the six injectable fields of a TradedValueCrmActivity from the singleton component passed
 * to the constructor: Android injector, login, build constants, international repository, Firebase
 * config utilities and tracking. Providers supply some values through get(), the singleton's
 * methods supply the rest.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.crm.view.paydetail.TradedValueCrmActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$TradedValueCrmActivitySubcomponentImpl` : AndroidInjector<Any> {
    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    val singletonCImpl: SingletonCImpl

    /**
     * The cast rejects any other type with ClassCastException, so no field is touched in that
     * case.
     */
    override fun inject(arg0: Any) { 
        injectTradedValueCrmActivity(arg0 as TradedValueCrmActivity)
    }

    private fun  injectTradedValueCrmActivity(instance: TradedValueCrmActivity) {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
}
