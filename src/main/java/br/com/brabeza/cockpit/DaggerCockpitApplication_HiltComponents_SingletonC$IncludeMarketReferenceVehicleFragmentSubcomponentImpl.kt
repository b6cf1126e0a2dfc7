/*
 * Fills an IncludeMarketReferenceVehicleFragment's dependency properties from the singleton
 * component when inject is called, using a private helper that assigns each value and returns the
 * fragment.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMarketReferenceVehicleFragmentSubcomponentImpl`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<IncludeMarketReferenceVehicleFragment> {
    override fun inject(instance: IncludeMarketReferenceVehicleFragment) {
        // The helper changes the fragment in place, so its returned reference is not needed here.
        injectIncludeMarketReferenceVehicleFragment(instance)
    }

    private fun injectIncludeMarketReferenceVehicleFragment(instance:
            IncludeMarketReferenceVehicleFragment): IncludeMarketReferenceVehicleFragment {
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        // Tracking and build constants come from provider get() calls, the other three values from
        // methods on singletonCImpl.
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}
