/*
 * Reports whether the device has a connected active network, using the deprecated
 * activeNetworkInfo. The runBlocking wrapper keeps it a plain blocking static method for Java
 * callers.
 */
package br.com.brabeza.networkshared.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

object NetworkUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(application: Application?): Boolean = runBlocking(EmptyCoroutineContext) {
        val ctx = application?.getSystemService(Context.CONNECTIVITY_SERVICE)
        val cm = ctx as? ConnectivityManager ?: return@runBlocking false
        val activeNetwork = cm.activeNetworkInfo
        // With no active network, the result is false rather than null.
        activeNetwork?.isConnected == true
    }
}
