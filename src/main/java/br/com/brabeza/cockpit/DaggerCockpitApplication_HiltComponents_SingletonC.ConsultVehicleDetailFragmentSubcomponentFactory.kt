/*
 * Builds the ConsultVehicleDetailFragment injector. create ignores the fragment it receives and
 * returns a new subcomponent sharing singletonCImpl with the other injectors.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleDetailFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultVehicleDetailFragmentSubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ConsultVehicleDetailFragment> {
  override fun create(fragment: ConsultVehicleDetailFragment): AndroidInjector<ConsultVehicleDetailFragment> = `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultVehicleDetailFragmentSubcomponentImpl`(singletonCImpl)
}
