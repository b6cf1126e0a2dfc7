/*
 * Creates the injector for BuyerDataCrmActivity from the singleton component alone.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.paydetail.BuyerDataCrmActivity
import dagger.android.AndroidInjector
import dagger.internal.Preconditions

class `DaggerCockpitApplication_HiltComponents_SingletonC$BuyerDataCrmActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
): AndroidInjector.Factory<BuyerDataCrmActivity> {

  /**
   * A null activity is rejected with NullPointerException. The instance is not stored in the
   * returned injector.
   */
  override fun create(instance: BuyerDataCrmActivity?): AndroidInjector<BuyerDataCrmActivity> {
    Preconditions.checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$BuyerDataCrmActivitySubcomponentImpl`(singletonCImpl)
  }
}
