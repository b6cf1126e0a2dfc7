/*
 * Sets the injectable fields of a ListModelsActivity from the shared singletonCImpl. inject
 * delegates to injectListModelsActivity, which assigns each field in turn, reading some through
 * provider get() calls and others through component methods.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.listmodels.ListModelsActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListModelsActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ListModelsActivity> {
    override fun inject(instance: ListModelsActivity) {
        injectListModelsActivity(instance)
    }

    /**
     * Works on the activity passed in, with no copy made, and hands that same instance back once
     * all six fields are set.
     */
    private fun injectListModelsActivity(instance: ListModelsActivity): ListModelsActivity {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        // Tracking is read from its provider on every injection, so whether two activities share
        // one tracking object depends on that provider.
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        return instance
    }
}
