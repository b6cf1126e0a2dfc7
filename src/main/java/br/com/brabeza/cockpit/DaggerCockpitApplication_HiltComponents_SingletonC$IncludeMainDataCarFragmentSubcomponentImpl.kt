/*
 * Supplies an IncludeMainDataCarFragment with its dependencies: inject passes it to a private
 * helper that reads five values from singletonCImpl and stores them on the fragment.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataCarFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMainDataCarFragmentSubcomponentImpl`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<IncludeMainDataCarFragment> {
    override fun inject(instance: IncludeMainDataCarFragment) {
        injectIncludeMainDataCarFragment(instance)
    }

    private fun injectIncludeMainDataCarFragment(instance: IncludeMainDataCarFragment):
            IncludeMainDataCarFragment {
        // Three values come from method calls on the component and two from get() on its
        // providers; whether any of them is a shared instance depends on the component.
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}
