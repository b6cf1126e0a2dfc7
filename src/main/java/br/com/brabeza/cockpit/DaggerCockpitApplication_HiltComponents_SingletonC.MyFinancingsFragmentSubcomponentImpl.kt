/*
 * Sets four fields on a MyFinancingsFragment, namely the injector, repository, tracking and build
 * constants, all read from singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.myfinancings.MyFinancingsFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$MyFinancingsFragmentSubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<MyFinancingsFragment> {
  /**
   * Replaces any values already present in these four fields, and it must finish before the
   * fragment touches any of them.
   */
  override fun inject(instance: MyFinancingsFragment) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
  }
}
