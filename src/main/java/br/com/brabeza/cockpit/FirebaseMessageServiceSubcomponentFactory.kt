/*
 * Creates the injector for FirebaseMessageService, letting dagger.android fill the service's
 * members from singletonCImpl.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.utils.FirebaseMessageService
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$FirebaseMessageServiceSubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector.Factory<FirebaseMessageService> {
  override fun create(instance: FirebaseMessageService):
      AndroidInjector<FirebaseMessageService> {
    // The service is null-checked and then dropped; only singletonCImpl goes into the new
    // injector.
    checkNotNull(instance)
    return `DaggerCockpitApplication_HiltComponents_SingletonC$FirebaseMessageServiceSubcomponentImpl`(singletonCImpl)
  }
}
