/*
 * Injects a FirebaseMessageService with login, build constants, config utilities and notification
 * objects from singletonCImpl. Unlike the activity and fragment injectors here, it sets no
 * androidInjector or tracking, and it alone assigns brabezaNotification.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.utils.FirebaseMessageService
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$FirebaseMessageServiceSubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector<FirebaseMessageService> {
  /**
   * Four fields are assigned on each call, each one independently of the others.
   */
  override fun inject(instance: FirebaseMessageService) {
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaNotification = singletonCImpl.providesBrabezaNotificationProvider.get()
  }
}
