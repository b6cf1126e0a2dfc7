/*
 * Sets six fields of a ListBankPayCrmActivity from singletonCImpl, as the injector
 * ListBankPayCrmActivitySubcomponentFactory.create returns.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.paydetail.ListBankPayCrmActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$ListBankPayCrmActivitySubcomponentImpl` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<Any> {
  /**
   * The cast throws for any other type before assignments begin; no viewModelFactory is set for
   * this activity.
   */
  override fun inject(instance: Any) {
    val activity = instance as ListBankPayCrmActivity
    // The dispatching injector lets objects this activity injects use the same singletonCImpl
    // bindings.
    activity.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    activity.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    activity.buildConstants = singletonCImpl.buildConstantsProvider.get()
    activity.internationalRepository = singletonCImpl.internationalRepository()
    activity.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    activity.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
