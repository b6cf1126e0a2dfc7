/*
 * Produces the injector for a DetailsFinancingActivity. Dagger.android calls create first and then
 * calls inject on the object it returns.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.financing.DetailsFinancingActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$DetailsFinancingActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector.Factory<DetailsFinancingActivity> {
  override fun create(instance: DetailsFinancingActivity):
      AndroidInjector<DetailsFinancingActivity> {
    // The activity is only null-checked and then dropped; the returned injector holds nothing but
    // singletonCImpl.
    checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$DetailsFinancingActivitySubcomponentImpl`(singletonCImpl)
  }
}
