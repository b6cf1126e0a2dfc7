/*
 * Records each OkHttp call as a Firebase Performance HTTP metric. Before the call proceeds, it
 * logs the request size and method and starts the timer. Once the response arrives, it adds the
 * status code and response size and stops the metric.
 */
package br.com.brabeza.networkshared.interceptor

import com.google.firebase.perf.metrics.HttpMetric
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.util.Timer
import okhttp3.Interceptor
import okhttp3.Response

class FirebasePerformanceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toUrl()
        val requestPayloadSize = request.body?.contentLength() ?: 0L
        val method = request.method

        val metric = HttpMetric(url, method, TransportManager.getInstance(), Timer())

        metric.run {
            requestPayloadSize.also(networkMetricBuilder::setRequestPayloadBytes)
            putAttribute("method", method)
            // The timer is reset right before its start time is read, so the measured span begins
            // here.
            timer.reset()
            timer.wallClockMicros.also(networkMetricBuilder::setRequestStartTimeMicros)
        }

        val response = chain.proceed(chain.request())

        val responseCode = response.code
        val responsePayloadSize = response.body?.contentLength() ?: 0L

        metric.run {
            responseCode.also(networkMetricBuilder::setHttpResponseCode)
            responsePayloadSize.also(networkMetricBuilder::setResponsePayloadBytes)

            // Stopping ends the timing. If proceed throws, this line is never reached and the
            // metric is never completed.
            stop()
        }

        return response
    }
}
