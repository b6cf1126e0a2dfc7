/*
 * Assigns six dependencies to a PayDetailCrmActivity, each read from singletonCImpl, which is the
 * only state this class holds.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.paydetail.PayDetailCrmActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$PayDetailCrmActivitySubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<PayDetailCrmActivity> {
  /**
   * Must run before the activity uses any of these fields, and calling it twice reassigns them
   * from the same sources.
   */
  override fun inject(instance: PayDetailCrmActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    // Three values come through provider fields with get(), while the injector, repository and
    // config utilities come from component methods.
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
