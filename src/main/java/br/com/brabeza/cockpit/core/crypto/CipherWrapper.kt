/*
 * Decrypts Base64 ciphertext with a private key through the supplied Cipher. An optional Base64 IV
 * may come before the ciphertext, separated from it by a closing bracket.
 */
package br.com.brabeza.cockpit.core.crypto

import android.util.Base64
import java.security.PrivateKey
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

class CipherWrapper(private val cipher: Cipher) {
    fun decrypt(encrypted: String, key: PrivateKey): String {
        // Exactly one bracket yields the IV and the ciphertext. Any other count takes the branch
        // without an IV and decodes only the first field.
        val fields = encrypted.split("]")
        val textToDecrypt:String

        if (fields.size == 2) {
            val iv = fields[0]
            textToDecrypt = fields[1]
            val iv1 = android.util.Base64.decode(iv, android.util.Base64.DEFAULT)
            // The shared cipher is initialized again on every call, so state from an earlier call
            // does not carry over.
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv1))
        } else {
            textToDecrypt = fields[0]
            cipher.init(Cipher.DECRYPT_MODE, key)
        }

        val decrypt = cipher.doFinal(Base64.decode(textToDecrypt, Base64.DEFAULT))
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        return String(decrypt)
    }
}
