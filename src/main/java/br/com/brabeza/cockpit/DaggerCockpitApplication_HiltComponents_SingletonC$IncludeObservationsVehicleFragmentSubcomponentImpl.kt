/*
 * Injects an IncludeObservationsVehicleFragment by reading five dependencies from singletonCImpl
 * and assigning them to the fragment, with inject delegating to a private helper.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeObservationsVehicleFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeObservationsVehicleFragmentSubcomponentImpl`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<IncludeObservationsVehicleFragment> {
    override fun inject(instance: IncludeObservationsVehicleFragment) {
        injectIncludeObservationsVehicleFragment(instance)
    }

    private fun injectIncludeObservationsVehicleFragment(instance:
            IncludeObservationsVehicleFragment): IncludeObservationsVehicleFragment {
        // These properties get their values only here, so the fragment should not read them before
        // inject has run.
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        // Calling inject again assigns fresh lookups over the previous values.
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}
