/*
 * Injects a TagsCRMActivity by assigning six fields from the singleton component held since
 * construction: the Android injector, login, build constants, international repository, Firebase
 * config utilities and tracking. Some values come from a provider's get(), others from the
 * singleton's own factory methods.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.TagsCRMActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$TagsCRMActivitySubcomponentImpl` : AndroidInjector<Any> {
    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    val singletonCImpl: SingletonCImpl

    /**
     * An argument of any other type throws ClassCastException before any field is set.
     */
    override fun inject(arg0: Any) { 
        injectTagsCRMActivity(arg0 as TagsCRMActivity)
    }

    private fun  injectTagsCRMActivity(instance: TagsCRMActivity) {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
}
