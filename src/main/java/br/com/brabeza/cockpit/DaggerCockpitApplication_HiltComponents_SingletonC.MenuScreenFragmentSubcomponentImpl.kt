/*
 * Fills a MenuScreenFragment's injectable fields from the shared singleton component: inject reads
 * each dependency from singletonCImpl and assigns it straight onto the fragment.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.fragment.MenuScreenFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$MenuScreenFragmentSubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<MenuScreenFragment> {
  /**
   * Must run before the fragment reads any of these five fields, since none of them is set until
   * this call.
   */
  override fun inject(instance: MenuScreenFragment) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    // Tracking and build constants are read through provider fields with get(); the other three
    // values come from component methods.
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
