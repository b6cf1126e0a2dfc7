package com.torritec.sdk.camera

import android.app.Application

import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.camera360.InstaSdkInitializerImpl

import com.torritec.sdk.camera.cameranew.main2.di.interiorCameraModule
import com.torritec.sdk.camera.di.CAMERA_SETTINGS_ACTIVITY_VIEW_MODEL_MODULE
import com.torritec.sdk.camera.instructions.di.getEngineModule
import com.torritec.sdk.camera.preview.damage.di.damagePreviewViewModelModule
import com.torritec.sdk.camera.preview.damage.di.damageTaggingViewModelModule
import com.torritec.sdk.camera.preview.damage.di.locationTaggingViewModelModule
import com.torritec.sdk.camera.preview.damage.di.severityTaggingViewModelModule
import com.torritec.sdk.camera.preview.damage.di.typeTaggingViewModelModule
import com.torritec.sdk.camera.preview.viewmodel.di.getPreviewModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Entry point to TorriTec SDK. It contains not only camera SDK but also reference to TorriTec base SDK.
 *
 * TorriTec SDK shall be initialize this way in Application class:
 * ```
 * class MyApplication : Application() {
 *
 *     override fun onCreate() {
 *         super.onCreate()
 *         TorriTecCameraSdk.instance.init(..)
 *         TorriTecCameraSdk.instance.cameraManager
 *     }
 * }
 * ```
 */
class TorriTecCameraSdk {

    /**
     * Single process-wide instance; the Java side reaches it as a static field, so state set by
     * init is shared by every caller.
     */
    companion object {
        @JvmField
        val instance: TorriTecCameraSdk = TorriTecCameraSdk()

        @JvmStatic
        fun getInstance(): TorriTecCameraSdk = instance
    }

    /**
     * Camera SDK includes TorriTec base SDK as well. It is initialized within [init].
     */
    val torriTecSdk: TorriTecSdk get() = TorriTecSdk.getInstance()

    // Gallery manager is created on initialization
    private var _galleryManager: GalleryManager? = null

    /**
     * Unlike cameraManager this skips checkInitialized, so reading it before init throws
     * NullPointerException instead of IllegalStateException.
     */
    val galleryManager: GalleryManager get() = _galleryManager!!

    // 360 instaSDK initializer
    val instaSdkInitializer: InstaSdkInitializerImpl = InstaSdkInitializerImpl()

    // Camera manager is created within init
    private var _cameraManager: CameraManager? = null

    /**
     * Only the camera manager is checked; both managers are assigned together in init, so it also
     * stands for the gallery manager.
     */
    private fun checkInitialized() {
        check(_cameraManager != null, lazyMessage = { "Camera manager not initialized" })
    }

    // Access to the camera manager, fails if not initialized
    val cameraManager: CameraManager
        get() {
            checkInitialized()
            return _cameraManager!!
        }

    /**
     * Initializes TorriTec base SDK and all managers required for camera operation.
     */
    fun init(
            application: Application,
            baseUrl: String,
            repositoryPath: String,
            withVehicleRecognition: Boolean,
            connectTimeout: Long,
            readTimeout: Long,
            spinMediaPath: String,
            option: Int? = null): TorriTecCameraSdk {
        // The base SDK is initialized before the camera managers and Koin modules are created.
        TorriTecSdk.getInstance().init(
                application,
                baseUrl,
                repositoryPath,
                withVehicleRecognition,
                connectTimeout,
                readTimeout,
                spinMediaPath,
                option)

        // Returns this so init can be chained with further calls on the instance.
        init(application)
        return this
    }

    /**
     * Same as the other overload but without timeouts, so the base SDK's own connect and read
     * timeouts apply.
     */
    fun init(
            application: Application,
            baseUrl: String,
            repositoryPath: String,
            withVehicleRecognition: Boolean,
            spinMediaPath: String,
            option: Int? = null): TorriTecCameraSdk {
        TorriTecSdk.getInstance().init(
                application,
                baseUrl,
                repositoryPath,
                withVehicleRecognition,
                spinMediaPath,
                option)

        init(application)
        return this
    }

    /**
     * Calling init again replaces both managers and the Koin application rather than reusing them.
     */
    private fun init(application: Application) {
        // These two managers are created on initialization
        _cameraManager = CameraManager(application.applicationContext)
        _galleryManager = GalleryManager()

        // A separate KoinApplication instead of a global startKoin, so these modules stay isolated
        // from any Koin setup in the host app.
        cameraSdkKoinApp = koinApplication {
            androidContext(application)
            modules(
                CAMERA_SETTINGS_ACTIVITY_VIEW_MODEL_MODULE,
                damageTaggingViewModelModule,
                damagePreviewViewModelModule,
                severityTaggingViewModelModule,
                locationTaggingViewModelModule,
                typeTaggingViewModelModule,
                interiorCameraModule,
                getPreviewModule(),
                getEngineModule(),
            )
        }
        // Published after the modules are loaded so lookups through CameraSdkKoinContext see a
        // complete graph.
        CameraSdkKoinContext.koinApp = cameraSdkKoinApp
    }

    /**
     * Assigned only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cameraSdkKoinApp: KoinApplication

}
