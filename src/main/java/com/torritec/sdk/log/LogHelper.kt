package com.torritec.sdk.log

import com.torritec.sdk.data.error.TorriTecError
import org.json.JSONObject

/**
 * Internal Class to log errors that need to be reported to the Client so he could react on them.
 * For example if there is an issue with a CustomerID.
 */
public interface LogHelper {

    /**
     * Internal use only: Persists an Exception via the Logger if Logging is enabled.
     * @param level Minimum Logging Verbosity Level. Errors are logged on ERROR
     * @parms throwable Optional Exception that was thrown
     * @param logPacket LogPacket containing Keys and Information to differentiate Instances and to attach to the Error
     */
    fun logIfEnabled(level: Level, throwable: Throwable?, logPacket: LogPacket?)

    /**
     * Internal use only: Persists a String via the Logger if Logging is enabled.
     * @param level Minimum Logging Verbosity Level. Errors are logged on ERROR
     * @param message Message that should be logged
     */
    fun logIfEnabled(level: Level, message: String)

    /**
     * Internal use only: Persists an Exception via the Logger if Logging is enabled.
     * @param level Minimum Logging Verbosity Level. Errors are logged on ERROR
     * @parms throwable Optional Exception that was thrown
     * @param message Message that should be logged
     */
    fun logIfEnabled(level: Level, throwable: Throwable?, message: String)

    /**
     * Internal use only: Creates a TorriTecError that can be logged via [logIfEnabled]
     * @param code Error-Code of the TorriTecError
     * @param message Error-Message of the TorriTecError
     * @param logPacket LogPacket containing Keys and Information to differentiate Instances and to attach to the Error
     * @param throwable Exception that was thrown.
     * @param extras Additional Keys to differentiate Instances
     * @return TorriTecError holding all provided information to be logged via [logIfEnabled]
     */
    fun createTorriTecError(
        code: Int,
        message: String,
        logPacket: LogPacket,
        throwable: Throwable,
        vararg extras: String
    ): TorriTecError

    /**
     * Internal use only: Creates a TorriTecError that can be logged via [logIfEnabled]
     * @param code Error-Code of the TorriTecError
     * @param message Error-Message of the TorriTecError
     * @param jsonString Error Information as JSON String
     * @param throwable Optional Exception that was thrown.
     * @param extras Additional Keys to differentiate Instances
     * @return TorriTecError holding all provided information to be logged via [logIfEnabled]
     */
    fun createTorriTecError(
        code: Int,
        message: String,
        jsonString: String,
        throwable: Throwable?,
        vararg extras: String
    ): TorriTecError

    /**
     * Internal use only: Creates a TorriTecError that can be logged via [logIfEnabled]
     * @param code Error-Code of the TorriTecError
     * @param message Error-Message of the TorriTecError
     * @param json Error Information as JSONObject
     * @param throwable Optional Exception that was thrown.
     * @param extras Additional Keys to differentiate Instances
     * @return TorriTecError holding all provided information to be logged via [logIfEnabled]
     */
    fun createTorriTecError(
        code: Int,
        message: String,
        json: JSONObject,
        throwable: Throwable?,
        vararg extras: String
    ): TorriTecError

    /** The static calls of the SDK's classes log through the SDK's own helper. */
    companion object : LogHelper by LogHelperImpl()
}
