/*
 * Gives out injectors for IncludeObservationsVehicleFragment, each built around the singleton
 * component this factory holds.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeObservationsVehicleFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeObservationsVehicleFragmentSubcomponentFactory`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<IncludeObservationsVehicleFragment> {
    override
    /**
     * The instance parameter is unused; the real work happens when inject is called on the
     * injector this returns.
     */
    fun create(instance: IncludeObservationsVehicleFragment):
            AndroidInjector<IncludeObservationsVehicleFragment> =
        `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeObservationsVehicleFragmentSubcomponentImpl`(singletonCImpl)
}
