/*
 * Fills StoreFlowCRMActivity with the six common fields plus a viewModelFactory, all taken from
 * the singleton component in a fixed sequence.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.StoreFlowCRMActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$StoreFlowCRMActivitySubcomponentImpl`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<StoreFlowCRMActivity> {
  public override fun inject(instance: StoreFlowCRMActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    // Up to this point the sequence matches the CRM message activities exactly.
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    // Resolves the shared preferences singleton; the value itself is not kept
    singletonCImpl.provideSharedPreferencesProvider.get()
    // Assigned last, after the shared preferences lookup above; this activity and the splash
    // screen are the only activities shown that receive a view-model factory.
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
