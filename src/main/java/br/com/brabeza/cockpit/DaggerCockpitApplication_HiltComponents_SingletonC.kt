/*
 * Supplies dependencies to the app's activities, fragments, bottom sheet and other Android objects
 * through dagger.android injectors that hang off one singleton component. Each Factory class
 * type-checks the object passed to create and returns a matching Impl that holds only the
 * singleton component. The Impl's inject casts the object again and writes each property from the
 * singleton's providers and helper methods. FragmentCBuilder and FragmentCImpl serve Hilt
 * fragments instead, and borrow the hosting activity's component for view-model factories. The
 * lead-details injector assembles its own class-to-factory map, so four CRM fragments created
 * under that activity resolve through providers tied to it, while all other entries of that map
 * resolve through the singleton's providers.
 */
package br.com.brabeza.cockpit

import androidx.fragment.app.Fragment
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.tools.GenericBottomSheet
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.view.home.OnboardingActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.components.LeadMessageSenderOld
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.AssociateVehicleActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.DeleteScheduleActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.EditClientCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.InboxCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.IndicateVehicleActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsAllAttachmentsActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsListSellersCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ListCityActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ListStateActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.MergeEditClientCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.NegotiationInProgressActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.NotesCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.PostCallCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ReasonScheduleActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.ScheduleCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageInfoBipActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.StoreFlowCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.TagsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import br.com.brabeza.cockpit.crm.view.ChatCameraActivity
import br.com.brabeza.cockpit.crm.view.configuration.ConfigurationCRMFragment
import br.com.brabeza.cockpit.crm.view.filter.FilterCRMActivity
import br.com.brabeza.cockpit.crm.view.filter.FilterListOptionsActivity
import br.com.brabeza.cockpit.crm.view.financing.DetailsFinancingActivity
import br.com.brabeza.cockpit.crm.view.financing.FinancingTermActivity
import br.com.brabeza.cockpit.crm.view.financing.ParcelSelectActivity
import br.com.brabeza.cockpit.crm.view.financing.ResultSimulateFinancingActivity
import br.com.brabeza.cockpit.crm.view.financing.SimulateFinancingActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.AddInterestedVehicleActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listbrands.ListBrandsActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listmodels.ListModelsActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.listversions.ListVersionsActivity
import br.com.brabeza.cockpit.crm.view.interestedvehicle.manufactureyear.ManufactureYearActivity
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoAcceptTermActivity
import br.com.brabeza.cockpit.crm.view.leadDetail.VideoActivity
import br.com.brabeza.cockpit.crm.view.listleads.LeadsCRMFragment
import br.com.brabeza.cockpit.crm.view.login.ProfileActivity
import br.com.brabeza.cockpit.crm.view.myActivities.ui.MyActivitiesCRMFragment
import br.com.brabeza.cockpit.crm.view.myfinancings.IdentifyLeadFinancingActivity
import br.com.brabeza.cockpit.crm.view.myfinancings.MyFinancingsFragment
import br.com.brabeza.cockpit.crm.view.panel.ui.PainelCRMFragment
import br.com.brabeza.cockpit.crm.view.paydetail.BuyerDataCrmActivity
import br.com.brabeza.cockpit.crm.view.paydetail.ListBankPayCrmActivity
import br.com.brabeza.cockpit.crm.view.paydetail.PayDetailCrmActivity
import br.com.brabeza.cockpit.crm.view.paydetail.PaymentFormCrmActivity
import br.com.brabeza.cockpit.crm.view.paydetail.TradedValueCrmActivity
import br.com.brabeza.cockpit.crm.view.readyMessages.ui.ReadyMessagesActivity
import br.com.brabeza.cockpit.crm.view.storeflow.ChannelsStoreFlowActivity
import br.com.brabeza.cockpit.fragment.AboutScreenFragment
import br.com.brabeza.cockpit.fragment.MenuScreenFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultListCarFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultListMotoFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleDetailFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleViewPagerFragment
import br.com.brabeza.cockpit.stock.view.ui.DetailAdPenalizedFragment
import br.com.brabeza.cockpit.stock.view.ui.FilterListVehiclesFragment
import br.com.brabeza.cockpit.utils.FirebaseMessageService
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeCharacteristicsVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeDetailsCarFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeDetailsMotorcycleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeDoubleCurrencyVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeGalleryFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeImageEditorFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeImagePhotoFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataCarFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMainDataMotorcycleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeObservationsVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeOptionalsVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeSelectVehicleFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeVideoFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.ModalPriceFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SearchPlateFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryCarFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryMotorcycleFragment
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.cockpit.view.lgpd.LgpdActivity
import br.com.brabeza.cockpit.view.login.ForgotPasswordActivity
import br.com.brabeza.cockpit.view.login.LoginActivity
import br.com.brabeza.cockpit.view.login.ResetPasswordActivity
import br.com.brabeza.cockpit.view.login.SplashScreenActivity
import br.com.brabeza.university.UniversityWebView
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Groups the per-class factory and injector pairs as nested classes. It holds no state of its own,
 * so every nested instance reaches shared objects only through the singletonCImpl passed to its
 * constructor.
 */
class DaggerCockpitApplication_HiltComponents_SingletonC {
  /**
   * Builds the injector for GenericBottomSheet. A DispatchingAndroidInjector looks up this factory
   * by the object's class and calls create once per object, so create must return an injector that
   * accepts exactly that class.
   */
  public class GenericBottomSheetSubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    /**
     * The Impl it returns keeps no reference to arg0. The object to fill is supplied again when
     * inject is called, so create and inject must receive the same instance.
     */
    override fun create(arg0: Any): AndroidInjector<Any> {
      // Fails fast when the instance is not of the expected type
      arg0 as GenericBottomSheet
      return GenericBottomSheetSubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * Injects GenericBottomSheet with its androidInjector only. That is the dispatching injector
   * through which objects the sheet hosts can in turn be injected. No tracking, repository or
   * view-model factory is set here.
   */
  public class GenericBottomSheetSubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    /**
     * A second cast is needed because inject receives Any. Passing an object of another class
     * throws ClassCastException before any property is written, so the object is left untouched.
     */
    override fun inject(arg0: Any) {
      (arg0 as GenericBottomSheet).androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
    }
  }

  /**
   * Same pattern as the bottom-sheet factory, for IdentifyLeadFinancingActivity. A wrong argument
   * type throws ClassCastException here, at create time, rather than later in inject.
   */
  public class IdentifyLeadFinancingActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IdentifyLeadFinancingActivity
      return IdentifyLeadFinancingActivitySubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * Sets six properties on the activity and no view-model factory. Provider-backed values come
   * from get() on each injection, while internationalRepository and firebaseConfigsUtils come from
   * singleton methods; whether any of them is shared between activities is decided inside the
   * singleton component, not here.
   */
  public class IdentifyLeadFinancingActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    /**
     * None of these assignments reads a property set earlier in this method, so the order of the
     * six lines does not change what the activity receives.
     */
    override fun inject(arg0: Any) {
      val instance = arg0 as IdentifyLeadFinancingActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }

  /**
   * Factory for InboxCRMActivity. The cast only checks the type, and the Impl it returns is bound
   * to the singleton component alone, with no per-activity state.
   */
  public class InboxCRMActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as InboxCRMActivity
      return InboxCRMActivitySubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * Performs the same six assignments as the IdentifyLeadFinancingActivity injector, in the same
   * order. Adding a property to the shared set means changing each activity injector that follows
   * this pattern, or the activity will see it unset.
   */
  public class InboxCRMActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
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

  /**
   * Factory for the characteristics step of the vehicle form. Like every factory here, its only
   * check is the cast, and its result holds no reference to the fragment it was created for.
   */
  public class IncludeCharacteristicsVehicleFragmentSubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeCharacteristicsVehicleFragment
      return IncludeCharacteristicsVehicleFragmentSubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * Vehicle-form fragments get five properties: the dispatching injector, repository, tracking,
   * build constants and a view-model factory. Unlike the activity injectors, there is no login
   * object and no remote-config helper.
   */
  public class IncludeCharacteristicsVehicleFragmentSubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as IncludeCharacteristicsVehicleFragment
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      // Set last. A fragment that requests view models through viewModelFactory before inject has
      // run finds it unset, so injection has to happen before the fragment creates its view
      // models.
      instance.viewModelFactory = singletonCImpl.viewModelFactory()
    }
  }

  /**
   * Factory for IncludeDetailsCarFragment. It follows the same cast-then-construct steps as the
   * characteristics factory above.
   */
  public class IncludeDetailsCarFragmentSubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeDetailsCarFragment
      return IncludeDetailsCarFragmentSubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * Performs the same five assignments as the characteristics-fragment injector, in the same
   * order, ending with the view-model factory.
   */
  public class IncludeDetailsCarFragmentSubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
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

  /**
   * Factory for the motorcycle variant of the details step. It is kept separate from the car
   * factory because the dispatching map is keyed by exact class.
   */
  public class IncludeDetailsMotorcycleFragmentSubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeDetailsMotorcycleFragment
      return IncludeDetailsMotorcycleFragmentSubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * Same five properties as the car-details injector. The car and motorcycle fragments differ only
   * in which class the cast expects.
   */
  public class IncludeDetailsMotorcycleFragmentSubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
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

  /**
   * Factory for IncludeDoubleCurrencyVehicleFragment. As with the others, passing the wrong object
   * fails at the cast and no injector is created.
   */
  public class IncludeDoubleCurrencyVehicleFragmentSubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeDoubleCurrencyVehicleFragment
      return IncludeDoubleCurrencyVehicleFragmentSubcomponentImpl(singletonCImpl)
    }
  }


  /**
   * Injects the double-currency fragment with the same five properties as the other vehicle-form
   * fragments, so it can build view models through viewModelFactory.
   */
  public class IncludeDoubleCurrencyVehicleFragmentSubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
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

  /**
   * Unlike its neighbours, this factory returns an Impl declared outside this class under a
   * backticked nested-style name, and it still passes only the singleton component.
   */
  public class IncludeGalleryFragmentSubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    /**
     * The cast checks the fragment type. The returned injector is then cast to
     * AndroidInjector<Any> so it fits the map's value type.
     */
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as IncludeGalleryFragment
      // Because of type erasure, this cast checks only the raw AndroidInjector type at run time. A
      // mismatch in the type argument would surface only when inject casts its argument.
      @Suppress("UNCHECKED_CAST")
      return `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeGalleryFragmentSubcomponentImpl`(singletonCImpl) as AndroidInjector<Any>
    }
  }

  // The retained-activity component is accepted but not kept
  public class FragmentCBuilder(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
    activityRetainedCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCImpl`,
    val activityCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityCImpl`,
  ) : FragmentComponentBuilder {
    /**
     * The fragment argument is ignored and the builder returns itself. As a result, the component
     * built afterwards carries no per-fragment state.
     */
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    /**
     * Each call creates a new FragmentCImpl that shares the singleton and activity components
     * captured when this builder was constructed.
     */
    override fun build(): FragmentComponent = FragmentCImpl(singletonCImpl, activityCImpl)
  }

  /**
   * Hilt's fragment component for this app. It injects fragments Hilt creates by reading
   * singleton-level values, and hands view-model factory lookup to the hosting activity's
   * component.
   */
  public class FragmentCImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
    val activityCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityCImpl`,
  ) : `CockpitApplication_HiltComponents$FragmentC`() {
    /**
     * Delegating here means fragments get the same default view-model factory source as their
     * activity. Any change to what the activity component returns changes fragment behaviour too.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
      return activityCImpl.getHiltInternalFactoryFactory()
    }

    /**
     * Writes the same five properties as the vehicle-form fragment injectors above. The fragment
     * arrives already typed, so unlike the AndroidInjector path, no cast can fail here.
     */
    override fun injectMenuScreenFragment(arg0: MenuScreenFragment) {
      arg0.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      arg0.internationalRepository = singletonCImpl.internationalRepository()
      arg0.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      arg0.buildConstants = singletonCImpl.buildConstantsProvider.get()
      arg0.viewModelFactory = singletonCImpl.viewModelFactory()
    }

    /** The plate search (the first screen of the ad form), injected as the menu screen is. */
    override fun injectSearchPlateFragment(arg0: SearchPlateFragment) {
      arg0.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      arg0.internationalRepository = singletonCImpl.internationalRepository()
      arg0.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      arg0.buildConstants = singletonCImpl.buildConstantsProvider.get()
      arg0.viewModelFactory = singletonCImpl.viewModelFactory()
    }

    /** The menu tab's About screen, injected as the plate search is (it has no view model). */
    override fun injectAboutScreenFragment(arg0: AboutScreenFragment) {
      arg0.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      arg0.internationalRepository = singletonCImpl.internationalRepository()
      arg0.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      arg0.buildConstants = singletonCImpl.buildConstantsProvider.get()
    }
  }



  // The eight activity injectors below follow InboxCRMActivity's: the six BaseActivity members,
  // and the view-model factory where the activity declares one.
  public class PaymentFormCrmActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    /**
     * Factory for PaymentFormCrmActivity. The cast throws for any other object, and the Impl is
     * built from the singleton component alone.
     */
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as PaymentFormCrmActivity
      return PaymentFormCrmActivitySubcomponentImpl(singletonCImpl)
    }
  }

  /**
   * Injects the payment-form activity with the six shared activity properties and no view-model
   * factory.
   */
  public class PaymentFormCrmActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as PaymentFormCrmActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }

  /**
   * Factory for PostCallCRMActivity, following the same cast-and-construct steps as the
   * payment-form factory.
   */
  public class PostCallCRMActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as PostCallCRMActivity
      return PostCallCRMActivitySubcomponentImpl(singletonCImpl)
    }
  }

  /**
   * Performs the same six assignments as the payment-form injector. The activity gets no
   * view-model factory.
   */
  public class PostCallCRMActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as PostCallCRMActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }

  /**
   * Factory for ProfileActivity. No state is kept between create calls, so each activity gets a
   * new Impl.
   */
  public class ProfileActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as ProfileActivity
      return ProfileActivitySubcomponentImpl(singletonCImpl)
    }
  }

  /**
   * Gives ProfileActivity the six shared properties. Login and tracking are obtained through
   * provider get() calls at injection time.
   */
  public class ProfileActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as ProfileActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }

  /**
   * Factory for ReadyMessagesActivity, with the same type check and construction as its
   * neighbours.
   */
  public class ReadyMessagesActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as ReadyMessagesActivity
      return ReadyMessagesActivitySubcomponentImpl(singletonCImpl)
    }
  }

  /**
   * Performs the same six assignments as the other CRM activity injectors in this group, and sets
   * no view-model factory.
   */
  public class ReadyMessagesActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as ReadyMessagesActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }

  /**
   * Factory for ReasonScheduleActivity. A wrong argument type is rejected here, before inject can
   * run.
   */
  public class ReasonScheduleActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as ReasonScheduleActivity
      return ReasonScheduleActivitySubcomponentImpl(singletonCImpl)
    }
  }

  /**
   * Injects ReasonScheduleActivity with the six shared properties, in the usual order starting
   * with the dispatching injector.
   */
  public class ReasonScheduleActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as ReasonScheduleActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }

  /**
   * Factory for ResetPasswordActivity. It uses the same pattern as the other activity factories.
   */
  public class ResetPasswordActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as ResetPasswordActivity
      return ResetPasswordActivitySubcomponentImpl(singletonCImpl)
    }
  }

  /**
   * Among the eight activity injectors in this group, this is the only one that also sets
   * viewModelFactory, as a seventh assignment after tracking.
   */
  public class ResetPasswordActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as ResetPasswordActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
      // Leaving this line out would leave the reset-password activity without the factory it needs
      // to create its view models.
      instance.viewModelFactory = singletonCImpl.viewModelFactory()
    }
  }

  /**
   * Factory for ResultSimulateFinancingActivity. It checks the type and returns an Impl bound only
   * to the singleton component.
   */
  public class ResultSimulateFinancingActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as ResultSimulateFinancingActivity
      return ResultSimulateFinancingActivitySubcomponentImpl(singletonCImpl)
    }
  }

  /**
   * Performs the same six assignments as the payment-form injector. No view-model factory is set
   * for the financing-result activity.
   */
  public class ResultSimulateFinancingActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as ResultSimulateFinancingActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }

  /**
   * Factory for ScheduleCRMActivity. It is registered in the dispatching map under
   * ScheduleCRMActivity's class, the first entry put into the lead-details map below.
   */
  public class ScheduleCRMActivitySubcomponentFactory(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector.Factory<Any> {
    override fun create(arg0: Any): AndroidInjector<Any> {
      arg0 as ScheduleCRMActivity
      return ScheduleCRMActivitySubcomponentImpl(singletonCImpl)
    }
  }

  /**
   * Injects ScheduleCRMActivity with the six shared properties, in the same order as the other
   * activity injectors.
   */
  public class ScheduleCRMActivitySubcomponentImpl(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
  ) : AndroidInjector<Any> {
    override fun inject(arg0: Any) {
      val instance = arg0 as ScheduleCRMActivity
      instance.androidInjector = singletonCImpl.dispatchingAndroidInjectorOfObject()
      instance.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
      instance.buildConstants = singletonCImpl.buildConstantsProvider.get()
      instance.internationalRepository = singletonCImpl.internationalRepository()
      instance.firebaseConfigsUtils = singletonCImpl.firebaseConfigsUtils()
      instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
    }
  }
}

/**
 * Injector for LeadDetailsCRMActivity that, unlike the others, owns providers for four fragment
 * factories and assembles its own dispatching map. Fragments created in this activity are
 * therefore injected through factories that are given this object as well as the singleton
 * component.
 */
class `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsCRMActivitySubcomponentImpl`(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
) : AndroidInjector<Any> {

    /**
     * Fields are initialised in declaration order during construction, with this passed in.
     * SwitchingProvider only stores the reference; it is first used when get() is called, and no
     * get() runs while this object is being constructed.
     */
    val leadClientCRMFragmentSubcomponentFactoryProvider:
            SwitchingProvider<AndroidInjector.Factory<*>> = SwitchingProvider(singletonCImpl, this, 0)

    /**
     * Stored in the map under LeadsCRMFragment. Its id must match branch 1 of
     * SwitchingProvider.get, or the map would return a factory for a different fragment, which the
     * unchecked cast would not catch.
     */
    val leadsCRMFragmentSubcomponentFactoryProvider:
            SwitchingProvider<AndroidInjector.Factory<*>> = SwitchingProvider(singletonCImpl, this, 1)

    /**
     * The id 2 pairs this provider with the MyActivitiesCRMFragment factory branch. The field
     * name, the map key and the when branch must all agree.
     */
    val myActivitiesCRMFragmentSubcomponentFactoryProvider:
            SwitchingProvider<AndroidInjector.Factory<*>> = SwitchingProvider(singletonCImpl, this, 2)

    /**
     * The id 3 pairs this provider with the PainelCRMFragment factory branch. As with the other
     * three providers, each get() call constructs a new factory rather than returning a cached
     * one.
     */
    val painelCRMFragmentSubcomponentFactoryProvider:
            SwitchingProvider<AndroidInjector.Factory<*>> = SwitchingProvider(singletonCImpl, this, 3)

    /**
     * Builds a new DispatchingAndroidInjector on every call. The map is rebuilt each time, and
     * inject below calls this once per activity instance it fills.
     */
    fun dispatchingAndroidInjectorOfObject(): DispatchingAndroidInjector<Any> {
        // The 86 is only a capacity hint to Guava's builder, so adding entries is still allowed.
        // Duplicate class keys make build() throw IllegalArgumentException. Dagger looks up
        // factories by the exact runtime class of the object, so an unlisted subclass finds no
        // factory. For example, a LeadsCRMFragment resolves to this object's id-1 provider, while
        // a ConsultListCarFragment resolves to the singleton's provider. The empty second map adds
        // no string-keyed entries.
        return DispatchingAndroidInjector_Factory.newInstance(
            ImmutableMap.builderWithExpectedSize<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                86
            ).put(
                ScheduleCRMActivity::class.java,
                singletonCImpl.scheduleCRMActivitySubcomponentFactoryProvider
            ).put(
                LeadDetailsCRMActivity::class.java,
                singletonCImpl.leadDetailsCRMActivitySubcomponentFactoryProvider
            ).put(
                DetailsFinancingActivity::class.java,
                singletonCImpl.detailsFinancingActivitySubcomponentFactoryProvider
            ).put(
                ParcelSelectActivity::class.java,
                singletonCImpl.parcelSelectActivitySubcomponentFactoryProvider
            ).put(
                ResultSimulateFinancingActivity::class.java,
                singletonCImpl.resultSimulateFinancingActivitySubcomponentFactoryProvider
            ).put(
                SimulateFinancingActivity::class.java,
                singletonCImpl.simulateFinancingActivitySubcomponentFactoryProvider
            ).put(
                DeleteScheduleActivity::class.java,
                singletonCImpl.deleteScheduleActivitySubcomponentFactoryProvider
            ).put(
                AssociateVehicleActivity::class.java,
                singletonCImpl.associateVehicleActivitySubcomponentFactoryProvider
            ).put(
                EditClientCRMActivity::class.java,
                singletonCImpl.editClientCRMActivitySubcomponentFactoryProvider
            ).put(
                InboxCRMActivity::class.java,
                singletonCImpl.inboxCRMActivitySubcomponentFactoryProvider
            ).put(
                IndicateVehicleActivity::class.java,
                singletonCImpl.indicateVehicleActivitySubcomponentFactoryProvider
            ).put(
                LeadDetailsListSellersCRMActivity::class.java,
                singletonCImpl.leadDetailsListSellersCRMActivitySubcomponentFactoryProvider
            ).put(
                ListCityActivity::class.java,
                singletonCImpl.listCityActivitySubcomponentFactoryProvider
            ).put(
                ListStateActivity::class.java,
                singletonCImpl.listStateActivitySubcomponentFactoryProvider
            ).put(
                MergeEditClientCRMActivity::class.java,
                singletonCImpl.mergeEditClientCRMActivitySubcomponentFactoryProvider
            ).put(
                NegotiationInProgressActivity::class.java,
                singletonCImpl.negotiationInProgressActivitySubcomponentFactoryProvider
            ).put(
                NotesCRMActivity::class.java,
                singletonCImpl.notesCRMActivitySubcomponentFactoryProvider
            ).put(
                PostCallCRMActivity::class.java,
                singletonCImpl.postCallCRMActivitySubcomponentFactoryProvider
            ).put(
                ReasonScheduleActivity::class.java,
                singletonCImpl.reasonScheduleActivitySubcomponentFactoryProvider
            ).put(
                SendMessageActivityCRM::class.java,
                singletonCImpl.sendMessageActivityCRMSubcomponentFactoryProvider
            ).put(
                StoreFlowCRMActivity::class.java,
                singletonCImpl.storeFlowCRMActivitySubcomponentFactoryProvider
            ).put(
                TagsCRMActivity::class.java,
                singletonCImpl.tagsCRMActivitySubcomponentFactoryProvider
            ).put(
                FilterCRMActivity::class.java,
                singletonCImpl.filterCRMActivitySubcomponentFactoryProvider
            ).put(
                PayDetailCrmActivity::class.java,
                singletonCImpl.payDetailCrmActivitySubcomponentFactoryProvider
            ).put(
                TradedValueCrmActivity::class.java,
                singletonCImpl.tradedValueCrmActivitySubcomponentFactoryProvider
            ).put(
                BuyerDataCrmActivity::class.java,
                singletonCImpl.buyerDataCrmActivitySubcomponentFactoryProvider
            ).put(
                ListBankPayCrmActivity::class.java,
                singletonCImpl.listBankPayCrmActivitySubcomponentFactoryProvider
            ).put(
                PaymentFormCrmActivity::class.java,
                singletonCImpl.paymentFormCrmActivitySubcomponentFactoryProvider
            ).put(
                VideoAcceptTermActivity::class.java,
                singletonCImpl.videoAcceptTermActivitySubcomponentFactoryProvider
            ).put(
                FilterListOptionsActivity::class.java,
                singletonCImpl.filterListOptionsActivitySubcomponentFactoryProvider
            ).put(
                AddInterestedVehicleActivity::class.java,
                singletonCImpl.addInterestedVehicleActivitySubcomponentFactoryProvider
            ).put(
                ManufactureYearActivity::class.java,
                singletonCImpl.manufactureYearActivitySubcomponentFactoryProvider
            ).put(
                ListVersionsActivity::class.java,
                singletonCImpl.listVersionsActivitySubcomponentFactoryProvider
            ).put(
                ListModelsActivity::class.java,
                singletonCImpl.listModelsActivitySubcomponentFactoryProvider
            ).put(
                ListBrandsActivity::class.java,
                singletonCImpl.listBrandsActivitySubcomponentFactoryProvider
            ).put(
                ChannelsStoreFlowActivity::class.java,
                singletonCImpl.channelsStoreFlowActivitySubcomponentFactoryProvider
            ).put(
                LeadMessageSenderOld::class.java,
                singletonCImpl.leadMessageSenderOldSubcomponentFactoryProvider
            ).put(
                ChatCameraActivity::class.java,
                singletonCImpl.chatCameraActivitySubcomponentFactoryProvider
            ).put(
                VideoActivity::class.java,
                singletonCImpl.videoActivitySubcomponentFactoryProvider
            ).put(
                LeadDetailsAllAttachmentsActivity::class.java,
                singletonCImpl.leadDetailsAllAttachmentsActivitySubcomponentFactoryProvider
            ).put(
                OnboardingActivity::class.java,
                singletonCImpl.onboardingActivitySubcomponentFactoryProvider
            ).put(
                ReadyMessagesActivity::class.java,
                singletonCImpl.readyMessagesActivitySubcomponentFactoryProvider
            ).put(
                ProfileActivity::class.java,
                singletonCImpl.profileActivitySubcomponentFactoryProvider
            ).put(
                StoreListCRMActivity::class.java,
                singletonCImpl.storeListCRMActivitySubcomponentFactoryProvider
            ).put(
                IdentifyLeadFinancingActivity::class.java,
                singletonCImpl.identifyLeadFinancingActivitySubcomponentFactoryProvider
            ).put(
                FinancingTermActivity::class.java,
                singletonCImpl.financingTermActivitySubcomponentFactoryProvider
            ).put(
                SendMessageInfoBipActivity::class.java,
                singletonCImpl.sendMessageInfoBipActivitySubcomponentFactoryProvider
            ).put(
                LeadClientCRMFragment::class.java, leadClientCRMFragmentSubcomponentFactoryProvider
            ).put(
                LeadsCRMFragment::class.java, leadsCRMFragmentSubcomponentFactoryProvider
            ).put(
                MyActivitiesCRMFragment::class.java,
                myActivitiesCRMFragmentSubcomponentFactoryProvider
            ).put(
                PainelCRMFragment::class.java, painelCRMFragmentSubcomponentFactoryProvider
            ).put(
                ConfigurationCRMFragment::class.java,
                singletonCImpl.configurationCRMFragmentSubcomponentFactoryProvider
            ).put(
                MyFinancingsFragment::class.java,
                singletonCImpl.myFinancingsFragmentSubcomponentFactoryProvider
            ).put(
                SplashScreenActivity::class.java,
                singletonCImpl.splashScreenActivitySubcomponentFactoryProvider
            ).put(
                MainActivity::class.java,
                singletonCImpl.mainActivitySubcomponentFactoryProvider
            ).put(
                LoginActivity::class.java,
                singletonCImpl.loginActivitySubcomponentFactoryProvider
            ).put(
                ForgotPasswordActivity::class.java,
                singletonCImpl.forgotPasswordActivitySubcomponentFactoryProvider
            ).put(
                ResetPasswordActivity::class.java,
                singletonCImpl.resetPasswordActivitySubcomponentFactoryProvider
            ).put(
                GenericBottomSheet::class.java,
                singletonCImpl.genericBottomSheetSubcomponentFactoryProvider
            ).put(
                LgpdActivity::class.java,
                singletonCImpl.lgpdActivitySubcomponentFactoryProvider
            ).put(
                FirebaseMessageService::class.java,
                singletonCImpl.firebaseMessageServiceSubcomponentFactoryProvider
            ).put(
                UniversityWebView::class.java,
                singletonCImpl.universityWebViewSubcomponentFactoryProvider
            ).put(
                ConsultListCarFragment::class.java,
                singletonCImpl.consultListCarFragmentSubcomponentFactoryProvider
            ).put(
                ConsultListMotoFragment::class.java,
                singletonCImpl.consultListMotoFragmentSubcomponentFactoryProvider
            ).put(
                ConsultVehicleDetailFragment::class.java,
                singletonCImpl.consultVehicleDetailFragmentSubcomponentFactoryProvider
            ).put(
                FilterListVehiclesFragment::class.java,
                singletonCImpl.filterListVehiclesFragmentSubcomponentFactoryProvider
            ).put(
                DetailAdPenalizedFragment::class.java,
                singletonCImpl.detailAdPenalizedFragmentSubcomponentFactoryProvider
            ).put(
                ConsultVehicleViewPagerFragment::class.java,
                singletonCImpl.consultVehicleViewPagerFragmentSubcomponentFactoryProvider
            ).put(
                IncludeMainDataCarFragment::class.java,
                singletonCImpl.includeMainDataCarFragmentSubcomponentFactoryProvider
            ).put(
                IncludeMainDataMotorcycleFragment::class.java,
                singletonCImpl.includeMainDataMotorcycleFragmentSubcomponentFactoryProvider
            ).put(
                IncludeDetailsCarFragment::class.java,
                singletonCImpl.includeDetailsCarFragmentSubcomponentFactoryProvider
            ).put(
                IncludeDetailsMotorcycleFragment::class.java,
                singletonCImpl.includeDetailsMotorcycleFragmentSubcomponentFactoryProvider
            ).put(
                IncludeOptionalsVehicleFragment::class.java,
                singletonCImpl.includeOptionalsVehicleFragmentSubcomponentFactoryProvider
            ).put(
                IncludeObservationsVehicleFragment::class.java,
                singletonCImpl.includeObservationsVehicleFragmentSubcomponentFactoryProvider
            ).put(
                IncludeCharacteristicsVehicleFragment::class.java,
                singletonCImpl.includeCharacteristicsVehicleFragmentSubcomponentFactoryProvider
            ).put(
                IncludeGalleryFragment::class.java,
                singletonCImpl.includeGalleryFragmentSubcomponentFactoryProvider
            ).put(
                IncludeImageEditorFragment::class.java,
                singletonCImpl.includeImageEditorFragmentSubcomponentFactoryProvider
            ).put(
                IncludeMarketReferenceVehicleFragment::class.java,
                singletonCImpl.includeMarketReferenceVehicleFragmentSubcomponentFactoryProvider
            ).put(
                SummaryCarFragment::class.java,
                singletonCImpl.summaryCarFragmentSubcomponentFactoryProvider
            ).put(
                SummaryMotorcycleFragment::class.java,
                singletonCImpl.summaryMotorcycleFragmentSubcomponentFactoryProvider
            ).put(
                IncludeImagePhotoFragment::class.java,
                singletonCImpl.includeImagePhotoFragmentSubcomponentFactoryProvider
            ).put(
                IncludeSelectVehicleFragment::class.java,
                singletonCImpl.includeSelectVehicleFragmentSubcomponentFactoryProvider
            ).put(
                IncludeVideoFragment::class.java,
                singletonCImpl.includeVideoFragmentSubcomponentFactoryProvider
            ).put(
                IncludeDoubleCurrencyVehicleFragment::class.java,
                singletonCImpl.includeDoubleCurrencyVehicleFragmentSubcomponentFactoryProvider
            ).put(
                ModalPriceFragment::class.java,
                singletonCImpl.modalPriceFragmentSubcomponentFactoryProvider
            ).put(
                MenuScreenFragment::class.java,
                singletonCImpl.menuScreenFragmentSubcomponentFactoryProvider
            ).build(),
            ImmutableMap.of<String, Provider<AndroidInjector.Factory<*>>>()
        )
    }

    /**
     * Fills LeadDetailsCRMActivity with the same six properties as the other CRM activities plus a
     * view-model factory. Two of the values are built here rather than taken from the singleton.
     */
    override fun inject(instance: Any) {
        val activity = instance as LeadDetailsCRMActivity
        // Uses this subcomponent's own map rather than singletonCImpl's. That is what routes the
        // four CRM fragments hosted by this activity through the providers declared above.
        activity.androidInjector = dispatchingAndroidInjectorOfObject()
        activity.brabezaLogin = singletonCImpl.providesBrabezaLoginProvider.get()
        activity.buildConstants = singletonCImpl.buildConstantsProvider.get()
        // Calls the local helper below, not singletonCImpl.internationalRepository(), so this
        // activity gets a repository assembled by this subcomponent.
        activity.internationalRepository = internationalRepository()
        // Constructed directly from the application context on each injection, instead of coming
        // from singletonCImpl.firebaseConfigsUtils() as in the other activity injectors.
        activity.firebaseConfigsUtils =
            FirebaseConfigsUtils(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
        activity.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
        // Like ResetPasswordActivity, and unlike most injectors in the group above, this activity
        // also receives a view-model factory.
        activity.viewModelFactory = singletonCImpl.viewModelFactory()
    }

    /**
     * Returns a new repository on every call. It is built from the singleton's DAO, its executors
     * provider, the application context and a fresh FirebaseConfigsUtils.
     */
    fun internationalRepository(): InternationalRepository {
        // The FirebaseConfigsUtils passed in here is a separate object from the one assigned to
        // the activity in inject. Each constructor call in this file produces its own instance.
        return InternationalRepository(
            singletonCImpl.internationalDao(),
            singletonCImpl.provideAppExecutorsProvider.get(),
            ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
            FirebaseConfigsUtils(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
        )
    }

    /**
     * Implements javax.inject.Provider by switching on a fixed id rather than declaring one
     * provider class per fragment. The unchecked as-T casts are only as correct as the pairing
     * between each field's intended type and its id.
     */
    class SwitchingProvider<T>(
        val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
        val leadDetailsCRMActivitySubcomponentImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsCRMActivitySubcomponentImpl`,
        val id: Int,
    ) : Provider<T> {
        // Each id builds the fragment subcomponent factory of the matching provider field above.
        override fun get(): T {
            // The id is fixed at construction, so every get() on one provider takes the same
            // branch and builds a new factory. Any id other than 0 to 3 throws an AssertionError
            // that carries the id.
            return when (id) {
                // The factory is handed this activity's subcomponent as well as the singleton,
                // which is how LeadClientCRMFragment injection can reach objects tied to this
                // activity.
                0 -> `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_LCCRMF2_LeadClientCRMFragmentSubcomponentFactory`(
                    singletonCImpl,
                    leadDetailsCRMActivitySubcomponentImpl)
                as T

                // Branch for the LeadsCRMFragment factory. It takes the same two components as
                // branch 0, so leads fragments under this activity share its subcomponent.
                1 -> `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PLCRMF2_LeadsCRMFragmentSubcomponentFactory`(singletonCImpl,
                    leadDetailsCRMActivitySubcomponentImpl) as T

                // Branch for the MyActivitiesCRMFragment factory. It is bound to this activity's
                // subcomponent in the same way as branches 0 and 1.
                2 -> `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PMACRMF2_MyActivitiesCRMFragmentSubcomponentFactory`(singletonCImpl,
                    leadDetailsCRMActivitySubcomponentImpl) as T

                // Last valid id: the PainelCRMFragment factory. A fifth provider field would need
                // both a new branch here and a new put in the map above.
                3 -> `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PPCRMF2_PainelCRMFragmentSubcomponentFactory`(singletonCImpl,
                    leadDetailsCRMActivitySubcomponentImpl) as T

                else -> throw AssertionError(id)
            }
        }
    }
}   
