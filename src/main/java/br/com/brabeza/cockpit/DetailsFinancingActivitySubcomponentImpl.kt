/*
 * Sets the members of a DetailsFinancingActivity from the singletonCImpl that the factory passed
 * in. Values held behind a Provider are fetched with get() on each injection, while the rest come
 * from methods of singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.financing.DetailsFinancingActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$DetailsFinancingActivitySubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector<DetailsFinancingActivity> {
  /**
   * Each call assigns all six fields, so injecting the same activity twice replaces the earlier
   * values.
   */
  override fun inject(instance: DetailsFinancingActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
