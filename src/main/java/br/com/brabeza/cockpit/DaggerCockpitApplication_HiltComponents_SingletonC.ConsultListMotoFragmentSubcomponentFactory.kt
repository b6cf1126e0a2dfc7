/*
 * Creates the ConsultListMotoFragment injector. The fragment argument goes unused, and each new
 * subcomponent keeps a reference to the one singletonCImpl passed in here.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.ConsultListMotoFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultListMotoFragmentSubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ConsultListMotoFragment> {
  override fun create(fragment: ConsultListMotoFragment): AndroidInjector<ConsultListMotoFragment> = `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultListMotoFragmentSubcomponentImpl`(singletonCImpl)
}
