/*
 * Receives Firebase Cloud Messaging messages and token refreshes, and routes each message to one
 * way of showing it. onMessageReceived checks the data payload in a fixed order. A custom_uri
 * message or a plain data message is shown through sendNotification. An Intercom push goes to the
 * Intercom client. A "notification" data field is parsed by brabezaNotification and shown on the
 * CDN_NOTIFICATIONS channel. The injected fields are set in onCreate before any callback reads
 * them. onNewToken subscribes to a topic chosen by flavor, stores the token in shared preferences
 * and registers it through RegistrationIntentService.
 */
package br.com.brabeza.cockpit.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.FirebaseConfigsUtils
import br.com.brabeza.cockpit.crm.tools.utils.services.RegistrationIntentService
import br.com.brabeza.cockpit.notification.BrabezaNotification
import br.com.brabeza.cockpit.view.MainActivity
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.webmotorsrevendedor.production.BuildConfig
import br.com.brabeza.webmotorsrevendedor.production.R
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import io.intercom.android.sdk.push.IntercomPushClient
import java.math.BigInteger
import javax.inject.Inject
import kotlin.random.Random

/**
 * The lateinit fields below are filled by AndroidInjection.inject in onCreate. Reading any of them
 * earlier throws UninitializedPropertyAccessException.
 */
class FirebaseMessageService @Inject constructor(): FirebaseMessagingService() {

    //region Properties, Variables

    @Inject
    lateinit var buildConstants: BuildConstants

    @Inject
    lateinit var brabezaLogin: BrabezaLogin

    @Inject
    lateinit var brabezaNotification: BrabezaNotification

    /**
     * Also read from outside this class: CheckPhoneCallback calls configBoolean on it.
     */
    @Inject
    lateinit var firebaseConfigsUtils: FirebaseConfigsUtils

    //endregion

    //region O/S Methods

    val intercomPushClient: IntercomPushClient = IntercomPushClient()

    override fun onCreate() {
        // Injection runs before super.onCreate, so every injected field is ready before
        // onMessageReceived or onNewToken can run.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    //endregion

    //region Methods

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("Firebase Autoshop PJ", "Push Recebido")
        val preferences = SharedPreferencesUtil(applicationContext)
        val userDataLocal = UserDataLocal(preferences)
        // Any message carrying the CONFIG_STATE key sets the CONFIG_STALE preference to true,
        // whichever display branch follows.
        if (remoteMessage.data.containsKey("CONFIG_STATE")) {
            preferences.save("CONFIG_STALE", true)
        }
        // Null when the data has no "notification" key; this value decides between the last two
        // branches.
        val onCDNPush = remoteMessage.data["notification"]
        // custom_uri is checked first, so a message that has both custom_uri and a notification
        // field is always handled here.
        if (remoteMessage.data.containsKey("custom_uri")) {
            if (userDataLocal.getRole() == 3 || userDataLocal.getRole() == 4) {
                val isResale = remoteMessage.data["custom_uri"]
                if (isResale != null && "stock" in isResale) {
                    return
                }
            }
            sendNotification(remoteMessage)
        } else if (intercomPushClient.isIntercomPush(remoteMessage.data)) {
            intercomPushClient.handlePush(application, remoteMessage.data)
        } else if (onCDNPush.isNullOrEmpty() && !remoteMessage.data.isNullOrEmpty()) {
            try {
                sendNotification(remoteMessage)
                SendCustomTracking(
                    context = this,
                    buildConstants = buildConstants
                ).sendCustomtracking(CustomTrackingKeys.PUSH_CRM_RECEBIDO.idTipoAcao, null, null, null)
            } catch (e: Exception) {
                Log.e("FirebaseMsgService", "Exception: " + e.message)
            }
        } else if (!onCDNPush.isNullOrEmpty()) {
            val cdnPushObject = brabezaNotification.getCDNPushObject(onCDNPush)
            // Nothing is shown when the payload cannot be parsed into an object or when the user
            // is not logged in.
            if (cdnPushObject != null &&
                brabezaLogin.isLogged()
            ) {
                val notificationId = Random.nextInt()
                // The random id doubles as request code so each CDN PendingIntent stays
                // distinct; falls back to the launcher
                // intent when no deep link exists.
                val pendingIntent = PendingIntent.getActivity(
                    brabezaNotification.context,
                    notificationId,
                    brabezaNotification.getDeepLinkIntent(cdnPushObject)
                        ?: brabezaNotification.context.packageManager.getLaunchIntentForPackage(brabezaNotification.context.packageName),
                    PendingIntent.FLAG_IMMUTABLE
                )
                val builder = NotificationCompat.Builder(
                    brabezaNotification.context,
                    "CDN_NOTIFICATIONS"
                ).apply {
                    setSmallIcon(R.drawable.ic_cockpit)
                    setColor(ContextCompat.getColor(brabezaNotification.context, R.color.color_red_800))
                    setTicker(cdnPushObject.description)
                    setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    setContentTitle(cdnPushObject.title)
                    setContentText(cdnPushObject.description)
                    setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    setContentIntent(pendingIntent)
                    setAutoCancel(true)
                }
                with(NotificationManagerCompat.from(brabezaNotification.context)) {
                    // On Android 13+ with POST_NOTIFICATIONS granted, the CDN object's id is read
                    // as hex and used as the notification id. For example, "1a" becomes 26. toInt
                    // keeps only the low 32 bits, so "100000001" becomes 1. A null id becomes 0. A
                    // fixed id replaces an earlier notification with the same id, while random ids
                    // stack. A non-hex id throws NumberFormatException, which is not caught here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(brabezaNotification.context, Manifest.permission.POST_NOTIFICATIONS) ==
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            notify(cdnPushObject.id?.let { BigInteger(it, 16).toInt() } ?: 0, builder.build())
                        }else{
                            notify(notificationId, builder.build())
                        }
                    }else{
                        notify(notificationId, builder.build())
                    }
                }
            }
        }
    }

    /**
     * Builds and posts a notification on channel "1". Tapping it opens custom_uri as an
     * ACTION_VIEW intent when present, and MainActivity otherwise.
     */
    fun sendNotification(message: RemoteMessage) {

        // The same random value is the request code and the notification id. Each push therefore
        // gets its own PendingIntent and does not replace earlier notifications, unless two ids
        // happen to collide.
        val notificationId = java.util.Random().nextInt()
        val pendingIntent: PendingIntent = if (message.data.containsKey("custom_uri")) {
            val cosmosUri = Uri.parse(message.data["custom_uri"])
            val intent = Intent(Intent.ACTION_VIEW, cosmosUri)
            PendingIntent.getActivity(
                this,
                notificationId /* Request code */,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            val intent = Intent(applicationContext, MainActivity::class.java)
            PendingIntent.getActivity(
                this,
                notificationId /* Request code */,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, "1")

        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_comercial_24)

        notificationBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                applicationContext.resources,
                R.drawable.ic_cockpit
            )
        )

        // Title precedence: data "title", then the notification title, then the fixed "Comprador".
        when {
            message.data["title"] != null -> notificationBuilder.setContentTitle(message.data["title"])
            message.notification != null -> notificationBuilder.setContentTitle(
                message.notification?.title
            )

            else -> notificationBuilder.setContentTitle("Comprador")
        }

        val bigText = NotificationCompat.BigTextStyle()

        // Body precedence: data "alert", then the notification body, then data "body". If
        // notification is non-null but its body is null, data "body" is never consulted. If
        // nothing matches, no text, style or ticker is set.
        when {
            message.data["alert"] != null -> {
                bigText.bigText(message.data["alert"])
                notificationBuilder.setStyle(bigText)
                notificationBuilder.setContentText(message.data["alert"])
                notificationBuilder.setTicker(message.data["alert"])
            }

            message.notification != null -> {
                bigText.bigText(message.notification?.body)
                notificationBuilder.setStyle(bigText)
                notificationBuilder.setContentText(message.notification?.body)
                notificationBuilder.setTicker(message.notification?.body)
            }

            message.data["body"] != null -> {
                bigText.bigText(message.data["body"])
                notificationBuilder.setStyle(bigText)
                notificationBuilder.setContentText(message.data["body"])
                notificationBuilder.setTicker(message.data["body"])
            }
        }

        // The pattern reads off/on pairs in milliseconds: wait 100, vibrate 200, wait 100, vibrate
        // 200.
        notificationBuilder.setVibrate(longArrayOf(100, 200, 100, 200))
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)

        val notificationManger = this
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        //FIXME - CHANNEL_ID DEVE SER GERIDO POR BUILD CONFIG
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create or update.
            val channel = NotificationChannel(
                "1",
                "Push Transacional Cockpit",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "Push Transacional Cockpit"
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)

            // This runs for every notification. Calling it again with id "1" keeps the existing
            // channel, so importance or vibration changes here do not reach devices that already
            // have that channel.
            notificationManger.createNotificationChannel(channel)
        }

        // The random id is reused here, so this notification matches the request code of its
        // PendingIntent.
        notificationManger.notify(
            notificationId /* Notification ID */,
            notificationBuilder.build()
        )
    }

    override fun onNewToken(token: String) {
        Log.d("Firebase Autoshop PJ", token)
        super.onNewToken(token)
        // Any flavor name containing "production" subscribes to PUSH_RC. Every other flavor
        // subscribes to PUSH_RC_HK. This runs on every token refresh.
        if (BuildConfig.FLAVOR.contains("production")) {
            FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC_HK")
        }
        // A failure in storing or registering is only logged. If the exception has no message,
        // nothing is logged at all.
        try {
            val preferences = SharedPreferencesUtil(applicationContext)
            // TokenRegistrationListener writes to this same key, so both paths leave the latest
            // token in one place.
            preferences.save("br.com.brabeza.revendedor.firebase-token", token)
            val pushProvider = RegistrationIntentService.pushCrmProvider
            // Registers with the push CRM first, then registers the CDN token. Both calls happen
            // only after the token has been saved.
            RegistrationIntentService.registerFirebase(
                this,
                buildConstants
            )
            RegistrationIntentService.registerCDNToken(this, brabezaNotification)
            Log.d("Firebase Token:", token)
            Log.d("Intercom Token:", token)
        } catch (e: Exception) {
            e.message?.let { Log.e("Firebase Push:", it) }
        }
    }

    //endregion

}
