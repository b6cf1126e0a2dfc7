/*
 * Registers this device's push tokens with two backends when the service handles an intent. The
 * default Firebase token is stored in shared preferences and, when it changes, posted to the CRM
 * push endpoint through Retrofit. A token from the secondary Firebase app held by
 * BrabezaNotification is sent through its interactor on a companion coroutine scope, with one
 * retry on error. If handling throws, the service asks the Marketing Cloud SDK for a ready
 * callback, sets the contact key, and logs registration events. The companion scope, retry counter
 * and CRM provider are shared by every instance in the process.
 */
package br.com.brabeza.cockpit.crm.tools.utils.services

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat

import br.com.brabeza.cockpit.CockpitApplication
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.di.CoreComponent
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.model.Push
import br.com.brabeza.cockpit.core.legado.utils.PushProvider
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.notification.domain.PostPushRequestModel
import br.com.brabeza.cockpit.notification.infra.Status

import com.google.firebase.messaging.FirebaseMessaging
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.registration.Registration
import com.salesforce.marketingcloud.registration.RegistrationManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The string passed to IntentService names its worker thread; onHandleIntent runs on that thread,
 * while the Firebase and Retrofit callbacks arrive later, after it has returned.
 */
class RegistrationIntentService : IntentService("FCM_SENDER_ID"), MarketingCloudSdk.WhenReadyListener,
    RegistrationManager.RegistrationEventListener {

    private lateinit var brabezaNotification: BrabezaNotification
    lateinit var buildConstants: BuildConstants
    /**
     * The service itself serves as the Context captured in the token callbacks and the Marketing
     * Cloud listener.
     */
    val context = this

    override fun onCreate() {
        super.onCreate()
        // Nothing injects this service: it takes the application's notification client and constants.
        (application as CockpitApplication).let {
            brabezaNotification = it.brabezaNotification
            buildConstants = (it.generatedComponent() as CoreComponent).buildConstants()
        }

        // From Android O a notification needs a channel, so the channel is created before the
        // foreground notification that uses its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "intent_service", "foreground_intent_service",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            val manager = getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            manager.createNotificationChannel(channel)

            val notification = NotificationCompat.Builder(this, "intent_service")
                .setContentTitle("Cockpit")
                .setContentText("Atualizando serviço")
                .build()
            // 500 is the notification id; the service stays in the foreground until it is
            // destroyed.
            startForeground(500, notification)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the shared job's children, which ends every send still running in coroutineScope.
        job.cancelChildren()
        // The unregister waits for the SDK to be ready, so it runs through a fresh listener rather
        // than synchronously.
        MarketingCloudSdk.requestSdk(MarketingCloudSdk.WhenReadyListener {
            it.registrationManager.unregisterForRegistrationEvents(this@RegistrationIntentService)
        })
    }

    /**
     * IntentService stops itself once this returns, which happens as soon as both token requests
     * are started, so their results can arrive after onDestroy has begun.
     */
    override fun onHandleIntent(intent: Intent?) {

        try {
                // The Task completion listener runs later; this try block only catches exceptions
                // thrown while starting the requests.
                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    if (!it.isSuccessful) {
                        Log.w(
                            "ContentValues", "getInstanceId failed", it.exception
                        )
                    } else {
                        val token: String = it.result
                        val manager = SharedPreferencesUtil(context)
                        val savedToken =
                            manager.get(FIREBASE_TOKEN_KEY, "")
                        // An unchanged or empty token is not stored and not re-registered, so a
                        // repeat intent with the same token makes no CRM call.
                        if (token != savedToken && token != "") {
                            val preferences = SharedPreferencesUtil.getInstance(context)
                            preferences.save(FIREBASE_TOKEN_KEY, token)

                            // registerFirebase reads the token back from preferences, so it must
                            // run after the save above.
                            registerFirebase(context, buildConstants)
                        }
                    }
                }

                // The CDN token request starts right after the Firebase one, without waiting for
                // it, and runs whether or not the Firebase token changed.
                registerCDNToken(context, brabezaNotification)

        } catch (e: Exception) {
            Log.e(e.localizedMessage, e.message, e.cause)
            // In the shown code this is the only place this service is passed as the ready
            // listener, so ready() runs only after onHandleIntent has thrown.
            MarketingCloudSdk.requestSdk(this)
        }
    }

    /**
     * Catches every exception, so a missing email or SDK error only gets logged.
     */
    override fun ready(marketingCloudSdk: MarketingCloudSdk) {

        try {

            val sharedPreferencesUtil = SharedPreferencesUtil(context)
            val userDataLocal = UserDataLocal(sharedPreferencesUtil)

            // The stored user email becomes the Marketing Cloud contact key; commit applies the
            // edit.
            marketingCloudSdk.registrationManager.edit()
                .setContactKey(userDataLocal.email).commit()

            // Registering here is what later delivers onRegistrationReceived; onDestroy removes it
            // again.
            marketingCloudSdk.registrationManager
                .registerForRegistrationEvents(this)

            userDataLocal.email

        } catch (e: Exception) {
            Log.e("ContentValues", e.message, e)
        }
    }

    /**
     * Tracks the registration as a page view only when the SDK instance exists, through the
     * null-safe calls.
     */
    override fun onRegistrationReceived(registration: Registration) {

        MarketingCloudSdk.getInstance()?.analyticsManager?.trackPageView(
            "data://RegistrationEvent",
            "Registration Event Completed"
        )

        // Log.DEBUG is 3 and VERBOSE is 2, so the details log only at debug or verbose SDK levels.
        if (MarketingCloudSdk.getLogLevel() <= Log.DEBUG) {
            Log.d("ContentValues", "Marketing Cloud update occurred.")
            Log.d("ContentValues", "Device ID:" + registration.deviceId())
            Log.d("ContentValues", "Device Token:" + registration.systemToken())
            Log.d(
                "ContentValues",
                "Subscriber key:" + registration.contactKey()
            )
            Log.d("ContentValues", "Tags: " + registration.tags().toString())
            Log.d("ContentValues", "Language: " + registration.locale())
            Log.d(
                "ContentValues",
                String.format("Last sent: %1\$d", System.currentTimeMillis())
            )
        }
    }

    companion object {
        private const val FIREBASE_TOKEN_KEY = "br.com.brabeza.revendedor.firebase-token"
        private const val CDN_TOKEN_KEY = "br.com.brabeza.revendedor.cdn-token"

        /**
         * Reassigned by each registerFirebase call; the last created provider is kept.
         */
        var pushCrmProvider: PushProvider? = null
        /**
         * Lives in the companion, so it counts CDN retries across every send in the process, not
         * per token.
         */
        private var retryTimes = 0
        /**
         * As a SupervisorJob, a failing send does not cancel the other sends under it.
         */
        private val job = SupervisorJob()
        private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

        fun registerFirebase(context: Context, buildConstants: BuildConstants) {
            val androidId = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )

            // The provider is built before the empty-token check, so it is set even when nothing
            // is sent.
            pushCrmProvider = RetrofitApiProvider.getRetrofit(
                context,
                buildConstants.BASE_URL_CRM, true
            ).create(
                PushProvider::class.java
            )

            val tokenManager = SharedPreferencesUtil(context)
            val savedToken =
                tokenManager.get(FIREBASE_TOKEN_KEY, "")

            // With no saved token there is nothing to register.
            if (savedToken.isEmpty()) return

            val push = Push()
            push.uniqueId = androidId
            push.codPlataforma = 2
            push.token = savedToken
            // The uniqueId is the device's Settings ANDROID_ID; the platform code 2 is fixed here.
            val call = pushCrmProvider?.registerCrmPush(push)
            // enqueue runs the request off the caller's thread; failures are only logged and never
            // retried.
            call?.enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    if (response.isSuccessful) {
                        Log.d(
                            "Token Firebase",
                            "Sucesso ao inserir token"
                        )
                        Log.d("Token Firebase", savedToken)
                        SharedPreferencesUtil(context).save(
                            FIREBASE_TOKEN_KEY,
                            savedToken
                        )
                    }
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    Log.e("Token Firebase", "Erro ao inserir token")
                }
            })
        }

        fun registerCDNToken(context: Context, brabezaNotification: BrabezaNotification) {
            // Does nothing when BrabezaNotification has no secondary Firebase app.
            brabezaNotification.firebaseCDNApp?.let { firebaseApp ->
                val firebase = firebaseApp.get(FirebaseMessaging::class.java)
                firebase.token.addOnCompleteListener {
                    if (it.isSuccessful) {
                        val token: String = it.result
                        // The launch moves the suspend send onto the IO scope, because the
                        // completion listener cannot suspend.
                        coroutineScope.launch {
                            sendCDNTokenToServer(brabezaNotification, token, context)
                        }
                    }
                }
            }
        }

        private suspend fun sendCDNTokenToServer(
            brabezaNotification: BrabezaNotification?,
            token: String?,
            context: Context
        ) {
            val resource = brabezaNotification?.let { brabezaNotification ->
                val sharedPreferences = brabezaNotification.brabezaSharedPreferences
                // With a null token the last stored notification token is sent; a non-null token
                // is sent and stored for the next call.
                val tokenSent = token ?: sharedPreferences.get("notification_fcm_token", "")
                val productIdentifier =
                    sharedPreferences.get("notification_product_identifier", "")
                val deviceIdentifier = sharedPreferences.get("notification_device_id", "")
                token?.let {
                    sharedPreferences.save("notification_fcm_token", it)
                }
                // The request carries the token with the product and device identifiers read from
                // BrabezaNotification's preferences, each defaulting to an empty string.
                brabezaNotification.interactor.execute(
                    PostPushRequestModel(
                        tokenSent,
                        productIdentifier,
                        deviceIdentifier
                    )
                ).asResource()
            }
            Log.d("Token CDN", "Status: ${resource?.status?.name}")
            Log.d("Token CDN", token ?: "")
            // A null resource, from a null BrabezaNotification, falls into the empty else branch,
            // as does any status other than ERROR or SUCCESS.
            when (resource?.status) {
                Status.ERROR -> {
                    // Only a single retry is attempted
                    if (retryTimes < 1) {
                        retryTimes += 1
                        // The retry repeats the same arguments, so a null token again falls back
                        // to the stored one.
                        coroutineScope.launch {
                            sendCDNTokenToServer(brabezaNotification, token, context)
                        }
                    }
                }
                Status.SUCCESS -> {
                    // Only a non-null token is recorded after success; a send that used the stored
                    // fallback writes nothing under CDN_TOKEN_KEY.
                    token?.let { SharedPreferencesUtil(context).save(CDN_TOKEN_KEY, it) }
                }
                else -> {}
            }
        }
    }
}
