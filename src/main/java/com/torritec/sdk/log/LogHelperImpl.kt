/*
 * Implements LogHelper by reading the shared TorriTecSdk instance on every call, so nothing is sent
 * unless logging is enabled and a Logger is set. Packet logging drops cancellations and errors
 * coded 38 or 64, stamps the account email on the packet and swallows any failure. Message logging
 * always passes a throwable. The error builders all funnel into the JSONObject overload, which
 * appends the extras as keys.
 */
package com.torritec.sdk.log

import com.torritec.sdk.data.*
import com.torritec.sdk.TorriTecSdk
import com.torritec.sdk.data.error.TorriTecError
import java.util.concurrent.CancellationException
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Internal Class to log errors that need to be reported to the Client so he could react on them.
 * For example if there is an issue with a CustomerID.
 */
internal class LogHelperImpl : LogHelper {

    /**
     * Also looks one level inside: a TorriTecError whose exception is a CancellationException
     * counts as a cancellation too.
     */
    private fun isCancellationException(throwable: Throwable?): Boolean {
        return throwable is CancellationException ||
                throwable is TorriTecError && throwable.exception is CancellationException
    }

    private fun isAccountProblem(throwable: Throwable?): Boolean {
        return throwable is TorriTecError && (throwable.code == 38 || throwable.code == 64)
    }

    override fun logIfEnabled(level: Level, throwable: Throwable?, logPacket: LogPacket?) {
        val sdk = TorriTecSdk.instance
        if (!sdk.isLoggingEnabled) {
            return
        }
        val logger = sdk.logger
        if (isCancellationException(throwable) || isAccountProblem(throwable)) {
            return
        }
        // Reading the account email or calling the logger may throw, and any failure is ignored so
        // logging never breaks the caller. A null logPacket or logger sends nothing.
        try {
            val user = sdk.accountManager.account.email
            if (logger != null && logPacket != null) {
                logPacket.setUser(user)
                logger.log(level, throwable, logPacket.toString())
            }
        } catch (empty: Throwable) {}
    }

    override fun logIfEnabled(level: Level, message: String) {
        logIfEnabled(level, null, message)
    }

    override fun logIfEnabled(level: Level, throwable: Throwable?, message: String) {
        val sdk = TorriTecSdk.instance
        if (!sdk.isLoggingEnabled) {
            return
        }
        val logger = sdk.logger
        // A null throwable becomes TorriTecError(1, message), so the Logger always receives a
        // non-null throwable from this path.
        logger?.log(level, throwable ?: TorriTecError(1, message), message)
    }

    override fun createTorriTecError(
        code: Int,
        message: String,
        logPacket: LogPacket,
        throwable: Throwable,
        vararg extras: String
    ): TorriTecError {
        return createTorriTecError(code, message, logPacket.toJson(), throwable, *extras)
    }

    override fun createTorriTecError(
        code: Int,
        message: String,
        jsonString: String,
        throwable: Throwable?,
        vararg extras: String
    ): TorriTecError {
        // A string that isn't valid JSON is kept whole under the key json, e.g. "oops" becomes
        // {"json":"oops"}.
        val json: JSONObject = try {
            JSONObject(jsonString)
        } catch (e: JSONException) {
            JSONObject().apply {
                try {
                    put("json", jsonString)
                } catch (jsonException: JSONException) {
                    Timber.e(jsonException)
                }
            }
        }
        return createTorriTecError(code, message, json, throwable, *extras)
    }

    override fun createTorriTecError(
        code: Int,
        message: String,
        json: JSONObject,
        throwable: Throwable?,
        vararg extras: String
    ): TorriTecError {
        // Extras are written in order as extra0, extra1 and so on. Existing keys with those names
        // are overwritten, and the passed json is changed in place.
        for ((i, extra) in extras.withIndex()) {
            try {
                json.put("extra$i", extra)
            } catch (jsonException: JSONException) {
                Timber.e(jsonException)
            }
        }
        return TorriTecError(
            code = code,
            message = message,
            description = json.toString(),
            exception = throwable ?: TorriTecError(1, message)
        )
    }
}
