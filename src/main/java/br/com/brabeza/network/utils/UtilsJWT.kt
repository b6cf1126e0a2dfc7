/*
 * Splits a JWT on dots, logs the URL-safe Base64-decoded header and payload, and returns the
 * payload as UTF-8 JSON text.
 */
package br.com.brabeza.network.utils

import android.util.Base64
import android.util.Log
import java.io.UnsupportedEncodingException

object UtilsJWT {

    fun decoded(JWTEncoded: String): String {
        try {
            val split: Array<String> =
                JWTEncoded.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() // Split string, "."
            Log.d("JWT_DECODED", "Header: " + getJson(split[0]))
            // A token with fewer than two segments makes split[1] throw, which the catch below
            // does not handle.
            Log.d("JWT_DECODED", "Body: " + getJson(split[1]))
            return getJson(split[1])
        } catch (e: UnsupportedEncodingException) {
            return "error"
        }
    }

    fun getJson(strEncoded: String?): String {
        val decodedBytes: ByteArray = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charsets.UTF_8)
    }
}
