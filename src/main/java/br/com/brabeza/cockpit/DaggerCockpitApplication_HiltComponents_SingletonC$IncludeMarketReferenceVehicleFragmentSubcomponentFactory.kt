/*
 * Creates an injector for IncludeMarketReferenceVehicleFragment by constructing the matching
 * subcomponent implementation around the shared singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMarketReferenceVehicleFragmentSubcomponentFactory`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<IncludeMarketReferenceVehicleFragment> {
    override
    /**
     * Returns a new injector per call and never reads the instance argument, so the same factory
     * can serve any number of fragments.
     */
    fun create(instance: IncludeMarketReferenceVehicleFragment):
            AndroidInjector<IncludeMarketReferenceVehicleFragment> =
        `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMarketReferenceVehicleFragmentSubcomponentImpl`(singletonCImpl)
}
