/*
 * Injects a LeadMessageSenderOld with six dependencies from singletonCImpl;
 * LeadMessageSenderOldSubcomponentFactory.create returns this injector.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.components.LeadMessageSenderOld

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$LeadMessageSenderOldSubcomponentImpl` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<Any> {
  /**
   * The cast throws for other types before any field is set; values behind a provider come through
   * get(), the rest from singletonCImpl methods.
   */
  override fun inject(instance: Any) {
    val old = instance as LeadMessageSenderOld
    // The dispatching injector lets anything this object injects reach the same singletonCImpl.
    old.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    old.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    old.buildConstants = singletonCImpl.buildConstantsProvider.get()
    old.internationalRepository = singletonCImpl.internationalRepository()
    old.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    old.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
