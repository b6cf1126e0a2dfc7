/*
 * Acts as the per-activity component. It fills fields of four activity types from the singleton
 * component and hands out builders for fragment and view-model components. It also supplies the
 * view-model key set. Fragment builders receive this component through its self-reference, while
 * view-model builders get only the singleton and retained parents. The key map is rebuilt on every
 * getViewModelKeys call, and the factory path calls it again.
 */
package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.core.config.devmode.DevModeActivity
import br.com.brabeza.cockpit.core.config.devmode.Hilt_DevModeActivity
import br.com.brabeza.cockpit.payment.view.ui.PaymentActivity
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory

class `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityCImpl`(@JvmField val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`, @JvmField val activityRetainedCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`): `CockpitApplication_HiltComponents$ActivityC`() {

  override fun fragmentComponentBuilder(
    ): DaggerCockpitApplication_HiltComponents_SingletonC.FragmentCBuilder {
    return DaggerCockpitApplication_HiltComponents_SingletonC.FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl)}

  /**
   * Maps each of the seven listed class names to true. Class.forName throws ClassNotFoundException
   * if any name is absent at runtime, so renaming or moving one of these view models makes this
   * call fail.
   */
  override fun getViewModelKeys(): Map<Class<*>, Boolean> {
    // Hilt looks the keys up by class, so each name is loaded here.
    return listOf(
        "br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel",
        "br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel",
        "br.com.brabeza.cockpit.vision360.view.ui.processing.ProcessingViewModel",
        "br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel",
        "br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel",
        "br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel",
        "br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationViewModel"
        ).associate { Class.forName(it) to true }
  }

  override fun getViewModelComponentBuilder(): `DaggerCockpitApplication_HiltComponents_SingletonC$ViewModelCBuilder` {
    return `DaggerCockpitApplication_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl, activityRetainedCImpl)}

  /**
   * Pairs a freshly built key map with a new view-model builder. It does not reuse the builder
   * returned by getViewModelComponentBuilder.
   */
  override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), `DaggerCockpitApplication_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl, activityRetainedCImpl))
  }

  /**
   * MainActivity gets seven fields, all from the singleton component, and its buildConstants comes
   * from buildConstantsProvider.
   */
  override fun injectMainActivity(mainActivity: MainActivity) {
    mainActivity.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    mainActivity.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
    mainActivity.buildConstants = singletonCImpl.buildConstantsProvider.get()
    mainActivity.internationalRepository = singletonCImpl.internationalRepository()
    mainActivity.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
    mainActivity.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    mainActivity.viewModelFactory = singletonCImpl.viewModelFactory()
  }

  /**
   * The cast throws ClassCastException if the instance passed in is not a DevModeActivity. Only
   * viewModelFactory is set.
   */
  override fun injectDevModeActivity(devModeActivity: Hilt_DevModeActivity) {
    (devModeActivity as DevModeActivity).viewModelFactory = singletonCImpl.viewModelFactory()
  }

  /**
   * Takes environmentBuildConstants() rather than buildConstantsProvider, so this activity's
   * buildConstants can come from a different source than MainActivity's or Vision360Activity's.
   */
  override fun injectPaymentActivity(paymentActivity: PaymentActivity) {
    paymentActivity.buildConstants = singletonCImpl.environmentBuildConstants()
  }

  override fun injectVision360Activity(vision360Activity: Vision360Activity) {
    vision360Activity.buildConstants = singletonCImpl.buildConstantsProvider.get()
  }

  /**
   * Self-reference passed to every fragment builder, so fragment components can reach this
   * activity component.
   */
  @JvmField val activityCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityCImpl` = this
}
