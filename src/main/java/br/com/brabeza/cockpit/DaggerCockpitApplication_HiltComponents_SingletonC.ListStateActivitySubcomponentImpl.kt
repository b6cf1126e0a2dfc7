/*
 * Fills the injectable fields of a ListStateActivity from the shared singletonCImpl. inject simply
 * calls injectListStateActivity, which sets the dispatching injector, login, build constants,
 * repository, config helper and tracking on the activity.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ListStateActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListStateActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ListStateActivity> {
    override fun inject(instance: ListStateActivity) {
        injectListStateActivity(instance)
    }

    /**
     * Assigns fields on the given activity in place and returns it. If the activity gains a new
     * injectable field, it also needs a line here.
     */
    private fun injectListStateActivity(instance: ListStateActivity): ListStateActivity {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        // Login and build constants come from providers, so the component controls whether each
        // injection sees the same object.
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        return instance
    }
}
