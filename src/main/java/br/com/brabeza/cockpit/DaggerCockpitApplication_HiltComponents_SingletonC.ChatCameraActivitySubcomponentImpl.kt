/*
 * Injects a ChatCameraActivity from singletonCImpl with the same six fields, in the same order, as
 * the ChannelsStoreFlowActivity injector.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.ChatCameraActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ChatCameraActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ChatCameraActivity> {
  override fun inject(arg0: ChatCameraActivity) {
    injectChatCameraActivity(arg0)
  }

  private fun injectChatCameraActivity(instance: ChatCameraActivity) {
    // androidInjector, internationalRepository and firebaseConfigsUtils come from methods called
    // on singletonCImpl at injection time. The other three fields come from a provider's get.
    instance.androidInjector =
        singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin =
        singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants =
        singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository =
        singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils =
        singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking =
        singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
