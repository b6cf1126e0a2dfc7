/*
 * Builds the injector for LgpdActivity: create checks the argument's type and returns a new
 * LgpdActivitySubcomponentImpl holding singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.lgpd.LgpdActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$LgpdActivitySubcomponentFactory` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<Any> {
  /**
   * A null module also fails the non-null cast; each call returns a separate injector.
   */
  override fun create(module: Any): AndroidInjector<Any> {
    // Rejects instances of the wrong type before building the injector
    checkNotNull(module as LgpdActivity)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$LgpdActivitySubcomponentImpl`(singletonCImpl)
  }
}
