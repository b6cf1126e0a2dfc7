/*
 * Provides the ConsultListCarFragment injector. Each create call ignores the fragment and builds a
 * new subcomponent over singletonCImpl, which every resulting injector shares.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.ConsultListCarFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultListCarFragmentSubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<ConsultListCarFragment> {
  override fun create(fragment: ConsultListCarFragment): AndroidInjector<ConsultListCarFragment> = `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultListCarFragmentSubcomponentImpl`(singletonCImpl)
}
