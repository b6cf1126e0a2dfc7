/*
 * Injects a ConfigurationCRMFragment from singletonCImpl when inject is called. The call passes
 * straight to a private helper that writes fields directly on the instance.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.crm.view.configuration.ConfigurationCRMFragment
import dagger.android.AndroidInjector

/**
 * Injects ConfigurationCRMFragment with four fields, without brabezaLogin or
 * firebaseConfigsUtils.
 */
class `DaggerCockpitApplication_HiltComponents_SingletonC$ConfigurationCRMFragmentSubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<ConfigurationCRMFragment> {
  override fun inject(arg0: ConfigurationCRMFragment) {
    injectConfigurationCRMFragment(arg0)
  }

  private fun injectConfigurationCRMFragment(instance: ConfigurationCRMFragment) {
    // brabezaTracking is set before buildConstants here, unlike the activity injectors. The values
    // are independent of each other, so reordering the assignments does not change the result.
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
  }
}
