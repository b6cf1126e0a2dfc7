/*
 * Initializes the Datadog SDK with crash reporting, then enables RUM, logs and tracing and
 * registers a global tracer. The client token and RUM application ID are looked up by string
 * resource name for the chosen environment. BrabezaDataLog.info only sends messages after this
 * init has run, since it checks whether Datadog is initialized.
 */
package br.com.brabeza.tracking.monitor.datadog

import android.content.Context
import br.com.brabeza.tracking.common.Environment
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.datadog.android.rum.tracking.NavigationViewTrackingStrategy
import com.datadog.android.trace.DatadogTracing
import com.datadog.android.trace.GlobalDatadogTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration

object BrabezaDatadog {
    @JvmStatic
    @Throws(Exception::class)
    fun init(
        context: Context,
        environment: Environment,
        navigationViewId: Int?,
    ) {
        val token: String
        val appID: String

        // getIdentifier returns 0 for a missing resource and getString(0) throws, which the catch
        // turns into one generic exception.
        try {
            token = when (environment) {
                Environment.HK -> context.getString(context.resources.getIdentifier("DATADOG_HK_TOKEN", "string", context.packageName))
                Environment.PRD -> context.getString(context.resources.getIdentifier("DATADOG_PRD_TOKEN", "string", context.packageName))
                Environment.AZUL -> ""
            }

            appID = when (environment) {
                Environment.HK -> context.getString(context.resources.getIdentifier("DATADOG_HK_APPID", "string", context.packageName))
                Environment.PRD -> context.getString(context.resources.getIdentifier("DATADOG_PRD_APPID", "string", context.packageName))
                Environment.AZUL -> ""
            }

        } catch (e: Exception) {
            throw Exception("Add Datadog Keys on local.properties")
        }

        val configuration = Configuration.Builder(
            clientToken = token,
            env = environment.value,
            variant = "production",
        )
            .setCrashReportsEnabled(true)
            .build()

        val rumConfiguration = RumConfiguration.Builder(appID)
            .trackUserInteractions()
            .trackLongTasks(10000)
            .useViewTrackingStrategy(
                if (navigationViewId != null) NavigationViewTrackingStrategy(navigationViewId, true)
                else MixedViewTrackingStrategy(false))
            .build()

        // The SDK must be initialized before RUM, Logs and Trace are enabled; consent is granted
        // up front, so data is sent without waiting for a user choice.
        Datadog.initialize(context, configuration, TrackingConsent.GRANTED)

        Rum.enable(rumConfiguration)

        Logs.enable(LogsConfiguration.Builder().build())
        Trace.enable(TraceConfiguration.Builder().build())

        // registerIfAbsent keeps any tracer already registered, so a repeated init does not
        // replace it.
        GlobalDatadogTracer.registerIfAbsent(
            DatadogTracing.newTracerBuilder()
                .build()
        )
    }
}
