/*
 * Lets each request override the chain's connect, read and write timeouts through the
 * CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers, given in milliseconds. A missing or
 * empty header keeps the chain's current value for that timeout.
 */
package br.com.brabeza.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

class TimeoutIntercept : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var connectTimeout: Int = chain.connectTimeoutMillis()
        var readTimeout: Int = chain.readTimeoutMillis()
        var writeTimeout: Int = chain.writeTimeoutMillis()

        val connectNew: String? = request.header("CONNECT_TIMEOUT")
        val readNew: String? = request.header("READ_TIMEOUT")
        val writeNew: String? = request.header("WRITE_TIMEOUT")

        // toInt() throws NumberFormatException on non-numeric text: "5000" gives 5000 ms, but "5s"
        // fails.
        connectTimeout = if (!(connectNew == null || connectNew.isEmpty())) {
            connectNew.toInt()
        } else connectTimeout

        readTimeout = if (!(readNew == null || readNew.isEmpty())) {
            readNew.toInt()
        } else readTimeout

        writeTimeout = if (!(writeNew == null || writeNew.isEmpty())) {
            writeNew.toInt()
        } else writeTimeout

        // The request is forwarded unchanged, so the timeout headers are still sent to the server.
        return chain
            .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(request)
    }

}
