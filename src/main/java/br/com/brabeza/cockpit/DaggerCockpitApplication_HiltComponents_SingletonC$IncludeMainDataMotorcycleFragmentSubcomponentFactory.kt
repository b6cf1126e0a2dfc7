/*
 * Produces injectors for IncludeMainDataMotorcycleFragment, handing each one the singleton
 * component this factory was constructed with.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataMotorcycleFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMainDataMotorcycleFragmentSubcomponentFactory`(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<IncludeMainDataMotorcycleFragment> {
    override
    /**
     * The fragment passed to create is not stored; callers still call inject on the returned
     * injector to fill its properties.
     */
    fun create(instance: IncludeMainDataMotorcycleFragment):
            AndroidInjector<IncludeMainDataMotorcycleFragment> =
        `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMainDataMotorcycleFragmentSubcomponentImpl`(singletonCImpl)
}
