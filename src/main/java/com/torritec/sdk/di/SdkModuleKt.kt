/*
 * Builds the SDK's Koin module, which wires its logging, networking, storage, vehicle, damage and
 * upload classes from a few configuration values captured by the definition lambdas. Most entries
 * are factories, so each injection builds a fresh instance. The entries declared with single are
 * created once and then shared for the life of the container. Dependencies are resolved by type
 * only when first requested, so declaration order does not matter. Retrofit is not declared here,
 * so another module loaded into the same container must provide it.
 */
package com.torritec.sdk.di

import android.app.DownloadManager
import android.content.Context
import com.torritec.sdk.AccountManager
import com.torritec.sdk.SpinHelper
import com.torritec.sdk.SpinManager
import com.torritec.sdk.SpinProvider
import com.torritec.sdk.SpinRepository
import com.torritec.sdk.api.AmazonS3HttpClient
import com.torritec.sdk.api.AmazonS3HttpClientInterface
import com.torritec.sdk.api.ApiResponseHelper
import com.torritec.sdk.api.ApiResponseHelperImpl
import com.torritec.sdk.common.CameraSettings
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.common.ScheduledLoadSettingsImpl
import com.torritec.sdk.common.providers.CurrentTimeProvider
import com.torritec.sdk.common.providers.CurrentTimeProviderImpl
import com.torritec.sdk.data.inspection.pave.DamageInspectionCredentials
import com.torritec.sdk.helper.DataLoadHelper
import com.torritec.sdk.helper.DataLoadHelperImpl
import com.torritec.sdk.helper.SdkEventsHelper
import com.torritec.sdk.helper.SdkEventsHelperImpl
import com.torritec.sdk.log.LogHelper
import com.torritec.sdk.log.LogHelperImpl
import com.torritec.sdk.repository.AccountRepository
import com.torritec.sdk.repository.DbAccountRepository
import com.torritec.sdk.repository.DbProvider
import com.torritec.sdk.repository.DbProviderImpl
import com.torritec.sdk.repository.helper.Encryptor
import com.torritec.sdk.repository.helper.EncryptorImpl
import com.torritec.sdk.repository.vehicles.RemoteVehiclesDataHTTPRepository
import com.torritec.sdk.repository.vehicles.RemoteVehiclesDataRepository
import com.torritec.sdk.repository.vehicles.RoomSaveVehiclesDataRepository
import com.torritec.sdk.repository.vehicles.SaveVehiclesDataRepository
import com.torritec.sdk.service.DamageDataService
import com.torritec.sdk.service.DamageDataServiceImpl
import com.torritec.sdk.service.VehiclesDataService
import com.torritec.sdk.service.VehiclesDataServiceImpl
import com.torritec.sdk.tasks.VehiclesUpdateHelper
import com.torritec.sdk.tasks.VehiclesUpdateHelperImpl
import com.torritec.sdk.upload.UploadNotificationIconProvider
import com.torritec.sdk.upload.manager.SpinsUploadManager
import com.torritec.sdk.upload.manager.SpinsUploadManagerImpl
import com.torritec.sdk.upload.tracker.SpinsUploadProcessTracker
import com.torritec.sdk.upload.tracker.SpinsUploadProcessTrackerImpl
import com.torritec.sdk.usecases.DownloadWireframeFilesUseCase
import com.torritec.sdk.usecases.LoadCaptureOrderUseCase
import com.torritec.sdk.usecases.UpdateDamageDataUseCase
import com.torritec.sdk.usecases.UpdateFeatureFlagsUseCase
import com.torritec.sdk.usecases.UpdateShotListsUseCase
import com.torritec.sdk.usecases.UpdateSpinsWithAdditionalGroupsUseCase
import com.torritec.sdk.usecases.UpdateSpinsWithAdditionalVideosUseCase
import com.torritec.sdk.usecases.UpdateVehiclesListUseCase
import com.torritec.sdk.usecases.UpdateWireframeGroupsUseCase
import io.dalmedor.networking.api.TorriTecRestApi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The parameters are read inside the lambdas when an instance is built, not when the module is
 * created. The credentials default to null, and that null is passed straight to SpinManager.
 */
fun getSdkModule(
    repositoryPath: String,
    mediaPath: String,
    connectTimeout: Long,
    readWriteTimeout: Long,
    enableHttpLogging: Boolean,
    notificationIcon: Int?,
    damageInspectionCredentials: DamageInspectionCredentials? = null
) = module {
    factory { LogHelperImpl() } bind LogHelper::class

    // Because this is a factory, every request for TorriTecRestApi asks the shared Retrofit
    // instance to create a new service proxy.
    factory<TorriTecRestApi> {
        get<Retrofit>().create(TorriTecRestApi::class.java)
    }

    // Every SpinRepository receives the same two paths, so separate instances point at the same
    // storage locations.
    factory<SpinRepository> {
        SpinRepository(
            repositoryPath,
            mediaPath
        )
    }

    // The logging flag and both timeouts are passed through unchanged. The binding lets callers
    // request the interface instead of the concrete client.
    factory {
        AmazonS3HttpClient(
            enableHttpLogging,
            connectTimeout,
            readWriteTimeout
        )
    } bind AmazonS3HttpClientInterface::class

    factory { SpinHelper(get(), get(), get(), get()) }

    // SpinManager is a single, and bind adds SpinProvider as a second key for it. Requesting
    // either type returns the same object.
    single { SpinManager(get(), damageInspectionCredentials) } bind SpinProvider::class

    // CameraSettings reads the SDK's preferences file and is built from the media path, the same
    // value SpinRepository receives.
    factory { CameraSettings(androidContext(), SDK_PREFS_FILE, mediaPath) }

    factory {
        VehiclesDataServiceImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    } bind VehiclesDataService::class

    factory { RoomSaveVehiclesDataRepository(get()) } bind SaveVehiclesDataRepository::class

    factory {
        RemoteVehiclesDataHTTPRepository(
            get(),
            get()
        )
    } bind RemoteVehiclesDataRepository::class

    factory {
        VehiclesUpdateHelperImpl(
            get(),
            get()
        )
    } bind VehiclesUpdateHelper::class

    factory {
        DataLoadHelperImpl(
            get(),
            get(),
            get()
        )
    } bind DataLoadHelper::class

    factory {
        DbAccountRepository(
            get(),
            get(),
            get()
        )
    } bind AccountRepository::class

    factory { SdkEventsHelperImpl(get()) } bind SdkEventsHelper::class

    factory { ApiResponseHelperImpl() } bind ApiResponseHelper::class

    factory { EncryptorImpl() } bind Encryptor::class

    // Its two dependencies are resolved by type from the other definitions in the container.
    factory { DbProviderImpl(get(), get()) } bind DbProvider::class

    factory<UpdateFeatureFlagsUseCase> {
        UpdateFeatureFlagsUseCase(get())
    }

    factory<UpdateWireframeGroupsUseCase> {
        UpdateWireframeGroupsUseCase(get())
    }

    factory { CurrentTimeProviderImpl() } bind CurrentTimeProvider::class

    factory<UpdateDamageDataUseCase> { UpdateDamageDataUseCase(get(), get(), get()) }

    factory<UpdateSpinsWithAdditionalVideosUseCase> {
        UpdateSpinsWithAdditionalVideosUseCase(get(), get())
    }

    factory<UpdateSpinsWithAdditionalGroupsUseCase> {
        UpdateSpinsWithAdditionalGroupsUseCase(get(), get())
    }

    factory {
        DamageDataServiceImpl(get(), get(), get(), get())
    } bind DamageDataService::class

    // androidContext() throws if the container was started without an Android context. That
    // applies to every definition here that uses it.
    factory<PhotoSettings> {
        PhotoSettings(androidContext())
    }
    factory<UpdateVehiclesListUseCase> { UpdateVehiclesListUseCase(get()) }

    factory<UpdateShotListsUseCase> { UpdateShotListsUseCase(get()) }

    factory { ScheduledLoadSettingsImpl(androidContext()) } bind ScheduledLoadSettings::class

    // The system download service is fetched and cast on each request rather than cached.
    factory<DownloadManager> { androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager }

    factory<DownloadWireframeFilesUseCase> { DownloadWireframeFilesUseCase(get(), get()) }

    // With no explicit type or bind, this use case can only be requested by its own class.
    factory { LoadCaptureOrderUseCase(get(), androidContext()) }

    // A single AccountManager receives the icon, which may be null.
    single { AccountManager(get(), notificationIcon) }

    // Because the tracker is a single, every consumer, including the upload manager below, shares
    // one tracker instance.
    single { SpinsUploadProcessTrackerImpl(get()) } bind SpinsUploadProcessTracker::class

    single { SpinsUploadManagerImpl(get(), get()) } bind SpinsUploadManager::class

    // The icon provider is created once from the application context.
    single { UploadNotificationIconProvider(androidContext()) }
}

/**
 * These preference file names are private top-level constants, so only code in this file can refer
 * to them.
 */
private const val SDK_PREFS_FILE = "com.torritec.sdk.camera"
private const val SCHEDULED_LOAD_SETTINGS_PREFS_FILE = "scheduled_load_settings"
