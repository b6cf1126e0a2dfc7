/*
 * Fills the injectable fields of a ListBrandsActivity from the shared singletonCImpl. inject
 * forwards to injectListBrandsActivity, which sets six fields on the activity. Some come from a
 * provider's get() and others from a direct method on the component, so each field's lifetime is
 * decided inside that component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands.ListBrandsActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListBrandsActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ListBrandsActivity> {
    override fun inject(instance: ListBrandsActivity) {
        injectListBrandsActivity(instance)
    }

    /**
     * Mutates the given activity in place and returns the same object. Nothing is created for the
     * activity itself.
     */
    private fun injectListBrandsActivity(instance: ListBrandsActivity): ListBrandsActivity {
        // The activity gets a dispatching injector from the same component, so objects it hosts
        // can be injected from the same bindings.
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        return instance
    }
}
