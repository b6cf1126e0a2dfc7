/*
 * Supplies an IncludeOptionalsVehicleFragment with its android injector, international repository,
 * tracking, build constants and view-model factory, all read from the singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeOptionalsVehicleFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeOptionalsVehicleFragmentSubcomponentImpl`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<IncludeOptionalsVehicleFragment> {
    override fun inject(instance: IncludeOptionalsVehicleFragment) {
        injectIncludeOptionalsVehicleFragment(instance)
    }

    /**
     * Assigns the five values in order onto the same fragment and returns it; inject calls this
     * and ignores the result.
     */
    private fun injectIncludeOptionalsVehicleFragment(instance: IncludeOptionalsVehicleFragment):
            IncludeOptionalsVehicleFragment {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        // Both provider-backed values are fetched with get() at injection time, not when this
        // injector is created.
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}
