/*
 * Injects a ManufactureYearActivity by copying six dependencies from the shared singletonCImpl.
 * inject calls injectManufactureYearActivity, which assigns the dispatching injector, login, build
 * constants, repository, config helper and tracking in that order.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.manufactureyear.ManufactureYearActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ManufactureYearActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ManufactureYearActivity> {
    override fun inject(instance: ManufactureYearActivity) {
        injectManufactureYearActivity(instance)
    }

    /**
     * Mutates the activity passed in and returns it. The field set is the same as for the brand,
     * model and version list screens.
     */
    private fun injectManufactureYearActivity(instance: ManufactureYearActivity): ManufactureYearActivity {
        // The dispatching injector comes from the shared component, so objects this activity hosts
        // are injected from the same singleton bindings.
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        return instance
    }
}
