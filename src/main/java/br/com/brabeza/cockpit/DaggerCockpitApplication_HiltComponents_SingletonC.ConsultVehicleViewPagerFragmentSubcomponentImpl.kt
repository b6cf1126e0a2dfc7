/*
 * Injects a ConsultVehicleViewPagerFragment with seven fields, the most of any injector here. It
 * combines the list fragments' sharedPreferencesUtils with the detail fragment's brabezaLogin, all
 * taken from singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleViewPagerFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultVehicleViewPagerFragmentSubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ConsultVehicleViewPagerFragment> {
  override fun inject(arg0: ConsultVehicleViewPagerFragment) {
    injectConsultVehicleViewPagerFragment(arg0)
  }

  private fun injectConsultVehicleViewPagerFragment(instance: ConsultVehicleViewPagerFragment) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.sharedPreferencesUtils = singletonCImpl.provideSharedPreferencesProvider.get()
    // brabezaLogin is assigned before viewModelFactory here, the reverse of the detail fragment
    // injector. Neither assignment reads the other, so the order does not affect the result.
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
