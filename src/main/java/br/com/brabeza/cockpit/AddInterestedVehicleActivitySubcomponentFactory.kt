/*
 * Creates the injector for AddInterestedVehicleActivity from the singleton component alone.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.AddInterestedVehicleActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$AddInterestedVehicleActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
): AndroidInjector.Factory<AddInterestedVehicleActivity> {

  /**
   * A null activity is rejected with NullPointerException. The injector is then built without
   * keeping the instance, so inject() must be given the activity again.
   */
  override fun create(instance: AddInterestedVehicleActivity?): AndroidInjector<AddInterestedVehicleActivity> {
    Preconditions.checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$AddInterestedVehicleActivitySubcomponentImpl`(singletonCImpl)
  }
}
