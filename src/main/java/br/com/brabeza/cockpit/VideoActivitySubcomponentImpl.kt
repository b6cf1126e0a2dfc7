/*
 * Assigns a VideoActivity's six injected fields from the singleton component passed at
 * construction: Android injector, login, build constants, international repository, Firebase
 * config utilities and tracking. Some values come through provider get() calls, others through the
 * singleton's methods.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$VideoActivitySubcomponentImpl` : AndroidInjector<Any> {
    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    val singletonCImpl: SingletonCImpl

    /**
     * Any other argument type throws ClassCastException, leaving all fields unset.
     */
    override fun inject(arg0: Any) { 
        injectVideoActivity(arg0 as VideoActivity)
    }

    private fun  injectVideoActivity(instance: VideoActivity) {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
}
