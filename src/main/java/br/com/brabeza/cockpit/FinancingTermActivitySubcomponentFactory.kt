/*
 * Builds the injector for a FinancingTermActivity, which dagger.android then invokes to fill the
 * activity's members.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.financing.FinancingTermActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$FinancingTermActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector.Factory<FinancingTermActivity> {
  override fun create(instance: FinancingTermActivity):
      AndroidInjector<FinancingTermActivity> {
    // The activity must be non-null here, but the injector that is returned does not keep it.
    checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$FinancingTermActivitySubcomponentImpl`(singletonCImpl)
  }
}
