/*
 * Creates the injector for a ParcelSelectActivity by giving the singleton component to a new
 * subcomponent instance.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.financing.ParcelSelectActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ParcelSelectActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<ParcelSelectActivity> {
  /**
   * The activity passed in is not kept, so the caller must still pass it to inject on the result.
   */
  override
      fun create(activity: ParcelSelectActivity):
      AndroidInjector<ParcelSelectActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$ParcelSelectActivitySubcomponentImpl`(singletonCImpl)
}
