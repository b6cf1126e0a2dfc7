/*
 * Injects a FilterListVehiclesFragment with its dispatching injector, repository, tracking, build
 * constants and viewModelFactory from singletonCImpl. It sets the same five fields as the
 * DetailAdPenalizedFragment injector, and neither assigns brabezaLogin or firebaseConfigsUtils.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.FilterListVehiclesFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$FilterListVehiclesFragmentSubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector<FilterListVehiclesFragment> {
  /**
   * Every field is reassigned on each call, with nothing read back from the fragment.
   */
  override fun inject(instance: FilterListVehiclesFragment) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.viewModelFactory =
        singletonCImpl.viewModelFactory()
  }
}
