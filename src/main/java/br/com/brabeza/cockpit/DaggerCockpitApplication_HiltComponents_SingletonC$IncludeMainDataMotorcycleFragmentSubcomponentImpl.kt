/*
 * Injects an IncludeMainDataMotorcycleFragment from the singleton component, routing inject
 * through a private helper that sets five properties on the fragment and returns it.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataMotorcycleFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMainDataMotorcycleFragmentSubcomponentImpl`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<IncludeMainDataMotorcycleFragment> {
    override fun inject(instance: IncludeMainDataMotorcycleFragment) {
        injectIncludeMainDataMotorcycleFragment(instance)
    }

    private fun injectIncludeMainDataMotorcycleFragment(instance:
            IncludeMainDataMotorcycleFragment): IncludeMainDataMotorcycleFragment {
        // If one lookup throws, the assignments above it stay done and those below it do not run.
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        // The view-model factory is assigned last, after every other property has been set.
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}
