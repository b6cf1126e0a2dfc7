/*
 * Holds the view model providers for one SavedStateHandle: the constructor creates seven
 * SwitchingProviders, ids 0 to 6, and getHiltViewModelMap exposes them keyed by view model class.
 * Each provider keeps the singleton component and this component, and its get() builds a new view
 * model by switching on its id. The Vision360 view models draw on vision360Interactor(), the first
 * three also on this component's savedStateHandle; the payment view models each get a
 * PaymentInteractor built on demand; TrackingViewModel is field-injected after construction.
 */
package br.com.brabeza.cockpit

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import br.com.brabeza.cockpit.`CockpitApplication_HiltComponents$ViewModelC` as ViewModelC
import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$ActivityRetainedCImpl` as ActivityRetainedCImpl
import br.com.brabeza.cockpit.`DaggerCockpitApplication_HiltComponents_SingletonC$SingletonCImpl` as SingletonCImpl
import br.com.brabeza.cockpit.payment.interactor.PaymentInteractor
import br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationViewModel
import br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel
import br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel
import br.com.brabeza.cockpit.vision360.view.ui.processing.ProcessingViewModel
import br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel
import br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel
import br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel

import br.com.brabeza.networkshared.provider.BrabezaNetworkProvider
import br.com.dornetec.core.service.PaymentServiceImpl
import br.com.dornetec.core.service.repositories.PaymentRepository
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

import javax.inject.Provider

class `DaggerCockpitApplication_HiltComponents_SingletonC$ViewModelCImpl` : ViewModelC {
        /**
         * Each provider's id, set in the constructor, must match its branch in
         * SwitchingProvider.get; swapping ids would hand out the wrong view model under a class
         * key, and an id outside 0 to 6 throws AssertionError.
         */
        val assetsPreviewViewModelProvider: SwitchingProvider<ViewModel>

        val closeUpItemsListViewModelProvider: SwitchingProvider<ViewModel>

        val processingViewModelProvider: SwitchingProvider<ViewModel>

        val trackingViewModelProvider: SwitchingProvider<ViewModel>

        val vision360ViewModelProvider: SwitchingProvider<ViewModel>

        val paymentViewModelProvider: SwitchingProvider<ViewModel>

        val paymentConfigurationViewModelProvider: SwitchingProvider<ViewModel>

        /**
         * Read by providers 0 to 2, which pass it to AssetsPreviewViewModel,
         * CloseUpItemsListViewModel and ProcessingViewModel.
         */
        val savedStateHandle: SavedStateHandle

    constructor(
        singletonCImpl: SingletonCImpl,
        activityRetainedCImpl: ActivityRetainedCImpl, savedStateHandle: SavedStateHandle) {

        this.savedStateHandle = savedStateHandle
        // Handing this to the providers works because they read savedStateHandle through
        // viewModelCImpl only inside get(), not while being constructed.
        this.assetsPreviewViewModelProvider =
            SwitchingProvider(singletonCImpl, this, 0)
        this.closeUpItemsListViewModelProvider =
            SwitchingProvider(singletonCImpl, this, 1)
        this.processingViewModelProvider =
            SwitchingProvider(singletonCImpl, this, 2)
        this.trackingViewModelProvider = SwitchingProvider(singletonCImpl, this, 3)
        this.vision360ViewModelProvider = SwitchingProvider(singletonCImpl, this, 4)
        this.paymentViewModelProvider = SwitchingProvider(singletonCImpl, this, 5)
        this.paymentConfigurationViewModelProvider = SwitchingProvider(singletonCImpl, this, 6)
    }

    /**
     * Keys are fully qualified class names, so renaming or moving a view model class requires
     * updating its key here.
     */
    // No view model here takes assisted arguments.
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = ImmutableMap.of()

    /**
     * A new map is built on every call; the size hint of 7 matches the seven puts. Class.forName
     * in the last step throws ClassNotFoundException for a key that names no loadable class, and
     * mapKeys returns a new map, not the ImmutableMap.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> { 
        val builder: ImmutableMap.Builder<String, Provider<ViewModel>> =
            ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(7)
        builder.put("br.com.brabeza.cockpit.vision360.view.ui.spinpreview.AssetsPreviewViewModel",
            assetsPreviewViewModelProvider)
        builder.put("br.com.brabeza.cockpit.vision360.view.ui.closeuplist.CloseUpItemsListViewModel",
            closeUpItemsListViewModelProvider)
        builder.put("br.com.brabeza.cockpit.vision360.view.ui.processing.ProcessingViewModel",
            processingViewModelProvider)
        builder.put("br.com.brabeza.cockpit.vision360.viewmodel.TrackingViewModel",
            trackingViewModelProvider)
        builder.put("br.com.brabeza.cockpit.vision360.viewmodel.Vision360ViewModel",
            vision360ViewModelProvider)
        builder.put("br.com.brabeza.cockpit.payment.viewModel.PaymentViewModel", paymentViewModelProvider)
        builder.put("br.com.brabeza.cockpit.payment.viewModel.PaymentConfigurationViewModel", paymentConfigurationViewModelProvider)
        // ImmutableMap throws on duplicate keys, so every class-name key must be unique.
        // Hilt looks the view models up by class.
        return builder.build().mapKeys { Class.forName(it.key) }
    }

    /**
     * One class serves all seven view models, selected by id. The unchecked cast to T in get()
     * holds because every instance here is a SwitchingProvider<ViewModel>.
     */
    class SwitchingProvider<T>  : Provider<T> {
            val singletonCImpl: SingletonCImpl

        val viewModelCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ViewModelCImpl`

        val id: Int

        // id selects which view model this provider creates
        override fun get(): T { 
            // Every get() call constructs a new view model and nothing is cached, so two calls on
            // id 5 yield two separate PaymentViewModels.
            when (id) {
                // Ids 0, 1 and 2 take the same pair: singletonCImpl.vision360Interactor() and the
                // owning component's savedStateHandle.
                0 -> return AssetsPreviewViewModel(singletonCImpl.vision360Interactor(),
                    viewModelCImpl.savedStateHandle) as T
                1 -> return CloseUpItemsListViewModel(singletonCImpl.vision360Interactor(),
                    viewModelCImpl.savedStateHandle) as T
                2 -> return ProcessingViewModel(singletonCImpl.vision360Interactor(),
                    viewModelCImpl.savedStateHandle) as T
                // TrackingViewModel is created with no arguments and receives brabezaTracking by
                // field assignment afterwards.
                3 -> return injectTrackingViewModel(TrackingViewModel()) as T
                // Vision360ViewModel takes shared preferences and tracking from singleton
                // providers instead of the saved state handle.
                4 -> return Vision360ViewModel(singletonCImpl.vision360Interactor(),
                    singletonCImpl.provideSharedPreferencesProvider.get(),
                    singletonCImpl.providesBrabezaTrackingProvider.get()) as T
                // paymentInteractor() constructs a new BrabezaNetworkProvider over the application
                // context, asks it for an HTTP client on
                // environmentBuildConstants().BASE_URL_COCKPIT, then wraps that in
                // PaymentServiceImpl, PaymentRepository and PaymentInteractor, so ids 5 and 6
                // never share an interactor. The cast to Application throws if the provided
                // context is not an Application.
                5 -> return PaymentViewModel(paymentInteractor()) as T
                6 -> return PaymentConfigurationViewModel(paymentInteractor()) as T
                else -> throw AssertionError(id)
            }
        }

        // The payments client of the dornetec library, on the platform's cockpit API
        private fun paymentInteractor() = PaymentInteractor(PaymentRepository(PaymentServiceImpl(BrabezaNetworkProvider(
            ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule) as Application).getHttpClient(singletonCImpl.environmentBuildConstants().BASE_URL_COCKPIT))))

        /**
         * Sets brabezaTracking and returns the same instance so branch 3 can cast and return it in
         * one expression.
         */
        private fun  injectTrackingViewModel(instance: TrackingViewModel): TrackingViewModel  {
            instance.brabezaTracking = singletonCImpl.providesBrabezaTrackingProvider.get()
            return instance
        }

        /**
         * Keeps the owning component rather than its handle, so get() reads savedStateHandle at
         * call time.
         */
        constructor(singletonCImpl: SingletonCImpl, viewModelCImpl: `DaggerCockpitApplication_HiltComponents_SingletonC$ViewModelCImpl`,
            id: Int) {

            this.singletonCImpl = singletonCImpl
            this.viewModelCImpl = viewModelCImpl
            this.id = id
        }
    }
}
