/*
 * Injects a LoginActivity from the shared singletonCImpl. inject forwards to injectLoginActivity,
 * which sets the six fields common to the list screens and then two more, a notification
 * dependency and a ViewModel factory, making eight in all.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.login.LoginActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$LoginActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<LoginActivity> {
    override fun inject(instance: LoginActivity) {
        injectLoginActivity(instance)
    }

    /**
     * Sets every field on the given activity in place and returns it. The first six assignments
     * match the list-screen injectors exactly.
     */
    private fun injectLoginActivity(instance: LoginActivity): LoginActivity {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        // brabezaNotification is the extra dependency only this login injector sets, and it is
        // read from its own provider.
        instance.brabezaNotification = singletonCImpl.providesBrabezaNotificationProvider.get()
        // viewModelFactory comes from a component method, not a provider, so the component decides
        // whether each call builds a new factory.
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}
