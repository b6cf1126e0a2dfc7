/*
 * Builds the injector for a ModalPriceFragment by passing the singleton component on to a new
 * subcomponent instance.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.ModalPriceFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ModalPriceFragmentSubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<ModalPriceFragment> {
  /**
   * The fragment argument is not kept here; the caller must hand it to inject on the returned
   * injector.
   */
  override fun create(fragment: ModalPriceFragment):
      AndroidInjector<ModalPriceFragment> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$ModalPriceFragmentSubcomponentImpl`(singletonCImpl)
}
