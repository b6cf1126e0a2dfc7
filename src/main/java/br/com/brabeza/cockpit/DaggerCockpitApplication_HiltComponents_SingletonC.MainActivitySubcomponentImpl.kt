/*
 * Fills the injectable fields of a MainActivity from the shared singletonCImpl. inject delegates
 * to injectMainActivity, which sets the six fields common to the list screens and also a ViewModel
 * factory.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.MainActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$MainActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<MainActivity> {
    override fun inject(instance: MainActivity) {
        injectMainActivity(instance)
    }

    /**
     * Writes seven fields onto the given activity and returns the same instance. Unlike the login
     * injector, it sets no brabezaNotification.
     */
    private fun injectMainActivity(instance: MainActivity): MainActivity {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        // The ViewModel factory comes from a component method, just as in the login injector.
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}
