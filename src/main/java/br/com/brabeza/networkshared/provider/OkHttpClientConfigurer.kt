/*
 * Attaches monitoring to the OkHttp engine that Ktor builds, adding each hook only when its SDK is
 * already initialized. Ktor calls invoke with the engine config. The config block then runs
 * against the OkHttpClient builder and checks Firebase first, then Datadog, so neither SDK is used
 * before it exists.
 */
package br.com.brabeza.networkshared.provider

import br.com.brabeza.networkshared.interceptor.FirebasePerformanceInterceptor
import com.datadog.android.Datadog
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import io.ktor.client.engine.okhttp.OkHttpConfig

internal class OkHttpClientConfigurer : (OkHttpConfig) -> Unit {
    override fun invoke(config: OkHttpConfig) {
        config.config {
            // FirebaseApp.getInstance() throws when Firebase has not been initialized
            val firebaseInitialized = try {
                FirebaseApp.getInstance()
                true
            } catch (illegalStateException: IllegalStateException) {
                false
            }

            // When Firebase is absent, this step is skipped and the client gets no performance
            // interceptor.
            if (firebaseInitialized) {
                val firebasePerformance = FirebasePerformance.getInstance()
                addInterceptor(FirebasePerformanceInterceptor())
            }

            if (Datadog.isInitialized()) {
                // Both Datadog hooks receive the same tracedHosts list.
                addInterceptor(DatadogInterceptor.Builder(tracedHosts).build())
                // Registered as a network interceptor, so it runs for every request actually sent
                // over the wire, including redirects and retries.
                addNetworkInterceptor(TracingInterceptor.Builder(tracedHosts).build())
                eventListenerFactory(DatadogEventListener.Factory())
            }
        }
    }
}
