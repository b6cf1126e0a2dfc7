/*
 * Produces the dagger.android injector for SplashScreenActivity from the singleton component it
 * holds.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.login.SplashScreenActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SplashScreenActivitySubcomponentFactory`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector.Factory<SplashScreenActivity> {
  /**
   * Each call constructs a new injector; the splash activity passed in is not read until inject
   * runs.
   */
  public override fun create(instance: SplashScreenActivity):
      AndroidInjector<SplashScreenActivity> =
      `DaggerCockpitApplication_HiltComponents_SingletonC$SplashScreenActivitySubcomponentImpl`(singletonCImpl)
}
