/*
 * Builds and holds the app-wide dependency graph: one provider per binding, each a
 * SwitchingProvider keyed by an integer id, with app-wide objects wrapped in DoubleCheck or
 * SingleCheck so they are built once and then shared. All providers are created in the init block,
 * but nothing is built until a provider's get runs. Requests enter through three routes:
 * application injection (inject, then injectCockpitApplication2), the class-keyed map in
 * dispatchingAndroidInjectorOfObject, and the view-model map in viewModelFactory. Each route ends
 * in SwitchingProvider.get, whose branches often call the component's helper methods; those
 * helpers build new repositories and interactors on every call over the scoped services, DAOs and
 * preferences. The scoped providers are the only state shared between callers, and get must not
 * run before init has finished, because get reads the provider fields through the component
 * reference.
 */
package br.com.brabeza.cockpit

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import br.com.brabeza.cockpit.core.AppExecutors
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.config.ServerSetting
import br.com.brabeza.cockpit.core.config.devmode.viewmodel.DevModeViewModel
import br.com.brabeza.cockpit.core.di.CoreModule
import br.com.brabeza.cockpit.core.di.DaoModule as CoreDaoModule
import br.com.brabeza.cockpit.core.di.ViewModelFactory
import br.com.brabeza.cockpit.core.infra.db.CockpitDataBase
import br.com.brabeza.cockpit.core.infra.db.dao.InternationalDao
import br.com.brabeza.cockpit.core.infra.repositories.InternationalRepository
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.tools.GenericBottomSheet
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.crm.interactor.CrmInteractor
import br.com.brabeza.cockpit.crm.repositories.CRMRepository
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.legadojava.provider.login.ApiStoreProvider
import br.com.brabeza.cockpit.crm.legadojava.provider.myactivities.MyActivitiesProvider
import br.com.brabeza.cockpit.crm.repositories.retrofit.configuration.ConfigurationCRMService
import br.com.brabeza.cockpit.crm.repositories.dao.leadsdao.LeadsInboxDAO
import br.com.brabeza.cockpit.core.legado.db.IconsModalityDAO
import br.com.brabeza.cockpit.core.legado.db.dao.configuration.ConfigurationAlertsDAO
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
import br.com.brabeza.cockpit.crm.legadojava.activities.viewmodel.InternationalViewModel
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import br.com.brabeza.cockpit.crm.view.ChatCameraActivity
import br.com.brabeza.cockpit.crm.view.configuration.ConfigurationCRMFragment
import br.com.brabeza.cockpit.crm.view.filter.FilterCRMActivity
import br.com.brabeza.cockpit.crm.view.filter.FilterListOptionsActivity
import br.com.brabeza.cockpit.crm.view.financing.DetailsFinancingActivity
import br.com.brabeza.cockpit.crm.view.financing.FinancingContractActivity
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
import br.com.brabeza.cockpit.crm.viewmodel.configuration.ConfigurationCRMViewModel
import br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM.IndicateVehicleViewModel
import br.com.brabeza.cockpit.crm.viewmodel.panel.PainelViewModel
import br.com.brabeza.cockpit.datastock.di.modules.DaoModule as StockDaoModule
import br.com.brabeza.cockpit.datastock.di.modules.VehicleManagerModule
import br.com.brabeza.cockpit.datastock.infra.StockDataBase
import br.com.brabeza.cockpit.datastock.infra.dao.CacheDao
import br.com.brabeza.cockpit.datastock.infra.dao.ChannelDao
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleDao
import br.com.brabeza.cockpit.datastock.infra.dao.VehicleItemsCacheDao
import br.com.brabeza.cockpit.datastock.infra.repositories.AddVehicleRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.ChannelRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.StockRepository
import br.com.brabeza.cockpit.datastock.infra.repositories.VehicleRepository
import br.com.brabeza.cockpit.datastock.infra.services.AddVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.ChannelService
import br.com.brabeza.cockpit.datastock.infra.services.PublicationVehicleService
import br.com.brabeza.cockpit.datastock.infra.services.StockService
import br.com.brabeza.cockpit.di.AppComponent
import br.com.brabeza.cockpit.domainstock.interactors.AddVehicleInteractor
import br.com.brabeza.cockpit.domainstock.interactors.StockInteractor
import br.com.brabeza.cockpit.fragment.AboutScreenFragment
import br.com.brabeza.cockpit.fragment.MenuScreenFragment
import br.com.brabeza.cockpit.infra.repositories.LoginRepository
import br.com.brabeza.cockpit.infra.repositories.MenuScreenRepository
import br.com.brabeza.cockpit.interactors.MenuScreenInteractor
import br.com.brabeza.cockpit.interactors.SplashInteractor
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.stock.view.ui.ConsultListCarFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultListMotoFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleDetailFragment
import br.com.brabeza.cockpit.stock.view.ui.ConsultVehicleViewPagerFragment
import br.com.brabeza.cockpit.stock.view.ui.DetailAdPenalizedFragment
import br.com.brabeza.cockpit.stock.view.ui.FilterListVehiclesFragment
import br.com.brabeza.cockpit.stock.viewmodel.ConsultVehicleDetailViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ConsultViewPagerViewModel
import br.com.brabeza.cockpit.stock.viewmodel.FilterListVehicleViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListCarViewModel
import br.com.brabeza.cockpit.stock.viewmodel.ListMotorcyleViewModel
import br.com.brabeza.cockpit.utils.FirebaseMessageService
import br.com.brabeza.cockpit.utils.workers.ClearExpired360MediaWorker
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
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryCarFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SearchPlateFragment
import br.com.brabeza.cockpit.vehiclemanager.view.ui.SummaryMotorcycleFragment
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeCharacteristicsVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeDetailsVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeGalleryViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeImageEditorViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeMainDataVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeMarketReferenceVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeObservationsVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeOptionalsVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeSelectVehicleViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.IncludeVideoViewModel
import br.com.brabeza.cockpit.vehiclemanager.viewmodel.SummaryVehicleViewModel
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.cockpit.view.lgpd.LgpdActivity
import br.com.brabeza.cockpit.view.login.ForgotPasswordActivity
import br.com.brabeza.cockpit.view.login.LoginActivity
import br.com.brabeza.cockpit.view.login.ResetPasswordActivity
import br.com.brabeza.cockpit.view.login.SplashScreenActivity
import br.com.brabeza.cockpit.viewModel.MenuScreenViewModel
import br.com.brabeza.cockpit.viewModel.lgpd.LgpdViewModel
import br.com.brabeza.cockpit.viewModel.login.ForgotPasswordViewModel
import br.com.brabeza.cockpit.viewModel.login.LoginViewModel
import br.com.brabeza.cockpit.viewModel.login.ResetPasswordViewModel
import br.com.brabeza.cockpit.viewModel.login.SplashViewModel
import br.com.brabeza.cockpit.vision360.di.Vision360DaoModule
import br.com.brabeza.cockpit.vision360.di.Vision360Module
import br.com.brabeza.cockpit.vision360.infra.Vision360DataBase
import br.com.brabeza.cockpit.vision360.infra.dao.VinDao
import br.com.brabeza.cockpit.vision360.infra.services.IntegrationService
import br.com.brabeza.cockpit.vision360.infra.services.Vision360Service
import br.com.brabeza.cockpit.vision360.infra.services.repositories.Vision360Repository
import br.com.brabeza.cockpit.vision360.interactor.Vision360Interactor
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.network.login.BrabezaLoginLiveData
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.university.UniversityWebView

import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.torritec.sdk.TorriTecSdk

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.SingleCheck

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import retrofit2.Retrofit

/**
 * The constructor receives the module instances the component was built with.
 * applicationContextModule supplies the application Context for every
 * ApplicationContextModule_ProvideContextFactory.provideContext call below. That Context is what
 * the Room databases, the SharedPreferences wrappers, the network providers, the CRM DAOs and
 * several view models are built on. The class extends the abstract singleton component type, so
 * the overrides further down are the entry points the rest of the app calls.
 */
class `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`(
    val appComponent: AppComponent,
    val coreModule: CoreModule,
    val daoModule: CoreDaoModule,
    val applicationContextModule: ApplicationContextModule,
    val daoModule2: StockDaoModule,
    val serviceModules: StockServiceModule,
    val servicesModule: ServicesModule,
    val vehicleManagerModule: VehicleManagerModule,
    val vision360DaoModule: Vision360DaoModule,
    val vision360Module: Vision360Module,
) : `CockpitApplication_HiltComponents$SingletonC`() {
  /**
   * Back-reference handed to every SwitchingProvider and to the activity-retained builder. Kotlin
   * runs property initializers and init blocks in source order, and this property sits above the
   * init block, so it is already set when init passes it on. If it were moved below init, each
   * provider would capture null and fail on its first get.
   */
  val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` = this

  /**
   * First of 86 unscoped providers of AndroidInjector factories, with ids 0 to 85 in declaration
   * order. Because they are unscoped, each get returns a new factory instance.
   * dispatchingAndroidInjectorOfObject puts these providers into its class-keyed map, and a
   * factory is requested only when an object whose class is exactly the key is injected.
   */
  val scheduleCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val leadDetailsCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val detailsFinancingActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val parcelSelectActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val resultSimulateFinancingActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val simulateFinancingActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val deleteScheduleActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val associateVehicleActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val editClientCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val inboxCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val indicateVehicleActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val leadDetailsListSellersCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val listCityActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val listStateActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val mergeEditClientCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val negotiationInProgressActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val notesCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val postCallCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val reasonScheduleActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val sendMessageActivityCRMSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val storeFlowCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val tagsCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val filterCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val payDetailCrmActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val tradedValueCrmActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val buyerDataCrmActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val listBankPayCrmActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val paymentFormCrmActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val videoAcceptTermActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val filterListOptionsActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val addInterestedVehicleActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val manufactureYearActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val listVersionsActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val listModelsActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val listBrandsActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val channelsStoreFlowActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val leadMessageSenderOldSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val chatCameraActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val videoActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val leadDetailsAllAttachmentsActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val onboardingActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val readyMessagesActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val profileActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val storeListCRMActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val identifyLeadFinancingActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val financingTermActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val sendMessageInfoBipActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  /**
   * Fragments use the same mechanism from here on. The lookup key is the runtime class of the
   * object being injected, so a subclass of a listed fragment finds no factory unless it has its
   * own entry. In that case DispatchingAndroidInjector throws IllegalArgumentException.
   */
  val leadClientCRMFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val leadsCRMFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val myActivitiesCRMFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val painelCRMFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val configurationCRMFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val myFinancingsFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val splashScreenActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val mainActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val loginActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val forgotPasswordActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val resetPasswordActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val genericBottomSheetSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val lgpdActivitySubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  /**
   * Services are injected the same way: FirebaseMessageService gets its factory through this
   * provider, id 60, found by its class in the dispatching map.
   */
  val firebaseMessageServiceSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val universityWebViewSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val consultListCarFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val consultListMotoFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val consultVehicleDetailFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val filterListVehiclesFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val detailAdPenalizedFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val consultVehicleViewPagerFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeMainDataCarFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeMainDataMotorcycleFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeDetailsCarFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeDetailsMotorcycleFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeOptionalsVehicleFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeObservationsVehicleFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeCharacteristicsVehicleFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeGalleryFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeImageEditorFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeMarketReferenceVehicleFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val summaryCarFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val summaryMotorcycleFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeImagePhotoFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeSelectVehicleFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeVideoFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val includeDoubleCurrencyVehicleFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  val modalPriceFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  /**
   * Last provider in the factory range, id 85. Id 86 is already taken by the worker factory. A new
   * injectable class therefore needs a field, an init assignment with an unused id, a branch in
   * SwitchingProvider.get and a put in the dispatching map, all pointing at the same id.
   */
  val menuScreenFragmentSubcomponentFactoryProvider: SwitchingProvider<AndroidInjector.Factory<*>>

  /**
   * Vision360 database, id 87. DoubleCheck makes one Room instance, and every vision360Interactor
   * call reads its VinDao from that same database.
   */
  val provideDatabaseProvider: Provider<Vision360DataBase>

  /**
   * Worker assisted factory, id 86, wrapped in SingleCheck instead of DoubleCheck. The first
   * result is cached, but two threads racing on the very first get may each run branch 86.
   * Application injection places this provider in the worker map under the worker's class name.
   */
  val clearExpired360MediaWorker_AssistedFactoryProvider: Provider<WorkerAssistedFactory<out ListenableWorker>>

  /**
   * Scoped BuildConstants, id 89. The notification, login, tracking and login-live-data branches
   * call its get before building their own object. So whichever of them runs first also builds the
   * constants, and the later ones reuse that instance.
   */
  val buildConstantsProvider: Provider<BuildConstants>

  /**
   * The notification (88), login (90) and tracking (91) objects are DoubleCheck-scoped. Each is
   * built on its first get with the application Context, and the same object then goes to the
   * application fields, the view models and the FinancingContractActivity injector.
   */
  val providesBrabezaNotificationProvider: Provider<BrabezaNotification>

  val providesBrabezaLoginProvider: Provider<BrabezaLogin>

  val providesBrabezaTrackingProvider: Provider<BrabezaTracking>

  /**
   * AppExecutors, id 92, scoped. The channel, vehicle, add-vehicle, international and login
   * repositories share this one instance, even though the repositories themselves are new on each
   * call.
   */
  val provideAppExecutorsProvider: Provider<AppExecutors>

  /**
   * SharedPreferencesUtil, id 94, scoped. The login, menu, panel and dev-mode view models, the
   * menu repository and stockInteractor all receive this same instance. environmentBuildConstants
   * builds its own wrapper each time instead.
   */
  val provideSharedPreferencesProvider: Provider<SharedPreferencesUtil>

  /**
   * Login live data, id 95, scoped. loginRepository passes it together with the scoped login, so
   * every LoginRepository observes the same live data.
   */
  val providesBrabezaLoginLiveDataProvider: Provider<BrabezaLoginLiveData>

  /**
   * StockDataBase, id 96. The cache (103), channel (109), vehicle (113) and vehicle-items cache
   * (121) DAO branches all take their DAO from this one database instance.
   */
  val provideDatabaseProvider2: Provider<StockDataBase>

  /**
   * IO dispatcher, id 97. Every repository and interactor built here that takes a dispatcher
   * receives Dispatchers.IO through this provider.
   */
  val provideDispatcherProvider: Provider<CoroutineDispatcher>

  /**
   * View-model providers are not wrapped, so each get constructs a new view model. Keeping one
   * view model per screen is left to whatever stores the result, such as a ViewModelStore behind
   * ViewModelProvider.
   */
  val loginViewModelProvider: SwitchingProvider<ViewModel>

  val forgotPasswordViewModelProvider: SwitchingProvider<ViewModel>

  val resetPasswordViewModelProvider: SwitchingProvider<ViewModel>

  val lgpdViewModelProvider: SwitchingProvider<ViewModel>

  val splashViewModelProvider: SwitchingProvider<ViewModel>

  val provideCacheDAOProvider: Provider<CacheDao>

  val menuScreenViewModelProvider: SwitchingProvider<ViewModel>

  val internationalViewModelProvider: SwitchingProvider<ViewModel>

  /**
   * Stock Retrofit, id 106, scoped. The publication (107), channel (108), add-vehicle (114) and
   * Vision360 (117) services are all created from this single Retrofit, so they share its base URL
   * and client.
   */
  val provideStockRetrofitProvider: Provider<Retrofit>

  val providePublicationStockServiceProvider: Provider<PublicationVehicleService>

  val provideChannelStockServiceProvider: Provider<ChannelService>

  val provideChannelDAOProvider: Provider<ChannelDao>

  val indicateVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val configurationCRMViewModelProvider: SwitchingProvider<ViewModel>

  val painelViewModelProvider: SwitchingProvider<ViewModel>

  val provideVehicleDAOProvider: Provider<VehicleDao>

  val provideStockServiceProvider: Provider<AddVehicleService>

  val listCarViewModelProvider: SwitchingProvider<ViewModel>

  val listMotorcyleViewModelProvider: SwitchingProvider<ViewModel>

  /**
   * Vision360Service comes from the stock Retrofit (117). IntegrationService (118) comes from the
   * separate Retrofit at id 119, which is built on BASE_URL_INTEGRACAO.
   */
  val providesVisionStockRetrofitProvider: Provider<Vision360Service>

  val provideRetrofitProvider: Provider<Retrofit>

  val providesVisionIntegrationRetrofitProvider: Provider<IntegrationService>

  /**
   * Spin preferences, id 120. The file name is taken from the SDK's camera settings when the
   * provider is first read.
   */
  val providesSpinSharedPrefsProvider: Provider<SharedPreferences>

  /**
   * Vehicle-items cache DAO, id 121, taken from the scoped StockDataBase. Only
   * addVehicleInteractor's repository uses it.
   */
  val provideVehicleItemCacheDAOProvider: Provider<VehicleItemsCacheDao>

  val consultVehicleDetailViewModelProvider: SwitchingProvider<ViewModel>

  val filterListVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val consultViewPagerViewModelProvider: SwitchingProvider<ViewModel>

  val includeMainDataVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val includeDetailsVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val includeOptionalsVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val includeObservationsVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val includeCharacteristicsVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val includeGalleryViewModelProvider: SwitchingProvider<ViewModel>

  val includeImageEditorViewModelProvider: SwitchingProvider<ViewModel>

  val includeMarketReferenceVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val summaryVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val includeSelectVehicleViewModelProvider: SwitchingProvider<ViewModel>

  val includeVideoViewModelProvider: SwitchingProvider<ViewModel>

  init {
    // Every provider receives this component and its id, and nothing is constructed here, because
    // SwitchingProvider defers all work to its get. The id must match the branch in get that
    // builds the field's type: id 0 builds ScheduleCRMActivity's factory. A field pointing at the
    // wrong id fails only later, when a caller uses the object, because the cast in get is
    // unchecked.
    this.scheduleCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 0)
    this.leadDetailsCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 1)
    this.detailsFinancingActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 2)
    this.parcelSelectActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 3)
    this.resultSimulateFinancingActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 4)
    this.simulateFinancingActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 5)
    this.deleteScheduleActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 6)
    this.associateVehicleActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 7)
    this.editClientCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 8)
    this.inboxCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 9)
    this.indicateVehicleActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 10)
    this.leadDetailsListSellersCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 11)
    this.listCityActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 12)
    this.listStateActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 13)
    this.mergeEditClientCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 14)
    this.negotiationInProgressActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 15)
    this.notesCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 16)
    this.postCallCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 17)
    this.reasonScheduleActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 18)
    this.sendMessageActivityCRMSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 19)
    this.storeFlowCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 20)
    this.tagsCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 21)
    this.filterCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 22)
    this.payDetailCrmActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 23)
    this.tradedValueCrmActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 24)
    this.buyerDataCrmActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 25)
    this.listBankPayCrmActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 26)
    this.paymentFormCrmActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 27)
    this.videoAcceptTermActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 28)
    this.filterListOptionsActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 29)
    this.addInterestedVehicleActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 30)
    this.manufactureYearActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 31)
    this.listVersionsActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 32)
    this.listModelsActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 33)
    this.listBrandsActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 34)
    this.channelsStoreFlowActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 35)
    this.leadMessageSenderOldSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 36)
    this.chatCameraActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 37)
    this.videoActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 38)
    this.leadDetailsAllAttachmentsActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 39)
    this.onboardingActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 40)
    this.readyMessagesActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 41)
    this.profileActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 42)
    this.storeListCRMActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 43)
    this.identifyLeadFinancingActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 44)
    this.financingTermActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 45)
    this.sendMessageInfoBipActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 46)
    this.leadClientCRMFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 47)
    this.leadsCRMFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 48)
    this.myActivitiesCRMFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 49)
    this.painelCRMFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 50)
    this.configurationCRMFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 51)
    this.myFinancingsFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 52)
    this.splashScreenActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 53)
    this.mainActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 54)
    this.loginActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 55)
    this.forgotPasswordActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 56)
    this.resetPasswordActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 57)
    this.genericBottomSheetSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 58)
    this.lgpdActivitySubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 59)
    this.firebaseMessageServiceSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 60)
    this.universityWebViewSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 61)
    this.consultListCarFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 62)
    this.consultListMotoFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 63)
    this.consultVehicleDetailFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 64)
    this.filterListVehiclesFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 65)
    this.detailAdPenalizedFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 66)
    this.consultVehicleViewPagerFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 67)
    this.includeMainDataCarFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 68)
    this.includeMainDataMotorcycleFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 69)
    this.includeDetailsCarFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 70)
    this.includeDetailsMotorcycleFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 71)
    this.includeOptionalsVehicleFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 72)
    this.includeObservationsVehicleFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 73)
    this.includeCharacteristicsVehicleFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 74)
    this.includeGalleryFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 75)
    this.includeImageEditorFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 76)
    this.includeMarketReferenceVehicleFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 77)
    this.summaryCarFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 78)
    this.summaryMotorcycleFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 79)
    this.includeImagePhotoFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 80)
    this.includeSelectVehicleFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 81)
    this.includeVideoFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 82)
    this.includeDoubleCurrencyVehicleFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 83)
    this.modalPriceFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 84)
    this.menuScreenFragmentSubcomponentFactoryProvider = SwitchingProvider(singletonCImpl, 85)
    // Scoped bindings are wrapped from here on. The ids are not assigned in field order: 87 is set
    // before 86, and 89 before 88. The order of these assignments does not matter at runtime,
    // since no get runs until init ends. What matters is that each field's id names the branch
    // that builds its type.
    this.provideDatabaseProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 87))
    // SingleCheck caches without locking, so it can run the delegate more than once under
    // contention but then keeps a single value. DoubleCheck, used on the other scoped fields,
    // locks and guarantees exactly one construction.
    this.clearExpired360MediaWorker_AssistedFactoryProvider = SingleCheck.provider(SwitchingProvider(singletonCImpl, 86))
    // DoubleCheck keeps the result of branch 89 for the life of this component. Branch 89 reads
    // ServerSetting while it constructs the object, so a server chosen after the first get is not
    // reflected in this instance. environmentBuildConstants, by contrast, reads its key on every
    // call.
    this.buildConstantsProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 89))
    this.providesBrabezaNotificationProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 88))
    this.providesBrabezaLoginProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 90))
    this.providesBrabezaTrackingProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 91))
    this.provideAppExecutorsProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 92))
    this.provideSharedPreferencesProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 94))
    this.providesBrabezaLoginLiveDataProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 95))
    this.provideDatabaseProvider2 = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 96))
    this.provideDispatcherProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 97))
    // Worked example for id 93: get computes 93 / 100 = 0, takes the first block, and branch 93
    // builds a new LoginViewModel. Each call gives it a fresh LoginRepository and
    // InternationalRepository and the scoped SharedPreferencesUtil.
    this.loginViewModelProvider = SwitchingProvider(singletonCImpl, 93)
    this.forgotPasswordViewModelProvider = SwitchingProvider(singletonCImpl, 98)
    this.resetPasswordViewModelProvider = SwitchingProvider(singletonCImpl, 99)
    this.lgpdViewModelProvider = SwitchingProvider(singletonCImpl, 100)
    this.splashViewModelProvider = SwitchingProvider(singletonCImpl, 101)
    // The cache DAO (103) is assigned before the menu view model (102). The menu branch reads it
    // only when get runs, so this order is not required for correctness.
    this.provideCacheDAOProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 103))
    this.menuScreenViewModelProvider = SwitchingProvider(singletonCImpl, 102)
    this.internationalViewModelProvider = SwitchingProvider(singletonCImpl, 104)
    // The Retrofit (106) and then the publication (107), channel (108) and channel DAO (109)
    // providers. Each service branch calls provideStockRetrofitProvider.get, so the first service
    // requested also builds the Retrofit.
    this.provideStockRetrofitProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 106))
    this.providePublicationStockServiceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 107))
    this.provideChannelStockServiceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 108))
    this.provideChannelDAOProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 109))
    // IndicateVehicle (105), ConfigurationCRM (110) and panel (111) view models are unscoped. Each
    // IndicateVehicle get builds a new CRMRepository and its three Retrofits.
    this.indicateVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 105)
    this.configurationCRMViewModelProvider = SwitchingProvider(singletonCImpl, 110)
    this.painelViewModelProvider = SwitchingProvider(singletonCImpl, 111)
    // Vehicle DAO (113) and add-vehicle service (114) are scoped. vehicleRepository and
    // addVehicleInteractor reuse them across calls.
    this.provideVehicleDAOProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 113))
    this.provideStockServiceProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 114))
    // The list view models for cars (112) and motorcycles (115) each construct their own
    // StockInteractor per get.
    this.listCarViewModelProvider = SwitchingProvider(singletonCImpl, 112)
    this.listMotorcyleViewModelProvider = SwitchingProvider(singletonCImpl, 115)
    // Id 117 builds Vision360Service from the stock Retrofit. Id 119 builds the integration
    // Retrofit, and id 118 builds IntegrationService on it. All three are DoubleCheck-scoped, so
    // each Retrofit proxy is created once.
    this.providesVisionStockRetrofitProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 117))
    this.provideRetrofitProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 119))
    this.providesVisionIntegrationRetrofitProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 118))
    // Spin preferences (120) and vehicle-items cache DAO (121) are scoped. Both are read only on
    // their first get.
    this.providesSpinSharedPrefsProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 120))
    this.provideVehicleItemCacheDAOProvider = DoubleCheck.provider(SwitchingProvider(singletonCImpl, 121))
    // Consult vehicle detail view model, id 116. A single get builds a StockInteractor, a
    // Vision360Interactor and an AddVehicleInteractor.
    this.consultVehicleDetailViewModelProvider = SwitchingProvider(singletonCImpl, 116)
    this.filterListVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 122)
    this.consultViewPagerViewModelProvider = SwitchingProvider(singletonCImpl, 123)
    // Ids 124 to 134 are the vehicle-editing view models. All of them except 133 take a new
    // AddVehicleInteractor, and 129 also takes the Context.
    this.includeMainDataVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 124)
    this.includeDetailsVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 125)
    this.includeOptionalsVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 126)
    this.includeObservationsVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 127)
    this.includeCharacteristicsVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 128)
    this.includeGalleryViewModelProvider = SwitchingProvider(singletonCImpl, 129)
    this.includeImageEditorViewModelProvider = SwitchingProvider(singletonCImpl, 130)
    this.includeMarketReferenceVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 131)
    this.summaryVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 132)
    this.includeSelectVehicleViewModelProvider = SwitchingProvider(singletonCImpl, 133)
    // The highest id is 134. Any id from 135 to 199 reaches the second block's else, and any id of
    // 200 or more reaches the outer else; both throw AssertionError with the id.
    this.includeVideoViewModelProvider = SwitchingProvider(singletonCImpl, 134)
  }

  /**
   * Returns the scoped instance, so every caller shares one BuildConstants. The first call
   * anywhere runs branch 89.
   */
  override fun buildConstants(): BuildConstants = buildConstantsProvider.get()

  /**
   * Returns an empty set, so no value is bound for Hilt's fragment getContext setting and Hilt
   * applies its default behavior.
   */
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

  /**
   * Both injection entry points delegate to injectCockpitApplication2, so the application receives
   * the same five fields whichever one the framework calls.
   */
  override fun inject(cockpitApplication: CockpitApplication) {
    injectCockpitApplication2(cockpitApplication)
  }

  /**
   * Same body as inject, so the two entry points cannot drift apart as long as both keep
   * delegating.
   */
  override fun injectCockpitApplication(cockpitApplication: CockpitApplication) {
    injectCockpitApplication2(cockpitApplication)
  }

  /**
   * Each call returns a new builder that holds this component as its parent. The activity-retained
   * components it builds reach the singleton bindings through that reference.
   */
  override fun retainedComponentBuilder():
      `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder` =
      `DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder`(this.singletonCImpl)

  /**
   * Builds a new ChannelRepository on each call from five scoped parts: channel service (108),
   * channel DAO (109), cache DAO (103), executors (92) and IO dispatcher (97). The arguments are
   * positional and must match the constructor's order. stockInteractor and branch 105 each receive
   * their own repository object.
   */
  fun channelRepository(): ChannelRepository = ChannelRepository(this.provideChannelStockServiceProvider.get(),
      this.provideChannelDAOProvider.get(), this.provideCacheDAOProvider.get(),
      this.provideAppExecutorsProvider.get(), this.provideDispatcherProvider.get())

  /**
   * Maps each injectable class to its subcomponent factory provider. The expected size of 86
   * equals the number of put calls (ids 0-85); adding or removing an entry without adjusting it
   * only affects presizing. Putting the same class twice makes ImmutableMap.Builder.build throw
   * IllegalArgumentException. A class not listed here cannot be injected through the
   * DispatchingAndroidInjector. The second, empty map means no string-keyed factories are
   * registered. SearchPlateFragment's injector here sets nothing: its Hilt injector
   * (injectSearchPlateFragment), which Hilt_SearchPlateFragment calls right after, sets its members.
   * FinancingContractActivity's injector sets the members of its base activity.
   */
  fun dispatchingAndroidInjectorOfObject(): DispatchingAndroidInjector<Any> =
      DispatchingAndroidInjector_Factory.newInstance<Any>(ImmutableMap.builderWithExpectedSize<Class<*>, Provider<AndroidInjector.Factory<*>>>(86).put(ScheduleCRMActivity::class.java, this.scheduleCRMActivitySubcomponentFactoryProvider).put(LeadDetailsCRMActivity::class.java, this.leadDetailsCRMActivitySubcomponentFactoryProvider).put(DetailsFinancingActivity::class.java, this.detailsFinancingActivitySubcomponentFactoryProvider).put(ParcelSelectActivity::class.java, this.parcelSelectActivitySubcomponentFactoryProvider).put(ResultSimulateFinancingActivity::class.java, this.resultSimulateFinancingActivitySubcomponentFactoryProvider).put(SimulateFinancingActivity::class.java, this.simulateFinancingActivitySubcomponentFactoryProvider).put(DeleteScheduleActivity::class.java, this.deleteScheduleActivitySubcomponentFactoryProvider).put(AssociateVehicleActivity::class.java, this.associateVehicleActivitySubcomponentFactoryProvider).put(EditClientCRMActivity::class.java, this.editClientCRMActivitySubcomponentFactoryProvider).put(InboxCRMActivity::class.java, this.inboxCRMActivitySubcomponentFactoryProvider).put(IndicateVehicleActivity::class.java, this.indicateVehicleActivitySubcomponentFactoryProvider).put(LeadDetailsListSellersCRMActivity::class.java, this.leadDetailsListSellersCRMActivitySubcomponentFactoryProvider).put(ListCityActivity::class.java, this.listCityActivitySubcomponentFactoryProvider).put(ListStateActivity::class.java, this.listStateActivitySubcomponentFactoryProvider).put(MergeEditClientCRMActivity::class.java, this.mergeEditClientCRMActivitySubcomponentFactoryProvider).put(NegotiationInProgressActivity::class.java, this.negotiationInProgressActivitySubcomponentFactoryProvider).put(NotesCRMActivity::class.java, this.notesCRMActivitySubcomponentFactoryProvider).put(PostCallCRMActivity::class.java, this.postCallCRMActivitySubcomponentFactoryProvider).put(ReasonScheduleActivity::class.java, this.reasonScheduleActivitySubcomponentFactoryProvider).put(SendMessageActivityCRM::class.java, this.sendMessageActivityCRMSubcomponentFactoryProvider).put(StoreFlowCRMActivity::class.java, this.storeFlowCRMActivitySubcomponentFactoryProvider).put(TagsCRMActivity::class.java, this.tagsCRMActivitySubcomponentFactoryProvider).put(FilterCRMActivity::class.java, this.filterCRMActivitySubcomponentFactoryProvider).put(PayDetailCrmActivity::class.java, this.payDetailCrmActivitySubcomponentFactoryProvider).put(TradedValueCrmActivity::class.java, this.tradedValueCrmActivitySubcomponentFactoryProvider).put(BuyerDataCrmActivity::class.java, this.buyerDataCrmActivitySubcomponentFactoryProvider).put(ListBankPayCrmActivity::class.java, this.listBankPayCrmActivitySubcomponentFactoryProvider).put(PaymentFormCrmActivity::class.java, this.paymentFormCrmActivitySubcomponentFactoryProvider).put(VideoAcceptTermActivity::class.java, this.videoAcceptTermActivitySubcomponentFactoryProvider).put(FilterListOptionsActivity::class.java, this.filterListOptionsActivitySubcomponentFactoryProvider).put(AddInterestedVehicleActivity::class.java, this.addInterestedVehicleActivitySubcomponentFactoryProvider).put(ManufactureYearActivity::class.java, this.manufactureYearActivitySubcomponentFactoryProvider).put(ListVersionsActivity::class.java, this.listVersionsActivitySubcomponentFactoryProvider).put(ListModelsActivity::class.java, this.listModelsActivitySubcomponentFactoryProvider).put(ListBrandsActivity::class.java, this.listBrandsActivitySubcomponentFactoryProvider).put(ChannelsStoreFlowActivity::class.java, this.channelsStoreFlowActivitySubcomponentFactoryProvider).put(LeadMessageSenderOld::class.java, this.leadMessageSenderOldSubcomponentFactoryProvider).put(ChatCameraActivity::class.java, this.chatCameraActivitySubcomponentFactoryProvider).put(VideoActivity::class.java, this.videoActivitySubcomponentFactoryProvider).put(LeadDetailsAllAttachmentsActivity::class.java, this.leadDetailsAllAttachmentsActivitySubcomponentFactoryProvider).put(OnboardingActivity::class.java, this.onboardingActivitySubcomponentFactoryProvider).put(ReadyMessagesActivity::class.java, this.readyMessagesActivitySubcomponentFactoryProvider).put(ProfileActivity::class.java, this.profileActivitySubcomponentFactoryProvider).put(StoreListCRMActivity::class.java, this.storeListCRMActivitySubcomponentFactoryProvider).put(IdentifyLeadFinancingActivity::class.java, this.identifyLeadFinancingActivitySubcomponentFactoryProvider).put(FinancingTermActivity::class.java, this.financingTermActivitySubcomponentFactoryProvider).put(SendMessageInfoBipActivity::class.java, this.sendMessageInfoBipActivitySubcomponentFactoryProvider).put(LeadClientCRMFragment::class.java, this.leadClientCRMFragmentSubcomponentFactoryProvider).put(LeadsCRMFragment::class.java, this.leadsCRMFragmentSubcomponentFactoryProvider).put(MyActivitiesCRMFragment::class.java, this.myActivitiesCRMFragmentSubcomponentFactoryProvider).put(PainelCRMFragment::class.java, this.painelCRMFragmentSubcomponentFactoryProvider).put(ConfigurationCRMFragment::class.java, this.configurationCRMFragmentSubcomponentFactoryProvider).put(MyFinancingsFragment::class.java, this.myFinancingsFragmentSubcomponentFactoryProvider).put(SplashScreenActivity::class.java, this.splashScreenActivitySubcomponentFactoryProvider).put(MainActivity::class.java, this.mainActivitySubcomponentFactoryProvider).put(LoginActivity::class.java, this.loginActivitySubcomponentFactoryProvider).put(ForgotPasswordActivity::class.java, this.forgotPasswordActivitySubcomponentFactoryProvider).put(ResetPasswordActivity::class.java, this.resetPasswordActivitySubcomponentFactoryProvider).put(GenericBottomSheet::class.java, this.genericBottomSheetSubcomponentFactoryProvider).put(LgpdActivity::class.java, this.lgpdActivitySubcomponentFactoryProvider).put(FirebaseMessageService::class.java, this.firebaseMessageServiceSubcomponentFactoryProvider).put(UniversityWebView::class.java, this.universityWebViewSubcomponentFactoryProvider).put(ConsultListCarFragment::class.java, this.consultListCarFragmentSubcomponentFactoryProvider).put(ConsultListMotoFragment::class.java, this.consultListMotoFragmentSubcomponentFactoryProvider).put(ConsultVehicleDetailFragment::class.java, this.consultVehicleDetailFragmentSubcomponentFactoryProvider).put(FilterListVehiclesFragment::class.java, this.filterListVehiclesFragmentSubcomponentFactoryProvider).put(DetailAdPenalizedFragment::class.java, this.detailAdPenalizedFragmentSubcomponentFactoryProvider).put(ConsultVehicleViewPagerFragment::class.java, this.consultVehicleViewPagerFragmentSubcomponentFactoryProvider).put(IncludeMainDataCarFragment::class.java, this.includeMainDataCarFragmentSubcomponentFactoryProvider).put(IncludeMainDataMotorcycleFragment::class.java, this.includeMainDataMotorcycleFragmentSubcomponentFactoryProvider).put(IncludeDetailsCarFragment::class.java, this.includeDetailsCarFragmentSubcomponentFactoryProvider).put(IncludeDetailsMotorcycleFragment::class.java, this.includeDetailsMotorcycleFragmentSubcomponentFactoryProvider).put(IncludeOptionalsVehicleFragment::class.java, this.includeOptionalsVehicleFragmentSubcomponentFactoryProvider).put(IncludeObservationsVehicleFragment::class.java, this.includeObservationsVehicleFragmentSubcomponentFactoryProvider).put(IncludeCharacteristicsVehicleFragment::class.java, this.includeCharacteristicsVehicleFragmentSubcomponentFactoryProvider).put(IncludeGalleryFragment::class.java, this.includeGalleryFragmentSubcomponentFactoryProvider).put(IncludeImageEditorFragment::class.java, this.includeImageEditorFragmentSubcomponentFactoryProvider).put(IncludeMarketReferenceVehicleFragment::class.java, this.includeMarketReferenceVehicleFragmentSubcomponentFactoryProvider).put(SummaryCarFragment::class.java, this.summaryCarFragmentSubcomponentFactoryProvider).put(SummaryMotorcycleFragment::class.java, this.summaryMotorcycleFragmentSubcomponentFactoryProvider).put(IncludeImagePhotoFragment::class.java, this.includeImagePhotoFragmentSubcomponentFactoryProvider).put(IncludeSelectVehicleFragment::class.java, this.includeSelectVehicleFragmentSubcomponentFactoryProvider).put(IncludeVideoFragment::class.java, this.includeVideoFragmentSubcomponentFactoryProvider).put(IncludeDoubleCurrencyVehicleFragment::class.java, this.includeDoubleCurrencyVehicleFragmentSubcomponentFactoryProvider).put(ModalPriceFragment::class.java, this.modalPriceFragmentSubcomponentFactoryProvider).put(MenuScreenFragment::class.java, this.menuScreenFragmentSubcomponentFactoryProvider).put(SearchPlateFragment::class.java, Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<SearchPlateFragment> { AndroidInjector { } } }).put(AboutScreenFragment::class.java, Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<AboutScreenFragment> { AndroidInjector { } } })
          .put(FinancingContractActivity::class.java, Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<FinancingContractActivity> { AndroidInjector { a -> a.androidInjector = dispatchingAndroidInjectorOfObject(); a.brabezaLogin = providesBrabezaLoginProvider.get(); a.buildConstants = buildConstantsProvider.get(); a.internationalRepository = internationalRepository(); a.firebaseConfigsUtils = firebaseConfigsUtils(); a.brabezaTracking = providesBrabezaTrackingProvider.get() } } }).build(),
      ImmutableMap.of())

  /**
   * A new FirebaseConfigsUtils on each call, on the application Context. internationalRepository,
   * addVehicleInteractor, stockInteractor, the FinancingContractActivity injector and the splash
   * and menu branches each receive a separate instance.
   */
  fun firebaseConfigsUtils(): FirebaseConfigsUtils = FirebaseConfigsUtils(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule))

  /**
   * Sets the application's injected fields in a fixed order: the dispatching injector, the worker
   * factory, and then the notification, login and tracking singletons. When this method returns,
   * those three singletons and BuildConstants are built and cached.
   */
  fun injectCockpitApplication2(instance: CockpitApplication) {
    // A new DispatchingAndroidInjector over a freshly built map. The application keeps this
    // instance, and Android classes are later injected through it by class lookup.
    instance.androidInjector = dispatchingAndroidInjectorOfObject()
    // The worker map has one entry, keyed by the worker's fully qualified class name, and the key
    // must match ClearExpired360MediaWorker's name exactly. After a rename or package move, a
    // lookup by the new name misses, the Hilt worker factory returns null for it, and WorkManager
    // falls back to its own way of creating the worker.
    instance.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
        ImmutableMap.of<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>("br.com.brabeza.cockpit.utils.workers.ClearExpired360MediaWorker",
        clearExpired360MediaWorker_AssistedFactoryProvider))
    // The first get builds the notification object with the application Context. Any later
    // injection of the application receives the same cached object.
    instance.brabezaNotification = providesBrabezaNotificationProvider.get()
    instance.brabezaLogin = providesBrabezaLoginProvider.get()
    instance.brabezaTracking = providesBrabezaTrackingProvider.get()
  }

  fun internationalDao(): InternationalDao {
    val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
    // fallbackToDestructiveMigration makes Room drop and recreate the tables when the stored
    // schema version has no migration to the current one. Local data in this database is then lost
    // on such an upgrade instead of the app failing to open it. loginRepository uses the same
    // database name and option, so both open the same file.
    val cockpitDataBase = Room.databaseBuilder(context, CockpitDataBase::class.java, "CockpitDataBase")
        .fallbackToDestructiveMigration().build()
    // checkNotNullFromProvides throws NullPointerException if the DAO getter returns null, so a
    // null never reaches InternationalRepository.
    return Preconditions.checkNotNullFromProvides(cockpitDataBase.vehicleDao())
  }

  /**
   * A new InternationalRepository per call, with its own DAO from internationalDao, the scoped
   * executors, the Context and a new FirebaseConfigsUtils. Callers are the
   * FinancingContractActivity injector, stockInteractor and branches 93 and 104.
   */
  fun internationalRepository(): InternationalRepository = InternationalRepository(internationalDao(),
      provideAppExecutorsProvider.get(),
      ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
      firebaseConfigsUtils())

  /**
   * StockService is not a cached binding: each call creates a new Retrofit proxy from the scoped
   * stock Retrofit. The publication and channel services, the constants and the dispatcher come
   * from scoped providers.
   */
  fun stockRepository(): StockRepository = StockRepository(provideStockRetrofitProvider.get().create(StockService::class.java),
      providePublicationStockServiceProvider.get(), buildConstantsProvider.get(),
      provideChannelStockServiceProvider.get(), provideDispatcherProvider.get())

  /**
   * A new VehicleRepository per call over the scoped vehicle DAO (113), executors, dispatcher,
   * add-vehicle service (114), constants and publication service (107). stockInteractor and
   * addVehicleInteractor each create their own.
   */
  fun vehicleRepository(): VehicleRepository = VehicleRepository(provideVehicleDAOProvider.get(),
      provideAppExecutorsProvider.get(), provideDispatcherProvider.get(),
      provideStockServiceProvider.get(), buildConstantsProvider.get(),
      providePublicationStockServiceProvider.get())

  /**
   * The CRM repository that CrmInteractor takes: the new CRM's and the legacy CRM's services on the
   * environment's base URLs (as the CRM view models build them) and the app's CRM DAOs.
   */
  fun crmRepository(): CRMRepository {
    // The application Context. It is cast to Application further down, so a module holding a
    // Context that is not an Application would make that cast throw ClassCastException.
    val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
    // These constants come from environmentBuildConstants, not from the scoped
    // buildConstantsProvider. The CRM base URLs therefore follow the environment stored under
    // KEY_ENV at the moment of this call.
    val constants = environmentBuildConstants()
    // A new network provider on each call. Three Retrofit instances are made from it, one per base
    // URL: CRM, legacy CRM and cockpit.
    val network = BrabezaNetworkProvider(context)
    // crm serves the new-CRM leads and activities providers. legacy serves the legacy leads
    // provider and the configuration service, as passed positionally below.
    val crm = network.getRetrofit(constants.BASE_URL_CRM)
    val legacy = network.getRetrofit(constants.BASE_URL_CRM_INTERNATIONAL_LEGACY)
    // CRMRepository takes the shared-login module's BrabezaLogin (networkshared), not network's
    val login = br.com.brabeza.networkshared.login.BrabezaLogin(context as Application)
    // The arguments are positional: new-CRM leads, legacy leads, store API on the cockpit URL,
    // activities, icons DAO, Context, constants, login, alerts DAO, legacy configuration service
    // and inbox DAO. The three DAOs are built directly on the Context. Swapping the two
    // LeadsCRMProvider arguments still compiles but points each at the other back end.
    return CRMRepository(crm.create(LeadsCRMProvider::class.java), legacy.create(LeadsCRMProvider::class.java),
        network.getRetrofit(constants.BASE_URL_COCKPIT).create(ApiStoreProvider::class.java),
        crm.create(MyActivitiesProvider::class.java), IconsModalityDAO(context), context, constants,
        login, ConfigurationAlertsDAO(context), legacy.create(ConfigurationCRMService::class.java),
        LeadsInboxDAO(context))
  }

  /**
   * Override for callers typed by the component interface. It returns the scoped login, the same
   * object the application and the view models receive.
   */
  override fun brabezaLogin(): BrabezaLogin = providesBrabezaLoginProvider.get()

  /**
   * Builds the interactor from a new AddVehicleRepository on scoped parts (service 114, cache DAOs
   * 103 and 121, executors, dispatcher), a new VehicleRepository, environment constants read at
   * call time and a new FirebaseConfigsUtils. Eleven view-model branches call this, and each
   * receives a separate interactor.
   */
  fun addVehicleInteractor(): AddVehicleInteractor = AddVehicleInteractor(AddVehicleRepository(provideStockServiceProvider.get(),
      provideCacheDAOProvider.get(), provideVehicleItemCacheDAOProvider.get(),
      provideAppExecutorsProvider.get(), provideDispatcherProvider.get()),
      vehicleRepository(), environmentBuildConstants(), firebaseConfigsUtils())

  /**
   * The constants of the environment that dev mode stored, for the callers typed by the
   * core.config interface; their version is the component's.
   */
  fun environmentBuildConstants(): br.com.brabeza.cockpit.core.config.BuildConstants = ServerSetting.environment(
      SharedPreferencesUtil(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)).get("KEY_ENV", ""),
      buildConstantsProvider.get().VERSION_NAME)

  /**
   * Combines the scoped login state, a CockpitDataBase built here and the scoped StockDataBase
   * into a new LoginRepository per call. Branches 93, 98, 99 and 100 each receive their own
   * repository.
   */
  fun loginRepository(): LoginRepository {
    // Reading the live data and the login singleton here builds them, and the constants, if this
    // is their first use in the process.
    val liveData = providesBrabezaLoginLiveDataProvider.get()
    val login = providesBrabezaLoginProvider.get()
    val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
    // Same database name and destructive-migration option as internationalDao, on the application
    // Context.
    val cockpitDataBase = Room.databaseBuilder(context, CockpitDataBase::class.java, "CockpitDataBase")
        .fallbackToDestructiveMigration().build()
    // Positional arguments: live data, login, cockpit database, stock database (96), executors and
    // dispatcher.
    return LoginRepository(liveData, login, cockpitDataBase, provideDatabaseProvider2.get(),
        provideAppExecutorsProvider.get(), provideDispatcherProvider.get())
  }

  /**
   * Each call builds a new StockInteractor with its own stock, vehicle, channel and international
   * repositories. State between interactors is shared only through the scoped services, DAOs and
   * preferences beneath them. Branches 112, 115, 116, 122 and 123 call this.
   */
  fun stockInteractor(): StockInteractor = StockInteractor(stockRepository(), vehicleRepository(),
      channelRepository(), internationalRepository(), firebaseConfigsUtils(), provideSharedPreferencesProvider.get())

  /**
   * View model class to provider map. The expected size of 27 equals the number of put calls, and
   * a duplicate key makes build throw. Each provider is unscoped, so every lookup constructs a new
   * view model.
   */
  fun viewModelFactory(): ViewModelFactory = ViewModelFactory(ImmutableMap.builderWithExpectedSize<Class<out ViewModel>, Provider<ViewModel>>(27)
      .put(LoginViewModel::class.java, loginViewModelProvider)
      .put(ForgotPasswordViewModel::class.java, forgotPasswordViewModelProvider)
      .put(ResetPasswordViewModel::class.java, resetPasswordViewModelProvider)
      .put(LgpdViewModel::class.java, lgpdViewModelProvider)
      .put(SplashViewModel::class.java, splashViewModelProvider)
      .put(MenuScreenViewModel::class.java, menuScreenViewModelProvider)
      .put(DevModeViewModel::class.java, Provider { DevModeViewModel(provideSharedPreferencesProvider.get(), providesBrabezaLoginProvider.get()) })
      .put(InternationalViewModel::class.java, internationalViewModelProvider)
      .put(IndicateVehicleViewModel::class.java, indicateVehicleViewModelProvider)
      .put(ConfigurationCRMViewModel::class.java, configurationCRMViewModelProvider)
      .put(PainelViewModel::class.java, painelViewModelProvider)
      .put(ListCarViewModel::class.java, listCarViewModelProvider)
      .put(ListMotorcyleViewModel::class.java, listMotorcyleViewModelProvider)
      .put(ConsultVehicleDetailViewModel::class.java, consultVehicleDetailViewModelProvider)
      .put(FilterListVehicleViewModel::class.java, filterListVehicleViewModelProvider)
      .put(ConsultViewPagerViewModel::class.java, consultViewPagerViewModelProvider)
      .put(IncludeMainDataVehicleViewModel::class.java, includeMainDataVehicleViewModelProvider)
      .put(IncludeDetailsVehicleViewModel::class.java, includeDetailsVehicleViewModelProvider)
      .put(IncludeOptionalsVehicleViewModel::class.java, includeOptionalsVehicleViewModelProvider)
      .put(IncludeObservationsVehicleViewModel::class.java, includeObservationsVehicleViewModelProvider)
      .put(IncludeCharacteristicsVehicleViewModel::class.java, includeCharacteristicsVehicleViewModelProvider)
      .put(IncludeGalleryViewModel::class.java, includeGalleryViewModelProvider)
      .put(IncludeImageEditorViewModel::class.java, includeImageEditorViewModelProvider)
      .put(IncludeMarketReferenceVehicleViewModel::class.java, includeMarketReferenceVehicleViewModelProvider)
      .put(SummaryVehicleViewModel::class.java, summaryVehicleViewModelProvider)
      .put(IncludeSelectVehicleViewModel::class.java, includeSelectVehicleViewModelProvider)
      .put(IncludeVideoViewModel::class.java, includeVideoViewModelProvider)
      .build())

  /**
   * Combines the scoped dispatcher, both Vision360 services, the scoped Vision360 database,
   * constants and the TorriTec preferences into a new repository and interactor on each call.
   */
  fun vision360Interactor(): Vision360Interactor {
    // The dispatcher, both services and the database come from DoubleCheck providers, so repeated
    // calls share them. Only the repository and the interactor are new on each call.
    val dispatcher = provideDispatcherProvider.get()
    val visionService = providesVisionStockRetrofitProvider.get()
    val integrationService = providesVisionIntegrationRetrofitProvider.get()
    // The scoped Vision360 database (87); its first get builds the Room instance.
    val dataBase = provideDatabaseProvider.get()
    // Fails fast with NullPointerException if the database returns a null DAO, instead of failing
    // later inside the repository.
    val vinDao: VinDao = Preconditions.checkNotNullFromProvides(dataBase.vinDao())
    return Vision360Interactor(Vision360Repository(dispatcher, visionService, integrationService, vinDao,
        buildConstantsProvider.get(), providesSpinSharedPrefsProvider.get()))
  }

  // Resolves the binding registered under [id]; ids 0-99 and 100-134 are handled in separate blocks.
  class SwitchingProvider<T>(
    val singletonCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl`,
    val id: Int,
  ) : Provider<T> {
    /**
     * Builds a new object for the id on every call; only the DoubleCheck and SingleCheck wrappers
     * cache. The result is cast with as T, which is unchecked under erasure, so a mismatched id is
     * caught where the caller uses the value, not here.
     */
    override fun `get`(): T {
      // Splits the ids into blocks of one hundred. For example, id 87 gives 87 / 100 = 0 and goes
      // to the first block, id 120 gives 1 and goes to the second, and id 250 gives 2 and reaches
      // the outer else, which throws AssertionError.
      when (id / 100) {
        // In this block, ids 0 to 85 build subcomponent factories, and ids 86 to 99 build scoped
        // app-wide objects and some login-flow view models.
        0 -> return when (id) {
        // Each factory branch passes the component, so the subcomponent it creates reads singleton
        // bindings through it. Nothing is cached here, so every injection request gets a new
        // factory.
        0 -> DaggerCockpitApplication_HiltComponents_SingletonC.ScheduleCRMActivitySubcomponentFactory(this.singletonCImpl) as T
        1 -> `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsCRMActivitySubcomponentFactory`(this.singletonCImpl) as T
        2 -> `DaggerCockpitApplication_HiltComponents_SingletonC$DetailsFinancingActivitySubcomponentFactory`(this.singletonCImpl) as T
        3 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ParcelSelectActivitySubcomponentFactory`(this.singletonCImpl) as T
        4 -> DaggerCockpitApplication_HiltComponents_SingletonC.ResultSimulateFinancingActivitySubcomponentFactory(this.singletonCImpl) as T
        5 -> `DaggerCockpitApplication_HiltComponents_SingletonC$SimulateFinancingActivitySubcomponentFactory`(this.singletonCImpl) as T
        6 -> `DaggerCockpitApplication_HiltComponents_SingletonC$DeleteScheduleActivitySubcomponentFactory`(this.singletonCImpl) as T
        7 -> `DaggerCockpitApplication_HiltComponents_SingletonC$AssociateVehicleActivitySubcomponentFactory`(this.singletonCImpl) as T
        8 -> `DaggerCockpitApplication_HiltComponents_SingletonC$EditClientCRMActivitySubcomponentFactory`(this.singletonCImpl) as T
        9 -> DaggerCockpitApplication_HiltComponents_SingletonC.InboxCRMActivitySubcomponentFactory(this.singletonCImpl) as T
        10 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IndicateVehicleActivitySubcomponentFactory`(this.singletonCImpl) as T
        11 -> `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsListSellersCRMActivitySubcomponentFactory`(this.singletonCImpl) as T
        12 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ListCityActivitySubcomponentFactory`(this.singletonCImpl) as T
        13 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ListStateActivitySubcomponentFactory`(this.singletonCImpl) as T
        14 -> `DaggerCockpitApplication_HiltComponents_SingletonC$MergeEditClientCRMActivitySubcomponentFactory`(this.singletonCImpl) as T
        15 -> `DaggerCockpitApplication_HiltComponents_SingletonC$NegotiationInProgressActivitySubcomponentFactory`(this.singletonCImpl) as T
        16 -> `DaggerCockpitApplication_HiltComponents_SingletonC$NotesCRMActivitySubcomponentFactory`(this.singletonCImpl) as T
        17 -> DaggerCockpitApplication_HiltComponents_SingletonC.PostCallCRMActivitySubcomponentFactory(this.singletonCImpl) as T
        18 -> DaggerCockpitApplication_HiltComponents_SingletonC.ReasonScheduleActivitySubcomponentFactory(this.singletonCImpl) as T
        19 -> `DaggerCockpitApplication_HiltComponents_SingletonC$SendMessageActivityCRMSubcomponentFactory`(this.singletonCImpl) as T
        20 -> `DaggerCockpitApplication_HiltComponents_SingletonC$StoreFlowCRMActivitySubcomponentFactory`(this.singletonCImpl) as T
        21 -> `DaggerCockpitApplication_HiltComponents_SingletonC$TagsCRMActivitySubcomponentFactory`(this.singletonCImpl) as T
        22 -> `DaggerCockpitApplication_HiltComponents_SingletonC$FilterCRMActivitySubcomponentFactory`(this.singletonCImpl) as T
        23 -> `DaggerCockpitApplication_HiltComponents_SingletonC$PayDetailCrmActivitySubcomponentFactory`(this.singletonCImpl) as T
        24 -> `DaggerCockpitApplication_HiltComponents_SingletonC$TradedValueCrmActivitySubcomponentFactory`(this.singletonCImpl) as T
        25 -> `DaggerCockpitApplication_HiltComponents_SingletonC$BuyerDataCrmActivitySubcomponentFactory`(this.singletonCImpl) as T
        26 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ListBankPayCrmActivitySubcomponentFactory`(this.singletonCImpl) as T
        27 -> DaggerCockpitApplication_HiltComponents_SingletonC.PaymentFormCrmActivitySubcomponentFactory(this.singletonCImpl) as T
        28 -> `DaggerCockpitApplication_HiltComponents_SingletonC$VideoAcceptTermActivitySubcomponentFactory`(this.singletonCImpl) as T
        29 -> `DaggerCockpitApplication_HiltComponents_SingletonC$FilterListOptionsActivitySubcomponentFactory`(this.singletonCImpl) as T
        30 -> `DaggerCockpitApplication_HiltComponents_SingletonC$AddInterestedVehicleActivitySubcomponentFactory`(this.singletonCImpl) as T
        31 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ManufactureYearActivitySubcomponentFactory`(this.singletonCImpl) as T
        32 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ListVersionsActivitySubcomponentFactory`(this.singletonCImpl) as T
        33 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ListModelsActivitySubcomponentFactory`(this.singletonCImpl) as T
        34 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ListBrandsActivitySubcomponentFactory`(this.singletonCImpl) as T
        35 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ChannelsStoreFlowActivitySubcomponentFactory`(this.singletonCImpl) as T
        36 -> `DaggerCockpitApplication_HiltComponents_SingletonC$LeadMessageSenderOldSubcomponentFactory`(this.singletonCImpl) as T
        37 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ChatCameraActivitySubcomponentFactory`(this.singletonCImpl) as T
        38 -> `DaggerCockpitApplication_HiltComponents_SingletonC$VideoActivitySubcomponentFactory`(this.singletonCImpl) as T
        39 -> `DaggerCockpitApplication_HiltComponents_SingletonC$LeadDetailsAllAttachmentsActivitySubcomponentFactory`(this.singletonCImpl) as T
        40 -> `DaggerCockpitApplication_HiltComponents_SingletonC$OnboardingActivitySubcomponentFactory`(this.singletonCImpl) as T
        41 -> DaggerCockpitApplication_HiltComponents_SingletonC.ReadyMessagesActivitySubcomponentFactory(this.singletonCImpl) as T
        42 -> DaggerCockpitApplication_HiltComponents_SingletonC.ProfileActivitySubcomponentFactory(this.singletonCImpl) as T
        43 -> `DaggerCockpitApplication_HiltComponents_SingletonC$StoreListCRMActivitySubcomponentFactory`(this.singletonCImpl) as T
        44 -> DaggerCockpitApplication_HiltComponents_SingletonC.IdentifyLeadFinancingActivitySubcomponentFactory(this.singletonCImpl) as T
        45 -> `DaggerCockpitApplication_HiltComponents_SingletonC$FinancingTermActivitySubcomponentFactory`(this.singletonCImpl) as T
        46 -> `DaggerCockpitApplication_HiltComponents_SingletonC$SendMessageInfoBipActivitySubcomponentFactory`(this.singletonCImpl) as T
        47 -> `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_LCCRMF_LeadClientCRMFragmentSubcomponentFactory`(this.singletonCImpl) as T
        48 -> `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PLCRMF_LeadsCRMFragmentSubcomponentFactory`(this.singletonCImpl) as T
        49 -> `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PMACRMF_MyActivitiesCRMFragmentSubcomponentFactory`(this.singletonCImpl) as T
        50 -> `DaggerCockpitApplication_HiltComponents_SingletonC$CRMFM_PPCRMF_PainelCRMFragmentSubcomponentFactory`(this.singletonCImpl) as T
        51 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ConfigurationCRMFragmentSubcomponentFactory`(this.singletonCImpl) as T
        52 -> `DaggerCockpitApplication_HiltComponents_SingletonC$MyFinancingsFragmentSubcomponentFactory`(this.singletonCImpl) as T
        53 -> `DaggerCockpitApplication_HiltComponents_SingletonC$SplashScreenActivitySubcomponentFactory`(this.singletonCImpl) as T
        54 -> `DaggerCockpitApplication_HiltComponents_SingletonC$MainActivitySubcomponentFactory`(this.singletonCImpl) as T
        55 -> `DaggerCockpitApplication_HiltComponents_SingletonC$LoginActivitySubcomponentFactory`(this.singletonCImpl) as T
        56 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ForgotPasswordActivitySubcomponentFactory`(this.singletonCImpl) as T
        57 -> DaggerCockpitApplication_HiltComponents_SingletonC.ResetPasswordActivitySubcomponentFactory(this.singletonCImpl) as T
        58 -> DaggerCockpitApplication_HiltComponents_SingletonC.GenericBottomSheetSubcomponentFactory(this.singletonCImpl) as T
        59 -> `DaggerCockpitApplication_HiltComponents_SingletonC$LgpdActivitySubcomponentFactory`(this.singletonCImpl) as T
        60 -> `DaggerCockpitApplication_HiltComponents_SingletonC$FirebaseMessageServiceSubcomponentFactory`(this.singletonCImpl) as T
        61 -> `DaggerCockpitApplication_HiltComponents_SingletonC$UniversityWebViewSubcomponentFactory`(this.singletonCImpl) as T
        62 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultListCarFragmentSubcomponentFactory`(this.singletonCImpl) as T
        63 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultListMotoFragmentSubcomponentFactory`(this.singletonCImpl) as T
        64 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultVehicleDetailFragmentSubcomponentFactory`(this.singletonCImpl) as T
        65 -> `DaggerCockpitApplication_HiltComponents_SingletonC$FilterListVehiclesFragmentSubcomponentFactory`(this.singletonCImpl) as T
        66 -> `DaggerCockpitApplication_HiltComponents_SingletonC$DetailAdPenalizedFragmentSubcomponentFactory`(this.singletonCImpl) as T
        67 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ConsultVehicleViewPagerFragmentSubcomponentFactory`(this.singletonCImpl) as T
        68 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMainDataCarFragmentSubcomponentFactory`(this.singletonCImpl) as T
        69 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMainDataMotorcycleFragmentSubcomponentFactory`(this.singletonCImpl) as T
        70 -> DaggerCockpitApplication_HiltComponents_SingletonC.IncludeDetailsCarFragmentSubcomponentFactory(this.singletonCImpl) as T
        71 -> DaggerCockpitApplication_HiltComponents_SingletonC.IncludeDetailsMotorcycleFragmentSubcomponentFactory(this.singletonCImpl) as T
        72 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeOptionalsVehicleFragmentSubcomponentFactory`(this.singletonCImpl) as T
        73 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeObservationsVehicleFragmentSubcomponentFactory`(this.singletonCImpl) as T
        74 -> DaggerCockpitApplication_HiltComponents_SingletonC.IncludeCharacteristicsVehicleFragmentSubcomponentFactory(this.singletonCImpl) as T
        75 -> DaggerCockpitApplication_HiltComponents_SingletonC.IncludeGalleryFragmentSubcomponentFactory(this.singletonCImpl) as T
        76 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeImageEditorFragmentSubcomponentFactory`(this.singletonCImpl) as T
        77 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeMarketReferenceVehicleFragmentSubcomponentFactory`(this.singletonCImpl) as T
        78 -> `DaggerCockpitApplication_HiltComponents_SingletonC$SummaryCarFragmentSubcomponentFactory`(this.singletonCImpl) as T
        79 -> `DaggerCockpitApplication_HiltComponents_SingletonC$SummaryMotorcycleFragmentSubcomponentFactory`(this.singletonCImpl) as T
        80 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeImagePhotoFragmentSubcomponentFactory`(this.singletonCImpl) as T
        81 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeSelectVehicleFragmentSubcomponentFactory`(this.singletonCImpl) as T
        82 -> `DaggerCockpitApplication_HiltComponents_SingletonC$IncludeVideoFragmentSubcomponentFactory`(this.singletonCImpl) as T
        83 -> DaggerCockpitApplication_HiltComponents_SingletonC.IncludeDoubleCurrencyVehicleFragmentSubcomponentFactory(this.singletonCImpl) as T
        84 -> `DaggerCockpitApplication_HiltComponents_SingletonC$ModalPriceFragmentSubcomponentFactory`(this.singletonCImpl) as T
        85 -> `DaggerCockpitApplication_HiltComponents_SingletonC$MenuScreenFragmentSubcomponentFactory`(this.singletonCImpl) as T
        // Worker assisted factory; it receives this SwitchingProvider itself as its argument. The
        // SingleCheck wrapper set up in init normally limits this branch to one run.
        86 -> `DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl$SwitchingProvider$1`(this) as T
        // Room database for Vision360 on the application Context, built once through the
        // DoubleCheck on provideDatabaseProvider. The destructive migration fallback applies here
        // too.
        87 -> Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
            Vision360DataBase::class.java, "Vision360DataBase").fallbackToDestructiveMigration().build() as T
        // The BuildConstants get result is not passed on. It only makes sure the scoped constants
        // are built before BrabezaNotification is constructed. Branches 90, 91 and 95 follow the
        // same pattern.
        88 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
          singletonCImpl.buildConstantsProvider.get()
          BrabezaNotification(context) as T
        }
        // Arguments are positional, so inserting or reordering a value shifts every later field of
        // BuildConstants. The two equal URLs and the two integers must stay in their slots.
        // Every URL is the set server instead, when ServerSetting.server is set.
        89 -> BuildConstants(ServerSetting.baseUrl("https://portal.dealer.example/api/"),
            ServerSetting.baseUrl("https://crm.dealer.example/"), ServerSetting.baseUrl("https://purchase.dealer.example/api/"),
            ServerSetting.baseUrl("https://media.dealer.example/"),
            ServerSetting.baseUrl("https://api.dealer.example/plataformarevendedor/"),
            ServerSetting.baseUrl("https://api.dealer.example/plataformarevendedor/"),
            ServerSetting.baseUrl("https://www.dealer.example/api/dealer/stock/"),
            ServerSetting.baseUrl("https://upload.dealer.example/plataformarevendedor/"),
            ServerSetting.baseUrl("https://www.dealer.example/api/dealer/crm/legado/"), ServerSetting.baseUrl("https://www.marketplace.example/"),
            ServerSetting.baseUrl("https://www.dealer.example/api/dealer/integration/"), ServerSetting.baseUrl("https://www.dealer.example/"),
            ServerSetting.baseUrl("https://portal.dealer.example/"), "5.50.9",
            ServerSetting.baseUrl("https://www.dealer.example/api/dealer/crm/"),
            ServerSetting.baseUrl("https://image.dealer.example/vehicle-images"), 19, 21,
            ServerSetting.baseUrl("https://torritec-app-api.torritec.com/"), ServerSetting.baseUrl("https://www.dealer.example/"),
            br.com.brabeza.cockpit.config.BuildConstants.NOTIFICATION_ENVIRONMENT) as T
        90 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
          singletonCImpl.buildConstantsProvider.get()
          BrabezaLogin(context) as T
        }
        91 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
          singletonCImpl.buildConstantsProvider.get()
          BrabezaTracking(context) as T
        }
        // AppExecutors takes no arguments. DoubleCheck makes it the single set of executors used
        // by every repository here.
        92 -> AppExecutors() as T
        // A new LoginViewModel per get. loginRepository and internationalRepository are called
        // fresh, so each view model owns its repositories but shares the scoped preferences.
        93 -> LoginViewModel(singletonCImpl.provideSharedPreferencesProvider.get(),
            singletonCImpl.loginRepository(), singletonCImpl.internationalRepository()) as T
        // One SharedPreferencesUtil over the application Context, cached by DoubleCheck.
        94 ->
            SharedPreferencesUtil(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule))
            as T
        95 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
          singletonCImpl.buildConstantsProvider.get()
          BrabezaLoginLiveData(context) as T
        }
        // StockDataBase, scoped through provideDatabaseProvider2. The four DAO branches all read
        // from this one instance.
        96 -> Room.databaseBuilder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
            StockDataBase::class.java, "StockDataBase").fallbackToDestructiveMigration().build() as T
        // The IO dispatcher. Dispatchers.IO is a non-null property, so this null check cannot
        // fail.
        97 -> Preconditions.checkNotNullFromProvides(Dispatchers.IO) as T
        // Takes the application Context directly, plus a new LoginRepository.
        98 -> ForgotPasswordViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
            singletonCImpl.loginRepository()) as T
        99 -> ResetPasswordViewModel(singletonCImpl.loginRepository()) as T
        else -> throw AssertionError(id)
        }
        // Second block, ids 100 to 134.
        1 -> return when (id) {
        // LgpdViewModel with its own LoginRepository.
        100 -> LgpdViewModel(singletonCImpl.loginRepository()) as T
        // SplashInteractor wraps a new FirebaseConfigsUtils; no scoped provider is read in this
        // branch.
        101 -> SplashViewModel(SplashInteractor(singletonCImpl.firebaseConfigsUtils())) as T
        // MenuScreenViewModel and its repository both receive the scoped SharedPreferencesUtil, so
        // they go through one instance. The repository also takes the cache DAO (103) and the IO
        // dispatcher.
        102 -> MenuScreenViewModel(singletonCImpl.providesBrabezaLoginProvider.get(),
            singletonCImpl.provideSharedPreferencesProvider.get(), MenuScreenInteractor(MenuScreenRepository(singletonCImpl.firebaseConfigsUtils(),
            singletonCImpl.provideSharedPreferencesProvider.get(), singletonCImpl.provideCacheDAOProvider.get(),
            singletonCImpl.provideDispatcherProvider.get()))) as T
        // Cache DAO from the scoped StockDataBase. The check throws NullPointerException if Room
        // returns null.
        103 -> Preconditions.checkNotNullFromProvides(singletonCImpl.provideDatabaseProvider2.get().cacheModelDao()) as T
        104 -> {
          singletonCImpl.internationalRepository()
          InternationalViewModel() as T
        }
        // crmRepository runs once here, and that same CRMRepository goes to CrmInteractor together
        // with its own brabezaLogin property, so the interactor and the repository hold one login
        // object. The stock and channel repositories are new.
        105 -> singletonCImpl.crmRepository().let { crm -> IndicateVehicleViewModel(CrmInteractor(singletonCImpl.stockRepository(),
            singletonCImpl.channelRepository(), crm, crm.brabezaLogin)) } as T
        // Stock Retrofit on the scoped constants' BASE_URL_STOCK. Both the constants and this
        // Retrofit are cached, so the URL in effect when they were first built stays in use.
        106 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
          val constants = singletonCImpl.buildConstantsProvider.get()
          BrabezaNetworkProvider(context).getRetrofit(constants.BASE_URL_STOCK) as T
        }
        // Retrofit.create returns an interface proxy. Because this binding is scoped, every
        // repository shares one publication service.
        107 -> singletonCImpl.provideStockRetrofitProvider.get().create(PublicationVehicleService::class.java) as T
        // Channel service on the same stock Retrofit, scoped.
        108 -> singletonCImpl.provideStockRetrofitProvider.get().create(ChannelService::class.java) as T
        // Channel DAO from the scoped StockDataBase, null-checked.
        109 -> Preconditions.checkNotNullFromProvides(singletonCImpl.provideDatabaseProvider2.get().channelDao()) as T
        // Built with no arguments; nothing from the graph is passed in.
        110 -> ConfigurationCRMViewModel() as T
        // Shares the scoped login and preferences with the menu and dev-mode view models.
        111 -> PainelViewModel(singletonCImpl.providesBrabezaLoginProvider.get(), singletonCImpl.provideSharedPreferencesProvider.get()) as T
        // Each list view model gets its own StockInteractor, and with it new repositories.
        112 -> ListCarViewModel(singletonCImpl.stockInteractor()) as T
        // Vehicle DAO from the scoped StockDataBase, shared by every VehicleRepository.
        113 -> Preconditions.checkNotNullFromProvides(singletonCImpl.provideDatabaseProvider2.get().vehicleDao()) as T
        114 ->
            singletonCImpl.provideStockRetrofitProvider.get().create(AddVehicleService::class.java) as T
        115 -> ListMotorcyleViewModel(singletonCImpl.stockInteractor()) as T
        // The heaviest branch: it builds a StockInteractor, reads the environment constants from
        // preferences, and creates both a Vision360Interactor and an AddVehicleInteractor, each
        // with new repositories over scoped parts.
        116 -> ConsultVehicleDetailViewModel(singletonCImpl.stockInteractor(), singletonCImpl.environmentBuildConstants(),
            singletonCImpl.vision360Interactor(), singletonCImpl.addVehicleInteractor()) as T
        // Vision360Service is created on the stock Retrofit, so it uses BASE_URL_STOCK.
        117 ->
            singletonCImpl.provideStockRetrofitProvider.get().create(Vision360Service::class.java) as T
        // IntegrationService uses the Retrofit from branch 119, which is on BASE_URL_INTEGRACAO.
        118 ->
            singletonCImpl.provideRetrofitProvider.get().create(IntegrationService::class.java) as T
        // Same shape as branch 106 but with the integration base URL, scoped through
        // provideRetrofitProvider.
        119 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
          val constants = singletonCImpl.buildConstantsProvider.get()
          BrabezaNetworkProvider(context).getRetrofit(constants.BASE_URL_INTEGRACAO) as T
        }
        // The preferences file name is read from the TorriTecSdk singleton on the first get.
        // DoubleCheck then keeps that SharedPreferences object, so a later change in the SDK's
        // settings is not picked up. MODE_PRIVATE limits the file to this app.
        120 ->
            ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)
                .getSharedPreferences(TorriTecSdk.getInstance().cameraSettings.sharedPrefsFileName, Context.MODE_PRIVATE)
            as T
        // Vehicle-items cache DAO from the scoped StockDataBase, null-checked.
        121 -> Preconditions.checkNotNullFromProvides(singletonCImpl.provideDatabaseProvider2.get().vehicleItemsCacheDao()) as T
        // The filter view model and the view-pager view model (123) each take a new
        // StockInteractor.
        122 -> FilterListVehicleViewModel(singletonCImpl.stockInteractor()) as T
        123 -> ConsultViewPagerViewModel(singletonCImpl.stockInteractor()) as T
        // Branches 124 to 132 differ only in the view-model class. Each call makes a new
        // AddVehicleInteractor, so screens in one editing flow share no interactor state through
        // this factory.
        124 -> IncludeMainDataVehicleViewModel(singletonCImpl.addVehicleInteractor()) as T
        125 -> IncludeDetailsVehicleViewModel(singletonCImpl.addVehicleInteractor()) as T
        126 -> IncludeOptionalsVehicleViewModel(singletonCImpl.addVehicleInteractor()) as T
        127 -> IncludeObservationsVehicleViewModel(singletonCImpl.addVehicleInteractor()) as T
        128 -> IncludeCharacteristicsVehicleViewModel(singletonCImpl.addVehicleInteractor()) as T
        // The gallery view model also takes the application Context.
        129 -> IncludeGalleryViewModel(singletonCImpl.addVehicleInteractor(),
            ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)) as T
        130 -> IncludeImageEditorViewModel(singletonCImpl.addVehicleInteractor()) as T
        131 -> IncludeMarketReferenceVehicleViewModel(singletonCImpl.addVehicleInteractor()) as T
        132 -> SummaryVehicleViewModel(singletonCImpl.addVehicleInteractor()) as T
        // Built with no dependencies.
        133 -> IncludeSelectVehicleViewModel() as T
        // Last branch, id 134. A new id must be added both here and in init.
        134 -> IncludeVideoViewModel(singletonCImpl.addVehicleInteractor()) as T
        else -> throw AssertionError(id)
        }
        else -> throw AssertionError(id)
      }
    }
  }
}
