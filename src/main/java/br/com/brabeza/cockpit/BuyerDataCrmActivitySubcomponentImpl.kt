/*
 * Fills the fields of a BuyerDataCrmActivity from the singleton component on each inject call.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.paydetail.BuyerDataCrmActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$BuyerDataCrmActivitySubcomponentImpl`(@JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`): AndroidInjector<BuyerDataCrmActivity> {

  /**
   * Sets seven fields, the same set and sources as MainActivity, including viewModelFactory.
   * Unlike the other CRM activity injectors here, it also provides viewModelFactory.
   */
  override fun inject(instance: BuyerDataCrmActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
