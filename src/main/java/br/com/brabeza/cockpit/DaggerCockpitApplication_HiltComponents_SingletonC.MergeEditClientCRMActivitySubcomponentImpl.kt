/*
 * Assigns seven dependencies to a MergeEditClientCRMActivity, each taken from singletonCImpl. The
 * class keeps no state beyond that component reference, so one instance can serve any number of
 * activities.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.MergeEditClientCRMActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$MergeEditClientCRMActivitySubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<MergeEditClientCRMActivity> {
  /**
   * Each call overwrites whatever the activity already holds in these fields, so injecting twice
   * simply reassigns them from the same sources.
   */
  override fun inject(instance: MergeEditClientCRMActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    // Login, build constants and tracking are read through provider fields with get(); the
    // injector, repository, config utilities and view-model factory come from component methods.
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
