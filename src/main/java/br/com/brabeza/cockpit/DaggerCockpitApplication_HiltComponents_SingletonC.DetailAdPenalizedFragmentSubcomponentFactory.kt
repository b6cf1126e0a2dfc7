/*
 * Provides the DetailAdPenalizedFragment injector. create ignores the fragment and wraps
 * singletonCImpl in a new DetailAdPenalizedFragmentSubcomponentImpl on each call, without storing
 * the fragment.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.DetailAdPenalizedFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$DetailAdPenalizedFragmentSubcomponentFactory`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<DetailAdPenalizedFragment> {
  override fun create(fragment: DetailAdPenalizedFragment):
      AndroidInjector<DetailAdPenalizedFragment> = `DaggerCockpitApplication_HiltComponents_SingletonC$DetailAdPenalizedFragmentSubcomponentImpl`(singletonCImpl)
}
