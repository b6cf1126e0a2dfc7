/*
 * Times each request with a Firebase Performance HTTP metric. It records URL, method, request
 * size, response code and response size, starting before proceed and stopping after. If proceed
 * throws, stop is never reached.
 */
package br.com.brabeza.network.interceptor

import com.google.firebase.perf.FirebasePerformance
import okhttp3.Interceptor
import okhttp3.Response

class FirebasePerformanceInterceptor(
    private val performanceInstance: FirebasePerformance
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val url = chain.request().url.toUrl()
        // A missing request body counts as 0; a body of unknown length reports OkHttp's -1.
        val bodyRequest = chain.request().body?.contentLength() ?: 0L
        val requestMethod = chain.request().method

        val httpMetric = performanceInstance.newHttpMetric(url, requestMethod).apply {
            setRequestPayloadSize(bodyRequest)
            putAttribute("method", requestMethod)
        }
        httpMetric.start()

        val response = chain.proceed(chain.request())

        // The length is taken without reading the body, so the response stream stays intact for
        // the caller.
        val bodyLength = response.body?.contentLength() ?: 0L
        httpMetric.apply {
            setHttpResponseCode(response.code)
            setResponsePayloadSize(bodyLength)
        }
        httpMetric.stop()
        return response
    }
}
