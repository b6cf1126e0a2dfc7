/*
 * Makes injectors for IncludeOptionalsVehicleFragment from the singleton component given at
 * construction.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeOptionalsVehicleFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeOptionalsVehicleFragmentSubcomponentFactory`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<IncludeOptionalsVehicleFragment> {
    override
    /**
     * Each call builds a new injector around singletonCImpl without looking at the fragment passed
     * in; injection itself is left to that injector.
     */
    fun create(instance: IncludeOptionalsVehicleFragment):
            AndroidInjector<IncludeOptionalsVehicleFragment> =
        `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeOptionalsVehicleFragmentSubcomponentImpl`(singletonCImpl)
}
