/*
 * Injects StoreListCRMActivity by copying values out of the singleton component held in the
 * constructor, and keeps no state besides that reference.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$StoreListCRMActivitySubcomponentImpl`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<StoreListCRMActivity> {
  /**
   * Sets the six common fields and then brabezaLoginLiveData. This activity receives no
   * viewModelFactory.
   */
  public override fun inject(instance: StoreListCRMActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    // Of all the injectors shown, only this one sets brabezaLoginLiveData, drawn from its own
    // provider on the component and separate from the brabezaLogin provider used above.
    instance.brabezaLoginLiveData = singletonCImpl.providesBrabezaLoginLiveDataProvider.get()
  }
}
