/*
 * Assigns six dependencies to a NegotiationInProgressActivity, and every one of them comes from
 * singletonCImpl. Only that component reference is held, so the same injector works for any
 * activity instance.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.NegotiationInProgressActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$NegotiationInProgressActivitySubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<NegotiationInProgressActivity> {
  /**
   * Must be called before the activity reads these fields. Each assignment reads from its own
   * source on the component.
   */
  override fun inject(instance: NegotiationInProgressActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    // Login, build constants and tracking are taken with get() from provider fields, while the
    // other three come from component methods.
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
