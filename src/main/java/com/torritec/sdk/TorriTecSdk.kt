/*
 * Sets up the SDK's process-wide object graph: a Koin container with networking, common and
 * spin-upload definitions, then settings, database repositories, the account and spin managers and
 * data services built by hand on top of it. init must run first; it starts Koin on its first call
 * and reloads the modules on later calls, and only after that can the torriTecRestApi getter
 * resolve Retrofit. The managers are assigned in a fixed order because SpinManager takes the
 * AccountManager. A process lifecycle observer, added on the main thread, forwards stop and
 * destroy to the data load helper and flushes tracker events.
 */
package com.torritec.sdk

import com.torritec.sdk.data.*
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.instabug.library.okhttplogger.InstabugOkhttpInterceptor
import com.torritec.sdk.api.AmazonS3HttpClient
import com.torritec.sdk.api.ApiResponseHelperImpl
import com.torritec.sdk.api.RetryInterceptor
import com.torritec.sdk.api.TokenInjectorInterceptor
import com.torritec.sdk.api.TokenRefreshInterceptor
import com.torritec.sdk.common.CameraSettings
import com.torritec.sdk.common.PhotoSettings
import com.torritec.sdk.common.ScheduledLoadSettings
import com.torritec.sdk.common.ScheduledLoadSettingsImpl
import com.torritec.sdk.common.AppEnvironment
import com.torritec.sdk.common.di.COMMON_MODULE
import com.torritec.sdk.di.SdkModuleSpinsUploadManager
import com.torritec.sdk.di.SdkModuleUploadNotificationIcon
import com.torritec.sdk.di.SpinsUploadProcessTrackerFactory
import com.torritec.sdk.helper.DataLoadHelperImpl
import com.torritec.sdk.helper.NotificationHelperImpl
import com.torritec.sdk.helper.SdkEventsHelper
import com.torritec.sdk.helper.SdkEventsHelperImpl
import com.torritec.sdk.helper.VinValidatorImpl
import com.torritec.sdk.log.Logger
import com.torritec.sdk.repository.DbAccountRepository
import com.torritec.sdk.repository.DbProviderImpl
import com.torritec.sdk.repository.damage.RemoteDamageDataHTTPRepository
import com.torritec.sdk.repository.damage.RoomSaveDamageDataRepository
import com.torritec.sdk.repository.helper.EncryptorImpl
import com.torritec.sdk.repository.vehicles.RemoteVehiclesDataHTTPRepository
import com.torritec.sdk.repository.vehicles.RoomSaveVehiclesDataRepository
import com.torritec.sdk.service.DamageDataService
import com.torritec.sdk.service.DamageDataServiceImpl
import com.torritec.sdk.service.VehiclesDataService
import com.torritec.sdk.service.VehiclesDataServiceImpl
import com.torritec.sdk.tasks.VehiclesUpdateHelperImpl
import com.torritec.sdk.upload.manager.SpinsUploadManager
import com.torritec.sdk.upload.tracker.SpinsUploadProcessTracker

import io.dalmedor.networking.api.TorriTecRestApi
import io.dalmedor.networking.di.getNetworkingModule

import java.io.File

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

import retrofit2.Retrofit

import timber.log.Timber

/**
 * Shared-preferences file name that init hands to CameraSettings.
 */
private const val TORRITEC_SDK_PREFS_FILE = "com.torritec.sdk.camera"

/**
 * The companion holds one shared instance, and the lifecycle observer and Koin definitions read
 * state through it.
 */
class TorriTecSdk {
    companion object {
        @JvmField
        val instance: TorriTecSdk = TorriTecSdk()

        @JvmStatic
        fun getInstance(): TorriTecSdk = instance
        /**
         * Default for both S3 timeouts, used when init is called without them.
         */
        const val CONNECTION_TIMEOUT = 10_000L
    }
    /**
     * Only stored and reported here; setLoggingEnabled changes it.
     */
    private var loggingEnabled: Boolean = false
    val isLoggingEnabled: Boolean get() = loggingEnabled

    /**
     * Null until the first init; init checks it to choose between starting Koin and reloading the
     * modules.
     */
    var koinApplication: KoinApplication? = null
    /**
     * These lateinit fields are assigned only by init, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spinManager: SpinProvider
    lateinit var accountManager: AccountManager
    lateinit var cameraSettings: PhotoSettings
    lateinit var scheduledLoadSettings: ScheduledLoadSettings

    /**
     * Builds a new TorriTecRestApi on each read from the Retrofit held by the global Koin context,
     * so it is only usable after Koin has started and modules are loaded.
     */
    val torriTecRestApi: TorriTecRestApi
        get() {
            // GlobalContext.get() throws if Koin has not been started, which init does before its
            // first read.
            val retrofit = GlobalContext.get().get<Retrofit>()
            return TorriTecRestApi(retrofit)
        }

    @Suppress("LongParameterList")
    fun init(
        context: Context,
        baseUrl: String,
        repositoryPath: String,
        mockStorageEnabled: Boolean,
        S3connectionTimeout: Long = CONNECTION_TIMEOUT,
        S3readTimeout: Long = CONNECTION_TIMEOUT,
        spinMediaPath: String,
        notificationIcon: Int? = null
    ): TorriTecSdk {
        // Later calls keep the running Koin application and reload the modules with the new URL
        // and timeouts.
        if (koinApplication == null) {
            initKoinApp(context, baseUrl, S3connectionTimeout, S3readTimeout)
        } else {
            loadKoinModules(baseUrl, S3connectionTimeout, S3readTimeout)
        }
        
        cameraSettings = CameraSettings(context, TORRITEC_SDK_PREFS_FILE, spinMediaPath)
        scheduledLoadSettings = ScheduledLoadSettingsImpl(context)
        val dbProvider = DbProviderImpl(context)
        val spinDb = DbAccountRepository(dbProvider, EncryptorImpl(context))
        val spinRepository = SpinRepository(File(repositoryPath))
        // Local copy of the private helper, so every manager built below shares the one helper
        // that the listener setter updates.
        val sdkEventsHelper = sdkEventsHelper
        val dataLoadHelper = DataLoadHelperImpl(
            context,
            VehiclesUpdateHelperImpl(
                VehiclesDataServiceImpl(
                    RemoteVehiclesDataHTTPRepository(torriTecRestApi.retrofitClient),
                    RoomSaveVehiclesDataRepository(dbProvider)
                ), scheduledLoadSettings
            )
        )
        // With no icon given, AccountManager receives a null notification helper.
        val notificationHelper = notificationIcon?.let { NotificationHelperImpl(context, it) }
        // Built before spinManager because SpinManager takes this AccountManager as a dependency.
        accountManager = AccountManager(
            torriTecRestApi.retrofitClient,
            spinDb,
            sdkEventsHelper,
            ApiResponseHelperImpl(),
            dataLoadHelper,
            notificationHelper
        )
        spinManager = SpinManager(
            spinRepository,
            torriTecRestApi,
            AmazonS3HttpClient(mockStorageEnabled, S3connectionTimeout, S3readTimeout),
            accountManager,
            sdkEventsHelper,
            VinValidatorImpl()
        )

        // Each service gets its own new DbProviderImpl rather than the dbProvider created above.
        damageDataService =
            DamageDataServiceImpl(
                RemoteDamageDataHTTPRepository(instance.torriTecRestApi.retrofitClient),
                RoomSaveDamageDataRepository(DbProviderImpl(context))
            )

        vehiclesDataService =
            VehiclesDataServiceImpl(
                RemoteVehiclesDataHTTPRepository(instance.torriTecRestApi.retrofitClient),
                RoomSaveVehiclesDataRepository(DbProviderImpl(context))
            )

        // Posted to the main looper because androidx Lifecycle requires addObserver on the main
        // thread; when init runs again, LifecycleRegistry ignores the second add of the same
        // observer.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }
        return this
    }

    /**
     * The setter forwards each new listener to the helper, which was created while this field was
     * still null.
     */
    var sdkEventListener: SdkEventListener? = null
        set(value) {
            field = value
            sdkEventsHelper?.sdkEventListener = value
        }

    /**
     * Created when the instance is constructed, so it starts with a null listener until
     * sdkEventListener is assigned.
     */
    private val sdkEventsHelper: SdkEventsHelper = SdkEventsHelperImpl(sdkEventListener)

    @SuppressLint("StaticFieldLeak")
    lateinit var damageDataService: DamageDataService
        private set

    @SuppressLint("StaticFieldLeak")
    lateinit var vehiclesDataService: VehiclesDataService
        private set

    /**
     * Only onStop and onDestroy do work; both assume init has already assigned accountManager,
     * which holds because the observer is added at the end of init.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
        }

        override fun onResume(owner: LifecycleOwner) {
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onStart(owner: LifecycleOwner) {
        }

        // Each time the process goes to the background, the data load helper is told and pending
        // tracker events are flushed.
        override fun onStop(owner: LifecycleOwner) {
            instance.accountManager.dataLoadHelper?.onStop()
            AppEnvironment.trackerDelegator.flush()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Tracker events are flushed on each stop as well as here.
            instance.accountManager.dataLoadHelper?.onDestroy()
            AppEnvironment.trackerDelegator.flush()
        }
    }

    private fun initKoinApp(context: Context, baseUrl: String, S3connectionTimeout: Long, S3readTimeout: Long) {
        // Builds the application and registers it as the global Koin context
        koinApplication = org.koin.dsl.koinApplication {
            androidContext(context)
            // startKoin registers this application as the global context, which the torriTecRestApi
            // getter reads through GlobalContext.
            startKoin(this)
        }
        // Must follow the assignment above, since loadKoinModules does nothing while
        // koinApplication is null.
        loadKoinModules(baseUrl, S3connectionTimeout, S3readTimeout)
    }

    private fun loadKoinModules(baseUrl: String, S3connectionTimeout: Long, S3readTimeout: Long) {
        // With no Koin application this is a no-op, so no modules get loaded.
        koinApplication?.koin?.let {
            val interceptors: List<Interceptor> = listOf(
                TokenInjectorInterceptor(),
                TokenRefreshInterceptor {
                    val request =
                        torriTecRestApi.retrofitClient.login(it.email, it.password ?: "")
                            .request()
                    request
                },
                RetryInterceptor(),
                HttpLoggingInterceptor { Timber.d(it) }.apply {
                    // BASIC logs only request and response lines, and they are written through
                    // Timber.d.
                    level = HttpLoggingInterceptor.Level.BASIC
                },
                instabugOkhttpInterceptor ?: InstabugOkhttpInterceptor().apply {
                    isNotAllowedToBeLogged = true
                }
            )

            it.loadModules(
                listOf(
                    getNetworkingModule(
                        baseUrl,
                        S3connectionTimeout,
                        S3readTimeout,
                        interceptors
                    ),
                    COMMON_MODULE,
                    // What SpinUploadWorker injects and SpinsUploadManager enqueues it with, as the SDK's module declares them.
                    module {
                        // The lambda reads spinManager only when the SpinProvider is first
                        // resolved, so resolving it before init assigns spinManager throws.
                        single<SpinProvider> { spinManager }
                        single<SpinsUploadProcessTracker>(definition = SpinsUploadProcessTrackerFactory)
                        single<SpinsUploadManager>(definition = SdkModuleSpinsUploadManager)
                        single(definition = SdkModuleUploadNotificationIcon)
                    }
                ),
                true
            )
        }
    }

    /**
     * Sets the flag whatever the outcome, and reports whether a logger has already been set
     * through setLogger.
     */
    fun setLoggingEnabled(enabled: Boolean): Boolean {
        loggingEnabled = enabled
        return logger != null
    }
    private var mLogger: Logger? = null
    val logger: Logger? get() = mLogger

    fun setLogger(logger: Logger) {
        mLogger = logger
    }
    private var instabugOkhttpInterceptor: InstabugOkhttpInterceptor? = null

    fun setInstabugOkhttpInterceptor(instabugOkhttpInterceptor: InstabugOkhttpInterceptor?) {
        this.instabugOkhttpInterceptor = instabugOkhttpInterceptor
    }

    /**
     * Delegates to the full init with CONNECTION_TIMEOUT for both the S3 connection and read
     * timeouts.
     */
    @Suppress("LongParameterList")
    fun init(
        context: Context,
        baseUrl: String,
        repositoryPath: String,
        mockStorageEnabled: Boolean,
        spinMediaPath: String,
        notificationIcon: Int? = null
    ) = init(
        context,
        baseUrl,
        repositoryPath,
        mockStorageEnabled,
        CONNECTION_TIMEOUT,
        CONNECTION_TIMEOUT,
        spinMediaPath,
        notificationIcon
    )
}
