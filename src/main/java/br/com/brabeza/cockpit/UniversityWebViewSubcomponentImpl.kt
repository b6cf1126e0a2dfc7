/*
 * Injects a UniversityWebView with just two fields, its Android injector and the build constants,
 * both taken from the singleton component given at construction.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.university.UniversityWebView

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$UniversityWebViewSubcomponentImpl` : AndroidInjector<Any> {
    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    val singletonCImpl: SingletonCImpl

    /**
     * Any other argument type throws ClassCastException before either field is set.
     */
    override fun inject(arg0: Any) { 
        injectUniversityWebView(arg0 as UniversityWebView)
    }

    private fun  injectUniversityWebView(instance: UniversityWebView) {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    }
}
