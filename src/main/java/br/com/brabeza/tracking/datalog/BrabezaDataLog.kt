/*
 * Serializes a Datadog UserInfo into a JSON string and provides a static helper that sends
 * formatted info messages to Datadog. The serializer writes id, name and email when present, then
 * the remaining additional properties. The helper builds a fresh logger on each call and logs only
 * once the Datadog SDK has been initialized.
 */
package br.com.brabeza.tracking.datalog

import br.com.brabeza.tracking.datalog.util.enums.BrabezaActionType
import com.datadog.android.Datadog
import com.datadog.android.core.internal.utils.JsonSerializer
import com.datadog.android.core.persistence.Serializer
import com.datadog.android.api.context.UserInfo
import com.datadog.android.log.Logger
import com.google.gson.JsonObject

class BrabezaDataLog: Serializer<UserInfo> {
    override fun serialize(model: UserInfo): String {
        val userJson = JsonObject()
        model.id?.let { userJson.addProperty("id", it) }
        model.name?.let { userJson.addProperty("name", it) }
        model.email?.let { userJson.addProperty("email", it) }

        model.additionalProperties.forEach {
            // id, name and email are handled above
            if (it.key !in arrayOf("id", "name", "email")) {
                userJson.add(it.key, JsonSerializer.toJsonElement(it.value))
            }
        }

        return userJson.asJsonObject.toString()
    }

    companion object {
        @JvmStatic
        fun info(type: BrabezaActionType?, classLog: Any, log: String, content: String?) {
            // With type SUCCESS, classLog a HomeFragment instance, content "login" and log "ok",
            // the message is "HomeFragment Log: login SUCCESS - ok"; replaceFirstChar leaves the
            // already uppercase enum name unchanged.
            val prepareLog = if (type != null) {
                "${classLog::class.java.simpleName} " +
                        "Log: $content ${type.name.replaceFirstChar { it.uppercase() }} - $log"
            } else {
                "${classLog::class.java.simpleName} Log: $content - $log"
            }

            // A new Logger is built on every call; when Datadog is not initialized the logger is
            // null and the message is silently dropped.
            val datadogLogger = if (Datadog.isInitialized()) {
                Logger.Builder()
                    .setNetworkInfoEnabled(true)
                    .setLogcatLogsEnabled(true)
                    .setBundleWithTraceEnabled(true)
                    .build()
            } else {
                null
            }

           datadogLogger?.i(
                message = prepareLog,
                attributes = emptyMap()
            )
        }
    }
}
