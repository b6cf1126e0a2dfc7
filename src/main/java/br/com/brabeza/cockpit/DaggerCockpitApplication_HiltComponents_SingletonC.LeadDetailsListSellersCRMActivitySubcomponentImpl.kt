/*
 * Sets six fields of a LeadDetailsListSellersCRMActivity from singletonCImpl, as the injector
 * LeadDetailsListSellersCRMActivitySubcomponentFactory.create returns.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsListSellersCRMActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsListSellersCRMActivitySubcomponentImpl` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<Any> {
  /**
   * The cast throws for any other type before an assignment; each call reassigns all six fields,
   * so repeat injection replaces earlier values.
   */
  override fun inject(instance: Any) {
    val activity = instance as LeadDetailsListSellersCRMActivity
    // With the dispatching injector, objects this activity injects draw on the same
    // singletonCImpl.
    activity.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    activity.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    activity.buildConstants = singletonCImpl.buildConstantsProvider.get()
    activity.internationalRepository = singletonCImpl.internationalRepository()
    activity.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    activity.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
