/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android keystore under the app's
 * package name. Each call fetches the entry and generates the pair on first use. Encryption uses
 * the certificate's public key and decryption uses the private key, with Base64 text on both
 * sides. As a result, decrypt only accepts output from encrypt made with the same key pair.
 */
package com.torritec.sdk.repository.helper

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableKeyException
import java.util.Calendar
import java.util.Locale
import java.util.Random
import javax.crypto.Cipher
import javax.security.auth.x500.X500Principal
import kotlin.math.abs

/**
 * Provides helper methods to encrypt and decrypt text.
 */
internal object KeystoreHelper {
    /**
     * Serves as both the KeyStore type and the key pair generator's provider name, not as a key
     * alias.
     */
    private const val KEYSTORE_ALIAS = "AndroidKeyStore"
    private const val END_YEAR_INCREMENT = 10 // The year increment applied to "now" for the end date for the keypair that's generated
    private const val CIPHER_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    private const val ALGORITHM_NAME = "RSA"

    private fun getPrivateKeyEntry(context: Context): KeyStore.PrivateKeyEntry {
        val alias = context.packageName
        val keystore = KeyStore.getInstance(KEYSTORE_ALIAS)
        // The keystore must be loaded before use; it takes no stream here, hence null.
        keystore.load(null)
        if (!keystore.containsAlias(alias)) {
            val generator =
                KeyPairGenerator.getInstance(ALGORITHM_NAME, KEYSTORE_ALIAS)
            val start = Calendar.getInstance(Locale.getDefault())
            val end = Calendar.getInstance(Locale.getDefault())
            end.add(Calendar.YEAR, END_YEAR_INCREMENT) // e.g. from now till 10 years from now
            val parameterSpec = KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.valueOf(abs(Random().nextLong())))
                .setStartDate(start.time)
                .setEndDate(end.time)
                .build()
        // Generating stores the pair in the keystore under the alias, so it is read back below
        // rather than used directly.
        generator.initialize(parameterSpec)
            generator.generateKeyPair()
        }

        return try {
            val privateKey = keystore.getKey(alias, null) as PrivateKey
            val publicKey = keystore.getCertificate(alias)
            KeyStore.PrivateKeyEntry(privateKey, arrayOf(publicKey))
        } catch (e: UnrecoverableKeyException) {
            // key may be corrupted or invalidated - delete and recreate
            keystore.deleteEntry(alias)
            // After deletion the alias is gone, so the recursive call generates a fresh pair; text
            // encrypted with the old key can no longer be decrypted.
            getPrivateKeyEntry(context)
        }
    }

    fun decrypt(context: Context, cipherText: String): String {
        val entry = getPrivateKeyEntry(context)
        // String(bytes) decodes with the platform default charset, UTF-8 on Android, which matches
        // the encoding used in encrypt.
        val decryptedData = decryptUsingKey(entry.privateKey, Base64.decode(cipherText.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT))
        return String(decryptedData)
    }
    fun encrypt(context: Context, plainText: String): String {
        val entry = getPrivateKeyEntry(context)
        val certificate = entry.certificate
        // With PKCS#1 padding, the input can be at most the key size in bytes minus 11, so longer
        // strings fail in doFinal.
        val encryptedBytes = Base64.encode(encryptUsingKey(certificate.publicKey, plainText.toByteArray(StandardCharsets.UTF_8)), Base64.DEFAULT)
        return String(encryptedBytes)
    }

    private fun encryptUsingKey(publicKey: PublicKey, bytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(bytes)
    }
    private fun decryptUsingKey(privateKey: PrivateKey, bytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, privateKey)
        return cipher.doFinal(bytes)
    }
}
