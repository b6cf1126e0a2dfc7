/*
 * Fills six injectable fields of a ChannelsStoreFlowActivity from the shared singletonCImpl.
 * inject only forwards to the private helper, which assigns the fields one after another and
 * returns nothing.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.storeflow.ChannelsStoreFlowActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ChannelsStoreFlowActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ChannelsStoreFlowActivity> {
  override fun inject(arg0: ChannelsStoreFlowActivity) {
    injectChannelsStoreFlowActivity(arg0)
  }

  private fun injectChannelsStoreFlowActivity(instance: ChannelsStoreFlowActivity) {
    // Each value comes from a provider's get or from a method called on singletonCImpl. No
    // assignment reads another field of the instance, so their order carries no dependency.
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
