/*
 * Injects a VideoAcceptTermActivity by setting six fields from the singleton component given at
 * construction: Android injector, login, build constants, international repository, Firebase
 * config utilities and tracking. Provider-backed values come from get(), the others from the
 * singleton's factory methods.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoAcceptTermActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$VideoAcceptTermActivitySubcomponentImpl` : AndroidInjector<Any> {
    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    val singletonCImpl: SingletonCImpl

    /**
     * Passing anything other than a VideoAcceptTermActivity throws ClassCastException before any
     * assignment.
     */
    override fun inject(arg0: Any) { 
        injectVideoAcceptTermActivity(arg0 as VideoAcceptTermActivity)
    }

    private fun  injectVideoAcceptTermActivity(instance: VideoAcceptTermActivity) {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
}
