/*
 * Sets seven fields of an IndicateVehicleActivity from singletonCImpl; it is the injector that
 * IndicateVehicleActivitySubcomponentFactory.create hands out.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.IndicateVehicleActivity

import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$IndicateVehicleActivitySubcomponentImpl` constructor(
    @JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<Any> {
  /**
   * The cast throws for any other type before the first assignment, so no field is left half set
   * by a wrong argument.
   */
  override fun inject(instance: Any) {
    val activity = instance as IndicateVehicleActivity
    // Giving the activity the dispatching injector lets objects it injects in turn use the same
    // singletonCImpl bindings.
    activity.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    activity.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    activity.buildConstants = singletonCImpl.buildConstantsProvider.get()
    activity.internationalRepository = singletonCImpl.internationalRepository()
    activity.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    activity.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    // The view-model factory comes from a singletonCImpl method, not a provider's get().
    activity.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
