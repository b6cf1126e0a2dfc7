/*
 * Injects a DeleteScheduleActivity with the same six fields, in the same order, as the
 * ChannelsStoreFlowActivity and ChatCameraActivity injectors.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.DeleteScheduleActivity
import dagger.android.AndroidInjector

class `DaggerCockpitApplication_HiltComponents_SingletonC$DeleteScheduleActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<DeleteScheduleActivity> {
  override fun inject(arg0: DeleteScheduleActivity) {
    injectDeleteScheduleActivity(arg0)
  }

  private fun injectDeleteScheduleActivity(instance: DeleteScheduleActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    // brabezaLogin, buildConstants and brabezaTracking come from a provider's get.
    // androidInjector, internationalRepository and firebaseConfigsUtils come from methods on
    // singletonCImpl.
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
  }
}
