/*
 * Fills seven members of an EditClientCRMActivity, including a viewModelFactory, from
 * singletonCImpl. Some values come through Provider.get() and others through methods on
 * singletonCImpl, and the two sources can be mixed because each assignment stands alone. Only
 * shared graph values are used.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.EditClientCRMActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$EditClientCRMActivitySubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector<EditClientCRMActivity> {
  /**
   * No assignment reads another, so reordering these lines changes nothing here.
   */
  override fun inject(instance: EditClientCRMActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.viewModelFactory =
        singletonCImpl.viewModelFactory()
  }
}
