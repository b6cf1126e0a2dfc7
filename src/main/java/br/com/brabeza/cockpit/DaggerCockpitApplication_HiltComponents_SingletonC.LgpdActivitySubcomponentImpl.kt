/*
 * Fills eight fields of an LgpdActivity from singletonCImpl, the most of any activity here, adding
 * shared preferences and a view-model factory.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.lgpd.LgpdActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$LgpdActivitySubcomponentImpl` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<Any> {
  /**
   * The cast rejects any other type before the first assignment, so a wrong argument leaves every
   * field untouched.
   */
  override fun inject(instance: Any) {
    val activity = instance as LgpdActivity
    activity.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    activity.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    activity.buildConstants = singletonCImpl.buildConstantsProvider.get()
    activity.internationalRepository = singletonCImpl.internationalRepository()
    activity.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    activity.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    // Taken from provideSharedPreferencesProvider, the only injector here that sets
    // sharedPreferencesUtil.
    activity.sharedPreferencesUtil = singletonCImpl.provideSharedPreferencesProvider.get()
    // Comes from a singletonCImpl method rather than a provider's get().
    activity.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
