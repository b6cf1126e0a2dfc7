/*
 * Produces the injector for a PayDetailCrmActivity, passing only the singleton component on to a
 * new subcomponent.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.paydetail.PayDetailCrmActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$PayDetailCrmActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<PayDetailCrmActivity> {
  /**
   * The activity argument is ignored, so injection takes place only when inject is called on the
   * returned object.
   */
  override
      fun create(activity: PayDetailCrmActivity):
      AndroidInjector<PayDetailCrmActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$PayDetailCrmActivitySubcomponentImpl`(singletonCImpl)
}
