/*
 * Creates the ConsultVehicleViewPagerFragment injector. create ignores its fragment argument and
 * returns a new subcomponent bound to singletonCImpl, so every injector it returns reads the same
 * shared providers.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleViewPagerFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultVehicleViewPagerFragmentSubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ConsultVehicleViewPagerFragment> {
  override fun create(fragment: ConsultVehicleViewPagerFragment): AndroidInjector<ConsultVehicleViewPagerFragment> = `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultVehicleViewPagerFragmentSubcomponentImpl`(singletonCImpl)
}
