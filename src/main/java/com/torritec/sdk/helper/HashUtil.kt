/*
 * Computes a file's MD5 as a hex string by streaming it through a digest in chunks; any failure is
 * logged and yields null.
 */
package com.torritec.sdk.helper

import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import timber.log.Timber

internal object HashUtil {
    /**
     * @return md5 digest as a hex-encoded string or null if any exception
     */
    fun getFileMD5Checksum(filePath: String): String? {
        return try {
            val md = MessageDigest.getInstance("MD5")
            FileInputStream(filePath).use { fis ->
                val buff = ByteArray(BUFFER_SIZE)
                var n: Int
                while (fis.read(buff).also { n = it } > 0) md.update(buff, 0, n)
            }
            // Signum 1 keeps the value positive, and padStart restores the leading zeros that
            // toString drops, so the result is always 32 hex characters.
            return BigInteger(1, md.digest()).toString(16).padStart(32, '0')
        } catch (t: Throwable) {
            Timber.e(t)
            null
        }
    }
}
