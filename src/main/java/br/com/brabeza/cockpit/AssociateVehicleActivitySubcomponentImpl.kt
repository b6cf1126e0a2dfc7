/*
 * Fills the fields of an AssociateVehicleActivity, reading every value from the singleton
 * component on each inject call.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$AssociateVehicleActivitySubcomponentImpl`(@JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`): AndroidInjector<AssociateVehicleActivity> {

  /**
   * Sets six fields: the set MainActivity receives, minus viewModelFactory. Whether each value is
   * shared or new depends on the singleton component's provider or helper.
   */
  override fun inject(instance: AssociateVehicleActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
