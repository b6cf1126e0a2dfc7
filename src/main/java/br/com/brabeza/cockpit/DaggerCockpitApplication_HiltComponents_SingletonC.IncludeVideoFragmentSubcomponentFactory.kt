/*
 * Supplies the injector for IncludeVideoFragment: create checks the argument's type, then wraps
 * this factory's singletonCImpl in a new IncludeVideoFragmentSubcomponentImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeVideoFragment

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeVideoFragmentSubcomponentFactory` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<Any> {
  /**
   * A null module also fails the cast, because the target type is non-null; the returned injector
   * keeps no reference to the module.
   */
  override fun create(module: Any): AndroidInjector<Any> {
    // Rejects instances of the wrong type before building the injector
    checkNotNull(module as IncludeVideoFragment)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeVideoFragmentSubcomponentImpl`(singletonCImpl)
  }
}
