/*
 * Builds the dagger.android injector for StoreListCRMActivity and gives it the singleton component
 * it draws from.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$StoreListCRMActivitySubcomponentFactory`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<StoreListCRMActivity> {
  /**
   * The store list activity argument goes unused; a new injector is returned on every call.
   */
  public override fun create(instance: StoreListCRMActivity):
      AndroidInjector<StoreListCRMActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$StoreListCRMActivitySubcomponentImpl`(singletonCImpl)
}
