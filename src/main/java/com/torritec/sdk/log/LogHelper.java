package com.torritec.sdk.log;

import com.torritec.sdk.TorriTecSdk;
import com.torritec.sdk.data.error.TorriTecError;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Helper about logging.
 *
 * @hide
 */
public class LogHelper {

    /**
     * Logs a string message if enabled.
     *
     * @param level   Log level.
     * @param message Message to log.
     */
    public static void logIfEnabled(Level level, String message) {
        logIfEnabled(level, null, message);
    }

    /**
     * Logs a string message and exception if enabled.
     *
     * @param level   Log level.
     * @param t       Throwable to log.
     * @param message Message to log.
     */
    public static void logIfEnabled(Level level, Throwable t, String message) {
        // Logging is off unless the SDK enables it, so every overload checks the flag first.
        if (!TorriTecSdk.getInstance().isLoggingEnabled()) {
            return;
        }
        Logger logger = TorriTecSdk.getInstance().getLogger();
        if (logger == null) {
            return;
        }
        logger.log(level, t, message);
    }

    /**
     * Logs a packet if enabled.
     *
     * @param level  Log level.
     * @param t      Throwable to log.
     * @param packet Packet to log.
     */
    public static void logIfEnabled(Level level, Throwable t, LogPacket packet) {
        if (!TorriTecSdk.getInstance().isLoggingEnabled()) {
            return;
        }
        Logger logger = TorriTecSdk.getInstance().getLogger();
        // A null packet is dropped silently, the same as when no logger is set.
        if (logger == null || packet == null) {
            return;
        }
        // Stamps the account email on the packet just before logging; this assumes an account is
        // present.
        packet.setUser(TorriTecSdk.getInstance().getAccountManager().getAccount().getEmail());
        logger.log(level, t, packet.toString());
    }

    /**
     * Creates a basic TorriTecError.
     *
     * @param type          Error type.
     * @param message       Error message.
     * @param callPacket    Packet data.
     * @param exception     Root cause exception.
     * @param extraContexts Additional context strings.
     * @return TorriTecError instance.
     */
    public static TorriTecError createTorriTecError(
            int type,
            String message,
            LogPacket callPacket,
            Throwable exception,
            String... extraContexts) {

        // A null packet becomes an empty JSON object, so the context always ends up as a JSON
        // object.
        return createTorriTecError(
                type,
                message,
                callPacket != null ? callPacket.toJson() : new JSONObject(),
                exception,
                extraContexts);
    }

    /**
     * Creates a basic TorriTecError.
     *
     * @param type          Error type.
     * @param message       Error message.
     * @param jsonString    JSON context to log.
     * @param exception     Root cause exception.
     * @param extraContexts Additional context strings.
     * @return TorriTecError instance.
     */
    public static TorriTecError createTorriTecError(
            int type,
            String message,
            String jsonString,
            Throwable exception,
            String... extraContexts) {

        JSONObject json;
        try {
            // Text that is not valid JSON is kept as a string under the "json" key and is not
            // lost.
            json = new JSONObject(jsonString);
        } catch (JSONException e) {
            json = new JSONObject();
            try {
                json.put("json", jsonString);
            } catch (JSONException putException) {
                Timber.e(putException);
            }
        }
        return createTorriTecError(type, message, json, exception, extraContexts);
    }

    /**
     * Creates a basic TorriTecError.
     *
     * @param type          Error type.
     * @param message       Error message.
     * @param jsonObject    Packet data.
     * @param exception     Root cause exception.
     * @param extraContexts Additional context strings.
     * @return TorriTecError instance.
     */
    public static TorriTecError createTorriTecError(
            int type,
            String message,
            JSONObject jsonObject,
            Throwable exception,
            String... extraContexts) {

        // Extra contexts are stored in order as extra0, extra1, ... and may overwrite keys of the
        // same name already in the object.
        for (int i = 0; i < extraContexts.length; i++) {
            try {
                // This mutates the JSONObject passed in, so the caller's object gains these keys.
                jsonObject.put("extra" + i, extraContexts[i]);
            } catch (JSONException e) {
                Timber.e(e);
            }
        }

        // The error carries the context serialized as a JSON string.
        return new TorriTecError(type, message, jsonObject.toString(), exception);
    }
}
