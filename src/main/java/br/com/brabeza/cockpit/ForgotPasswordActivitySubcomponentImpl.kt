/*
 * Fills a ForgotPasswordActivity with seven shared objects from singletonCImpl, including a
 * viewModelFactory. Provider-backed values are read through get() during each call, while the
 * repository, config utilities and factory come from singletonCImpl methods.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.login.ForgotPasswordActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ForgotPasswordActivitySubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector<ForgotPasswordActivity> {
  /**
   * Every field is overwritten on each call, so a second inject replaces the previous values.
   */
  override fun inject(instance: ForgotPasswordActivity) {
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
