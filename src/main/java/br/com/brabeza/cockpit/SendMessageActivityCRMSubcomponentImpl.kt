/*
 * Injects the fields of SendMessageActivityCRM from the shared singleton component, one assignment
 * per field, and keeps no state of its own beyond the component reference.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SendMessageActivityCRMSubcomponentImpl`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<SendMessageActivityCRM> {
  public override fun inject(instance: SendMessageActivityCRM) {
    // Gives the activity the dispatcher that dagger.android consults to find injectors for the
    // objects it hosts.
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    // Unlike the provider-based fields, this value comes from a call to a component method rather
    // than from get() on a stored provider.
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
