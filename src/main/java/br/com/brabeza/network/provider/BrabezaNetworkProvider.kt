/*
 * Builds Retrofit instances whose OkHttp clients share an interceptor pipeline: timeout and
 * connectivity handling, Firebase Performance and Datadog tracing when those SDKs are already
 * initialized, and request logging only in debuggable builds. getRetrofit requires a stored base
 * login URL. It wires a token-refresh interceptor backed by a second Retrofit from
 * getRetrofitAuth, pointed at the stored cockpit URL. That second client carries a
 * LoginInterceptor backed by a third, plain Retrofit on the stored login URL, so the clients form
 * a chain.
 */
package br.com.brabeza.network.provider

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

import br.com.brabeza.network.exception.BrabezaNetworkException
import br.com.brabeza.network.interceptor.AuthenticationInterceptorRefreshToken
import br.com.brabeza.network.interceptor.ConnectivityInterceptor
import br.com.brabeza.network.interceptor.FirebasePerformanceInterceptor
import br.com.brabeza.network.interceptor.LoginInterceptor
import br.com.brabeza.network.interceptor.TimeoutIntercept
import br.com.brabeza.network.utils.CallAdapterFactory
import br.com.brabeza.network.utils.BrabezaExclusionStrategy
import br.com.brabeza.network.utils.BrabezaSharedPreferences

import com.datadog.android.Datadog
import com.datadog.android.okhttp.DatadogEventListener
import com.datadog.android.okhttp.DatadogInterceptor
import com.datadog.android.okhttp.trace.TracingInterceptor
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance
import com.google.gson.GsonBuilder
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger

import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Every call to getRetrofit or getRetrofitAuth builds a fresh client and Gson, so nothing is
 * cached or shared between returned Retrofit instances except the preferences wrapper.
 */
class BrabezaNetworkProvider constructor(private val context: Context) {

    private val sharedPreferencesUtils = BrabezaSharedPreferences(context)

    /**
     * Host list handed to both Datadog interceptors, which use it to decide which requests get
     * traced.
     */
    private val tracedHosts: List<String> = listOf("dornetec.com.br")

    /**
     * Flag debuggable.
     */
    private val isDebuggable = 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE

    /**
     * Retrofit instance provider.
     * @param url base url for requests
     */
    fun getRetrofit(url: String): Retrofit {

        //verify if brabeza network is initialized
        if (!sharedPreferencesUtils.getSharedPreferencesEditor().contains("base_login_url"))
            // Precondition: the base_login_url key must already be stored; without it no client is
            // built and the caller gets this exception.
            throw BrabezaNetworkException("BrabezaNetwork should be initialized")

        // create gson converterFactory
        val gson = GsonBuilder()
            .run {
                setLenient()
                // The exclusion strategy applies only when serializing request bodies; parsing
                // responses uses the lenient reader with no exclusions.
                val exclusionStrategy = BrabezaExclusionStrategy()
                addSerializationExclusionStrategy(exclusionStrategy)
                create()
            }

        // create retrofit instance
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CallAdapterFactory())

        // build okhttp client with interceptors
        val okHttpClientBuilder = OkHttpClient.Builder().apply {

            // A dedicated dispatcher limited to one request lets only one enqueued call run at a
            // time on this client; further asynchronous calls wait in its queue, while synchronous
            // execute() calls are not limited by it.
            Dispatcher().apply { maxRequests = 1 }.also { dispatcher(it) }

            // Application interceptors run in the order they are added, so these two wrap
            // everything added later, and the debug loggers added last see the request after
            // earlier interceptors have changed it.
            addInterceptor(TimeoutIntercept())
            addInterceptor(ConnectivityInterceptor(context))
        }

        //verify if FirebaseApp is initialized
        var firebaseAppIsInitialized = false

        // FirebaseApp.getInstance throws IllegalStateException when no default app exists;
        // catching it makes Firebase optional instead of a crash.
        try {
            FirebaseApp.getInstance()
            firebaseAppIsInitialized = true
        } catch (ignored: IllegalStateException) {
        }

        // if it is, enable custom performance with a new FirebasePerformanceInterceptor
        if (firebaseAppIsInitialized) {
            val firebasePerformance: FirebasePerformance = // Get the FirebasePerformance instance from the Firebase App.
                FirebaseApp.getInstance().get(FirebasePerformance::class.java)
            okHttpClientBuilder.apply {
                addInterceptor(FirebasePerformanceInterceptor(firebasePerformance))
            }
        }

        // create a new retrofit instance to call a refresh token, and pass it to AuthenticationInterceptorRefreshToken
        val retrofitForRefreshToken = getRetrofitAuth(
            sharedPreferencesUtils.getSharedPreferencesEditor().getString(
                "base_cockpit_url", ""
            ).toString()
        )
        // The refresh interceptor gets its own Retrofit on the stored cockpit URL; if that key is
        // missing, the empty default reaches Retrofit's baseUrl, which throws instead of building
        // a client.
        val accessTokenInterceptor = AuthenticationInterceptorRefreshToken(
            retrofitForRefreshToken,
            sharedPreferencesUtils
        )
        okHttpClientBuilder.apply {
            addInterceptor(accessTokenInterceptor)
        }

        // Datadog is likewise optional: its interceptor, network tracing interceptor and event
        // listener are added only when the SDK was initialized before this call.
        val hasDatadogInstance = Datadog.isInitialized()
        if (hasDatadogInstance) {
            // Datadog
            okHttpClientBuilder
                .addInterceptor(DatadogInterceptor.Builder(tracedHosts).build())
                .addNetworkInterceptor(TracingInterceptor.Builder(tracedHosts).build())
                .eventListenerFactory(DatadogEventListener.Factory())
        }

        // isDebuggable tests FLAG_DEBUGGABLE in the application info, so body logging and curl
        // output appear only in debuggable builds.
        if (isDebuggable) {
            this.okHttpDebugInterceptors(okHttpClientBuilder)
        }

        return retrofitBuilder
            .client(okHttpClientBuilder.build())
            .build()
    }

    /**
     * Helper method to add debug interceptors to an OkHttpClient, basically used to Log requests
     */
    private fun okHttpDebugInterceptors(okHttpClientBuilder: OkHttpClient.Builder) {
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        okHttpClientBuilder.apply {
            addInterceptor(httpLoggingInterceptor)
            // Body-level logging prints headers and full bodies, including any added by earlier
            // interceptors; the curl interceptor writes each request as a command line under the
            // Ok2Curl tag.
            addInterceptor(CurlInterceptor(object : Logger { override fun log(message: String) { Log.i("Ok2Curl", message) } }))
        }
    }

    /**
     * Builds the Retrofit used by the refresh interceptor with the same timeout, connectivity,
     * Firebase, Datadog and debug setup as getRetrofit, but with no single-request dispatcher, no
     * serialization exclusion strategy and no initialization check, and with LoginInterceptor
     * where getRetrofit has the refresh interceptor.
     */
    internal fun getRetrofitAuth(url: String): Retrofit {

        val gson = GsonBuilder()
            .run {
                setLenient()
                create()
            }

        val retrofitBuilder: Retrofit.Builder =
            Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(CallAdapterFactory())

        val okHttpClientBuilder = OkHttpClient.Builder()
            .apply {

            addInterceptor(TimeoutIntercept())
            addInterceptor(ConnectivityInterceptor(context))

                //verify if FirebaseApp is initialized
                var isFirebaseAppInitialized = false

                try {
                    FirebaseApp.getInstance()
                    isFirebaseAppInitialized = true
                } catch (ignored: IllegalStateException) {
                }

                // if it is, enable custom performance with a new FirebasePerformanceInterceptor
                if (isFirebaseAppInitialized) {

                    val firebasePerformance: FirebasePerformance = FirebaseApp.getInstance()
                        .get(FirebasePerformance::class.java)
                    addInterceptor(
                        FirebasePerformanceInterceptor(
                            firebasePerformance
                        )
                    )
            }

            // create a new retrofit instance for the login, and pass it to LoginInterceptor
            val baseLoginUrl = this@BrabezaNetworkProvider.sharedPreferencesUtils.getSharedPreferencesEditor()
                .getString(
                    "base_login_url",
                    ""
                )
                .toString()

            val gsonAux = GsonBuilder()
                .run {
                    setLenient()
                    create()
                }

            // This innermost Retrofit gets no client, so Retrofit creates a default OkHttpClient
            // for it without any of the interceptors above; it relies on base_login_url, which
            // getRetrofit checks before calling here.
            val retrofitForRefreshToken: Retrofit =
                Retrofit.Builder()
                    .baseUrl(baseLoginUrl)
                    .addConverterFactory(GsonConverterFactory.create(gsonAux))
                    .addCallAdapterFactory(CallAdapterFactory())
                    .build()

            // LoginInterceptor receives the login Retrofit and the same preferences wrapper that
            // the refresh interceptor uses.
            val accessTokenInterceptor = LoginInterceptor(
                retrofitForRefreshToken,
                this@BrabezaNetworkProvider.sharedPreferencesUtils
            )
            addInterceptor(accessTokenInterceptor)

                val hasDatadogInstance = Datadog.isInitialized()
                if (hasDatadogInstance) {
                    // Datadog
                    addInterceptor(DatadogInterceptor.Builder(tracedHosts).build())
                        .addNetworkInterceptor(TracingInterceptor.Builder(tracedHosts).build())
                        .eventListenerFactory(DatadogEventListener.Factory())
                }
            // Applied to this builder last, so the loggers sit after the login and Datadog
            // interceptors.
            if (isDebuggable) {
                okHttpDebugInterceptors(this)
            }
        }

        return retrofitBuilder
            .client(okHttpClientBuilder.build())
            .build()
    }
}
