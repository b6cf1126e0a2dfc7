package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.view.login.SplashScreenActivity

import dagger.android.AndroidInjector

public class `DaggerCockpitApplication_HiltComponents_SingletonC$SplashScreenActivitySubcomponentImpl`(
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`
) : AndroidInjector<SplashScreenActivity> {
  /**
   * Sets eight fields, including brabezaNotification and viewModelFactory, which the CRM message
   * activities do not get.
   */
  public override fun inject(instance: SplashScreenActivity) {
    instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
    instance.internationalRepository = singletonCImpl.internationalRepository()
    instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    instance.brabezaNotification = singletonCImpl.providesBrabezaNotificationProvider.get()
    // Resolves the shared preferences singleton; the value itself is not kept
    singletonCImpl.provideSharedPreferencesProvider.get()
    // viewModelFactory() is called after the shared preferences provider is resolved. This keeps
    // that order, although nothing in this method reads the preferences value.
    instance.viewModelFactory = singletonCImpl.viewModelFactory()
  }
}
