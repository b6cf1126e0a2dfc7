/*
 * Creates the dagger.android injector that fills SimulateFinancingActivity, sharing the singleton
 * component passed to its constructor.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SimulateFinancingActivitySubcomponentFactory`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<SimulateFinancingActivity> {
  /**
   * No per-activity state is captured: the instance argument is unused, and only the component
   * reference is passed on.
   */
  public override fun create(instance: SimulateFinancingActivity):
      AndroidInjector<SimulateFinancingActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$SimulateFinancingActivitySubcomponentImpl`(singletonCImpl)
}
