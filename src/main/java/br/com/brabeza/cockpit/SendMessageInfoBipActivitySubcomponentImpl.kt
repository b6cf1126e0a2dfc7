/*
 * Fills the six injected fields of SendMessageInfoBipActivity, in the same set and order used for
 * SendMessageActivityCRM, by reading each value from the singleton component.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageInfoBipActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SendMessageInfoBipActivitySubcomponentImpl`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<SendMessageInfoBipActivity> {
  public override fun inject(instance: SendMessageInfoBipActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    // Login, build constants and tracking come from stored providers through get(); the repository
    // and config helper come from component methods.
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
