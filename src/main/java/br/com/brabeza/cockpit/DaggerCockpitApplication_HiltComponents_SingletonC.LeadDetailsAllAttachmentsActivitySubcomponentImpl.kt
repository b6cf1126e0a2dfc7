/*
 * Fills six fields of a LeadDetailsAllAttachmentsActivity from singletonCImpl;
 * LeadDetailsAllAttachmentsActivitySubcomponentFactory.create returns this injector.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsAllAttachmentsActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsAllAttachmentsActivitySubcomponentImpl` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<Any> {
  /**
   * Unlike IndicateVehicleActivity, this activity receives no viewModelFactory here; the cast
   * rejects other types before any field is set.
   */
  override fun inject(instance: Any) {
    val activity = instance as LeadDetailsAllAttachmentsActivity
    // The dispatching injector lets objects this activity injects reach the same singletonCImpl.
    activity.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    activity.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    activity.buildConstants = singletonCImpl.buildConstantsProvider.get()
    activity.internationalRepository = singletonCImpl.internationalRepository()
    activity.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    activity.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
