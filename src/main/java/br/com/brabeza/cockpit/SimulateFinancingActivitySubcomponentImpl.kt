/*
 * Injects SimulateFinancingActivity with the same six fields as the CRM message activities, each
 * read from the singleton component at the moment inject is called.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SimulateFinancingActivitySubcomponentImpl`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<SimulateFinancingActivity> {
  public override fun inject(instance: SimulateFinancingActivity) {
    // If inject runs twice, every field is simply overwritten with values resolved again from the
    // component.
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
