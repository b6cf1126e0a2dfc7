/*
 * Creates the injector for a MyFinancingsFragment. The only thing passed on to the new
 * subcomponent is the singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.myfinancings.MyFinancingsFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$MyFinancingsFragmentSubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<MyFinancingsFragment> {
  /**
   * The fragment parameter goes unused, so injection happens only when inject is later called on
   * the result.
   */
  override
      fun create(fragment: MyFinancingsFragment):
      AndroidInjector<MyFinancingsFragment> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$MyFinancingsFragmentSubcomponentImpl`(singletonCImpl)
}
