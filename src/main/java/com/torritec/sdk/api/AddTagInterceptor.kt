/*
 * Tags the sockets each OkHttp call opens on the current thread with that thread's id, then
 * forwards the request unchanged.
 */
package com.torritec.sdk.api

import android.net.TrafficStats
import okhttp3.Interceptor
import okhttp3.Response

class AddTagInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())

        return chain.proceed(chain.request())
    }
}
