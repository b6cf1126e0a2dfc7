/*
 * Sets up push messaging through the Salesforce Marketing Cloud SDK. initSalesforce first creates
 * a notification channel on Android 8.0 and later. It then configures the SDK with a push module
 * and a callback that either logs a failure or records a page view on success. Finally it hands
 * the email and Firebase token to prepareReadyAimFire. That step runs right after configure is
 * called, without waiting for the callback, and goes through SFMCSdk.requestSdk so the values are
 * applied to the SDK instance it delivers.
 */
package br.com.brabeza.cockpit.commons

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log

import br.com.brabeza.cockpit.CockpitApplication
import br.com.brabeza.webmotorsrevendedor.production.R

import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig

class BrabeZaPush(context: CockpitApplication) {

    /**
     * Holds the CockpitApplication passed in; configure later casts this field back to
     * Application, so it must keep that object.
     */
    val context: Context = context

    fun  initSalesforce(email:String, firebaseToken:String) {
        /* Criando um canal de notificações para essa App */
        // NOTE: This requires API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id revendedor_brabeza with default importance; creating a channel again with
            // an existing id leaves one channel rather than a duplicate.
            val channel = NotificationChannel("revendedor_brabeza", "Marketing Messages", NotificationManager.IMPORTANCE_DEFAULT).apply {
                lightColor = Color.GREEN
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }

            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }

        /* Criando Uma caixa de configuração para sua aplicação */
        SFMCSdk.configure(
            context as Application,
            SFMCSdkModuleConfig.build {
                pushModuleConfig = MarketingCloudConfig.builder().apply {
                    setApplicationId("YOUR_APPLICATION_ID")
                    setAccessToken("YOUR_ACCESS_TOKEN")
                    setMarketingCloudServerUrl("https://marketing-cloud.example/")
                    setMid("YOUR_MID")
                    setNotificationCustomizationOptions(NotificationCustomizationOptions.create(R.drawable.ic_icon_crm))
                    // Registration waits for a contact key, which prepareReadyAimFire supplies
                    // through setProfileId only when the email is non-empty.
                    setDelayRegistrationUntilContactKeyIsSet(true)
                    setAnalyticsEnabled(true)
                }.build(context)
            }
        ) { initializationStatus ->
            if (initializationStatus.status == InitializationStatus.Status.FAILED.ordinal) {
                Log.e("Salesforce", "Marketing Cloud Sdk init failed.")
            } else {
                 MarketingCloudSdk.getInstance()!!.getAnalyticsManager().trackPageView("data://ReadyAimFireCompleted", "Marketing Cloud SDK Initialization Complete");
                Log.d("Salesforce", "Marketing Cloud Sdk init Succeful.")
            }
        }

        prepareReadyAimFire(email,firebaseToken)
    }

    private fun prepareReadyAimFire(email:String, firebaseToken:String) {
        SFMCSdk.requestSdk { sdk ->
            if(email.count() > 0) {
                sdk.identity.setProfileId(email)
            }
            sdk.mp {
                if(firebaseToken.count() > 0) {
                    it.pushMessageManager.pushToken = firebaseToken
                }


            }

        }
    }
}
