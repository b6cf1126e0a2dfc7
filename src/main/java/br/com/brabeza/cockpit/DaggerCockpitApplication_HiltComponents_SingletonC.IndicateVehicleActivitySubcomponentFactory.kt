/*
 * Builds injectors for IndicateVehicleActivity: create confirms the argument's type, then returns
 * a fresh IndicateVehicleActivitySubcomponentImpl sharing this factory's singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.IndicateVehicleActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IndicateVehicleActivitySubcomponentFactory` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<Any> {
  /**
   * Every call makes a new injector; since it holds only singletonCImpl, injectors made here all
   * draw from the same source.
   */
  override fun create(module: Any): AndroidInjector<Any> {
    // Rejects instances of the wrong type before building the injector
    checkNotNull(module as IndicateVehicleActivity)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$IndicateVehicleActivitySubcomponentImpl`(singletonCImpl)
  }
}
