/*
 * Assigns six dependencies to an OnboardingActivity, and each of them is taken from
 * singletonCImpl, which is the class's only state.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.home.OnboardingActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$OnboardingActivitySubcomponentImpl`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<OnboardingActivity> {
  /**
   * Must run before the activity uses these fields, and calling it again simply reassigns them
   * from the same component.
   */
  override fun inject(instance: OnboardingActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    // Three values are read with get() from provider fields, and the remaining three come from
    // component methods.
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
