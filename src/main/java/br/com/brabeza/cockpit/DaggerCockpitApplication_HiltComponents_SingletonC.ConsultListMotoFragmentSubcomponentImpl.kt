/*
 * Injects a ConsultListMotoFragment with exactly the fields and order used for
 * ConsultListCarFragment. The two assignment sequences match line for line, so keeping them
 * aligned means editing both.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.ConsultListMotoFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultListMotoFragmentSubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ConsultListMotoFragment> {
  override fun inject(arg0: ConsultListMotoFragment) {
    injectConsultListMotoFragment(arg0)
  }

  private fun injectConsultListMotoFragment(instance: ConsultListMotoFragment) {
    // All six values are fetched from singletonCImpl at the moment inject runs. This subcomponent
    // holds no state besides singletonCImpl, so nothing is cached between calls.
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.sharedPreferencesUtils = singletonCImpl.provideSharedPreferencesProvider.get()
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
