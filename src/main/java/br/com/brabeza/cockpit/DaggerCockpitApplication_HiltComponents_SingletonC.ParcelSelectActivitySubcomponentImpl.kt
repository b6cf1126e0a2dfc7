/*
 * Fills six fields of a ParcelSelectActivity from singletonCImpl, holding no other state.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.financing.ParcelSelectActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ParcelSelectActivitySubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<ParcelSelectActivity> {
  /**
   * Each call replaces the activity's current values, and it must finish before any of these
   * fields is read.
   */
  override fun inject(instance: ParcelSelectActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    // Login, build constants and tracking use provider fields with get(); the injector, repository
    // and config utilities come from component methods.
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
