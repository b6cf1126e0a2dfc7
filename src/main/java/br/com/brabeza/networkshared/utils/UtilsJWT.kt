/*
 * Splits a JWT on dots, Base64-decodes the first two segments and logs them under the tag
 * JWT_DECODED. It returns the decoded second segment as text.
 */
package br.com.brabeza.networkshared.utils

import io.github.aakira.napier.Napier
import io.ktor.util.decodeBase64Bytes

object UtilsJWT {
    @JvmStatic
    fun decoded(JWTEncoded: String): String {
        try {
            val split = JWTEncoded.split(Regex("\\.")).dropLastWhile { it.isEmpty() }
                .map { it.replace('-', '+').replace('_', '/') }.toTypedArray()
            Napier.d(message = "Header: ${split[0].decodeBase64Bytes().decodeToString()}", tag = "JWT_DECODED")
            Napier.d(message = "Body: ${split[1].decodeBase64Bytes().decodeToString()}", tag = "JWT_DECODED")
            return split[1].decodeBase64Bytes().decodeToString()
        } catch (e: Exception) {
            // Any failure, such as fewer than two segments or invalid Base64, yields the literal
            // string "error", so callers must check for it.
            return "error"
        }
    }
}
