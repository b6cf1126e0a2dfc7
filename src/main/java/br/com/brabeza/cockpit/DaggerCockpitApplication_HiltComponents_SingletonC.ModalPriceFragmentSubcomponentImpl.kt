/*
 * Assigns a ModalPriceFragment's injector, repository, tracking and build-constants fields from
 * the singleton component that is supplied at construction.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.ModalPriceFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ModalPriceFragmentSubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<ModalPriceFragment> {
  /**
   * Must run before the fragment uses any of these fields. The repository and the injector come
   * from component methods, and the other two are read with get() on provider fields.
   */
  override fun inject(instance: ModalPriceFragment) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    // The factory is built but not stored on the fragment
    singletonCImpl.viewModelFactory()
  }
}
