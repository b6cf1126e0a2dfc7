package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryCarFragment

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SummaryCarFragmentSubcomponentImpl`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<SummaryCarFragment> {
  /**
   * Sets only five fields. This fragment is not given brabezaLogin or firebaseConfigsUtils, and
   * the order differs from the activities.
   */
  public override fun inject(instance: SummaryCarFragment) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    // Resolves the shared preferences singleton; the value itself is not kept
    singletonCImpl.provideSharedPreferencesProvider.get()
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
