/*
 * Fills the fields of an AddInterestedVehicleActivity, reading every value from the singleton
 * component on each inject call.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.interestedvehicle.AddInterestedVehicleActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$AddInterestedVehicleActivitySubcomponentImpl`(@JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`): AndroidInjector<AddInterestedVehicleActivity> {

  /**
   * Sets six fields: the set MainActivity receives, minus viewModelFactory. Whether a value is
   * shared or new depends on what the singleton component's provider or helper returns.
   */
  override fun inject(instance: AddInterestedVehicleActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
