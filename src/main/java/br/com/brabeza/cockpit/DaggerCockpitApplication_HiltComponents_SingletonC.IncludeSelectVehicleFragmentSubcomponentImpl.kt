/*
 * Fills every injectable field of an IncludeSelectVehicleFragment from the shared singletonCImpl,
 * so the fragment holds the same component's bindings as other injected screens.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeSelectVehicleFragment

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeSelectVehicleFragmentSubcomponentImpl` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<Any> {
  /**
   * The cast throws for any other type before a field is written; provider-backed values come
   * through get(), the rest through singletonCImpl methods.
   */
  override fun inject(instance: Any) {
    val fragment = instance as IncludeSelectVehicleFragment
    fragment.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    fragment.internationalRepository = singletonCImpl.internationalRepository()
    fragment.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    fragment.buildConstants = singletonCImpl.buildConstantsProvider.get()
    fragment.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
