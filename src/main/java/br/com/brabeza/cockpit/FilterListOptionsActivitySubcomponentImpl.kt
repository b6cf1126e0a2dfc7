/*
 * Copies six shared objects from singletonCImpl into a FilterListOptionsActivity when inject runs.
 * Each Provider is read with get() during the call, so the activity receives whatever those
 * providers return at that moment.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.filter.FilterListOptionsActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$FilterListOptionsActivitySubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`) :
    AndroidInjector<FilterListOptionsActivity> {
  /**
   * The activity's androidInjector is set from the same graph, so its children resolve against it
   * too.
   */
  override fun inject(instance: FilterListOptionsActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
