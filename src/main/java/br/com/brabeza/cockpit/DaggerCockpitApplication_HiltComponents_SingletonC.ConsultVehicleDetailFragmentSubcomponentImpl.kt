/*
 * Injects a ConsultVehicleDetailFragment. inject forwards to a private helper that sets six
 * fields, each read from singletonCImpl at call time.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleDetailFragment
import dagger.android.AndroidInjector

/**
 * Injects ConsultVehicleDetailFragment, which takes brabezaLogin but not sharedPreferencesUtils.
 */
class `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultVehicleDetailFragmentSubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ConsultVehicleDetailFragment> {
  override fun inject(arg0: ConsultVehicleDetailFragment) {
    injectConsultVehicleDetailFragment(arg0)
  }

  /**
   * viewModelFactory is set before brabezaLogin here; the fields do not depend on each other.
   */
  private fun injectConsultVehicleDetailFragment(instance: ConsultVehicleDetailFragment) {
    // The first four assignments match those of the ConsultListCarFragment injector.
    // viewModelFactory comes from a method on singletonCImpl, while brabezaLogin comes from
    // providesBrabezaLoginProvider.
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
  }
}
