package br.com.brabeza.cockpit

import br.com.brabeza.cockpit.core.tools.GenericBottomSheet
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.InboxCRMActivity
import br.com.brabeza.cockpit.crm.view.myfinancings.IdentifyLeadFinancingActivity
import br.com.brabeza.cockpit.fragment.MenuScreenFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeCharacteristicsVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeDetailsCarFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeDetailsMotorcycleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeDoubleCurrencyVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragment
import dagger.android.AndroidInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class DaggerCockpitApplication_HiltComponents_SingletonC {
  /**
   * Builds the injector for GenericBottomSheet. It checks the type of the instance, but the
   * injector it returns keeps only the singleton component.
   */
  public class GenericBottomSheetSubcomponentFactory(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      // Fails fast when the instance is not of the expected type
      arg0 as GenericBottomSheet
      return GenericBottomSheetSubcomponentImpl(singletonCImpl)
    }
  }


  public class GenericBottomSheetSubcomponentImpl(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector<Any> {
    /**
     * Only the dispatching injector is set here. Any other member the sheet declares for injection
     * stays unassigned.
     */
    override fun inject(arg0: Any) {
      (arg0 as GenericBottomSheet).androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    }
  }

  public class IdentifyLeadFinancingActivitySubcomponentFactory(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      // The cast only checks the type and its result is discarded. A wrong instance throws
      // ClassCastException here, before any injector is built, rather than later in inject.
      arg0 as IdentifyLeadFinancingActivity
      return IdentifyLeadFinancingActivitySubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * Every dependency is taken from the singleton component. This subcomponent adds no bindings and
   * holds no per-activity state, so two activities injected this way get whatever the singleton
   * hands out.
   */
  public class IdentifyLeadFinancingActivitySubcomponentImpl(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector<Any> {
    /**
     * Members are assigned one by one with no reads between them, so their order carries no
     * meaning. Each new injectable field on the activity needs a line here, or it stays
     * uninitialised.
     */
    override fun inject(arg0: Any) {
      val instance = arg0 as IdentifyLeadFinancingActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      // Some members are read through provider fields with get(), while others come from factory
      // methods on the singleton. Keep whichever form the singleton exposes for each type.
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }

  public class InboxCRMActivitySubcomponentFactory(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as InboxCRMActivity
      return InboxCRMActivitySubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * This matches the injection for IdentifyLeadFinancingActivity, member for member. If a field is
   * added to one activity, check whether the other needs it too.
   */
  public class InboxCRMActivitySubcomponentImpl(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as InboxCRMActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }

  public class IncludeCharacteristicsVehicleFragmentSubcomponentFactory(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeCharacteristicsVehicleFragment
      return IncludeCharacteristicsVehicleFragmentSubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * The fragment injectors below all set the same five members, including a viewModelFactory taken
   * from the singleton. That factory is separate from the Hilt factory that FragmentCImpl takes
   * from its activity.
   */
  public class IncludeCharacteristicsVehicleFragmentSubcomponentImpl(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as IncludeCharacteristicsVehicleFragment
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.viewModelFactory = singletonCImpl.viewModelFactory()
    }
  }

  public class IncludeDetailsCarFragmentSubcomponentFactory(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeDetailsCarFragment
      return IncludeDetailsCarFragmentSubcomponentImpl(singletonCImpl)
    }
  }


  public class IncludeDetailsCarFragmentSubcomponentImpl(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as IncludeDetailsCarFragment
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.viewModelFactory = singletonCImpl.viewModelFactory()
    }
  }

  public class IncludeDetailsMotorcycleFragmentSubcomponentFactory(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeDetailsMotorcycleFragment
      return IncludeDetailsMotorcycleFragmentSubcomponentImpl(singletonCImpl)
    }
  }


  public class IncludeDetailsMotorcycleFragmentSubcomponentImpl(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as IncludeDetailsMotorcycleFragment
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.viewModelFactory = singletonCImpl.viewModelFactory()
    }
  }

  public class IncludeDoubleCurrencyVehicleFragmentSubcomponentFactory(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeDoubleCurrencyVehicleFragment
      return IncludeDoubleCurrencyVehicleFragmentSubcomponentImpl(singletonCImpl)
    }
  }


  public class IncludeDoubleCurrencyVehicleFragmentSubcomponentImpl(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as IncludeDoubleCurrencyVehicleFragment
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.viewModelFactory = singletonCImpl.viewModelFactory()
    }
  }

  public class IncludeGalleryFragmentSubcomponentFactory(
    val singletonCImpl: SingletonCImpl,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeGalleryFragment
      return IncludeGalleryFragmentSubcomponentImpl(singletonCImpl)
    }
  }

  // The retained-activity component is accepted but not kept
  public class FragmentCBuilder(
    val singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    val activityCImpl: ActivityCImpl,
  )

  /**
   * Holds the singleton and activity components. The activity component is kept because the
   * view-model factory lookup is forwarded to it.
   */
  public class FragmentCImpl(
    val singletonCImpl: SingletonCImpl,
    val activityCImpl: ActivityCImpl,
  ) : CockpitApplication_HiltComponents.FragmentC() {
    /**
     * Fragments reuse their activity's internal factory, so fragment view models are resolved with
     * the activity's bindings. None are built here.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
      return activityCImpl.getHiltInternalFactoryFactory()
    }

    /**
     * Members are assigned straight onto the fragment, with no cast and no separate subcomponent
     * object, unlike the AndroidInjector-based fragments above. The same five members are set as
     * for the Include fragments.
     */
    override fun injectMenuScreenFragment(arg0: MenuScreenFragment) {
      arg0.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      arg0.internationalRepository = singletonCImpl.internationalRepository()
      arg0.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      arg0.buildConstants = singletonCImpl.buildConstantsProvider.get()
      arg0.viewModelFactory = singletonCImpl.viewModelFactory()
    }
  }
}
