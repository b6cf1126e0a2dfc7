/*
 * Creates injectors for IncludeSelectVehicleFragment, wrapping the singleton component this
 * factory was given.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeSelectVehicleFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeSelectVehicleFragmentSubcomponentFactory`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<IncludeSelectVehicleFragment> {
    override
    /**
     * The fragment argument is unused; the new subcomponent object is cast to the injector type
     * create must return.
     */
    fun create(instance: IncludeSelectVehicleFragment):
            AndroidInjector<IncludeSelectVehicleFragment> =
        `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeSelectVehicleFragmentSubcomponentImpl`(singletonCImpl) as AndroidInjector<IncludeSelectVehicleFragment>
}
