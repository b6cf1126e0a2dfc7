/*
 * Fills the members of a DetailAdPenalizedFragment from the shared singletonCImpl graph when
 * dagger.android calls inject. The object keeps no state beyond that reference, so it can serve
 * any number of fragment instances.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.DetailAdPenalizedFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$DetailAdPenalizedFragmentSubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector<DetailAdPenalizedFragment> {
  override fun inject(instance: DetailAdPenalizedFragment) {
    // The fragment receives its own dispatching injector, so objects it hosts can get their
    // injectors from the same graph.
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.viewModelFactory =
        singletonCImpl.viewModelFactory()
  }
}
