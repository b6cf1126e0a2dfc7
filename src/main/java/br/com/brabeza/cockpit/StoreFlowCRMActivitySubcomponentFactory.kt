/*
 * Creates the dagger.android injector for StoreFlowCRMActivity and passes along the singleton
 * component that supplies every injected value.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.StoreFlowCRMActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$StoreFlowCRMActivitySubcomponentFactory`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<StoreFlowCRMActivity> {
  /**
   * Ignores the activity argument and returns a new injector on each call.
   */
  public override fun create(instance: StoreFlowCRMActivity):
      AndroidInjector<StoreFlowCRMActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$StoreFlowCRMActivitySubcomponentImpl`(singletonCImpl)
}
