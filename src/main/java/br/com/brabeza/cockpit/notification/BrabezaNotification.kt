package br.com.brabeza.cockpit.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import br.com.brabeza.cockpit.notification.domain.NotificationPushModel
import br.com.brabeza.cockpit.notification.infra.repositories.NotificationRepository
import br.com.brabeza.cockpit.notification.interactors.PostPushInteractor
import br.com.brabeza.cockpit.notification.utils.BrabezaSharedPreferences
import br.com.brabeza.network.provider.BrabezaNetworkProvider
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The notification module's entry point; the environment that BuildConstants selects for it. It
 * reads the notification centre's (CDN) push payloads and the screen they open.
 */
class BrabezaNotification(val context: Context) {
    enum class Environment {
        HK,
        AZUL,
        PROD
    }

    internal val brabezaSharedPreferences = BrabezaSharedPreferences(context)

    /** The Firebase app that receives the notification centre's pushes, once Firebase is set up. */
    val firebaseCDNApp: FirebaseApp?
        get() = FirebaseApp.getApps(context).firstOrNull()

    /** Subscribes push tokens to the notification centre at the stored notification URL. */
    val interactor: PostPushInteractor
        get() = PostPushInteractor(NotificationRepository(BrabezaNetworkProvider(context)
            .getRetrofit(brabezaSharedPreferences.get("notification_url", "https://hml.notifications.example/"))))

    /** The push payload of a CDN message, as the splash screen and the push service read it. */
    fun getCDNPushObject(payload: String): NotificationPushModel? = Companion.getCDNPushObject(payload)

    /**
     * Opens the Android deep link of the first action that has one, in a new task; null when no
     * action links anywhere.
     */
    fun getDeepLinkIntent(push: NotificationPushModel): Intent? =
        push.notificationActions?.firstNotNullOfOrNull { it.getDeepLinkAndroid()?.takeIf(String::isNotBlank) }
            ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }

    companion object {
        /** The JSON notification of a push payload; null when the payload is not one. */
        fun getCDNPushObject(payload: String): NotificationPushModel? = try {
            Gson().fromJson(payload, NotificationPushModel::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
