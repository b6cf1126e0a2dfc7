/*
 * Creates the injector for AssociateVehicleActivity from the singleton component alone.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$AssociateVehicleActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
): AndroidInjector.Factory<AssociateVehicleActivity> {

  /**
   * A null activity is rejected with NullPointerException. The returned injector does not hold the
   * instance, so inject() needs it passed in again.
   */
  override fun create(instance: AssociateVehicleActivity?): AndroidInjector<AssociateVehicleActivity> {
    Preconditions.checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$AssociateVehicleActivitySubcomponentImpl`(singletonCImpl)
  }
}
