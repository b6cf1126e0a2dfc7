/*
 * Injects a ConsultListCarFragment with six fields. It adds two fields to the four set by the
 * ConfigurationCRMFragment injector and keeps the same leading order.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.stock.view.ui.ConsultListCarFragment
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultListCarFragmentSubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ConsultListCarFragment> {
  override fun inject(arg0: ConsultListCarFragment) {
    injectConsultListCarFragment(arg0)
  }

  private fun injectConsultListCarFragment(instance: ConsultListCarFragment) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    // sharedPreferencesUtils is filled from provideSharedPreferencesProvider. viewModelFactory
    // comes from a method on singletonCImpl that is called again on every injection.
    instance.sharedPreferencesUtils = singletonCImpl.provideSharedPreferencesProvider.get()
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
