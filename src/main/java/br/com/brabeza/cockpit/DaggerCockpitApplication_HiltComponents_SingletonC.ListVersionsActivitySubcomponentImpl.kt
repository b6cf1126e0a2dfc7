/*
 * Injects a ListVersionsActivity with six dependencies taken from the shared singletonCImpl.
 * inject passes the activity to injectListVersionsActivity, which writes each field, using
 * provider get() for some and direct component methods for the rest.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.ListVersionsActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListVersionsActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ListVersionsActivity> {
    override fun inject(instance: ListVersionsActivity) {
        injectListVersionsActivity(instance)
    }

    /**
     * Modifies the activity passed in and returns that same instance. The assignment order matches
     * the other list screens.
     */
    private fun injectListVersionsActivity(instance: ListVersionsActivity): ListVersionsActivity {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        // Repository and config helper come from component methods rather than stored providers.
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        return instance
    }
}
