/*
 * Injects an IncludeVideoFragment with five dependencies taken from singletonCImpl; create in
 * IncludeVideoFragmentSubcomponentFactory returns this injector.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeVideoFragment

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeVideoFragmentSubcomponentImpl` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<Any> {
  /**
   * The cast fails for a non-IncludeVideoFragment before any assignment; each call writes all
   * fields again, replacing earlier values.
   */
  override fun inject(instance: Any) {
    val fragment = instance as IncludeVideoFragment
    fragment.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    fragment.internationalRepository = singletonCImpl.internationalRepository()
    fragment.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    fragment.buildConstants = singletonCImpl.buildConstantsProvider.get()
    fragment.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
