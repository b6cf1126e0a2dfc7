/*
 * Builds the injector for an OnboardingActivity, passing only the singleton component on to a new
 * subcomponent.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.home.OnboardingActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$OnboardingActivitySubcomponentFactory`(
  @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector.Factory<OnboardingActivity> {
  /**
   * The activity parameter is unused, so no injection happens until inject is called on the
   * returned object.
   */
  override
      fun create(activity: OnboardingActivity):
      AndroidInjector<OnboardingActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$OnboardingActivitySubcomponentImpl`(singletonCImpl)
}
