/*
 * Dagger-android injector for SummaryMotorcycleFragment: inject casts the given object to that
 * fragment and assigns its androidInjector, internationalRepository, brabezaTracking,
 * buildConstants and viewModelFactory from the singleton component passed to the constructor. An
 * object of any other type throws ClassCastException at the cast.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryMotorcycleFragment

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$SummaryMotorcycleFragmentSubcomponentImpl` : AndroidInjector<Any> {
    constructor(singletonCImpl: SingletonCImpl) {
        this.singletonCImpl = singletonCImpl
    }

    val singletonCImpl: SingletonCImpl

    override fun inject(arg0: Any) { 
        injectSummaryMotorcycleFragment(arg0 as SummaryMotorcycleFragment)
    }

    private fun  injectSummaryMotorcycleFragment(
        instance: SummaryMotorcycleFragment) {
        injectSummaryMotorcycleFragment2(instance)
    }

    /**
     * Returns the same fragment it was given, a value injectSummaryMotorcycleFragment discards.
     */
    private fun  injectSummaryMotorcycleFragment2(
        instance: SummaryMotorcycleFragment): SummaryMotorcycleFragment {
        // Each call reads the singleton again, so injecting the same fragment twice reassigns
        // every field.
        instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
        instance.internationalRepository = singletonCImpl.internationalRepository()
        instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
        // Resolved from the graph but not handed to the fragment
        singletonCImpl.provideSharedPreferencesProvider.get()
        instance.viewModelFactory = singletonCImpl.viewModelFactory()
        return instance
    }
}
