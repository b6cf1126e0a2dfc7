package br.com.brabeza.cockpit

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import br.com.brabeza.cockpit.core.config.ServerSetting
import br.com.brabeza.cockpit.commons.BrabeZaPush
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.tools.utils.workmanager.InitialServiceWork
import br.com.brabeza.cockpit.lgpd.utils.BrabezaSharedPreferences as LgpdPreferences
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.utils.BrabezaSharedPreferences as NotificationPreferences
import br.com.brabeza.cockpit.utils.workers.ClearExpired360MediaWorker
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.tracking.analytics.BrabezaTracking
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.firebase.FirebaseApp
import com.torritec.sdk.camera.TorriTecCameraSdk
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import java.util.concurrent.TimeUnit

/**
 * The application. Hilt_CockpitApplication builds the singleton component and injects the fields
 * below before onCreate runs; onCreate then stores the base URLs that the network, notification
 * and LGPD clients read from their preferences, starts Marketing Cloud push and the camera SDK, creates the channel of
 * the platform's (CDN) pushes and enqueues the start's workers, which WorkManager makes through workerFactory. The notification and
 * LGPD clients keep their own default hosts unless a server is set.
 *
 * Every base URL comes from the component's BuildConstants (SingletonCImpl id 89), or is the server
 * that ServerSetting names, e.g. the stand-in platform server of stubs/server.
 */
class CockpitApplication : Hilt_CockpitApplication(), Configuration.Provider {

    /** The component's application injector, as dagger-android's DaggerApplication asks for it. */
    interface ApplicationInjector : AndroidInjector<CockpitApplication>

    lateinit var workerFactory: HiltWorkerFactory
    lateinit var brabezaNotification: BrabezaNotification
    lateinit var brabezaLogin: BrabezaLogin
    lateinit var brabezaTracking: BrabezaTracking

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        generatedComponent() as ApplicationInjector

    /**
     * WorkManager makes the app's workers through workerFactory, in the app's one process, named as its package (as
     * Android names it; Robolectric, its host here, leaves ApplicationInfo.processName unset, and WorkManager would
     * take the process for a secondary one and run nothing).
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).setDefaultProcessName(packageName).build()

    override fun onCreate() {
        super.onCreate()
        // Firebase's options from res (its own start provider is not merged into this manifest)
        FirebaseApp.initializeApp(this)
        val constants = (generatedComponent() as CoreComponent).buildConstants()
        getSharedPreferences("br.com.brabeza.network.NetworkPrefsFile", Context.MODE_PRIVATE).edit()
            .putString("base_login_url", ServerSetting.baseUrl(BASE_URL_API_LOGIN))
            .putString("base_cockpit_url", constants.BASE_URL_COCKPIT)
            .commit()
        val notificationPreferences = NotificationPreferences(this)
        notificationPreferences.save("notification_environment", constants.NOTIFICATION_ENVIRONMENT?.name
            ?: BrabezaNotification.Environment.PROD.name)
        ServerSetting.server?.let {
            notificationPreferences.save("notification_url", it)
            LgpdPreferences(this).save("lgpd_url", it)
        }
        // Marketing Cloud push, for the user and push token that the last login stored.
        val preferences = SharedPreferencesUtil(this)
        BrabeZaPush(this).initSalesforce(preferences.get("br.com.brabeza.revendedor.user-email", ""),
            preferences.get("br.com.brabeza.revendedor.firebase-token", ""))
        // the camera SDK (it starts TorriTecSdk too, whose SpinRepository requires existing folders)
        TorriTecCameraSdk.getInstance().init(this, ServerSetting.baseUrl(BASE_URL_DALMEDOR), filesDir.resolve("torritec").apply { mkdirs() }.path,
            false, filesDir.resolve("spins").apply { mkdirs() }.path)
        // the channel that FirebaseMessageService posts the platform's (CDN) pushes on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CDN_NOTIFICATIONS, getString(R.string.cdn_notifications_channel), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // the push registration once at start; the 360 media past their age removed once a day (after the SDK's start: it removes their spins)
        WorkManager.getInstance(this).apply {
            enqueue(OneTimeWorkRequest.from(InitialServiceWork::class.java))
            enqueueUniquePeriodicWork(ClearExpired360MediaWorker::class.java.name, ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<ClearExpired360MediaWorker>(1, TimeUnit.DAYS).build())
        }
    }

    companion object {
        /** The login and camera SDK hosts that the component passes to BuildConstants, which keeps neither. */
        const val BASE_URL_API_LOGIN = "https://portal.dealer.example/api/"
        const val BASE_URL_DALMEDOR = "https://torritec-app-api.torritec.com/"
        /** The channel id that FirebaseMessageService.onMessageReceived gives the CDN pushes. */
        const val CDN_NOTIFICATIONS = "CDN_NOTIFICATIONS"
    }
}
