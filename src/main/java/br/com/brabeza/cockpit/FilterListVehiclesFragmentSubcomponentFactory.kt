/*
 * Returns the injector for a FilterListVehiclesFragment. It is built on singletonCImpl, and
 * dagger.android then calls inject on it.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.FilterListVehiclesFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$FilterListVehiclesFragmentSubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector.Factory<FilterListVehiclesFragment> {
  override fun create(instance: FilterListVehiclesFragment):
      AndroidInjector<FilterListVehiclesFragment> {
    // The fragment is null-checked but not stored, so the returned injector is independent of this
    // instance.
    checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$FilterListVehiclesFragmentSubcomponentImpl`(singletonCImpl)
  }
}
